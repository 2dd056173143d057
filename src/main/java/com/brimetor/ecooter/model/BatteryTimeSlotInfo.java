/*
 * One time-slot entry inside a BatteryInfo list: four string values stored as given, with plain
 * accessors and no checks.
 */
package com.brimetor.ecooter.model;

/**
 * des  BatteryTimeSlotInfo
 */

public class BatteryTimeSlotInfo {

    private String input_time;
    private String soc_rt;
    private String times;
    private String state;

    public String getInput_time() {
        return input_time;
    }

    public String getSoc_rt() {
        return soc_rt;
    }

    public String getState() {
        return state;
    }

    public String getTimes() {
        return times;
    }

    public void setInput_time(String input_time) {
        this.input_time = input_time;
    }

    public void setSoc_rt(String soc_rt) {
        this.soc_rt = soc_rt;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Uses the same one-field-per-line layout as BatteryInfo.toString, so a slot printed inside
     * that output keeps its fields on separate lines. A null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "BatteryTimeSlotInfo{" +
                "input_time='" + input_time + '\'' +
                ", \nsoc_rt='" + soc_rt + '\'' +
                ", \ntimes='" + times + '\'' +
                ", \nstate='" + state + '\'' +
                '}';
    }
}
