/*
 * Carries light settings for a left and a right side: a colour int and an X/Y float pair per side,
 * a brightness level, an auto-brightness flag and a blink rate. The constructor sets brightness to
 * 8 and auto-brightness off, and every other field starts at zero. Setters store values without
 * any range check, and toString lists every field for logging.
 */
package com.brimetor.ecooter.model;

/**
 * 设置灯光参数
 */
public class SetLightConfigModel {

    /**
     * Each side's X/Y pair is stored separately from its colour int and is not derived from it
     * here.
     */
    private float leftColorX;
    private float leftColorY;
    private float rightColorX;
    private float rightColorY;
    /**
     * Nothing in this class keeps the colour int in step with the X/Y fields of the same side.
     */
    private int leftColor;
    private int rightColor;
    private int brightnessValue;
    private int autoBrightnessValue;  // 自动亮度
    /**
     * The constructor does not set this field, so it starts at 0, which equals LED_SLOW.
     */
    private int ledRateValue; // 闪烁频率

    public static final int LED_SLOW = 0; // 慢速
    public static final int LED_FAST = 1; // 快速

    public static final int AUTO_BRIGH = 1;     // 自动亮度
    public static final int NOT_AUTO_BRIGH = 0; // 不要自动亮度

    /**
     * Starts with brightness 8 and auto-brightness off (NOT_AUTO_BRIGH, 0). The colour fields and
     * coordinates stay at zero.
     */
    public SetLightConfigModel() {
        brightnessValue = 8;
        autoBrightnessValue = NOT_AUTO_BRIGH;
    }

    public int getAutoBrightnessValue() {
        return autoBrightnessValue;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }

    public int getLedRateValue() {
        return ledRateValue;
    }

    public int getLeftColor() {
        return leftColor;
    }

    public float getLeftColorX() {
        return leftColorX;
    }

    public float getLeftColorY() {
        return leftColorY;
    }

    public int getRightColor() {
        return rightColor;
    }

    public float getRightColorX() {
        return rightColorX;
    }

    public float getRightColorY() {
        return rightColorY;
    }

    public void setAutoBrightnessValue(int autoBrightnessValue) {
        this.autoBrightnessValue = autoBrightnessValue;
    }

    /**
     * Any int is accepted; the constructor's default is 8.
     */
    public void setBrightnessValue(int brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setLedRateValue(int ledRateValue) {
        this.ledRateValue = ledRateValue;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public void setLeftColorX(float leftColorX) {
        this.leftColorX = leftColorX;
    }

    public void setLeftColorY(float leftColorY) {
        this.leftColorY = leftColorY;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public void setRightColorX(float rightColorX) {
        this.rightColorX = rightColorX;
    }

    public void setRightColorY(float rightColorY) {
        this.rightColorY = rightColorY;
    }

    /**
     * Prints every stored field in declaration order, including both colour ints and all four
     * coordinates.
     */
    @Override
    public String toString() {
        return "SetLightConfigModel{" +
                "leftColorX=" + leftColorX +
                ", leftColorY=" + leftColorY +
                ", rightColorX=" + rightColorX +
                ", rightColorY=" + rightColorY +
                ", leftColor=" + leftColor +
                ", rightColor=" + rightColor +
                ", brightnessValue=" + brightnessValue +
                ", autoBrightnessValue=" + autoBrightnessValue +
                ", ledRateValue=" + ledRateValue +
                '}';
    }
}
