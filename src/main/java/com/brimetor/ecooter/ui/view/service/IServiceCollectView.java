/*
 * Reports the outcome of a collect operation; success carries a position and status, failure an
 * error.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IServiceCollectView extends BaseView {
    void onCollectOperateSuccess(int position, int status);

    void onCollectOperateFail(String errorCode, String errorMsg);
}
