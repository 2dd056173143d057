/*
 * User info callbacks: a UserInfoModel on success, or a failure code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: IMyInfoView.java</p>
*/
public interface IMyInfoView extends BaseView {

	void onGetInfoSuccess(UserInfoModel model);
	void onGetInfoFail(String code, String msg);
}
