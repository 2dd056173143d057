/*
 * Holds tyre readings for the front and rear wheels: pressure, temperature and voltage as doubles,
 * a status int for each wheel, and a refresh time string. It extends BaseModel and adds only
 * getters and setters. Values are stored as given, with no unit conversion, no range check and no
 * status derived from the readings.
 */
package com.brimetor.ecooter.model;

/**
 * 胎压信息
 *
 */
public class TyreInfoModel extends BaseModel {

    private double frontPRESS;
    /**
     * An int code whose meanings are not defined here; nothing ties it to the pressure or
     * temperature values.
     */
    private int frontStatus;
    private double frontTEMP;
    private double frontVoltage;
    /**
     * The rear fields mirror the front ones one for one.
     */
    private double rearPRESS;
    private int rearStatus;
    private double rearTEMP;
    private double rearVoltage;
    /**
     * Kept as a string; it is not parsed into a date here.
     */
    private String refreshTime;

    public double getFrontPRESS() {
        return frontPRESS;
    }

    public int getFrontStatus() {
        return frontStatus;
    }

    public double getFrontTEMP() {
        return frontTEMP;
    }

    public double getFrontVoltage() {
        return frontVoltage;
    }

    public double getRearPRESS() {
        return rearPRESS;
    }

    public int getRearStatus() {
        return rearStatus;
    }

    public double getRearTEMP() {
        return rearTEMP;
    }

    public double getRearVoltage() {
        return rearVoltage;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setFrontPRESS(double frontPRESS) {
        this.frontPRESS = frontPRESS;
    }

    public void setFrontStatus(int frontStatus) {
        this.frontStatus = frontStatus;
    }

    public void setFrontTEMP(double frontTEMP) {
        this.frontTEMP = frontTEMP;
    }

    public void setFrontVoltage(double frontVoltage) {
        this.frontVoltage = frontVoltage;
    }

    public void setRearPRESS(double rearPRESS) {
        this.rearPRESS = rearPRESS;
    }

    public void setRearStatus(int rearStatus) {
        this.rearStatus = rearStatus;
    }

    public void setRearTEMP(double rearTEMP) {
        this.rearTEMP = rearTEMP;
    }

    public void setRearVoltage(double rearVoltage) {
        this.rearVoltage = rearVoltage;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
