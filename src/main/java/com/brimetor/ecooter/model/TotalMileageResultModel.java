/*
 * Wraps a total mileage string, a like count string and the list of mileage points.
 */
package com.brimetor.ecooter.model;

import com.brimetor.ecooter.util.SpeedUnitUtil;

import java.util.List;

/**
 * 总里程数据实体
 *
 */
public class TotalMileageResultModel {

    private String totalKm;
    private String likeNum;
    /**
     * No default is given, so the list stays null until setList is called.
     */
    private List<TotalMileageInfoModel> list;

    public String getLikeNum() {
        return likeNum;
    }

    public List<TotalMileageInfoModel> getList() {
        return list;
    }

    /**
     * Returns totalKm formatted by SpeedUnitUtil.formatSpeedValue with argument 1, while
     * setTotalKm stores the raw string.
     */
    public String getTotalKm() {
        return SpeedUnitUtil.formatSpeedValue(totalKm, 1);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setList(List<TotalMileageInfoModel> list) {
        this.list = list;
    }

    public void setTotalKm(String totalKm) {
        this.totalKm = totalKm;
    }
}
