package com.brimetor.ecooter.model;

import com.brimetor.ecooter.greendao.gen.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * The logged-in user: parsed from the login reply (with its cars in cList) and stored as the one
 * row of USER_MODEL. The stored cars are the CAR_INFO_MODEL rows of this userId (getCarList).
 */
public class UserModel extends BaseModel {
    private int userId;
    private String username;
    private String nickName;
    private String userPhone;
    private String userHeadImgUrl;
    private String access_token;
    private String pushAlias;
    private List<CarInfoModel> cList;

    private transient List<CarInfoModel> carList;
    private transient DaoSession daoSession;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The stored cars of this user, loaded once until resetCarList. */
    public List<CarInfoModel> getCarList() {
        if (carList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<CarInfoModel> cars = daoSession.getCarInfoModelDao()._queryUserModel_CarList(userId);
            synchronized (this) {
                if (carList == null) {
                    carList = cars;
                }
            }
        }
        return carList;
    }

    public synchronized void resetCarList() {
        carList = null;
    }

    /** The cars that came with the server's reply. */
    public List<CarInfoModel> getCList() {
        return cList;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    @Override
    public String toString() {
        return "UserModel{userId=" + userId + ", username='" + username + "', nickName='" + nickName
                + "', userPhone='" + userPhone + "', pushAlias='" + pushAlias + "', cList=" + cList + '}';
    }
}
