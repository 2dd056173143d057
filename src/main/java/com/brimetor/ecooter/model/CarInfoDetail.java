/*
 * Holds one vehicle's detail record on top of the base vehicle fields: identity numbers, GPS and
 * GSM refresh times, a lock code, and for each board prefix (car, arm, mcu, iteClock, iteFloor,
 * iteController) an installed version plus an offered version with its download URL, file length
 * and MD5. Each hasNew...Version method passes one installed/offered pair to isNewVersion.
 * isNewVersion strips the letters V, G and A and hands the rest to compareVersionSegments. If the
 * rest does not parse as numbers, it falls back to plain string ordering. The has... capability
 * methods instead read the serial inherited from CarInfoModel and ask CarModelUtil which model it
 * is, so they depend on car_sn being set before they are called. Every field is a plain value set
 * through its setter, and this class never checks the stored length or MD5.
 */
package com.brimetor.ecooter.model;

import android.text.TextUtils;

import com.brimetor.ecooter.util.CarModelUtil;

import java.math.BigDecimal;

/**
 * Inherits car_sn and the other base fields; every model check below reads that serial through
 * getCar_sn on each call.
 */
public class CarInfoDetail extends CarInfoModel {
    private String frameNO;// 车架号

    private String engineNO; // 电机号

    /**
     * Installed car board version; hasNewCarVersion compares it with carNewVersion each time it is
     * called, and an empty value here counts as out of date whenever an offer exists.
     */
    private String carVersion; // 车主板版本号

    /**
     * Refresh times are stored as text; no parsing or comparison of them happens in this class.
     */
    private String gpsRefreshTime; // GPS刷新时间

    private String gsmRefreshTime;// GSM刷新时间

    /**
     * When this is null or empty, hasNewCarVersion is false whatever carVersion holds.
     */
    private String carNewVersion; // 车主板新版本

    private String carNewVersionUrl; // 车主板下载路径

    /**
     * File lengths are kept as text, as set; no method here parses them into numbers.
     */
    private String carNewFileLength; // 车主板文件大小

    private String carNewfileMd5; // 车主板文件md5码

    /**
     * The arm fields repeat the car board pattern of installed, offered, URL, length and MD5, but
     * have no change-note texts, unlike the car, mcu and ite boards.
     */
    private String armVersion; // ARM版本号

    private String armNewVersion; // ARM新版本

    private String armNewVersionUrl; // ARM下载路径

    private String armNewFileLength; // ARM文件大小

    private String armNewfileMd5; // ARM文件md5码

    private String mcuVersion; // MCU版本号

    private String mcuNewVersion; // MCU新版本

    private String mcuNewVersionUrl; // MCU下载路径

    private String mcuNewFileLength; // MCU文件大小

    private String mcuNewfileMd5; // MCU文件md5码

    /**
     * Only an installed version exists for the BMS, with no offered version, so no hasNew method
     * covers it.
     */
    private String bmsVersion; // BMS版本号

    private int remoteLock; // 远程锁车

    /**
     * Change-note texts are only stored and returned; no version decision reads them.
     */
    private String carVersionContent; // 车主板版本内容

    private String carVersionContentHis; // 车主板版本历史内容

    private String mcuVersionContent; // MCU版本内容

    private String mcuVersionContentHis; // MCU版本历史内容

    private String iteClockVersion; // 仪表版本号

    private String iteClockNewVersion; // 仪表新版本

    private String iteClockNewVersionUrl; // 仪表下载路径

    private String iteClockNewFileLength; // 仪表文件大小

    private String iteClockNewfileMd5; // 仪表文件md5码

    private String iteClockVersionContent; // 仪表版本内容

    private String iteClockVersionContentHis; // 仪表版本历史内容

    private String iteFloorVersion; // 脚踏板版本号

    private String iteFloorNewVersion; // 脚踏板新版本

    private String iteFloorNewVersionUrl; // 脚踏板下载路径

    private String iteFloorNewFileLength; // 脚踏板文件大小

    private String iteFloorNewfileMd5; // 脚踏板文件md5码

    private String iteFloorVersionContent; // 脚踏板版本内容

    private String iteFloorVersionContentHis; // 脚踏板版本历史内容

    /**
     * Controller version fields exist for every car, even when hasController is false for its
     * serial; nothing here clears them.
     */
    private String iteControllerVersion; // 控制器版本号

    private String iteControllerNewVersion; // 控制器新版本

