/*
 * Serializable base model holding a numeric code and a message string. Despite their names,
 * getResult and setResult read and write the code field, which starts at -1, while msg starts
 * empty.
 */
package com.brimetor.ecooter.model;

import java.io.Serializable;

/**
 * des  BaseModel
 */

public class BaseModel implements Serializable {
    private int code = -1; //错误码
    private String msg = ""; //返回数据或者错误信息

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int code) {
        this.code = code;
    }
}
