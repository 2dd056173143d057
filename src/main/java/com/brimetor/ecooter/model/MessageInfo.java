/*
 * Adds a message detail URL to all of MessageListModel's fields, with one getter and setter.
 */
package com.brimetor.ecooter.model;

/**
 * 消息详情对象
 */

public class MessageInfo extends MessageListModel {
    private String msgInfoUrl;

    public String getMsgInfoUrl() {
        return msgInfoUrl;
    }

    public void setMsgInfoUrl(String msgInfoUrl) {
        this.msgInfoUrl = msgInfoUrl;
    }
}
