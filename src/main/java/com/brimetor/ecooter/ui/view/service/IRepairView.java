/*
 * Callbacks reporting whether a submission succeeded, with an error code and message on failure.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IRepairView extends BaseView {
    void onSubmitSuccess();

    void onSubmitFail(String errorCode, String errorMsg);
}
