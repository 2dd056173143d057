/*
 * Holds one named music plan for a carSn, with a selection flag and six sound slots: power on,
 * boot up, run, alarm, power off and temple. Each slot is a file ID and a file name stored side by
 * side. The class only stores and returns these values and does no loading or checking. Callers
 * fill it either through the sixteen-argument constructor or field by field through the setters.
 */
package com.brimetor.ecooter.model.datamodel;

import com.brimetor.ecooter.model.BaseModel;

public class MusicPlanModel extends BaseModel {
    /**
     * Fixes the stream version that Java serialization uses when the class is serializable;
     * changing it makes instances written earlier fail to read back.
     */
    private static final long serialVersionUID = -85348441709989637L;
    // 音乐计划ID
    private Long id;
    // 车架号
    private String carSn;
    // 音乐计划名
    private String name;
    // 1:选中
    private int isSelect;

    // 上电铃声对应的文件ID
    private Long powerOnFileId;
    /**
     * Each name field sits beside its ID, and nothing here keeps the two in step:
     * setPowerOnFileId(5L) alone leaves powerOnFileName as it was, so update both when a slot
     * changes.
     */
    private String powerOnFileName;

    // 启动提示音对应的文件ID
    private Long bootUpFileId;
    private String bootUpFileName;

    //运行提示音对应的文件ID
    private Long runFileId;
    private String runFileName;

    //报警提示音对应的文件ID
    private Long alarmFileId;
    private String alarmFileName;

    //下电提示音对应的文件ID
    private Long powerOffFileId;
    private String powerOffFileName;

    //庙会铃声对应的文件ID
    private Long templeFileId;
    private String templeFileName;

    public Long getAlarmFileId() {
        return alarmFileId;
    }

    public String getAlarmFileName() {
        return alarmFileName;
    }

    public Long getBootUpFileId() {
        return bootUpFileId;
    }

    public String getBootUpFileName() {
        return bootUpFileName;
    }

    public String getCarSn() {
        return carSn;
    }

    public Long getId() {
        return id;
    }

    /**
     * isSelect is an int, not a boolean; the note on the field gives 1 as selected, and the empty
     * constructor leaves it at 0.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name;
    }

    public Long getPowerOffFileId() {
        return powerOffFileId;
    }

    public String getPowerOffFileName() {
        return powerOffFileName;
    }

    public Long getPowerOnFileId() {
        return powerOnFileId;
    }

    public String getPowerOnFileName() {
        return powerOnFileName;
    }

    public Long getRunFileId() {
        return runFileId;
    }

    public String getRunFileName() {
        return runFileName;
    }

    public Long getTempleFileId() {
        return templeFileId;
    }

    public String getTempleFileName() {
        return templeFileName;
    }

    public void setAlarmFileId(Long alarmFileId) {
        this.alarmFileId = alarmFileId;
    }

    public void setAlarmFileName(String alarmFileName) {
        this.alarmFileName = alarmFileName;
    }

    public void setBootUpFileId(Long bootUpFileId) {
        this.bootUpFileId = bootUpFileId;
    }

    public void setBootUpFileName(String bootUpFileName) {
        this.bootUpFileName = bootUpFileName;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPowerOffFileId(Long powerOffFileId) {
        this.powerOffFileId = powerOffFileId;
    }

    public void setPowerOffFileName(String powerOffFileName) {
        this.powerOffFileName = powerOffFileName;
    }

    public void setPowerOnFileId(Long powerOnFileId) {
        this.powerOnFileId = powerOnFileId;
    }

    public void setPowerOnFileName(String powerOnFileName) {
        this.powerOnFileName = powerOnFileName;
    }

    public void setRunFileId(Long runFileId) {
        this.runFileId = runFileId;
    }

    public void setRunFileName(String runFileName) {
        this.runFileName = runFileName;
    }

    public void setTempleFileId(Long templeFileId) {
        this.templeFileId = templeFileId;
    }

    public void setTempleFileName(String templeFileName) {
        this.templeFileName = templeFileName;
    }

    /**
     * Leaves every reference field null and isSelect at 0 until the setters run.
     */
    public MusicPlanModel() {
    }

    /**
     * Arguments follow the field order, with each file ID directly followed by its name.
     * Neighbouring slots share types, so swapping runFileId and alarmFileId, for example, still
     * compiles and silently puts a sound in the wrong slot.
     */
    public MusicPlanModel(Long id, String carSn, String name, int isSelect,
                          Long powerOnFileId, String powerOnFileName, Long bootUpFileId,
                          String bootUpFileName, Long runFileId, String runFileName,
                          Long alarmFileId, String alarmFileName, Long powerOffFileId,
                          String powerOffFileName, Long templeFileId, String templeFileName) {
        this.id = id;
        this.carSn = carSn;
        this.name = name;
        this.isSelect = isSelect;
        this.powerOnFileId = powerOnFileId;
        this.powerOnFileName = powerOnFileName;
        this.bootUpFileId = bootUpFileId;
        this.bootUpFileName = bootUpFileName;
        this.runFileId = runFileId;
        this.runFileName = runFileName;
        this.alarmFileId = alarmFileId;
        this.alarmFileName = alarmFileName;
        this.powerOffFileId = powerOffFileId;
        this.powerOffFileName = powerOffFileName;
        this.templeFileId = templeFileId;
        this.templeFileName = templeFileName;
    }

}
