/*
 * Car detail callbacks for four operations: unbind, fetching details as CarInfoDetail, fetching a
 * CarColorModel list, and renaming. Each operation except the color fetch has a failure callback
 * with a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.view.common.BaseView;

import java.util.List;

public interface ICarInfoDetailView extends BaseView{

    void onUnBindSuccess();

    void onUnBindFail(String code, String msg);

    void onGetInfoSuccess(CarInfoDetail model);

    void onGetCarInfoFail(String code, String msg);

    void onGetColorSuccess(List<CarColorModel> list);

    void onUpdateCarNameSuccess();

    void onUpdateCarNameFail(String code, String msg);

}
