/*
 * Builds one session's set of eight DAOs from the master's per-DAO configs and exposes them
 * through getters. The constructor clones each config, gives the clone an identity scope of the
 * requested type, builds the DAO with this session, and then registers each DAO under its entity
 * class. All DAOs of a session share its database, and the user and smart-model DAOs also keep
 * this session to hand to the entities they attach.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.model.JoinUserToCar;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one session, each on its own copy of the master's config. */
public class DaoSession extends AbstractDaoSession {
    private final UserModelDao userModelDao;
    private final CarInfoModelDao carInfoModelDao;
    private final JoinUserToCarDao joinUserToCarDao;
    private final DrivingHistoryListModelDao drivingHistoryListModelDao;
    private final ConfigModelDao configModelDao;
    private final MusicPlanModelDao musicPlanModelDao;
    private final SmartModelDao smartModelDao;
    private final SoundFileModelDao soundFileModelDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes, because config()
     * dereferences the looked-up value without a check. A missing entry ends in a
     * NullPointerException before any DAO is registered.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The DAOs are constructed before any registerDao call, because registration needs the
        // finished instances. Each DAO gets this session, which is still being built at that
        // point.
        userModelDao = new UserModelDao(config(daoConfigMap, UserModelDao.class, type), this);
        carInfoModelDao = new CarInfoModelDao(config(daoConfigMap, CarInfoModelDao.class, type), this);
        joinUserToCarDao = new JoinUserToCarDao(config(daoConfigMap, JoinUserToCarDao.class, type), this);
        drivingHistoryListModelDao = new DrivingHistoryListModelDao(config(daoConfigMap, DrivingHistoryListModelDao.class, type), this);
        configModelDao = new ConfigModelDao(config(daoConfigMap, ConfigModelDao.class, type), this);
        musicPlanModelDao = new MusicPlanModelDao(config(daoConfigMap, MusicPlanModelDao.class, type), this);
        smartModelDao = new SmartModelDao(config(daoConfigMap, SmartModelDao.class, type), this);
        soundFileModelDao = new SoundFileModelDao(config(daoConfigMap, SoundFileModelDao.class, type), this);
        // Registration keys each DAO by its entity class, so generic session calls given a
        // UserModel, CarInfoModel and so on reach the matching DAO.
        registerDao(UserModel.class, userModelDao);
        registerDao(CarInfoModel.class, carInfoModelDao);
        registerDao(JoinUserToCar.class, joinUserToCarDao);
        registerDao(DrivingHistoryListModel.class, drivingHistoryListModelDao);
        registerDao(ConfigModel.class, configModelDao);
        registerDao(MusicPlanModel.class, musicPlanModelDao);
        registerDao(SmartModel.class, smartModelDao);
        registerDao(SoundFileModel.class, soundFileModelDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The clone is what this session mutates. Setting the identity scope on it leaves the
        // DaoConfig held in the shared map as it was, so several sessions can be built from the
        // same map, each with its own scope.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public CarInfoModelDao getCarInfoModelDao() {
        return carInfoModelDao;
    }

    public JoinUserToCarDao getJoinUserToCarDao() {
        return joinUserToCarDao;
    }

    public DrivingHistoryListModelDao getDrivingHistoryListModelDao() {
        return drivingHistoryListModelDao;
    }

    public ConfigModelDao getConfigModelDao() {
        return configModelDao;
    }

    public MusicPlanModelDao getMusicPlanModelDao() {
        return musicPlanModelDao;
    }

    public SmartModelDao getSmartModelDao() {
        return smartModelDao;
    }

    public SoundFileModelDao getSoundFileModelDao() {
        return soundFileModelDao;
    }
}
