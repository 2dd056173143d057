/*
 * Holds one mileage ranking entry: user id, nickname, rank, type, like count, avatar, mileage and
 * a choose value. Mileage is kept as raw text and formatted only when read.
 */
package com.brimetor.ecooter.model;

import android.text.TextUtils;

import com.brimetor.ecooter.util.SpeedUnitUtil;

public class MileageRankingModel extends BaseModel {

    private String uid;
    private String nickName;
    /**
     * ranking and likeCount are ints defaulting to 0, so an unset rank reads as 0.
     */
    private int ranking;
    private String type;
    private int likeCount;
    private String headPic;
    private String mileage;
    /**
     * Defaults to 0, and this class gives its values no meaning.
     */
    private int choose;

    /**
     * Returns "0" when mileage is null or "", skipping the formatter entirely. Otherwise it
     * returns SpeedUnitUtil.formatSpeedValue(mileage, 0).
     */
    public String getMileage() {
        if (TextUtils.isEmpty(mileage))
            return "0";
        else
            return SpeedUnitUtil.formatSpeedValue(mileage, 0);
    }

    public int getChoose() {
        return choose;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRanking() {
        return ranking;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
