package com.brimetor.ecooter.model;

/** Weather at the car's position: text, condition code and temperature. */
public class WeatherInfoModel implements java.io.Serializable {
    private String info;
    private String code;
    private String tmp;

    public String getInfo() {
        return info;
    }

    public String getCode() {
        return code;
    }

    public String getTmp() {
        return tmp;
    }
}
