/*
 * Mutable holder of five values, the doubles x, y, ag and sp and the long tm, with one getter and
 * setter each and no checks. All start at zero until set, and toString prints one value per line.
 */
package com.brimetor.ecooter.model;

public class GrasproadReqInfo {

    private double x;
    private double y;
    private double ag;
    /**
     * tm is the only integer field, so it holds whole numbers only.
     */
    private long tm;
    private double sp;


    public double getAg() {
        return ag;
    }

    public double getSp() {
        return sp;
    }

    public long getTm() {
        return tm;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setAg(double ag) {
        this.ag = ag;
    }

    public void setSp(double sp) {
        this.sp = sp;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "GrasproadReqInfo{" +
                "x=" + x +
                ", \ny=" + y +
                ", \nag=" + ag +
                ", \ntm=" + tm +
                ", \nsp=" + sp +
                '}';
    }
}
