/*
 * Carries a record ID and an integer area code, set through an empty or a full constructor and
 * read or changed through plain accessors.
 */
package com.brimetor.ecooter.model.datamodel;

import com.brimetor.ecooter.model.BaseModel;

public class ConfigModel extends BaseModel {
    private Long id;
    private int areaCode;

    public ConfigModel() {

    }

    /**
     * With the empty constructor instead, id stays null and areaCode 0.
     */
    public ConfigModel(Long id, int areaCode) {
        this.id = id;
        this.areaCode = areaCode;
    }

    public int getAreaCode() {
        return this.areaCode;
    }

    public Long getId() {
        return this.id;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
