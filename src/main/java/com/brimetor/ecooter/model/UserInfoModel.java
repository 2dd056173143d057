/*
 * Holds a user's profile as mostly string fields and several int counters. It also adds display
 * helpers that turn raw values into text for the UI. The age and sex helpers read string resources
 * through EApplication.getInstance2(), so they need the application instance to exist. The mileage
 * helper formats through SpeedUnitUtil and StringUtils. Height and weight getters hide a "0"
 * value, and hasMedal checks the two medal fields. Being Serializable, an instance can go through
 * standard Java serialization.
 */
package com.brimetor.ecooter.model;

import android.text.TextUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.util.SpeedUnitUtil;

import app.util.DateUtils;
import app.util.StringUtils;

import java.io.Serializable;

/**
 * 用户实体
 *
 */
public class UserInfoModel implements Serializable {

    private String uid;
    private String userName;
    private String userHeadImgUrl;
    /**
     * Raw total mileage string; getMileageTotalInfo returns the formatted form.
     */
    private String mlieageTotal;
    /**
     * Sex code kept as text; getSexInfo maps it to display text.
     */
    private String sex;
    /**
     * Expected in yyyy-MM-dd form, because getAgeInfo parses it with that pattern.
     */
    private String birthday;
    private String address;
    private String height;
    private String weight;
    private String batteryCount;
    private String nickname;
    private int likeStauts;
    private int allIntegral;
    private int iconUpdate;
    private int featuresUpdate;
    private int likeCount;
    private int integral;
    private String level;
    private int grid;
    private String userPhone;
    private String mileageMedal;
    private String batteryMedal;
    private String priv;
    private int msgNum;
    private String mileageMedalCode;
    private String batteryMedalCode;
    private String yiDian;
    private String nickRealName;

    /**
     * Returns "" when birthday is null or empty. Otherwise it parses birthday with the pattern
     * yyyy-MM-dd, gets the age from DateUtils.getAge, and appends the R.string.agc text. A
     * birthday in another format gives whatever DateUtils.parseDate and getAge produce for it.
     */
    public String getAgeInfo() {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        return DateUtils.getAge(DateUtils.parseDate(birthday,
                "yyyy-MM-dd")) + EApplication.getInstance2().getString(R.string.agc);
    }

    public String getAddress() {
        return address;
    }

    public int getAllIntegral() {
        return allIntegral;
    }

    public String getBatteryCount() {
        return batteryCount;
    }

    /**
     * Differs from getBatteryCount only when batteryCount is null: String.valueOf then returns the
     * text "null" instead of null.
     */
    public String getBatteryCountInfo() {
        return String.valueOf(batteryCount);
    }

    public String getBatteryMedal() {
        return batteryMedal;
    }

    public String getBatteryMedalCode() {
        return batteryMedalCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getFeaturesUpdate() {
        return featuresUpdate;
    }

    public int getGrid() {
        return grid;
    }

    /**
     * Turns the exact string "0" into an empty string so a zero height shows blank. Null and every
     * other value pass through unchanged.
     */
    public String getHeight() {
        if ("0".equals(height)) {
            return "";
        }
        return height;
    }

    public int getIconUpdate() {
        return iconUpdate;
    }

    public int getIntegral() {
        return integral;
    }

    public String getLevel() {
        return level;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeStauts() {
        return likeStauts;
    }

    public String getMileageMedal() {
        return mileageMedal;
    }

    public String getMileageMedalCode() {
        return mileageMedalCode;
    }

    /**
     * Formats mlieageTotal with SpeedUnitUtil.formatSpeedValue and argument 0, then passes that to
     * StringUtils.formatCount. If the result is null or empty it falls back to "0", so the caller
     * always gets non-empty text.
     */
    public String getMileageTotalInfo() {
        String info = StringUtils.formatCount(SpeedUnitUtil.formatSpeedValue(mlieageTotal, 0));
        if (TextUtils.isEmpty(info)) {
            info = "0";
        }
        return info;
    }

    public String getMlieageTotal() {
        return mlieageTotal;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public String getNickRealName() {
        return nickRealName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPriv() {
        return priv;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns the male text for "1" and the female text for "2". Any other value, including null
     * or an empty string, also gets the male text.
     */
    public String getSexInfo() {
        if ("1".equals(sex)) {
            return EApplication.getInstance2().getString(R.string.male);
        } else if ("2".equals(sex)) {
            return EApplication.getInstance2().getString(R.string.female);
        } else {
            return EApplication.getInstance2().getString(R.string.male);
        }
    }

    public String getUid() {
        return uid;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Same rule as getHeight: the exact string "0" becomes "", and anything else, including null,
     * is returned as stored.
     */
    public String getWeight() {
        if ("0".equals(weight)) {
            return "";
        }
        return weight;
    }

    public String getYiDian() {
        return yiDian;
    }

    /**
     * True when at least one of mileageMedal and batteryMedal is non-empty. It is false only when
     * both are null or empty.
     */
    public boolean hasMedal() {
        return !(TextUtils.isEmpty(mileageMedal) && TextUtils.isEmpty(batteryMedal));
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllIntegral(int allIntegral) {
        this.allIntegral = allIntegral;
    }

    public void setBatteryCount(String batteryCount) {
        this.batteryCount = batteryCount;
    }

    public void setBatteryMedal(String batteryMedal) {
        this.batteryMedal = batteryMedal;
    }

    public void setBatteryMedalCode(String batteryMedalCode) {
        this.batteryMedalCode = batteryMedalCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFeaturesUpdate(int featuresUpdate) {
        this.featuresUpdate = featuresUpdate;
    }

    public void setGrid(int grid) {
        this.grid = grid;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIconUpdate(int iconUpdate) {
        this.iconUpdate = iconUpdate;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeStauts(int likeStauts) {
        this.likeStauts = likeStauts;
    }

    public void setMileageMedal(String mileageMedal) {
        this.mileageMedal = mileageMedal;
    }

    public void setMileageMedalCode(String mileageMedalCode) {
        this.mileageMedalCode = mileageMedalCode;
    }

    public void setMlieageTotal(String mlieageTotal) {
        this.mlieageTotal = mlieageTotal;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setNickRealName(String nickRealName) {
        this.nickRealName = nickRealName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPriv(String priv) {
        this.priv = priv;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYiDian(String yiDian) {
        this.yiDian = yiDian;
    }
}
