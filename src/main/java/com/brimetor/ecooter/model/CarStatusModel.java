/*
 * Holds the vehicle's current status as received, in a mix of string, int and double fields.
 * Several getters do more than return the field. The battery status getters substitute "3" for
 * empty values, and the GPS and GSM getters parse text to int, with 0 for empty. The energy, range
 * and mileage getters either default to "0" or pass the text through SpeedUnitUtil formatting.
 * Setters always store the raw value, so these defaults and formatting are applied on each read,
 * and toString prints the raw fields rather than the getter results.
 */
package com.brimetor.ecooter.model;

import android.text.TextUtils;

import com.brimetor.ecooter.util.SpeedUnitUtil;

import app.util.StringUtils;

/**
 * 描述:车辆当前状态信息
 */

public class CarStatusModel {

    /**
     * batteryStatus : 电池状态(为空时返回3)
     * gpsState : GPS状态
     * gpsRefreshTime : GPS刷新时间
     * gsmState : GSM信号状态
     * gsmRefreshTime : GSM刷新时间
     * advertiseImgUrl : 广告图片链接
     * advertiseHtmlUrl : 广告网页链接
     * remainderEnergy : 剩余能量
     * remainderRange : 剩余续航
     * ranking : 排名
     * mileage : 总里程
     * historyTime : 往次时间
     * historyMileage : 往次里程
     * day : 天数
     * carImgUrl : 车辆图片
     * isLocked : 是否锁车
     * icStatus: IC状态
     * remainderEnergySec:第二电池的剩余能量
     * hasSecBattery:是否有辅电池
     * longitude:经度
     * latitude:纬度
     * longitudeGps:经度
     * latitudeGps:纬度
     * adress:地址
     * medalUpdate:勋章墙是否更新
     * platform:平台信息(2:海外)
     * card_type:卡种类
     * nearStatus:定位状态
     */
    private String batteryStatus;
    /**
     * Kept as text although getGpsState returns an int. Parsing is deferred to the getter, so
     * setGpsState accepts a bad value and it only fails when read.
     */
    private String gpsState;
    private String gpsRefreshTime;
    private String gsmState;
    private String gsmRefreshTime;
    private String advertiseImgUrl;
    private String advertiseHtmlUrl;
    private String remainderEnergy;
    private String remainderRange;
    private String ranking;
    private String mileage;
    private String historyTime;
    private String historyMileage;
    private String day;
    private String carImgUrl;
    private String isLocked;
    private String icStatus;
    private String remainderEnergySec;
    /**
     * hasSecBattery, medalUpdate and nearStatus are ints and the coordinates are doubles, so when
     * never set they read as 0 and 0.0, which cannot be told apart from a real zero.
     */
    private int hasSecBattery;
    private double longitude;
    private double latitude;
    private String adress;
    private String refreshTime;
    private String refreshTimeInfo;
    private String icPay;
    private int medalUpdate;
    /**
     * Its getter applies the same "3" default as batteryStatus.
     */
    private String batteryStatusSec;
    /**
     * A second coordinate pair beside longitude and latitude; no getter here chooses between the
     * two pairs, and toString prints both.
     */
    private double latitudeGps;
    private double longitudeGps;
    private String pdop;
    private String platform;
    private String iconUrl;
    private String iconId;
    private int nearStatus;
    private String mark;
    private String card_type;
    private String icRenewal;

    /**
     * TextUtils.isEmpty is true for both null and "", so either becomes "3"; any other text, even
     * " " or an unexpected code, is returned unchanged.
     */
    public String getBatteryStatus() {
        if(TextUtils.isEmpty(batteryStatus)){
            return "3";
        }
        return batteryStatus;
    }

    public String getBatteryStatusSec() {
        if(TextUtils.isEmpty(batteryStatusSec)){
            return "3";
        }
        return batteryStatusSec;
    }

    /**
     * Returns 0 when StringUtils.isEmpty reports the text empty. Otherwise Integer.parseInt is
     * applied, so "2" gives 2, while text such as "2.0" or "abc" throws NumberFormatException to
     * the caller.
     */
    public int getGpsState() {
        if(StringUtils.isEmpty(gpsState)){
            return 0;
        }
        return Integer.parseInt(gpsState);
    }

