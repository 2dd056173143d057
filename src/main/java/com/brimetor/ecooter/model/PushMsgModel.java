/*
 * Holds one push message as four plain string fields (title, id, abstract text, target user) with
 * getters and setters and no other logic. Implementing Serializable lets an instance go through
 * standard Java object serialization.
 */
package com.brimetor.ecooter.model;

import java.io.Serializable;

/**
 * 推送消息实体
 *
 */
public class PushMsgModel implements Serializable {
    private String msgTitle;
    private String msgId;
    private String msgAbstract;
    /**
     * No default is given, so each field stays null until its setter is called.
     */
    private String userId;

    public String getMsgAbstract() {
        return msgAbstract;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsgAbstract(String msgAbstract) {
        this.msgAbstract = msgAbstract;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
