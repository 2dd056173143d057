/*
 * Bundles the list of per-day run history entries with an unread message count and the user's
 * profile in one BaseModel result.
 */
package com.brimetor.ecooter.model;

import java.util.ArrayList;
import java.util.List;

public class RunHistroyListModel extends BaseModel {

    /**
     * Starts as an empty ArrayList, so the getter does not return null before any setter call.
     * setRunHistroyList replaces the reference, and passing null makes the getter return null.
     */
    private List<RunHistroyInfo> runHistroyList = new ArrayList<>();
    private int unreadMsg;
    private UserInfoModel userInfo;

    public List<RunHistroyInfo> getRunHistroyList() {
        return runHistroyList;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setRunHistroyList(List<RunHistroyInfo> runHistroyList) {
        this.runHistroyList = runHistroyList;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
