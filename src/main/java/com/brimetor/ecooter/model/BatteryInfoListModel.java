/*
 * Response wrapper carrying a code, a message, a boolean result flag and a list of BatteryInfo.
 * The code, msg and result fields are public, while data is reached only through its accessors.
 */
package com.brimetor.ecooter.model;

import java.util.List;

/**
 * des  电池温度、循环次数列模型
 */

public class BatteryInfoListModel {

    public int code;
    public String msg;
    public boolean result;
    /**
     * Stays null until setData runs, so getData can return null.
     */
    private List<BatteryInfo> data;

    public int getCode() {
        return code;
    }

    public List<BatteryInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<BatteryInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }




}