    private String iteControllerNewVersionUrl; // 控制器下载路径

    private String iteControllerNewFileLength; // 控制器文件大小

    private String iteControllerNewfileMd5; // 控制器文件md5码

    private String iteControllerVersionContent; // 控制器版本内容

    private String iteControllerVersionContentHis; // 控制器版本历史内容

    /**
     * Int value with no logic here beyond its getter, setter and toString, where it is printed
     * inside quotes unlike remoteLock.
     */
    private int maitenance;

    /**
     * Getters return fields exactly as stored, null included; none substitutes an empty string the
     * way CarInfoModel's name getters do.
     */
    public String getArmNewFileLength() {
        return armNewFileLength;
    }

    public String getArmNewVersion() {
        return armNewVersion;
    }

    public String getArmNewVersionUrl() {
        return armNewVersionUrl;
    }

    public String getArmNewfileMd5() {
        return armNewfileMd5;
    }

    public String getArmVersion() {
        return armVersion;
    }

    public String getBmsVersion() {
        return bmsVersion;
    }

    public String getCarNewFileLength() {
        return carNewFileLength;
    }

    public String getCarNewVersion() {
        return carNewVersion;
    }

    public String getCarNewVersionUrl() {
        return carNewVersionUrl;
    }

    public String getCarNewfileMd5() {
        return carNewfileMd5;
    }

    public String getCarVersion() {
        return carVersion;
    }

    public String getCarVersionContent() {
        return carVersionContent;
    }

    public String getCarVersionContentHis() {
        return carVersionContentHis;
    }

    public String getEngineNO() {
        return engineNO;
    }

    public String getFrameNO() {
        return frameNO;
    }

    public String getGpsRefreshTime() {
        return gpsRefreshTime;
    }

    public String getGsmRefreshTime() {
        return gsmRefreshTime;
    }

    public String getIteClockNewFileLength() {
        return iteClockNewFileLength;
    }

    public String getIteClockNewVersion() {
        return iteClockNewVersion;
    }

    public String getIteClockNewVersionUrl() {
        return iteClockNewVersionUrl;
    }

    public String getIteClockNewfileMd5() {
        return iteClockNewfileMd5;
    }

    public String getIteClockVersion() {
        return iteClockVersion;
    }

    public String getIteClockVersionContent() {
        return iteClockVersionContent;
    }

    public String getIteClockVersionContentHis() {
        return iteClockVersionContentHis;
    }

    public String getIteControllerNewFileLength() {
        return iteControllerNewFileLength;
    }

    public String getIteControllerNewVersion() {
        return iteControllerNewVersion;
    }

    public String getIteControllerNewVersionUrl() {
        return iteControllerNewVersionUrl;
    }

    public String getIteControllerNewfileMd5() {
        return iteControllerNewfileMd5;
    }

    public String getIteControllerVersion() {
        return iteControllerVersion;
    }

    public String getIteControllerVersionContent() {
        return iteControllerVersionContent;
    }

    public String getIteControllerVersionContentHis() {
        return iteControllerVersionContentHis;
    }

    public String getIteFloorNewFileLength() {
        return iteFloorNewFileLength;
    }

    public String getIteFloorNewVersion() {
        return iteFloorNewVersion;
    }

    public String getIteFloorNewVersionUrl() {
        return iteFloorNewVersionUrl;
    }

    public String getIteFloorNewfileMd5() {
        return iteFloorNewfileMd5;
    }

    public String getIteFloorVersion() {
        return iteFloorVersion;
    }

    public String getIteFloorVersionContent() {
        return iteFloorVersionContent;
    }

    public String getIteFloorVersionContentHis() {
        return iteFloorVersionContentHis;
    }

    public int getMaitenance() {
        return maitenance;
    }

    public String getMcuNewFileLength() {
        return mcuNewFileLength;
    }

    public String getMcuNewVersion() {
        return mcuNewVersion;
    }

    public String getMcuNewVersionUrl() {
        return mcuNewVersionUrl;
    }

