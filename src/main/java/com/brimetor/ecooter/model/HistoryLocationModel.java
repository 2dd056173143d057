/*
 * Holds one trip's summary and its list of track points, storing all values as Strings and
 * converting them when read. The coordinate getters turn the start, end and farthest-point text
 * into doubles and return 0 when StringUtils.isEmpty reports the text empty. The speed and
 * distance getters pass the raw text to SpeedUnitUtil.formatSpeedValue. The inner RunListItem
 * applies the same empty-to-zero parsing to each point's latitude and longitude. Coordinate
 * getters return double while the setters take String, so a value read and written back needs
 * converting.
 */
package com.brimetor.ecooter.model;

import android.text.TextUtils;

import com.brimetor.ecooter.util.SpeedUnitUtil;

import app.util.StringUtils;

import java.util.List;

/**
 * 行车历史里面历史点对象
 */
public class HistoryLocationModel {
    private String runHistroyId;//行车记录id
    private String runimeInfo;//行车记录说明
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String usedTime;//用时
    private String distance;//距离
    private String averageSpeed;//平均速度
    private String startLongitude; // 开始点经度
    private String startLatitude;  // 开始点纬度
    private String startAddress;  // 开始点地址
    private String endLongitude;  // 结束点经度
    private String endLatitude; // 结束点纬度
    private String endAddress; // 结束点地址
    private String maxSpeed;  // 最大速度;
    /**
     * The farthest point has both a raw String getter (getMaxLongitude) and a parsed one
     * (getDbMaxLongitude). Start and end coordinates have only parsed getters.
     */
    private String maxLongitude;//历史最远点经度
    private String maxLatitude;//历史最远点纬度
    /**
     * Null until set. getRunList returns this same list, so a caller that changes it changes this
     * model.
     */
    private List<RunListItem> runList;

    /**
     * Parses with Double.parseDouble, so "22.5" gives 22.5 and empty text gives 0. Non-numeric
     * text such as "abc" throws NumberFormatException.
     */
    public double getDbMaxLatitude() {
        if (!StringUtils.isEmpty(maxLatitude))
            return Double.parseDouble(maxLatitude);
        else
            return 0;
    }

    public double getDbMaxLongitude() {
        if (!StringUtils.isEmpty(maxLongitude))
            return Double.parseDouble(maxLongitude);
        else
            return 0;
    }

    /**
     * The getter returns a double while setEndLatitude takes a String; it uses the same
     * parse-or-zero rule as getDbMaxLatitude.
     */
    public double getEndLatitude() {
        if (!StringUtils.isEmpty(endLatitude))
            return Double.parseDouble(endLatitude);
        else
            return 0;
    }

    public double getEndLongitude() {
        if (!StringUtils.isEmpty(endLongitude))
            return Double.parseDouble(endLongitude);
        else
            return 0;
    }

    public double getStartLatitude() {
        if (!StringUtils.isEmpty(startLatitude))
            return Double.parseDouble(startLatitude);
        else
            return 0;
    }

    public double getStartLongitude() {
        if (!StringUtils.isEmpty(startLongitude))
            return Double.parseDouble(startLongitude);
        else
            return 0;
    }

    /**
     * Passes the raw text with 0 as the second argument. getMaxSpeed also uses 0, while
     * getDistance uses 1, so the two speeds and the distance are formatted differently.
     */
    public String getAverageSpeed() {
        return SpeedUnitUtil.formatSpeedValue(averageSpeed, 0);
    }

    /**
     * Distance goes through the same formatter as the speeds, but with 1 as the second argument.
     */
    public String getDistance() {
        return SpeedUnitUtil.formatSpeedValue(distance, 1);
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMaxLatitude() {
        return maxLatitude;
    }

    public String getMaxLongitude() {
        return maxLongitude;
    }

    public String getMaxSpeed() {
        return SpeedUnitUtil.formatSpeedValue(maxSpeed, 0);
    }

    public String getRunHistroyId() {
        return runHistroyId;
    }

    public List<RunListItem> getRunList() {
        return runList;
    }

    public String getRunimeInfo() {
        return runimeInfo;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaxLatitude(String maxLatitude) {
        this.maxLatitude = maxLatitude;
    }

    public void setMaxLongitude(String maxLongitude) {
        this.maxLongitude = maxLongitude;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setRunHistroyId(String runHistroyId) {
        this.runHistroyId = runHistroyId;
    }

    public void setRunList(List<RunListItem> runList) {
        this.runList = runList;
    }

    public void setRunimeInfo(String runimeInfo) {
        this.runimeInfo = runimeInfo;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * Prints the raw stored Strings, not the formatted or parsed getter values. runList is printed
     * through its own toString, which calls each item's toString.
     */
    @Override
    public String toString() {
        return "HistoryLocationModel{" +
                "runHistroyId='" + runHistroyId + '\'' +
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
                ", \nmaxLongitude='" + maxLongitude + '\'' +
                ", \nmaxLatitude='" + maxLatitude + '\'' +
                ", \nrunList=" + runList +
                '}';
    }

    /**
     * A non-static inner class, so each RunListItem is tied to an enclosing HistoryLocationModel
     * and must be created through one, as in outer.new RunListItem().
     */
    public class RunListItem {
        private String longitude;  //经度
        private String latitude; // 纬度
        private String time;  //时间

        /**
         * Android's TextUtils.isEmpty treats null and "" alike, so both give 0. Double.valueOf is
         * unboxed to double and throws NumberFormatException on non-numeric text.
         */
        public double getDbLatitude() {
            if (!TextUtils.isEmpty(latitude))
                return Double.valueOf(latitude);
            else
                return 0;
        }

        public double getDbLongitude() {
            if (!TextUtils.isEmpty(longitude))
                return Double.valueOf(longitude);
            else
                return 0;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * The point's time stays raw text; nothing here parses it.
         */
        public String getTime() {
            return time;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "RunListItem{" +
                    "longitude='" + longitude + '\'' +
                    ", \nlatitude='" + latitude + '\'' +
                    ", \ntime='" + time + '\'' +
                    '}';
        }
    }
}
