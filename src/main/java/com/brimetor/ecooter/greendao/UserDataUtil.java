/*
 * Stores the logged-in user's data in a greenDAO database: one user row, that user's cars, and
 * driving history records keyed by car serial and run id. The access token, user id and default
 * car serial are cached in static fields. These are filled lazily from the database and reset when
 * the user logs out or the car table is rewritten. Saving a different user wipes the user table
 * and replaces the cars. History records are upserted from network lists, read back a page at a
 * time with speed values reformatted, and later get their track points stored as JSON. getInstance
 * must be called first; it pulls the DAOs from the GreenDaoManager session.
 */
package com.brimetor.ecooter.greendao;

import android.text.TextUtils;

import com.brimetor.ecooter.greendao.gen.CarInfoModelDao;
import com.brimetor.ecooter.greendao.gen.DrivingHistoryListModelDao;
import com.brimetor.ecooter.greendao.gen.UserModelDao;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.util.GsonUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;

import app.util.Logger;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserDataUtil {
    private static final String TAG = "UserDataUtil";
    private final boolean DEBUG = true;
    private static volatile UserDataUtil mInstance;
    /**
     * Static caches shared by every call; an empty or null value means "read again from the
     * database". getAccessToken, getUserId and getDefaultCarInfo refill them, and cleanUserData
     * blanks all three.
     */
    private static String ACCESS_TOKEN, USER_ID, DEFAULT_CAR_SN;

    //user数据
    private UserModelDao userDao;

    //用户绑定的车辆
    private CarInfoModelDao carDao;

    //历史记录
    private DrivingHistoryListModelDao historyListDao;

    private UserDataUtil() {
    }

    /**
     * Double-checked locking on the volatile field; the DAOs are set on a local instance before it
     * is published, so no thread ever sees an instance whose DAOs are still null.
     */
    public static UserDataUtil getInstance() {
        if (mInstance == null) {
            synchronized (UserDataUtil.class) {
                if (mInstance == null) {
                    UserDataUtil instance = new UserDataUtil();
                    instance.userDao = GreenDaoManager.getInstance().getSession().getUserModelDao();
                    instance.carDao = GreenDaoManager.getInstance().getSession().getCarInfoModelDao();
                    instance.historyListDao = GreenDaoManager.getInstance().getSession().getDrivingHistoryListModelDao();
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    /**
     * True when a token is cached or the stored user row has a non-empty one.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * If the stored user's token is empty, the cache stays empty and the next call queries the
     * database again.
     */
    public String getAccessToken() {
        if (!TextUtils.isEmpty(ACCESS_TOKEN)) {
            return ACCESS_TOKEN;
        }
        UserModel user = getLoginUser();
        if (user == null) {
            return "";
        }
        ACCESS_TOKEN = user.getAccess_token();
        return ACCESS_TOKEN;
    }

    /**
     * saveOrUpdateUser clears the table before inserting a different user, so at most one row is
     * expected and limit(1) takes it. resetCarList drops the entity's cached car relation so the
     * next getCarList reads the car table as it is now.
     */
    public UserModel getLoginUser() {
        List<UserModel> list = userDao.queryBuilder().limit(1).list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        UserModel user = list.get(0);
        if (user != null) {
            user.resetCarList();//重置车辆列表
        }
        return user;
    }

    public void saveOrUpdateUser(UserModel u) {
        if (u == null) {
            return;
        }
        try {
            // The caches are set before the DAO check, so in-memory login state reflects u even if
            // nothing is written.
            ACCESS_TOKEN = u.getAccess_token();
            USER_ID = String.valueOf(u.getUserId());
            if (userDao == null) {
                return;
            }
            // The same positive user id means an in-place update that leaves cars alone. Example:
            // stored id 42 and u id 42 updates the row; u id 7 deletes all users, inserts u and
            // replaces the car table with u's car list.
            if (getLoginUser() != null) {
                int oldUserId = getLoginUser().getUserId();
                if (oldUserId > 0 && oldUserId == u.getUserId()) {
                    if (DEBUG) Logger.debug(TAG, "updateUser:" + u.toString());
                    userDao.update(u);
                    return;
                }
            }
            if (DEBUG) Logger.debug(TAG, "deleteAll and insertUser:" + u.toString());
            userDao.deleteAll();
            userDao.insert(u);
            List<CarInfoModel> carList = u.getCList();
            this.updateAllCar(u.getUserId(), carList);
        } catch (Exception e) {
            Logger.error(TAG, "saveOrUpdateUser error:" + e);
        }
    }

    /**
     * Clears the caches and the user and car tables; driving history rows are kept.
     */
    public void cleanUserData() {
        if (DEBUG) Logger.debug(TAG, "cleanUserData");
        ACCESS_TOKEN = "";
        DEFAULT_CAR_SN = "";
        USER_ID = "";
        if (userDao != null) {
            userDao.deleteAll();
        }
        if (carDao != null) {
            carDao.deleteAll();
        }
    }

    public String getUserId() {
        if (!TextUtils.isEmpty(USER_ID)) {
            return USER_ID;
        }
        UserModel user = getLoginUser();
        if (user == null) {
            return "";
        }
        USER_ID = String.valueOf(user.getUserId());
        return USER_ID;
    }

    /**
     * 获取默认的车辆
     **/
    public CarInfoModel getDefaultCarInfo() {
        // Takes the first car with isDefault 1 and caches its serial as a side effect. When no car
        // is flagged, it returns null and leaves DEFAULT_CAR_SN as it was. A DaoException while
        // loading the car relation is logged and also gives null.
        UserModel user = getLoginUser();
        if (user == null) {
            return null;
        }
        try {
            List<CarInfoModel> carList = user.getCarList();
            if (carList == null || carList.isEmpty()) {
                return null;
            }
            for (CarInfoModel model : carList) {
                if (model == null) {
                    continue;
                }
                if (model.getIsDefault() == 1) {//1为默认车辆
                    DEFAULT_CAR_SN = model.getCar_sn();
                    return model;
                }
            }
        } catch (DaoException e) {
            Logger.error(TAG, "getDefaultCarInfo ERROR: " + e);
        }
        return null;
    }

    /**
     * Needs both a default car and a non-empty car_id on it.
     */
    public boolean hasCarInfo() {
        CarInfoModel car = getDefaultCarInfo();
        if (car == null || TextUtils.isEmpty(car.getCar_id())) {
            return false;
        }
        return true;
    }

    /**
     * When nothing is cached and no car is flagged default, the result is whatever the field
     * holds: null before any assignment, or "" after a reset.
     */
    public String getDefaultCarSn() {
        if (!TextUtils.isEmpty(DEFAULT_CAR_SN)) {
            return DEFAULT_CAR_SN;
        }
        getDefaultCarInfo();
        return DEFAULT_CAR_SN;
    }

    /**
     * Example: sn "123" caches "test123". This stays until cleanUserData or updateAllCar blanks
     * it, or getDefaultCarInfo finds a default car and overwrites it.
     */
    public void setTestDefaultCarSn(String sn){
        DEFAULT_CAR_SN = "test" + sn;
    }

    /**
     * Matches on a non-empty car_sn, stopping at the first hit. On a match it copies the stored
     * row's id into car; saveOrUpdateCar relies on this so its update finds the right row.
     */
    private boolean hasCar(List<CarInfoModel> carList, CarInfoModel car) {
        if (car == null || carList == null || carList.isEmpty()) {
            return false;
        }
        for (CarInfoModel model : carList) {
            if (model == null) {
                continue;
            }
            if (!TextUtils.isEmpty(model.getCar_sn()) && model.getCar_sn().equals(car.getCar_sn())) {
                car.setId(model.getId());
                return true;
            }
        }
        return false;
    }

    /**
     * 新增或更新用户车辆信息
     */
    public void saveOrUpdateCar(CarInfoModel car) {
        if (car == null) {
            return;
        }
        UserModel user = this.getLoginUser();
        if (user == null) {
            return;
        }
        // Ties the car to the current login user before it is written.
        car.setUserId(user.getUserId());
        try {
            List<CarInfoModel> carList = user.getCarList();
            boolean hasCar = hasCar(carList, car);
            if (hasCar) {//更新
                // update goes by the entity's key: hasCar gave car the id of the row with its car_sn.
                carDao.update(car);
                if (DEBUG) Logger.debug(TAG, "update car:" + car.toString());
            } else {//新增
                // No stored car has this serial, so it becomes a new row.
                carDao.insert(car);
                if (DEBUG) Logger.debug(TAG, "insert car:" + car.toString());
            }
        } catch (Exception e) {
            // Errors are logged only when DEBUG is on, and printed; nothing reaches the caller.
            if (DEBUG) Logger.debug(TAG, "saveOrUpdateCar error:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Not null-checked; car must carry the primary key of an existing row.
     */
    public void updateCar(CarInfoModel car) {
        carDao.update(car);
    }

    public void deleteCar(CarInfoModel car) {
        if (car == null) {
            return;
        }
        carDao.delete(car);
    }

    public void deleteCarById(CarInfoModel car) {
        if (car == null) {
            return;
        }
        // Deletes by primary key only; the other fields of car are ignored.
        carDao.deleteByKey(car.getId());
    }

    public void setDefaultCar(String car_id) {
        if (TextUtils.isEmpty(car_id)) {
            return;
        }
        UserModel user = this.getLoginUser();
        if (user == null) {
            return;
        }
        List<CarInfoModel> carList = user.getCarList();
        // Flags the chosen car in memory, then rewrites the whole car table from that list.
        // updateAllCar also blanks DEFAULT_CAR_SN, so the next getDefaultCarSn reads the new
        // default.
        updateDefaultFalg(carList, car_id);
        updateAllCar(user.getUserId(), carList);
    }

    public void updateAllCar(int userId, List<CarInfoModel> carList) {
        // A non-positive userId falls back to the stored user's id; with no stored user nothing is
        // changed.
        if (userId <= 0) {
            UserModel user = UserDataUtil.getInstance().getLoginUser();
            if (user == null) {
                return;
            }
            userId = user.getUserId();
        }
        // The table is cleared before the list is checked, so a null or empty list leaves the user
        // with no cars.
        carDao.deleteAll();
        DEFAULT_CAR_SN = "";
        if(carList == null || carList.isEmpty()){
            return;
        }
        // Every element is dereferenced here, so the list must not contain null.
        for (CarInfoModel model : carList) {
            model.setUserId(userId);
        }
        // Writes all rows in one transaction.
        carDao.insertInTx(carList);
        if (DEBUG) Logger.debug(TAG, "u insert car:" + carList.toString());
    }

    /**
     * Sets 1 on the car whose car_id matches and 2 on every other car. Example: ids "a" and "b"
     * with default "b" gives a=2 and b=1. An id that matches no car turns every car to 2, and a
     * car with a null car_id gets 2. The change is in memory only.
     */
    public void updateDefaultFalg(List<CarInfoModel> carList, String default_car_id) {
        if (TextUtils.isEmpty(default_car_id)) {
            return;
        }
        if (carList == null || carList.isEmpty()) {
            return;
        }
        for (CarInfoModel model : carList) {
            if (model == null) {
                continue;
            }
            if (default_car_id.equals(model.getCar_id())) {
                model.setIsDefault(1);
            } else {
                model.setIsDefault(2);
            }
        }
    }

    /**
     * 获取车辆信息
     *
     * @param car_id 车辆id
     */
    public CarInfoModel getCarInfoByCarId(String car_id) {
        // unique() throws when more than one row matches; that is caught and logged. Both
        // duplicates and no match therefore return null.
        try {
            return carDao.queryBuilder()
                    .where(CarInfoModelDao.Properties.Car_id.eq(car_id))
                    .build()
                    .unique();
        } catch (Exception e) {
            Logger.error(TAG, "getCarInfoByCarId ERROR: " + e);
        }
        return null;
    }

    public CarInfoModel getCarInfoByCarSN(String car_sn) {
        try {
            // Same lookup by serial, with the same null result for duplicates or no match; the log
            // text reuses the car-id label.
            return carDao.queryBuilder()
                    .where(CarInfoModelDao.Properties.Car_sn.eq(car_sn))
                    .build()
                    .unique();
        } catch (Exception e) {
            Logger.error(TAG, "getCarInfoByCarId ERROR: " + e);
        }
        return null;
    }


    /**
     * 更新或插入历史记录
     */
    public void updateOrInsertHistory(String sn, List<DrivingHistoryListModel> list) {
        if (list == null) {
            return;
        }
        if (DEBUG) Logger.debug(TAG, "updateOrInsertHistory sn: " + sn + " size: " + list.size());
        // Debug dump of the entire history table before merging.
        List<DrivingHistoryListModel> all = historyListDao.queryBuilder().list();
        for (int i = 0; i < all.size(); i++) {
            DrivingHistoryListModel model = all.get(i);
            if (DEBUG) Logger.debug(TAG, "==================================");
            if (DEBUG) Logger.debug(TAG, i + " : " + model);
            if (DEBUG) Logger.debug(TAG, "==================================");
        }

        // Each incoming record is stamped with sn and isNetworkData 1, then matched on the pair
        // (sn, runHistroyId).
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCarSn(sn);
            list.get(i).setIsNetworkData(1);

            QueryBuilder<DrivingHistoryListModel> qb = historyListDao.queryBuilder();
            qb.where(DrivingHistoryListModelDao.Properties.CarSn.eq(sn),
                    DrivingHistoryListModelDao.Properties.RunHistroyId.eq(list.get(i).getRunHistroyId()));
            List<DrivingHistoryListModel> qlist = qb.list();

            if(DEBUG) Logger.debug(TAG, "updateOrInsertHistory qlist size: " + (qlist == null ? "null" : qlist.size()));

            if (qlist != null && qlist.size() > 0) {
                //如果已经存在一样的记录，那么更新该记录
                if(DEBUG) Logger.debug(TAG, "update getRunHistroyId: " + list.get(i).getRunHistroyId() + " getDistance: " + list.get(i).getDistance());
                // On a match, only the first stored row is refreshed. Its downloaded track JSON
                // and isDownHistoryPoint flag are not overwritten, so stored points survive a list
                // refresh.
                DrivingHistoryListModel model = qlist.get(0);
                model.setRunimeInfo(list.get(i).getRunimeInfo());
                model.setStartTime(list.get(i).getStartTime());
                model.setEndTime(list.get(i).getEndTime());
                model.setUsedTime(list.get(i).getUsedTime());
                model.setDistance(list.get(i).getDistance());
                model.setAverageSpeed(list.get(i).getAverageSpeed());
                model.setStartLongitude(list.get(i).getStartLongitude());
                model.setStartLatitude(list.get(i).getStartLatitude());
                model.setStartAddress(list.get(i).getStartAddress());
                model.setEndLongitude(list.get(i).getEndLongitude());
                model.setEndLatitude(list.get(i).getEndLatitude());
                model.setEndAddress(list.get(i).getEndAddress());
                model.setMaxSpeed(list.get(i).getMaxSpeed());
                model.setPowerConsumption(list.get(i).getPowerConsumption());
                model.setIsNetworkData(list.get(i).getIsNetworkData());
                historyListDao.update(model);
            } else {
                if(DEBUG) Logger.debug(TAG, "insert getRunHistroyId: " + list.get(i).getRunHistroyId() + " getDistance: " + list.get(i).getDistance());
                // A new run is inserted as given, with no point JSON set here.
                historyListDao.insert(list.get(i));
            }
        }
    }

    /**
     * 获取历史记录
     */
    public List<DrivingHistoryListModel> getHistoryList(String sn, int pageIndex, int pageSize) {
        if (DEBUG) Logger.debug(TAG, "getHistoryList sn: " + sn + " pageIndex: " + pageIndex + " pageCount: " + pageSize);

        QueryBuilder<DrivingHistoryListModel> qb = historyListDao.queryBuilder();
        // pageIndex is 1-based. Example: page 2 with size 20 gives offset 20, so rows 21–40, with
        // the highest run id first.
        qb.where(DrivingHistoryListModelDao.Properties.CarSn.eq(sn))
                .orderDesc(DrivingHistoryListModelDao.Properties.RunHistroyId)
                .offset((pageIndex - 1) * pageSize).limit(pageSize);
        List<DrivingHistoryListModel> list = qb.list();
        if (list != null && list.size() > 0) {
            // Reformats the distance with second argument 1 and both speeds with 0 on the returned
            // entities; nothing is written back here.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDistance(SpeedUnitUtil.formatSpeedValue(list.get(i).getDistance(), 1));
                list.get(i).setAverageSpeed(SpeedUnitUtil.formatSpeedValue(list.get(i).getAverageSpeed(), 0));
                list.get(i).setMaxSpeed(SpeedUnitUtil.formatSpeedValue(list.get(i).getMaxSpeed(), 0));
            }
            if (DEBUG) Logger.debug(TAG, "getHistoryList size: " + list.size());
        }
        return list;
    }

    /**
     * 删除历史记录与轨迹
     */
    public void deleteHistory(String id) {
        if(DEBUG) Logger.debug(TAG, "deleteHistory historyId: " + id);

        DrivingHistoryListModel history = null;
        QueryBuilder<DrivingHistoryListModel> qb = historyListDao.queryBuilder();
        // unique() throws if the run id matches more than one row; unlike the car lookups, this
        // exception is not caught here.
        history = qb.where(DrivingHistoryListModelDao.Properties.RunHistroyId.eq(id)).build().unique();
        if (history != null) {
            historyListDao.delete(history);
        }
    }

    /**
     * 拉取记录点历史详情
     */
    public HistoryLocationModel getHistoryPoint(String id) {
        if(DEBUG) Logger.debug(TAG, "getHistoryPoint historyId: " + id);

        DrivingHistoryListModel history = null;
        QueryBuilder<DrivingHistoryListModel> qb = historyListDao.queryBuilder();
        history = qb.where(DrivingHistoryListModelDao.Properties.RunHistroyId.eq(id)).build().unique();
        if (history == null) {
            return null;
        }
        // The JSON is the one written by updateHistoryPoint; a record never filled has no point
        // string to parse.
        String json = history.getHistoryPointJsonString();

        return GsonUtil.newGson().fromJson(json, HistoryLocationModel.class);
    }

    /**
     * 获取未离线未下载轨迹数据的所有历史记录
     */
    public List<DrivingHistoryListModel> getHistoryListNoDownload(String sn) {
        if (DEBUG) Logger.debug(TAG, "getHistoryListNoDownload sn: " + sn);

        QueryBuilder<DrivingHistoryListModel> qb = historyListDao.queryBuilder();
        // Selects network records for this serial whose points are not yet downloaded
        // (isDownHistoryPoint 0), newest first. updateHistoryPoint sets the flag to 1, which drops
        // a record from this list.
        qb.where(DrivingHistoryListModelDao.Properties.CarSn.eq(sn), DrivingHistoryListModelDao.Properties.IsNetworkData.eq(1),
                        DrivingHistoryListModelDao.Properties.IsDownHistoryPoint.eq(0))
                .orderDesc(DrivingHistoryListModelDao.Properties.RunHistroyId);
        List<DrivingHistoryListModel> list = qb.list();
        if (list != null) {
            if (DEBUG) Logger.debug(TAG, "getHistoryListNoDownload size: " + list.size());
        }
        return list;
    }

    /**
     * 保存轨迹点到本地
     */
    public void updateHistoryPoint(String id, HistoryLocationModel model) {
        // model must be non-null; the debug line reads its distance before anything else.
        if(DEBUG) Logger.debug(TAG, "updateHistoryPoint historyId: " + id + " getDistance: " + model.getDistance());

        QueryBuilder<DrivingHistoryListModel> qb = historyListDao.queryBuilder();
        DrivingHistoryListModel history = qb.where(DrivingHistoryListModelDao.Properties.RunHistroyId.eq(id)).build().unique();
        if (history != null) {
            // Serialises the points to JSON on the history row and marks it downloaded;
            // getHistoryPoint parses the same string back.
            String json = GsonUtil.newGson().toJson(model);
            history.setHistoryPointJsonString(json);
            history.setIsDownHistoryPoint(1);
            historyListDao.update(history);
        }
    }
}
