/*
 * Splits a string map of payment results into three fields, keeping only the keys resultStatus,
 * result and memo and ignoring any other key. The values stay as raw strings, and nothing here
 * parses the result text. The inner Result class has getters and toString for three trade values,
 * but the shown code never assigns its fields.
 */
package com.brimetor.ecooter.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * des  支付宝结果
 */

public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;
    /**
     * A null map returns at once and leaves all three fields null. A key missing from the map also
     * leaves its field null, and a matched key copies its value unchanged.
     */
    public AliPayResult(Map<String,String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }

    /**
     * Result is a non-static inner class, so an instance needs an enclosing AliPayResult. Because
     * nothing here sets its fields, each getter returns null unless they are filled some other
     * way.
     */
    public class Result {
        private String trade_no;
        private String total_amount;
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "trade_no='" + trade_no + '\'' +
                    ", total_amount='" + total_amount + '\'' +
                    ", out_trade_no='" + out_trade_no + '\'' +
                    '}';
        }
    }
}
