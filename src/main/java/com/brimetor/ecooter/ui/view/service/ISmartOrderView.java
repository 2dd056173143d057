/*
 * Callback contract for order flows: creating WXPay and AliPay payment orders, deleting an order,
 * creating an order and loading holiday activities. Each of these except holiday activities pairs
 * its success with a failure taking an error code and message.
 */
package com.brimetor.ecooter.ui.view.service;

import com.brimetor.ecooter.model.HolidayActivitiesModel;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.model.WXPayOrderModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ISmartOrderView extends BaseView {

    void onCreateWXPayOrderSuccess(WXPayOrderModel wxPayOrderModel);

    void onCreateWXPayOrderFail(String errorCode, String errorMsg);

    /**
     * Unlike the WXPay path, AliPay success passes its order info as a plain string.
     */
    void onCreateAliPayOrderSuccess(String orderInfo);

    void onCreateAliPayOrderFail(String errorCode, String errorMsg);

    void onDelOrderSuccess();

    void onDelOrderFail(String errorCode, String errorMsg);

    void onHolidayActivitiesSuccess(HolidayActivitiesModel model);

    void onCreateOrderSuccess(SmartOrderListModel orderListModel);

    void onCreateOrderFail(String errorCode, String errorMsg);
}
