/*
 * Login outcome callbacks: a UserModel on success, or only a message string on failure.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: ILoginView.java</p>
*/
public interface ILoginView extends BaseView {
    void loginSuccess(UserModel message);
    void loginFaile(String message);

}