    /**
     * Same rules as getGpsState: empty maps to 0, digits parse, and anything else throws
     * NumberFormatException.
     */
    public int getGsmState() {
        if(StringUtils.isEmpty(gsmState)){
            return 0;
        }
        return Integer.parseInt(gsmState);
    }

    /**
     * Returns the stored text unformatted, unlike getRemainderRange; only an empty value is
     * replaced, by "0".
     */
    public String getRemainderEnergy() {
        if(StringUtils.isEmpty(remainderEnergy)){
            return "0";
        }
        return remainderEnergy;
    }

    /**
     * The "0" fallback is returned as is, without going through SpeedUnitUtil. Non-empty text is
     * handed to formatDistanceValue with 0 for both extra arguments, and whatever that call
     * returns becomes the result.
     */
    public String getRemainderRange() {
        if(StringUtils.isEmpty(remainderRange)){
            return "0";
        }else {
            return SpeedUnitUtil.formatDistanceValue(remainderRange, 0, 0);
        }

    }

    /**
     * The field and its accessors keep the spelling adress, so callers must use that spelling.
     */
    public String getAdress() {
        return adress;
    }

    public String getAdvertiseHtmlUrl() {
        return advertiseHtmlUrl;
    }

    public String getAdvertiseImgUrl() {
        return advertiseImgUrl;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getDay() {
        return day;
    }

    public String getGpsRefreshTime() {
        return gpsRefreshTime;
    }

    public String getGsmRefreshTime() {
        return gsmRefreshTime;
    }

    /**
     * Returned as the raw int; no getter turns it into a boolean, so callers decide which values
     * mean a second battery is present.
     */
    public int getHasSecBattery() {
        return hasSecBattery;
    }

    /**
     * No empty check here: null or empty text goes straight to SpeedUnitUtil.formatSpeedValue with
     * 1, so that utility's handling of those inputs decides the result.
     */
    public String getHistoryMileage() {
        return SpeedUnitUtil.formatSpeedValue(historyMileage,1);
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public String getIcPay() {
        return icPay;
    }

    public String getIcRenewal() {
        return icRenewal;
    }

    public String getIcStatus() {
        return icStatus;
    }

    public String getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLatitudeGps() {
        return latitudeGps;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLongitudeGps() {
        return longitudeGps;
    }

    public String getMark() {
        return mark;
    }

    public int getMedalUpdate() {
        return medalUpdate;
    }

    /**
     * Follows the same path as getHistoryMileage, formatting through formatSpeedValue with 1 on
     * every call rather than once when the value is set.
     */
    public String getMileage() {
        return SpeedUnitUtil.formatSpeedValue(mileage,1);
    }

    public int getNearStatus() {
        return nearStatus;
    }

    public String getPdop() {
        return pdop;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getRefreshTimeInfo() {
        return refreshTimeInfo;
    }

    public String getRemainderEnergySec() {
        return remainderEnergySec;
    }

    /**
     * True only for the exact text "2"; null, "02" or " 2" give false. Because equals is called on
     * the literal, a null platform does not throw.
     */
    public boolean isAbroad(){
        return "2".equals(platform);
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setAdvertiseHtmlUrl(String advertiseHtmlUrl) {
        this.advertiseHtmlUrl = advertiseHtmlUrl;
    }

    public void setAdvertiseImgUrl(String advertiseImgUrl) {
        this.advertiseImgUrl = advertiseImgUrl;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setBatteryStatusSec(String batteryStatusSec) {
        this.batteryStatusSec = batteryStatusSec;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setGpsRefreshTime(String gpsRefreshTime) {
        this.gpsRefreshTime = gpsRefreshTime;
    }

    public void setGpsState(String gpsState) {
        this.gpsState = gpsState;
    }

    public void setGsmRefreshTime(String gsmRefreshTime) {
        this.gsmRefreshTime = gsmRefreshTime;
    }

    public void setGsmState(String gsmState) {
        this.gsmState = gsmState;
    }

    public void setHasSecBattery(int hasSecBattery) {
        this.hasSecBattery = hasSecBattery;
    }

    public void setHistoryMileage(String historyMileage) {
        this.historyMileage = historyMileage;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    public void setIcPay(String icPay) {
        this.icPay = icPay;
    }

    public void setIcRenewal(String icRenewal) {
        this.icRenewal = icRenewal;
    }

    public void setIcStatus(String icStatus) {
        this.icStatus = icStatus;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeGps(double latitudeGps) {
        this.latitudeGps = latitudeGps;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeGps(double longitudeGps) {
        this.longitudeGps = longitudeGps;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMedalUpdate(int medalUpdate) {
        this.medalUpdate = medalUpdate;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNearStatus(int nearStatus) {
        this.nearStatus = nearStatus;
    }

    public void setPdop(String pdop) {
        this.pdop = pdop;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRefreshTimeInfo(String refreshTimeInfo) {
        this.refreshTimeInfo = refreshTimeInfo;
    }

    public void setRemainderEnergy(String remainderEnergy) {
        this.remainderEnergy = remainderEnergy;
    }

    public void setRemainderEnergySec(String remainderEnergySec) {
        this.remainderEnergySec = remainderEnergySec;
    }

    /**
     * Stores the raw range; getRemainderRange applies formatting on every read.
     */
    public void setRemainderRange(String remainderRange) {
        this.remainderRange = remainderRange;
    }

    /**
     * Prints raw field values, so an empty batteryStatus shows here as '' or 'null' while
     * getBatteryStatus returns "3", and mileage appears unformatted. Each field after the first
     * starts on a new line.
     */
    @Override
    public String toString() {
        return "CarStatusModel{" +
                "carImgUrl='" + carImgUrl + '\'' +
                ", \nisLocked='" + isLocked + '\'' +
                ", \nlongitude=" + longitude +
                ", \nlatitude=" + latitude +
                ", \nlongitudeGps=" + longitudeGps +
                ", \nlatitudeGps=" + latitudeGps +
                ", \nadress='" + adress + '\'' +
                ", \nrefreshTime='" + refreshTime + '\'' +
                ", \nrefreshTimeInfo='" + refreshTimeInfo + '\'' +
                ", \nremainderEnergy='" + remainderEnergy + '\'' +
                ", \nremainderEnergySec='" + remainderEnergySec + '\'' +
                ", \nremainderRange='" + remainderRange + '\'' +
                ", \nbatteryStatus='" + batteryStatus + '\'' +
                ", \nbatteryStatusSec='" + batteryStatusSec + '\'' +
                ", \ngpsState='" + gpsState + '\'' +
                ", \ngpsRefreshTime='" + gpsRefreshTime + '\'' +
                ", \ngsmState='" + gsmState + '\'' +
                ", \ngsmRefreshTime='" + gsmRefreshTime + '\'' +
                ", \nadvertiseImgUrl='" + advertiseImgUrl + '\'' +
                ", \nadvertiseHtmlUrl='" + advertiseHtmlUrl + '\'' +
                ", \nranking='" + ranking + '\'' +
                ", \nmileage='" + mileage + '\'' +
                ", \nhistoryTime='" + historyTime + '\'' +
                ", \nhistoryMileage='" + historyMileage + '\'' +
                ", \nday='" + day + '\'' +
                ", \nicStatus='" + icStatus + '\'' +
                ", \niconId='" + iconId + '\'' +
                ", \niconUrl='" + iconUrl + '\'' +
                ", \nicPay='" + icPay + '\'' +
                ", \nicRenewal='" + icRenewal + '\'' +
                ", \nmedalUpdate=" + medalUpdate +
                ", \nnearStatus=" + nearStatus +
                ", \nhasSecBattery=" + hasSecBattery +
                ", \npdop='" + pdop + '\'' +
                ", \nplatform='" + platform + '\'' +
                ", \nmark='" + mark + '\'' +
                ", \ncard_type='" + card_type + '\'' +
                '}';
    }
}
