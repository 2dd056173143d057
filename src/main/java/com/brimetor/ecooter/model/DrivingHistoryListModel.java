/*
 * Holds one driving record, mostly as Strings, plus two int flags and one JSON string of history
 * points. It is built either all at once through the twenty-argument constructor or empty and then
 * filled by setters. It extends DrivingHistoryListViewModel, so it can be passed where that type
 * is expected, and toString appends the parent's text after its own fields. Distances, speeds,
 * coordinates and times are all kept as Strings with no parsing or checks, so callers must convert
 * them and handle null or malformed text themselves.
 */
package com.brimetor.ecooter.model;

import com.brimetor.ecooter.model.viewmodel.DrivingHistoryListViewModel;

/**
 * 行车记录的model
 */

public class DrivingHistoryListModel extends DrivingHistoryListViewModel {

    /**
     * A boxed Long, so it is null until assigned; the no-argument constructor leaves it null.
     */
    private Long id;
    private String runHistroyId;//行车记录id
    private String runimeInfo;//行车记录说明
    private String startTime;//行车开始时间
    private String endTime;//行车结束时间
    private String usedTime;//行车用时
    private String distance;//行车里程
    private String averageSpeed;//平均速度
    private String startLongitude;//开始地点经度
    private String startLatitude;//开始地点纬度
    private String startAddress;//开始地点
    private String endLongitude;//结束地点经度
    private String endLatitude;//结束地点纬度
    private String endAddress;//结束地点
    private String maxSpeed;//最高速度
    private String powerConsumption;//耗电量
    private String carSn;//车辆id
    /**
     * Both flags are plain ints that default to 0, and this class gives no other value any meaning
     * or check.
     */
    private int isNetworkData;
    private int isDownHistoryPoint;
    /**
     * The whole list of history points is kept as one raw JSON string that nothing here parses; it
     * is null on an object built through the no-argument constructor.
     */
    private String historyPointJsonString;//历史点json数据

    /**
     * Copies each argument straight into its field. Most arguments are Strings, so a swap such as
     * start and end latitude still compiles and goes unnoticed, and the call order must match
     * exactly.
     */
    public DrivingHistoryListModel(Long id, String runHistroyId, String runimeInfo,
                                   String startTime, String endTime, String usedTime, String distance, String averageSpeed,
                                   String startLongitude, String startLatitude, String startAddress, String endLongitude,
                                   String endLatitude, String endAddress, String maxSpeed, String powerConsumption, String carSn, int isNetworkData,
                                   int isDownHistoryPoint, String historyPointJsonString) {
        this.id = id;
        this.runHistroyId = runHistroyId;
        this.runimeInfo = runimeInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.usedTime = usedTime;
        this.distance = distance;
        this.averageSpeed = averageSpeed;
        this.startLongitude = startLongitude;
        this.startLatitude = startLatitude;
        this.startAddress = startAddress;
        this.endLongitude = endLongitude;
        this.endLatitude = endLatitude;
        this.endAddress = endAddress;
        this.maxSpeed = maxSpeed;
        this.powerConsumption = powerConsumption;
        this.carSn = carSn;
        this.isNetworkData = isNetworkData;
        this.isDownHistoryPoint = isDownHistoryPoint;
        this.historyPointJsonString = historyPointJsonString;
    }

    /**
     * Prints each field on its own line after "\n" and quotes the String fields, then appends
     * super.toString() after "} ", so the parent's output follows the fields of this class.
     */
    @Override
    public String toString() {
        return "DrivingHistoryListModel{" +
                "id=" + id +
                ", \nrunHistroyId='" + runHistroyId + '\'' +
                ", \nrunimeInfo='" + runimeInfo + '\'' +
                ", \nstartTime='" + startTime + '\'' +
                ", \nendTime='" + endTime + '\'' +
                ", \nusedTime='" + usedTime + '\'' +
                ", \ndistance='" + distance + '\'' +
                ", \naverageSpeed='" + averageSpeed + '\'' +
                ", \nstartLongitude='" + startLongitude + '\'' +
                ", \nstartLatitude='" + startLatitude + '\'' +
                ", \nstartAddress='" + startAddress + '\'' +
                ", \nendLongitude='" + endLongitude + '\'' +
                ", \nendLatitude='" + endLatitude + '\'' +
                ", \nendAddress='" + endAddress + '\'' +
                ", \nmaxSpeed='" + maxSpeed + '\'' +
                ", \npowerConsumption='" + powerConsumption + '\'' +
                ", \ncarSn='" + carSn + '\'' +
                ", \nisNetworkData=" + isNetworkData +
                ", \nisDownHistoryPoint=" + isDownHistoryPoint +
                ", \nhistoryPointJsonString='" + historyPointJsonString + '\'' +
                "} " + super.toString();
    }

    /**
     * Only runimeInfo is set, to the empty string, so getRunimeInfo returns "" rather than null on
     * a fresh object. Every other reference field stays null and both int flags stay 0.
     */
    public DrivingHistoryListModel() {
        runimeInfo = "";
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public String getCarSn() {
        return carSn;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHistoryPointJsonString() {
        return historyPointJsonString;
    }

    public Long getId() {
        return id;
    }

    public int getIsDownHistoryPoint() {
        return isDownHistoryPoint;
    }

    public int getIsNetworkData() {
        return isNetworkData;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getPowerConsumption() {
        return powerConsumption;
    }

    public String getRunHistroyId() {
        return runHistroyId;
    }

    public String getRunimeInfo() {
        return runimeInfo;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUsedTime() {
        return usedTime;
    }

    /**
     * Every setter stores the value as given, with no trimming or format check.
     */
    public  void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public  void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public  void setDistance(String distance) {
        this.distance = distance;
    }

    public  void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public  void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public  void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public  void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public  void setHistoryPointJsonString(String historyPointJsonString) {
        this.historyPointJsonString = historyPointJsonString;
    }

    public  void setId(Long id) {
        this.id = id;
    }

    public  void setIsDownHistoryPoint(int isDownHistoryPoint) {
        this.isDownHistoryPoint = isDownHistoryPoint;
    }

    public  void setIsNetworkData(int isNetworkData) {
        this.isNetworkData = isNetworkData;
    }

    public  void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public  void setPowerConsumption(String powerConsumption) {
        this.powerConsumption = powerConsumption;
    }

    public  void setRunHistroyId(String runHistroyId) {
        this.runHistroyId = runHistroyId;
    }

    public  void setRunimeInfo(String runimeInfo) {
        this.runimeInfo = runimeInfo;
    }

    public  void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public  void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public  void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public  void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public  void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }
}
