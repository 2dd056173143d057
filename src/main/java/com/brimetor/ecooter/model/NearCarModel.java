package com.brimetor.ecooter.model;

/** A car near the user, as the near-car list shows it. */
public class NearCarModel extends BaseModel {
    private String uid;
    private String nickName;
    private String headPic;
    private String carType;
    private double distance;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getCarType() {
        return carType;
    }

    public double getDistance() {
        return distance;
    }
}
