/*
 * Both outcomes carry the sn, so an implementer can tell which request answered; success also
 * brings a list of BatteryInfo.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.BatteryInfo;
import com.brimetor.ecooter.ui.view.common.BaseView;

import java.util.List;

/**
 * 
* <p>Title: IBatteryInfoView.java</p>
*/
public interface IBatteryInfoView extends BaseView{

	void onRequestSuccess(String sn, List<BatteryInfo> batteries);
	void onRequestFail(String code, String msg, String sn);
}
