/*
 * Helpers for payment flows: reading the SIM's country code, opening the pay result screen, and
 * starting a payment along one of two paths chosen by the pay type.
 */
package com.brimetor.ecooter.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.util.StringUtils;
import com.brimetor.ecooter.model.WXPayOrderModel;
import pay.wechat.WeChatPayHelper;
import com.brimetor.ecooter.ui.activity.service.PayActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServicePayResultActivity;

public class PayUtil {

    /**
     * 当前手机卡支持的国家代码
     */
    public static String getSimCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context
                .TELEPHONY_SERVICE);
        String iso = manager.getSimCountryIso();

        // Returns an empty string when the SIM reports no country, otherwise the ISO code
        // upper-cased, e.g. "us" becomes "US".
        return StringUtils.isEmpty(iso) ? "" : iso.toUpperCase();
    }

    public static void startPayResult(Activity activity, int payMode, boolean payOk) {
        Intent intent = new Intent(activity, SmartServicePayResultActivity.class);
        // The mode and the outcome travel as the extras "pay_type" and "pay_is_ok", so the result
        // screen has to read these exact keys.
        intent.putExtra("pay_type", payMode);
        intent.putExtra("pay_is_ok", payOk);
        activity.startActivity(intent);
    }


    public static boolean pay(Activity activity, int payType, String payOrderName, WXPayOrderModel wxPayOrderModel) {
        // Returns false without starting anything when there is no activity.
        if (activity == null) {
            return false;
        }
        // Pay type 2 goes through PayActivity with the order name and ignores the order model;
        // every other value sends the order model to the helper and ignores the name.
        if (payType == 2) {
            return PayActivity.startPay(activity, payOrderName);
        }
        //WeiXin pay
        return WeChatPayHelper.sendPayRequest(activity, wxPayOrderModel);
    }

}
