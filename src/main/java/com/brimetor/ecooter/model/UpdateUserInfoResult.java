/*
 * Result of a user info update; it adds only the user's head image URL to BaseModel.
 */
package com.brimetor.ecooter.model;

public class UpdateUserInfoResult extends BaseModel {
    private String userHeadImgUrl;

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }
}
