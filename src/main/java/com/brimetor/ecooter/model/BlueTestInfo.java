/*
 * BaseModel subclass that pairs a car serial string with a time string and inherits the code and
 * message fields.
 */
package com.brimetor.ecooter.model;

/**
 * des  蓝牙信息
 */

public class BlueTestInfo extends BaseModel {
    private String time;
    private String carSn;

    public BlueTestInfo() {
    }

    /**
     * The argument order is carSn and then time, the reverse of the field order, so a swapped call
     * compiles without error.
     */
    public BlueTestInfo(String carSn, String time) {
        this.time = time;
        this.carSn = carSn;
    }

    public String getCarSn() {
        return carSn;
    }

    public String getTime() {
        return time;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
