/*
 * Request outcome callbacks, where failure passes only a message and no code.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IGetVerificationCodeView extends BaseView{
	void onGetSuccess();
	void onGetFaile(String message);

}
