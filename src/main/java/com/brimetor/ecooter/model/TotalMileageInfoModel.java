/*
 * Holds one point of mileage data: a time string, a float mileage and a separate title time
 * string, with plain accessors.
 */
package com.brimetor.ecooter.model;

/**
 * 里程实体
 *
 */
public class TotalMileageInfoModel {

    private String time;
    private float mileage;
    /**
     * Held apart from time; nothing here derives one value from the other.
     */
    private String titleTime;

    public float getMileage() {
        return mileage;
    }

    public String getTime() {
        return time;
    }

    public String getTitleTime() {
        return titleTime;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }
}
