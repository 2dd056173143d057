/*
 * Holds one color option: a name, an id and an int flag. isSelect turns the flag into a boolean
 * through BooleanUtil.
 */
package com.brimetor.ecooter.model;

import common.BooleanUtil;

/**
 * des CarColorModel
 */

public class CarColorModel {
    private String colorName;
    private String colorId;

    private int isDefault;//是否选中：0，未被选中；1，选中

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * The result depends on how BooleanUtil.toBoolean maps the int. isDefault is 0 until
     * setIsDefault runs.
     */
    public boolean isSelect() {
        return BooleanUtil.toBoolean(isDefault);
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
