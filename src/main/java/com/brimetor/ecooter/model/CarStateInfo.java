/*
 * Carries a snapshot of a vehicle's live readings as plain text fields, with a getter and setter
 * for each. Nothing here parses, validates or converts values: numbers such as mileage, charge,
 * speed and coordinates are stored and returned exactly as set, and any field never set reads as
 * null. toString renders every field on a single line.
 */
package com.brimetor.ecooter.model;

/**
 * 描述:车辆实时状态信息
 */

public class CarStateInfo {

    /**
     * carSn is the only identifying field, but the class defines no equals or hashCode, so two
     * snapshots of the same car compare by reference.
     */
    private String carSn;//车辆sn
    /**
     * The numeric readings in this block are strings, so callers must parse them and handle null
     * or non-numeric text themselves; for example "12.5" has to be converted before any
     * arithmetic.
     */
    private String totalMileage;//总里程
    private String socRt;//soc电量
    private String backupBattery;//辅电池电量
    private String speed;//车辆速度
    private String moveSignal;//车辆的启动与锁定信号
    private String batteryComm;
    private String controllerComm;//控制器状态
    private String screenComm;//仪表的通信状态
    private String alarmComm;//报警器信号
    private String batteryStatus;//电池报警信号
    private String networkSignal;//移动信号的强弱
    private String networkState;//网络连接状态
    private String simState;//SIM状态
    private String iccid;//SIM信息
    private String imsi;//SIM信息
    private String apn;
    /**
     * Coordinates are text here, unlike CarStatusModel, which holds them as double; a missing
     * position therefore reads as null rather than 0.0.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * Uses an underscore while the other fields use camel case, and its accessors keep that
     * spelling as getSatellite_num and setSatellite_num.
     */
    private String satellite_num;//当前所使用的卫星数量
    private String ratio;
    /**
     * The toString label for this field is sim_en, not simEn, so log output uses a different name
     * from the accessors.
     */
    private String simEn;//SIM检测标志符

    public String getAlarmComm() {
        return alarmComm;
    }

    public String getApn() {
        return apn;
    }

    public String getBackupBattery() {
        return backupBattery;
    }

    public String getBatteryComm() {
        return batteryComm;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getCarSn() {
        return carSn;
    }

    public String getControllerComm() {
        return controllerComm;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMoveSignal() {
        return moveSignal;
    }

    public String getNetworkSignal() {
        return networkSignal;
    }

    public String getNetworkState() {
        return networkState;
    }

    public String getRatio() {
        return ratio;
    }

    public String getSatellite_num() {
        return satellite_num;
    }

    public String getScreenComm() {
        return screenComm;
    }

    public String getSimEn() {
        return simEn;
    }

    public String getSimState() {
        return simState;
    }

    public String getSocRt() {
        return socRt;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setAlarmComm(String alarmComm) {
        this.alarmComm = alarmComm;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setBackupBattery(String backupBattery) {
        this.backupBattery = backupBattery;
    }

    public void setBatteryComm(String batteryComm) {
        this.batteryComm = batteryComm;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * Setters accept any string, including null or empty, and no getter in this class substitutes
     * a default, in contrast to CarStatusModel.
     */
    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setControllerComm(String controllerComm) {
        this.controllerComm = controllerComm;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMoveSignal(String moveSignal) {
        this.moveSignal = moveSignal;
    }

    public void setNetworkSignal(String networkSignal) {
        this.networkSignal = networkSignal;
    }

    public void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSatellite_num(String satellite_num) {
        this.satellite_num = satellite_num;
    }

    public void setScreenComm(String screenComm) {
        this.screenComm = screenComm;
    }

    public void setSimEn(String simEn) {
        this.simEn = simEn;
    }

    public void setSimState(String simState) {
        this.simState = simState;
    }

    public void setSocRt(String socRt) {
        this.socRt = socRt;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * Fields appear in declaration order on one line, each wrapped in single quotes. A null prints
     * as carSn='null', so an unset value and the literal text null look the same.
     */
    @Override
    public String toString() {
        return "CarStateInfo{" +
                "carSn='" + carSn + '\'' +
                ", totalMileage='" + totalMileage + '\'' +
                ", socRt='" + socRt + '\'' +
                ", backupBattery='" + backupBattery + '\'' +
                ", speed='" + speed + '\'' +
                ", moveSignal='" + moveSignal + '\'' +
                ", batteryComm='" + batteryComm + '\'' +
                ", controllerComm='" + controllerComm + '\'' +
                ", screenComm='" + screenComm + '\'' +
                ", alarmComm='" + alarmComm + '\'' +
                ", batteryStatus='" + batteryStatus + '\'' +
                ", networkSignal='" + networkSignal + '\'' +
                ", networkState='" + networkState + '\'' +
                ", simState='" + simState + '\'' +
                ", iccid='" + iccid + '\'' +
                ", imsi='" + imsi + '\'' +
                ", apn='" + apn + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", satellite_num='" + satellite_num + '\'' +
                ", ratio='" + ratio + '\'' +
                ", sim_en='" + simEn + '\'' +
                '}';
    }
}
