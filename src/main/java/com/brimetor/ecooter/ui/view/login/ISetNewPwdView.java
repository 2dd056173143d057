/*
 * Callbacks for setting a new password: success, or a failure code and message.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: ISetNewPwdView.java</p>
*/
public interface ISetNewPwdView extends BaseView{
    void onSetSuccess();

    void onSetFaile(String code, String msg);
}
