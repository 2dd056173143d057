/*
 * Plain holder for one medal: code, name, description, content and type code as Strings, plus an
 * int medalStatus. Each has one getter and setter and no checks.
 */
package com.brimetor.ecooter.model;

public class MedalInfoModel {

    private String medalCode;
    private String medalName;
    private String medalDesc;
    /**
     * Defaults to 0, and this class gives none of its values any meaning.
     */
    private int medalStatus;
    private String content;
    private String typeCode;

    public String getContent() {
        return content;
    }

    public String getMedalCode() {
        return medalCode;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public String getMedalName() {
        return medalName;
    }

    public int getMedalStatus() {
        return medalStatus;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMedalCode(String medalCode) {
        this.medalCode = medalCode;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalStatus(int medalStatus) {
        this.medalStatus = medalStatus;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
