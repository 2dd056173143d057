/*
 * View callbacks reporting a failed info check and the success or failure of the lost step.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface CarLossView extends BaseView {
    void checkInfoFail(String errorCode, String errorMsg);

    void onLostStepSuccess(String msg);

    void onLostStepFaile(String errorCode, String errorMsg);

}
