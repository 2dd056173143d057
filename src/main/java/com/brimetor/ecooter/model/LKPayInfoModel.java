/*
 * Holds eight Strings for a payment request: activation, partner code, device id, type and code,
 * two URLs and a request order id. Each has one getter and setter, with no checks or conversion.
 * All are null until set, and the class extends BaseModel.
 */
package com.brimetor.ecooter.model;

public class LKPayInfoModel extends BaseModel {

    private String activation;
    private String partnerCode;
    private String deviceId;
    /**
     * h5url and actionUrl are only stored; nothing here checks that they are well-formed.
     */
    private String h5url;
    private String actionUrl;
    private String deviceType;
    private String deviceCode;

    /**
     * Declared apart from the others, but it is stored and returned unchanged in the same way.
     */
    private String requestOrderId;


    public String getActionUrl() {
        return actionUrl;
    }

    public String getActivation() {
        return activation;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getH5url() {
        return h5url;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getRequestOrderId() {
        return requestOrderId;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setRequestOrderId(String requestOrderId) {
        this.requestOrderId = requestOrderId;
    }

}
