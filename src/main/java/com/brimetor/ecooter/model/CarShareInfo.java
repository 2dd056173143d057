/*
 * Extends the car model with share-list fields, all kept as plain strings with a getter and setter
 * each. The two static parseObject methods build share entries from existing CarInfoModel objects:
 * the single-item version copies a fixed set of base values across, and the list version applies
 * it to each element in turn. Neither conversion fills the share-specific fields, so they stay
 * null until their setters are called. toString prints the share fields and then appends the base
 * class text.
 */
package com.brimetor.ecooter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆共享列表信息
 */

public class CarShareInfo extends CarInfoModel {
    private String is_effective;
    private String bluetooth;
    private String gps;
    private String historical_track;
    private String user_ids;
    private String add_time;
    private String rights;
    private String is_accept;
    private String nick_name;
    private String user_name;
    private String email;
    private String passive_id;
    /**
     * Separate from the user id that parseObject copies from the base model through setUserId;
     * only setUser_id fills this field.
     */
    private String user_id;

    /**
     * Builds a fresh instance and copies fifteen base values by passing each getter result of
     * model to the matching setter on the new object. A null model fails with NullPointerException
     * at the first getter call.
     */
    public static CarShareInfo parseObject(CarInfoModel model){
        CarShareInfo info = new CarShareInfo();
        info.setBluetoochCommandPwd(model.getBluetoochCommandPwd());
        info.setBluetoochMac(model.getBluetoochMac());
        info.setBluetoochName(model.getBluetoochName());
        info.setCar_id(model.getCar_id());
        info.setCar_sn(model.getCar_sn());
        info.setCarConfigCode(model.getCarConfigCode());
        info.setCarImgUrl(model.getCarImgUrl());
        info.setCarName(model.getCarName());
        info.setCarSimpleName(model.getCarSimpleName());
        info.setId(model.getId());
        info.setIsDefault(model.getIsDefault());
        info.setSmallImg(model.getSmallImg());
        info.setUserId(model.getUserId());
        info.setMsg(model.getMsg());
        info.setResult(model.getResult());
        return info;
    }

    @Override
    public String toString() {
        // Each share field after the first starts on a new line, and super.toString() is appended
        // after the closing brace, so the base fields appear outside the braces; user_id is not
        // among the printed fields.
        return "CarShareInfo{" +
                "is_effective='" + is_effective + '\'' +
                ", \nbluetooth='" + bluetooth + '\'' +
                ", \ngps='" + gps + '\'' +
                ", \nhistorical_track='" + historical_track + '\'' +
                ", \nuser_ids='" + user_ids + '\'' +
                ", \nadd_time='" + add_time + '\'' +
                ", \nrights='" + rights + '\'' +
                ", \nis_accept='" + is_accept + '\'' +
                ", \nnick_name='" + nick_name + '\'' +
                ", \nuser_name='" + user_name + '\'' +
                ", \nemail='" + email + '\'' +
                ", \npassive_id='" + passive_id + '\'' +
                '}' +super.toString();
    }


    /**
     * Converts element by element, keeping list order. A null list yields an empty ArrayList
     * rather than null, so callers can iterate the result directly. The returned list is always
     * newly created, and a null element inside list throws from the single-item parseObject.
     */
    public static List<CarShareInfo> parseObject(List<CarInfoModel> list) {
        List<CarShareInfo> result = new ArrayList<>();
        if(list!=null){
            for(int i=0;i<list.size();i++){
                result.add(parseObject(list.get(i)));
            }
        }
        return result;
    }

    public String getAdd_time() {
        return this.add_time;
    }

    public String getBluetooth() {
        return this.bluetooth;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGps() {
        return this.gps;
    }

    public String getHistorical_track() {
        return this.historical_track;
    }

    public String getIs_accept() {
        return this.is_accept;
    }

    public String getIs_effective() {
        return this.is_effective;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public String getPassive_id() {
        return this.passive_id;
    }

    public String getRights() {
        return this.rights;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_ids() {
        return this.user_ids;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setHistorical_track(String historical_track) {
        this.historical_track = historical_track;
    }

    public void setIs_accept(String is_accept) {
        this.is_accept = is_accept;
    }

    public void setIs_effective(String is_effective) {
        this.is_effective = is_effective;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPassive_id(String passive_id) {
        this.passive_id = passive_id;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
