/*
 * Plain holder for one FAQ video entry: image URL, video URL, content, time and title, all as
 * Strings with one getter and setter each and no conversion. Fields stay null until set, and it
 * extends BaseModel.
 */
package com.brimetor.ecooter.model;

public class FaqInfoModel extends BaseModel {

    private String videoImgUrl;
    private String videoUrl;
    private String videoContent;
    /**
     * videoTime is kept as text; nothing here parses it into a number or a duration.
     */
    private String videoTime;
    private String videoTitle;

    public String getVideoContent() {
        return videoContent;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
