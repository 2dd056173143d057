/*
 * Choose-car outcome: the selected carId on success, else a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IChooseCarView extends BaseView{

    void onChooseCarSuccess(String carId);

    void onChooseCarFail(String code, String msg);
}
