/*
 * Describes one audio file for a carSn: its type, file ID and name, path, URL and length, built-in
 * flag, format (soundType), hash, storage location (titleFlag) and a selection flag. Integer
 * constants name the values of soundType and titleFlag and the smart and music values of type.
 * Apart from the accessors, only isNeedSplitType derives anything, and it reads soundType alone;
 * toString prints every field.
 */
package com.brimetor.ecooter.model.datamodel;

import com.brimetor.ecooter.model.BaseModel;

public class SoundFileModel extends BaseModel {
    /**
     * Values for soundType.
     */
    public static final int SOUND_TYPE_HE = 1;
    public static final int SOUND_TYPE_MP3 = 2;
    /**
     * TITLE_FLAG_INNER and TITLE_FLAG_OUT carry the 1 and 2 noted on titleFlag.
     */
    public static final int TITLE_FLAG_INNER = 1;
    public static final int TITLE_FLAG_OUT = 2;
    /**
     * TYPE_SMART (1) and TYPE_MUSIC (2) equal the two values noted on the type field.
     */
    public static final int TYPE_ALARM = 23;
    public static final int TYPE_BOOT_UP = 21;
    public static final int TYPE_MUSIC = 2;
    public static final int TYPE_POWER_OFF = 24;
    public static final int TYPE_POWER_ON = 27;
    public static final int TYPE_SMART = 1;
    public static final int TYPE_TEMPLE = 25;
    public static final int TYPE_TRUN = 22;
    private Long id;
    // 类型1；智能 2:音乐
    private int type;
    // 车架号
    private String carSn;
    // 音频文件ID
    private int fileId;
    // 音频文件名称
    private String fileName;
    // 音频文件本地路径
    private String fileAppPath;
    // 音频文件url
    private String fileAppUrl;
    // 音频播放时长
    private String fileAppLength;
    /**
     * Kept as an int rather than a boolean; this class defines no values for it.
     */
    private int isBuiltIn;
    // 音频格式 1：HE  2：MP3
    private int soundType;
    // 音频文件哈希值
    private String fileMd5;

    /**
     * Not a constructor parameter, so it starts false; it is read through isSelect() and written
     * through setSelect().
     */
    private boolean isSelect;

    public String getCarSn() {
        return carSn;
    }

    public String getFileAppLength() {
        return fileAppLength;
    }

    public String getFileAppPath() {
        return fileAppPath;
    }

    public String getFileAppUrl() {
        return fileAppUrl;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getId() {
        return id;
    }

    public int getIsBuiltIn() {
        return isBuiltIn;
    }

    public int getSoundType() {
        return soundType;
    }

    /**
     * titleFlag is declared further down, which Java allows, and within this class only
     * setTitleFlag sets it.
     */
    public int getTitleFlag() {
        return titleFlag;
    }

    public int getType() {
        return type;
    }

    // 音乐文件存放位置  1:内部 2：外部(内卡和外卡)
    private int titleFlag;

    /**
     * Every field starts at its Java default: references null, ints 0, isSelect false. A soundType
     * of 0 matches neither SOUND_TYPE_ constant, so isNeedSplitType returns false.
     */
    public SoundFileModel() {
    }

    /**
     * titleFlag and isSelect are not parameters, so they stay 0 and false until their setters run;
     * a titleFlag of 0 matches neither TITLE_FLAG_ value.
     */
    public SoundFileModel(Long id, int type, String carSn, int fileId, String fileName,
                          String fileAppPath, String fileAppUrl, String fileAppLength,
                          int isBuiltIn, int soundType, String fileMd5) {

        this.id = id;
        this.type = type;
        this.carSn = carSn;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileAppPath = fileAppPath;
        this.fileAppUrl = fileAppUrl;
        this.fileAppLength = fileAppLength;
        this.isBuiltIn = isBuiltIn;
        this.soundType = soundType;
        this.fileMd5 = fileMd5;
    }

    /**
     * True only for soundType 1 (SOUND_TYPE_HE); 2 (MP3), the 0 left by the empty constructor and
     * any other value all give false.
     */
    public boolean isNeedSplitType() {
        return this.soundType == SOUND_TYPE_HE;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setFileAppLength(String fileAppLength) {
        this.fileAppLength = fileAppLength;
    }

    public void setFileAppPath(String fileAppPath) {
        this.fileAppPath = fileAppPath;
    }

    public void setFileAppUrl(String fileAppUrl) {
        this.fileAppUrl = fileAppUrl;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBuiltIn(int isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public void setTitleFlag(int titleFlag) {
        this.titleFlag = titleFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field, including the titleFlag and isSelect that the full constructor leaves
     * out. String values are wrapped in single quotes, and a null one prints as, for example,
     * fileName='null'.
     */
    @Override
    public String toString() {
        return "SoundFileModel{" +
                "id=" + this.id +
                ", type=" + this.type +
                ", carSn='" + this.carSn + '\'' +
                ", fileId=" + this.fileId +
                ", fileName='" + this.fileName + '\'' +
                ", fileAppPath='" + this.fileAppPath + '\'' +
                ", fileAppUrl='" + this.fileAppUrl + '\'' +
                ", fileAppLength='" + this.fileAppLength + '\'' +
                ", isBuiltIn=" + this.isBuiltIn +
                ", soundType=" + this.soundType +
                ", fileMd5='" + this.fileMd5 + '\'' +
                ", titleFlag=" + this.titleFlag +
                ", isSelect=" + this.isSelect +
                '}';
    }
}
