/*
 * Holds one order as parsed from a server reply, with read-only getters. Every field is a String
 * except the abroad flag.
 */
package com.brimetor.ecooter.model;

/** One smart-service order. */
public class SmartOrderListModel extends BaseModel {
    private String orderId;
    private String orderNumber;
    private String subject;
    /**
     * The price is kept as text next to its currency, so nothing here parses it as a number.
     */
    private String price;
    private String currency;
    private String createdTime;
    private String status;
    private boolean abroad;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAbroad() {
        return abroad;
    }
}
