/*
 * Receives a CarStatusModel when the state request succeeds, otherwise a failure code and message.
 */
package com.brimetor.ecooter.ui.view.location;

import com.brimetor.ecooter.model.CarStatusModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface CarInfoView extends BaseView{

    void onGetCarStateSuccess(CarStatusModel model);

    void onGetCarStateFaile(String code,String msg);

}
