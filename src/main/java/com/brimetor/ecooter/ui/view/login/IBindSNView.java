/*
 * Bind outcome callbacks: success, or failure with a code and message.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IBindSNView extends BaseView{

    void onBindSuccess();

    void onBindFaile(String code, String msg);
}
