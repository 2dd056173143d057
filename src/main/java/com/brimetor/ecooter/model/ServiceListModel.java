/*
 * Describes one after-sales service store: id, name, type, coordinates, phone, address, distance
 * and a collection flag. Coordinates and distance are stored as raw strings and converted only
 * when read. Latitude and longitude are parsed to doubles, and distance goes through
 * SpeedUnitUtil, so what a setter stores is not what the matching getter returns.
 */
package com.brimetor.ecooter.model;

import com.brimetor.ecooter.util.SpeedUnitUtil;

/**
 * 售后服务实体
 *
 */
public class ServiceListModel extends BaseModel {

    private int storeId;
    private String storeName;
    private String type;
    private String longitude;
    private String latitude;
    private String phone;
    private String address;
    private String distance;
    private int isCollection;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        // Formats the raw string with SpeedUnitUtil.formatSpeedValue and argument 1 on every call;
        // setDistance stores it unformatted.
        return SpeedUnitUtil.formatSpeedValue(distance, 1);
    }

    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Returns 0 when latitude is null or cannot be parsed, because the parse exception is caught
     * and ignored. For example "31.2" gives 31.2, while "abc" or null gives 0.0.
     */
    public double getLatitude() {
        double value = 0D;
        try {
            if (null != latitude) {
                value = Double.parseDouble(latitude);
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Parses the same way as getLatitude: a null or unparsable longitude yields 0.0.
     */
    public double getLongitude() {
        double value = 0D;
        try {
            if (null != longitude) {
                value = Double.parseDouble(longitude);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public String getPhone() {
        return phone;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getType() {
        return type;
    }

    /**
     * True only when type is exactly the string "2"; null or any other text gives false.
     */
    public boolean isEType() {
        return "2".equals(type);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
