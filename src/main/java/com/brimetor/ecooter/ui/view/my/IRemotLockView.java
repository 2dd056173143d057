/*
 * Remote lock outcome: success, or failure with a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IRemotLockView extends BaseView{

    void onSuccess();

    void onFail(String code, String msg);

}
