/*
 * Registration outcome: onSuccess, or onFaile with a message and no code.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: IRegisterView.java</p>
*/
public interface IRegisterView extends BaseView{

	void onSuccess();
	void onFaile(String msg);
}
