/*
 * Owns the app's greenDAO database handle. initGreenDaoManager opens the writable "brimetor-db"
 * database through MySQLiteOpenHelper, wraps it in a DaoMaster and opens a DaoSession. Until that
 * call, getMaster and getSession return null and getNewSession fails on the null master.
 * getNewSession replaces the stored session, so later getSession calls return the new one.
 */
package com.brimetor.ecooter.greendao;

import android.database.sqlite.SQLiteOpenHelper;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.gen.DaoMaster;
import com.brimetor.ecooter.greendao.gen.DaoSession;

import app.util.Logger;

public class GreenDaoManager {

    private static GreenDaoManager mInstance = null;//单例

    /**
     * GreenDao管理类的实例化
     */
    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * 初始化GreenDao，如果要使用GreenDao，须在调用getInstance()方法后首先调用此方法
     */
    public void initGreenDaoManager() {
        // Migration logging follows the app's verbose logging switch.
        MigrationHelper.DEBUG = Logger.verboseEnabled;
        final EApplication application = EApplication.getInstance2();
        final String databaseName = "brimetor-db";
        SQLiteOpenHelper helper = new MySQLiteOpenHelper(application, databaseName, null);
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    private GreenDaoManager() {
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }



    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }


}