    public String getMcuNewfileMd5() {
        return mcuNewfileMd5;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public String getMcuVersionContent() {
        return mcuVersionContent;
    }

    public String getMcuVersionContentHis() {
        return mcuVersionContentHis;
    }

    public int getRemoteLock() {
        return remoteLock;
    }

    /**
     * True only when CarModelUtil reports the serial as model 01; hasBMS runs the same single
     * check.
     */
    public boolean hasArm() {
        return CarModelUtil.isModel01(getCar_sn());
    }

    public boolean hasBMS() {
        return CarModelUtil.isModel01(getCar_sn());
    }

    /**
     * Reports a controller for any serial that none of the four checks 08, 05, A1 and B1 matches,
     * so only those four models are excluded.
     */
    public boolean hasController() {
        return !(CarModelUtil.isModel08(getCar_sn()) || CarModelUtil.isModel05(getCar_sn()) || CarModelUtil.isModelA1(getCar_sn()) || CarModelUtil.isModelB1(getCar_sn()));
    }

    /**
     * Narrows hasController by also excluding serials for which isE5 is true.
     */
    public boolean hasControllerNoE5() {
        return hasController() && !isE5();
    }

    /**
     * Unconditional true: no serial is excluded here, and hasMcuNotSupportUpdate separately flags
     * models 08 and 05.
     */
    public boolean hasMcu() {
        return true;
    }

    /**
     * Same 08 and 05 checks that open the exclusion list in hasController, so for these models
     * hasController is false while hasMcu stays true.
     */
    public boolean hasMcuNotSupportUpdate() {
        return CarModelUtil.isModel08(getCar_sn()) || CarModelUtil.isModel05(getCar_sn());
    }

    /**
     * Like the other hasNew methods, it reads both fields fresh and leaves every decision to
     * isNewVersion.
     */
    public boolean hasNewArmVersion() {
        return isNewVersion(getArmVersion(), getArmNewVersion());
    }

    // 车主板有新版本
    public boolean hasNewCarVersion() {
        return isNewVersion(getCarVersion(), getCarNewVersion());
    }

    // 仪表有新版本
    public boolean hasNewIteClockVersion() {
        return isNewVersion(getIteClockVersion(), getIteClockNewVersion());
    }

    public boolean hasNewIteControllerVersion() {
        return isNewVersion(getIteControllerVersion(), getIteControllerNewVersion());
    }

    public boolean hasNewIteFloorVersion() {
        return isNewVersion(getIteFloorVersion(), getIteFloorNewVersion());
    }

    public boolean hasNewMcuVersion() {
        return isNewVersion(getMcuVersion(), getMcuNewVersion());
    }

    /**
     * True when any of seven model checks matches; A1 and B1 here are also two of the models
     * hasController excludes.
     */
    public boolean is579Ble() {
        return CarModelUtil.isModelA1(getCar_sn()) || CarModelUtil.isModelB1(getCar_sn()) || CarModelUtil.isModel0c(getCar_sn()) || CarModelUtil.isModel10(getCar_sn()) || CarModelUtil.isModel0e(getCar_sn()) || CarModelUtil.isModel13(getCar_sn()) || CarModelUtil.isModel0d(getCar_sn());
    }

    /**
     * Delegates to one combined 0b/0d check on the serial, which hasControllerNoE5 consults.
     */
    public boolean isE5() {
        return CarModelUtil.isModel0bOr0d(getCar_sn());
    }

    // 远程锁车
    public boolean isRemoteLock() {
        // Exactly 1 means locked; 0, 2, negative values and any other code all report false.
        return 1 == remoteLock;
    }

    /**
     * Runs its checks in a fixed order: empty offer, empty local, exact equality, the G-to-A rule,
     * then the numeric comparison, so an earlier check wins; for example, two empty strings give
     * false at the first step.
     */
    public boolean isNewVersion(String localVersion, String newVersion) {

        // TextUtils.isEmpty treats null and "" alike, so a missing offer is never new.
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }

        // An offer with no known local version always counts as new: local null against offered
        // "V1.0" is true.
        if (TextUtils.isEmpty(localVersion)) {
            return true;
        }

        //本地版本号和远程版本号相同
        if(newVersion.equals(localVersion)){
            return false;
        }

        // Only number parsing inside compareVersionSegments can throw here, since both strings are
        // already known to be non-empty.
        try{
            // A local version starting with G is replaced by any offer starting with A without
            // looking at numbers: local "G9.9" against offered "A1.0" is true.
            if(localVersion.startsWith("G")&&newVersion.startsWith("A")){
                return true;
            }
            //将版本号中的非数字字符去除掉
            String[] replaceString={"V","G","A"};
            // Both sides are stripped the same way, so local "G1.3" against offered "V1.4"
            // compares "1.3" with "1.4" and is true.
            String localNumber = localVersion;
            String newNumber = newVersion;
            // replaceAll takes a regex, but V, G and A are plain letters in it, so every
            // occurrence is removed, not only a prefix: "V1.2A" becomes "1.2"; lowercase letters
            // stay and make parsing fail later.
            for (String aReplaceString : replaceString) {
                localNumber = localNumber.replaceAll(aReplaceString, "");
                newNumber=newNumber.replaceAll(aReplaceString,"");
            }
            // The remainder is compared segment by segment, each dot-separated part as a whole
            // number. "V1.5" against "V2.0" is new, and "V1.10" is newer than "V1.9". A part that
            // is not a number, or an empty remainder (local "V"), throws here and goes to the catch.
            // Equal values that differ as text, such as "V1.0" and "1.0", reach the final false.
            if (compareVersionSegments(localNumber, newNumber) > 0) {  //存在最新版本
                // Any positive result counts, since compareVersionSegments returns only 1, -1 or
                // 0.
                return true;
            }
        }catch (Exception e){
            // The failure is printed, then the raw unstripped strings decide, so prefixes matter:
            // offered "Gx2" against local "Vx1" is false because 'G' sorts before 'V'.
            e.printStackTrace();
            // Fallback compares the raw strings character by character, for versions whose
            // remainder is not made of numbers. "1.2.4x" against "1.2.3x" is true.
            if(newVersion.compareTo(localVersion)>0){
                return true;
            }else{
                return false;
            }
        }
        // Reached when the numbers show the offer as equal or older, for example local "V2.0"
        // against offered "V1.9".
        return false;
    }

