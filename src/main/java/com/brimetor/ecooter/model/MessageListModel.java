/*
 * Holds one message list entry: abstract, time, type, type name, car id and title as Strings, plus
 * the ints msgId and isReaded. Read state has both a raw int getter and a boolean isReaded() that
 * is true only for 1.
 */
package com.brimetor.ecooter.model;

/**
 * 消息列表对象
 */

public class MessageListModel extends BaseModel {
    private String msgAbstract;
    private String timeInfo;
    private String type;
    private String typeName;
    /**
     * The underscore name carries into both getCar_id and setCar_id.
     */
    private String car_id;
    private String msgTitle;
    private int msgId;
    /**
     * Defaults to 0, so a new message reads as unread until it is set to 1.
     */
    private int isReaded;  // 1 已读

    public String getCar_id() {
        return car_id;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public String getMsgAbstract() {
        return msgAbstract;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Any value other than 1, such as 0 or 2, returns false.
     */
    public boolean isReaded() {
        return isReaded == 1 ;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setMsgAbstract(String msgAbstract) {
        this.msgAbstract = msgAbstract;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
