/*
 * Holds one day's entry in a run history: a day label, a float distance and a week description
 * string, with plain getters and setters.
 */
package com.brimetor.ecooter.model;

public class RunHistroyInfo {

    private String runDay;
    /**
     * Stored as given; no unit conversion or rounding is applied here.
     */
    private float runDistance;
    private String weekInfo;

    public String getRunDay() {
        return runDay;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public String getWeekInfo() {
        return weekInfo;
    }

    public void setRunDay(String runDay) {
        this.runDay = runDay;
    }

    public void setRunDistance(float runDistance) {
        this.runDistance = runDistance;
    }

    public void setWeekInfo(String weekInfo) {
        this.weekInfo = weekInfo;
    }
}
