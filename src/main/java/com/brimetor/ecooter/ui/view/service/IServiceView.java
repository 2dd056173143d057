/*
 * Callbacks delivering one ServiceListModel on success, or an error code and message on failure.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IServiceView extends BaseView {
    void onGetSuccess(ServiceListModel serviceListModel);

    void onGetFail(String errorCode, String errorMsg);
}
