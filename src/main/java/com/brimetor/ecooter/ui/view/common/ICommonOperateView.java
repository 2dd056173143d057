/*
 * Minimal result callbacks: success, or failure with the message first, then the code.
 */
package com.brimetor.ecooter.ui.view.common;

public interface ICommonOperateView extends BaseView{

    void onSuccess();

    void onFail(String msg, String code);
}