    // Positive when offered is higher than local, negative when lower, 0 when equal.
    private static int compareVersionSegments(String local, String offered) {
        // The -1 limit keeps trailing empty parts, so "1.2." yields a final empty part whose parse
        // throws if reached, instead of being dropped.
        String[] localParts = local.split("\\.", -1);
        String[] newParts = offered.split("\\.", -1);
        // Missing parts count as 0, so "1.2" equals "1.2.0"; parts are parsed one pair at a time,
        // so "1.5.x" against "1.6.y" returns at the second part before "x" is ever parsed.
        for (int i = 0; i < Math.max(localParts.length, newParts.length); i++) {
            // Long.parseLong throws on empty text, letters or values beyond the long range, which
            // is what sends such versions to the fallback in isNewVersion.
            long localPart = i < localParts.length ? Long.parseLong(localParts[i]) : 0;
            long newPart = i < newParts.length ? Long.parseLong(newParts[i]) : 0;
            if (localPart != newPart) {
                // The sign is the reverse of a usual compare(local, offered): a larger offered
                // part gives 1, so "1.9" against "1.10" gives 1 because 9 is less than 10.
                return localPart < newPart ? 1 : -1;
            }
        }
        return 0;
    }

    public void setArmNewFileLength(String armNewFileLength) {
        this.armNewFileLength = armNewFileLength;
    }

    public void setArmNewVersion(String armNewVersion) {
        this.armNewVersion = armNewVersion;
    }

    public void setArmNewVersionUrl(String armNewVersionUrl) {
        this.armNewVersionUrl = armNewVersionUrl;
    }

    public void setArmNewfileMd5(String armNewfileMd5) {
        this.armNewfileMd5 = armNewfileMd5;
    }

    public void setArmVersion(String armVersion) {
        this.armVersion = armVersion;
    }

    public void setBmsVersion(String bmsVersion) {
        this.bmsVersion = bmsVersion;
    }

    public void setCarNewFileLength(String carNewFileLength) {
        this.carNewFileLength = carNewFileLength;
    }

    public void setCarNewVersion(String carNewVersion) {
        this.carNewVersion = carNewVersion;
    }

    public void setCarNewVersionUrl(String carNewVersionUrl) {
        this.carNewVersionUrl = carNewVersionUrl;
    }

    public void setCarNewfileMd5(String carNewfileMd5) {
        this.carNewfileMd5 = carNewfileMd5;
    }

    /**
     * Setting either side of a version pair changes the matching hasNew result on its next call,
     * since nothing is cached.
     */
    public void setCarVersion(String carVersion) {
        this.carVersion = carVersion;
    }

    public void setCarVersionContent(String carVersionContent) {
        this.carVersionContent = carVersionContent;
    }

    public void setCarVersionContentHis(String carVersionContentHis) {
        this.carVersionContentHis = carVersionContentHis;
    }

