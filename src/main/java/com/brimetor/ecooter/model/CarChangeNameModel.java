/*
 * BaseModel subclass carrying ten strings that describe a car transfer: car name and serial,
 * customer and receiver details, and the transfer order id and time. Each accessor reads or writes
 * one field with no checks, and the inherited code and message travel with them.
 */
package com.brimetor.ecooter.model;

/**
 * des  CarChangeNameModel
 */

public class CarChangeNameModel extends BaseModel {

    private String carName;
    /**
     * Shares its name and type with the carSn field of BlueTestInfo.
     */
    private String carSn;
    private String customerAddress;
    private String customerName;
    /**
     * The field and its accessors are spelled phoneNumbe. Renaming it would also rename
     * getPhoneNumbe and setPhoneNumbe, which callers use.
     */
    private String phoneNumbe;
    private String receiveAddress;
    private String receiveName;
    private String receiveNumber;
    /**
     * The order id and transfer time are plain strings, and this class checks neither their format
     * nor whether they are present.
     */
    private String transferOrderId;
    private String transferTime;

    public String getCarName() {
        return carName;
    }

    public String getCarSn() {
        return carSn;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumbe() {
        return phoneNumbe;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public String getTransferOrderId() {
        return transferOrderId;
    }

    public String getTransferTime() {
        return transferTime;
    }

    /**
     * Like the other setters, this stores the value as given, including null or empty strings.
     */
    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPhoneNumbe(String phoneNumbe) {
        this.phoneNumbe = phoneNumbe;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public void setTransferOrderId(String transferOrderId) {
        this.transferOrderId = transferOrderId;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }
}
