package com.brimetor.ecooter.model;

/** A holiday offer shown before paying: enable "1" shows its image. */
public class HolidayActivitiesModel extends BaseModel {
    private String activities_id;
    private String enable;
    private String imgUrl;

    public String getActivities_id() {
        return activities_id;
    }

    public String getEnable() {
        return enable;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
