package com.brimetor.ecooter.model;

/** One like or mark on the user's content: who, when and its type "1" to "4". */
public class MarkInfoModel extends BaseModel {
    private String userId;
    private String nickName;
    private String headPic;
    private String type;
    private String time;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
