/*
 * Nickname-setting outcome: success, or failure with a code and message.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ISetNickView extends BaseView{

	void onSetSuccess();
	void onSetFaile(String code,String msg);
}
