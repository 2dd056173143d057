package com.brimetor.ecooter.model;

/** A map icon for the car's position, unlocked (status 1) from a mileage on. */
public class LocationLogoModel extends BaseModel {
    private String iconId;
    private String img;
    private String mileage;
    private int status;

    public String getIconId() {
        return iconId;
    }

    public String getImg() {
        return img;
    }

    public String getMileage() {
        return mileage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