    public void setEngineNO(String engineNO) {
        this.engineNO = engineNO;
    }

    public void setFrameNO(String frameNO) {
        this.frameNO = frameNO;
    }

    public void setGpsRefreshTime(String gpsRefreshTime) {
        this.gpsRefreshTime = gpsRefreshTime;
    }

    public void setGsmRefreshTime(String gsmRefreshTime) {
        this.gsmRefreshTime = gsmRefreshTime;
    }

    public void setIteClockNewFileLength(String iteClockNewFileLength) {
        this.iteClockNewFileLength = iteClockNewFileLength;
    }

    public void setIteClockNewVersion(String iteClockNewVersion) {
        this.iteClockNewVersion = iteClockNewVersion;
    }

    public void setIteClockNewVersionUrl(String iteClockNewVersionUrl) {
        this.iteClockNewVersionUrl = iteClockNewVersionUrl;
    }

    public void setIteClockNewfileMd5(String iteClockNewfileMd5) {
        this.iteClockNewfileMd5 = iteClockNewfileMd5;
    }

    public void setIteClockVersion(String iteClockVersion) {
        this.iteClockVersion = iteClockVersion;
    }

    public void setIteClockVersionContent(String iteClockVersionContent) {
        this.iteClockVersionContent = iteClockVersionContent;
    }

    public void setIteClockVersionContentHis(String iteClockVersionContentHis) {
        this.iteClockVersionContentHis = iteClockVersionContentHis;
    }

    public void setIteControllerNewFileLength(String iteControllerNewFileLength) {
        this.iteControllerNewFileLength = iteControllerNewFileLength;
    }

    public void setIteControllerNewVersion(String iteControllerNewVersion) {
        this.iteControllerNewVersion = iteControllerNewVersion;
    }

    public void setIteControllerNewVersionUrl(String iteControllerNewVersionUrl) {
        this.iteControllerNewVersionUrl = iteControllerNewVersionUrl;
    }

    public void setIteControllerNewfileMd5(String iteControllerNewfileMd5) {
        this.iteControllerNewfileMd5 = iteControllerNewfileMd5;
    }

    public void setIteControllerVersion(String iteControllerVersion) {
        this.iteControllerVersion = iteControllerVersion;
    }

    public void setIteControllerVersionContent(String iteControllerVersionContent) {
        this.iteControllerVersionContent = iteControllerVersionContent;
    }

    public void setIteControllerVersionContentHis(String iteControllerVersionContentHis) {
        this.iteControllerVersionContentHis = iteControllerVersionContentHis;
    }

    public void setIteFloorNewFileLength(String iteFloorNewFileLength) {
        this.iteFloorNewFileLength = iteFloorNewFileLength;
    }

    public void setIteFloorNewVersion(String iteFloorNewVersion) {
        this.iteFloorNewVersion = iteFloorNewVersion;
    }

    public void setIteFloorNewVersionUrl(String iteFloorNewVersionUrl) {
        this.iteFloorNewVersionUrl = iteFloorNewVersionUrl;
    }

    public void setIteFloorNewfileMd5(String iteFloorNewfileMd5) {
        this.iteFloorNewfileMd5 = iteFloorNewfileMd5;
    }

    public void setIteFloorVersion(String iteFloorVersion) {
        this.iteFloorVersion = iteFloorVersion;
    }

    public void setIteFloorVersionContent(String iteFloorVersionContent) {
        this.iteFloorVersionContent = iteFloorVersionContent;
    }

    public void setIteFloorVersionContentHis(String iteFloorVersionContentHis) {
        this.iteFloorVersionContentHis = iteFloorVersionContentHis;
    }

    public void setMaitenance(int maitenance) {
        this.maitenance = maitenance;
    }

    public void setMcuNewFileLength(String mcuNewFileLength) {
        this.mcuNewFileLength = mcuNewFileLength;
    }

    public void setMcuNewVersion(String mcuNewVersion) {
        this.mcuNewVersion = mcuNewVersion;
    }

    public void setMcuNewVersionUrl(String mcuNewVersionUrl) {
        this.mcuNewVersionUrl = mcuNewVersionUrl;
    }

