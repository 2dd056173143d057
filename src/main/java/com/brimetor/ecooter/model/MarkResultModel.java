/*
 * Holds two praise counts as Strings and a ranking list. The count getters cap what they return at
 * "999+".
 */
package com.brimetor.ecooter.model;

import app.util.StringUtils;

import java.util.List;

/**
 * 获取被点赞数量返回
 */
public class MarkResultModel extends BaseModel {
    private String praiseMe;
    private String praiseOthers;
    private List<MarkInfoModel> rankingList;

    /**
     * Converts the text with StringUtils.toInt and returns "999+" when the result is above 999;
     * otherwise it returns the stored text unchanged. For example, "1000" gives "999+" and "999"
     * gives "999".
     */
    public String getPraiseMe() {
        if (StringUtils.toInt(praiseMe) > 999)
            return "999+";
        else
            return praiseMe;
    }

    /**
     * Applies the same 999 cap to praiseOthers.
     */
    public String getPraiseOthers() {
        if (StringUtils.toInt(praiseOthers) > 999)
            return "999+";
        else
            return praiseOthers;
    }

    public List<MarkInfoModel> getRankingList() {
        return rankingList;
    }

    public void setPraiseMe(String praiseMe) {
        this.praiseMe = praiseMe;
    }

    public void setPraiseOthers(String praiseOthers) {
        this.praiseOthers = praiseOthers;
    }

    public void setRankingList(List<MarkInfoModel> rankingList) {
        this.rankingList = rankingList;
    }
}
