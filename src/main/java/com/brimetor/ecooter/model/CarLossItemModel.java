/*
 * Carries one vehicle loss report: car name and serial, the customer's name and phone field, where
 * and when the loss happened, free-text details, submission time and an order id. Every value is a
 * String with a plain getter and setter and no checks, so dates and times stay in whatever text
 * form they were set. Unlike CarInfoModel, the serial here is named carSn, and getCarName may
 * return null.
 */
package com.brimetor.ecooter.model;

public class CarLossItemModel extends BaseModel {


    private String carName;
    private String carSn;
    private String customerName;
    private String lostAddress;
    /**
     * Date and submit time are plain text; nothing here parses or orders them.
     */
    private String lostDate;
    private String lostInfo;
    private String lostSubmitTime;
    private String orderId;
    private String phoneNumbe;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLostAddress() {
        return lostAddress;
    }

    public void setLostAddress(String lostAddress) {
        this.lostAddress = lostAddress;
    }

    public String getLostDate() {
        return lostDate;
    }

    public void setLostDate(String lostDate) {
        this.lostDate = lostDate;
    }

    public String getLostInfo() {
        return lostInfo;
    }

    public void setLostInfo(String lostInfo) {
        this.lostInfo = lostInfo;
    }

    public String getLostSubmitTime() {
        return lostSubmitTime;
    }

    public void setLostSubmitTime(String lostSubmitTime) {
        this.lostSubmitTime = lostSubmitTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPhoneNumbe() {
        return phoneNumbe;
    }

    public void setPhoneNumbe(String phoneNumbe) {
        this.phoneNumbe = phoneNumbe;
    }
}
