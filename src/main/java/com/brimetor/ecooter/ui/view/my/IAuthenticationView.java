/*
 * Authentication result callbacks that take no arguments in either case.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IAuthenticationView extends BaseView {

    void onAuthenticationSucceeded();
    void onAuthenticationFailed();
}
