/*
 * Describes one sound file entry: an id, a name, and separate URL and length strings for the app
 * side and the car side, plus a built-in flag kept as a string. The class is marked @Deprecated,
 * so the compiler warns at each use. It has only getters and setters, with no checks or
 * conversions.
 */
package com.brimetor.ecooter.model;

/**
 * 声音列表实体
 *
 */
@Deprecated
public class SoundListModel extends BaseModel {

    private int fileId;
    private String fileName;
    private String fileAppUrl;
    private String fileCarUrl;
    /**
     * Both lengths are strings stored as received; nothing here parses them into numbers.
     */
    private String fileAppLength;
    private String fileCarLength;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves.
     */
    private String isBuiltIn;

    public String getFileAppLength() {
        return fileAppLength;
    }

    public String getFileAppUrl() {
        return fileAppUrl;
    }

    public String getFileCarLength() {
        return fileCarLength;
    }

    public String getFileCarUrl() {
        return fileCarUrl;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIsBuiltIn() {
        return isBuiltIn;
    }

    public void setFileAppLength(String fileAppLength) {
        this.fileAppLength = fileAppLength;
    }

    public void setFileAppUrl(String fileAppUrl) {
        this.fileAppUrl = fileAppUrl;
    }

    public void setFileCarLength(String fileCarLength) {
        this.fileCarLength = fileCarLength;
    }

    public void setFileCarUrl(String fileCarUrl) {
        this.fileCarUrl = fileCarUrl;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsBuiltIn(String isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }
}
