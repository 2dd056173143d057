/*
 * Describes the result of an app version check: whether a new version exists, its download URL,
 * name and size, and whether the update is mandatory. Every field is a String, including the two
 * flags, and the accessors return values as stored with no parsing.
 */
package com.brimetor.ecooter.model;

/**
 * 版本更新实体
 *
 */
public class VersionModel {

    /**
     * A flag kept as text, so callers compare the string themselves; it stays null until set.
     */
    private String hasNewVerison;
    private String newVersionUrl;
    private String newVersionName;
    private String newVersionSize;
    /**
     * Also a text flag rather than a boolean, and no default value is applied.
     */
    private String isMustUpdate;

    public String getHasNewVerison() {
        return hasNewVerison;
    }

    public String getIsMustUpdate() {
        return isMustUpdate;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getNewVersionSize() {
        return newVersionSize;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public void setHasNewVerison(String hasNewVerison) {
        this.hasNewVerison = hasNewVerison;
    }

    public void setIsMustUpdate(String isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setNewVersionSize(String newVersionSize) {
        this.newVersionSize = newVersionSize;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }
}
