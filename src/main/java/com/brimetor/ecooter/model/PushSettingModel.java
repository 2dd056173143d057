/*
 * Describes one push notification type and whether the user receives it. The raw int flag is kept
 * as it arrives, and isReceiveOn turns it into a boolean through BooleanUtil.
 */
package com.brimetor.ecooter.model;

import common.BooleanUtil;

/**
 * 推送实体
 *
 */
public class PushSettingModel extends BaseModel {

    private int isReceive;
    private int pushTypeId;
    private String pushTypeName;

    public int getIsReceive() {
        return isReceive;
    }

    public int getPushTypeId() {
        return pushTypeId;
    }

    public String getPushTypeName() {
        return pushTypeName;
    }

    /**
     * The int-to-boolean rule lives in BooleanUtil.toBoolean, so which flag values count as on is
     * decided there, not here.
     */
    public boolean isReceiveOn() {
        return BooleanUtil.toBoolean(isReceive);
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setPushTypeId(int pushTypeId) {
        this.pushTypeId = pushTypeId;
    }

    public void setPushTypeName(String pushTypeName) {
        this.pushTypeName = pushTypeName;
    }
}
