/*
 * Reads and writes the app's ConfigModel rows through a greenDAO ConfigModelDao taken from the
 * GreenDaoManager session. One shared instance is created lazily. Its DAO is fetched when the
 * instance is created and fetched again by getConfigModelDao while it is still null, so
 * GreenDaoManager must be initialised before any use. Saving a config also makes the application
 * reset its API manager.
 */
package com.brimetor.ecooter.greendao;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.gen.ConfigModelDao;
import com.brimetor.ecooter.greendao.gen.SoundFileModelDao;
import com.brimetor.ecooter.model.datamodel.ConfigModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ConfigDataUtil {
    private static final String TAG = "ConfigDataUtil";
    private static ConfigDataUtil mInstance = null;
    private ConfigModelDao configModelDao;

    public static ConfigDataUtil getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building an
        // instance.
        if (mInstance == null) {
            synchronized (ConfigDataUtil.class) {
                if (mInstance == null) {
                    mInstance = new ConfigDataUtil();
                    mInstance.configModelDao = GreenDaoManager.getInstance().getSession().getConfigModelDao();
                }
            }
        }
        return mInstance;
    }

    private ConfigDataUtil() {
        super();
    }

    public ConfigModel getConfigModel(Long id) {

        if (id == null) {
            return null;
        }

        QueryBuilder<ConfigModel> qb = getConfigModelDao().queryBuilder();
        if (qb == null) {
            return null;
        }
        qb.where(ConfigModelDao.Properties.Id.eq(id));
        List<ConfigModel> userList = qb.list();

        if (userList != null && !userList.isEmpty()) {
            return userList.get(0);
        } else {
            return null;
        }
    }

    public ConfigModelDao getConfigModelDao() {
        if (configModelDao == null) {
            // Writes through mInstance, which is this same object, because only getInstance
            // constructs this class.
            mInstance.configModelDao = GreenDaoManager.getInstance().getSession().getConfigModelDao();
        }
        return configModelDao;
    }

    public void saveConfig(ConfigModel configModel) {

        if (configModel == null) {
            return;
        }
        if (getConfigModelDao() == null) {
            return;
        }

        // Inserts a new row or overwrites the row with the same key, then tells the application to
        // reset its API manager.
        getConfigModelDao().insertOrReplace(configModel);
        EApplication.getInstance2().resetApiManager();
    }

    public ConfigModel getConfigModel() {
        ConfigModel user = null;
        if (getConfigModelDao() == null) {
            return user;
        }
        // Takes the first stored row, if there is one. With an empty table the method returns
        // null.
        List<ConfigModel> contentList = getConfigModelDao().queryBuilder().limit(1).list();
        if (contentList != null && !contentList.isEmpty()) {
            user = contentList.get(0);
        }
        return user;
    }
}
