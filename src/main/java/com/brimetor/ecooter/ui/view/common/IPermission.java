/*
 * The result is either onSuccess, or onFail carrying a code, then a message.
 */
package com.brimetor.ecooter.ui.view.common;

/**
 * <p>Description:权限请求回调</p>
 */
public interface IPermission {

    void onSuccess();

    void onFail(String code, String msg);
}
