/*
 * Mutable holder of one battery's values plus a list of time-slot entries. Every value is kept as
 * a string, with no parsing or range checks. toString lays the fields out one per line for
 * logging.
 */
package com.brimetor.ecooter.model;

import java.util.List;

/**
 * des  BatteryInfo
 */

public class BatteryInfo {

    private String battery_number;
    private String temperature;
    private String charging_times;
    private String consume_electric;
    private String last_charge;
    /**
     * The list is stored and returned by reference, so a caller's later changes to it show through
     * here. It stays null until setTime_slot runs.
     */
    private List<BatteryTimeSlotInfo> time_slot;

    public String getBattery_number() {
        return battery_number;
    }

    public String getCharging_times() {
        return charging_times;
    }

    public String getConsume_electric() {
        return consume_electric;
    }

    public String getLast_charge() {
        return last_charge;
    }

    public String getTemperature() {
        return temperature;
    }

    public List<BatteryTimeSlotInfo> getTime_slot() {
        return time_slot;
    }

    public void setBattery_number(String battery_number) {
        this.battery_number = battery_number;
    }

    public void setCharging_times(String charging_times) {
        this.charging_times = charging_times;
    }

    public void setConsume_electric(String consume_electric) {
        this.consume_electric = consume_electric;
    }

    public void setLast_charge(String last_charge) {
        this.last_charge = last_charge;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime_slot(List<BatteryTimeSlotInfo> time_slot) {
        this.time_slot = time_slot;
    }

    /**
     * Every field after the first begins on a new line. The list prints through its elements' own
     * toString, so each BatteryTimeSlotInfo also spreads over several lines. A null field prints
     * as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "BatteryInfo{" +
                "battery_number='" + battery_number + '\'' +
                ", \ntemperature='" + temperature + '\'' +
                ", \ncharging_times='" + charging_times + '\'' +
                ", \nconsume_electric='" + consume_electric + '\'' +
                ", \nlast_charge='" + last_charge + '\'' +
                ", \ntime_slot=" + time_slot +
                '}';
    }
}