    public void setMcuNewfileMd5(String mcuNewfileMd5) {
        this.mcuNewfileMd5 = mcuNewfileMd5;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public void setMcuVersionContent(String mcuVersionContent) {
        this.mcuVersionContent = mcuVersionContent;
    }

    public void setMcuVersionContentHis(String mcuVersionContentHis) {
        this.mcuVersionContentHis = mcuVersionContentHis;
    }

    /**
     * Stores the raw code with no range check; isRemoteLock is what reduces it to locked or not.
     */
    public void setRemoteLock(int remoteLock) {
        this.remoteLock = remoteLock;
    }

    /**
     * Puts each field on its own line through the embedded newline and appends CarInfoModel's text
     * after the closing brace, so one string shows both levels.
     */
    @Override
    public String toString() {
        return "CarInfoDetail{" +
                "frameNO='" + frameNO + '\'' +
                ", \nengineNO='" + engineNO + '\'' +
                ", \ncarVersion='" + carVersion + '\'' +
                ", \ngpsRefreshTime='" + gpsRefreshTime + '\'' +
                ", \ngsmRefreshTime='" + gsmRefreshTime + '\'' +
                ", \ncarNewVersion='" + carNewVersion + '\'' +
                ", \ncarNewVersionUrl='" + carNewVersionUrl + '\'' +
                ", \ncarNewFileLength='" + carNewFileLength + '\'' +
                ", \ncarNewfileMd5='" + carNewfileMd5 + '\'' +
                ", \narmVersion='" + armVersion + '\'' +
                ", \narmNewVersion='" + armNewVersion + '\'' +
                ", \narmNewVersionUrl='" + armNewVersionUrl + '\'' +
                ", \narmNewFileLength='" + armNewFileLength + '\'' +
                ", \narmNewfileMd5='" + armNewfileMd5 + '\'' +
                ", \nmcuVersion='" + mcuVersion + '\'' +
                ", \nmcuNewVersion='" + mcuNewVersion + '\'' +
                ", \nmcuNewVersionUrl='" + mcuNewVersionUrl + '\'' +
                ", \nmcuNewFileLength='" + mcuNewFileLength + '\'' +
                ", \nmcuNewfileMd5='" + mcuNewfileMd5 + '\'' +
                ", \nbmsVersion='" + bmsVersion + '\'' +
                ", \nremoteLock=" + remoteLock +
                ", \ncarVersionContent='" + carVersionContent + '\'' +
                ", \ncarVersionContentHis='" + carVersionContentHis + '\'' +
                ", \nmcuVersionContent='" + mcuVersionContent + '\'' +
                ", \nmcuVersionContentHis='" + mcuVersionContentHis + '\'' +
                ", \niteClockVersion='" + iteClockVersion + '\'' +
                ", \niteClockNewVersion='" + iteClockNewVersion + '\'' +
                ", \niteClockNewVersionUrl='" + iteClockNewVersionUrl + '\'' +
                ", \niteClockNewFileLength='" + iteClockNewFileLength + '\'' +
                ", \niteClockNewfileMd5='" + iteClockNewfileMd5 + '\'' +
                ", \niteClockVersionContent='" + iteClockVersionContent + '\'' +
                ", \niteClockVersionContentHis='" + iteClockVersionContentHis + '\'' +
                ", \niteFloorVersion='" + iteFloorVersion + '\'' +
                ", \niteFloorNewVersion='" + iteFloorNewVersion + '\'' +
                ", \niteFloorNewVersionUrl='" + iteFloorNewVersionUrl + '\'' +
                ", \niteFloorNewFileLength='" + iteFloorNewFileLength + '\'' +
                ", \niteFloorNewfileMd5='" + iteFloorNewfileMd5 + '\'' +
                ", \niteFloorVersionContent='" + iteFloorVersionContent + '\'' +
                ", \niteFloorVersionContentHis='" + iteFloorVersionContentHis + '\'' +
                ", \niteControllerVersion='" + iteControllerVersion + '\'' +
                ", \niteControllerNewVersion='" + iteControllerNewVersion + '\'' +
                ", \niteControllerNewVersionUrl='" + iteControllerNewVersionUrl + '\'' +
                ", \niteControllerNewFileLength='" + iteControllerNewFileLength + '\'' +
                ", \niteControllerNewfileMd5='" + iteControllerNewfileMd5 + '\'' +
                ", \niteControllerVersionContent='" + iteControllerVersionContent + '\'' +
                ", \niteControllerVersionContentHis='" + iteControllerVersionContentHis + '\'' +
                ", \nmaitenance='" + maitenance + '\'' +
                "} " + super.toString();
    }
}
