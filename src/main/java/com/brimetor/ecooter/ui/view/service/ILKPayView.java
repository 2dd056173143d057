/*
 * Callbacks delivering an LKPayInfoModel on success, or an error code and message on failure.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.model.LKPayInfoModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ILKPayView extends BaseView {
    void onGetPayInfoSuccess(LKPayInfoModel infoModel);

    void onGetPayInfoFail(String errorCode, String errorMsg);

}
