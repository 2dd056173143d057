/*
 * Carries the signed fields of a WeChat pay request as parsed from the server's reply, with
 * read-only getters.
 */
package com.brimetor.ecooter.model;

import com.google.gson.annotations.SerializedName;

/** The WeChat pay request that the server signed for an order. */
public class WXPayOrderModel extends BaseModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The reply's key is "package", which is a Java keyword and cannot be a field name, so Gson is
     * told to map that key onto packAge.
     */
    @SerializedName("package")
    private String packAge;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackAge() {
        return packAge;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
