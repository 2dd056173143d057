/*
 * Opens the app's greenDAO database. When the stored schema version is older than the code's, it
 * passes the upgrade to MigrationHelper for the eight listed entity tables, in place of the
 * inherited upgrade behaviour. Creating the database is left to DaoMaster.OpenHelper.
 */
package com.brimetor.ecooter.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brimetor.ecooter.greendao.gen.CarInfoModelDao;
import com.brimetor.ecooter.greendao.gen.ConfigModelDao;
import com.brimetor.ecooter.greendao.gen.DaoMaster;
import com.brimetor.ecooter.greendao.gen.DrivingHistoryListModelDao;
import com.brimetor.ecooter.greendao.gen.JoinUserToCarDao;
import com.brimetor.ecooter.greendao.gen.MusicPlanModelDao;
import com.brimetor.ecooter.greendao.gen.SmartModelDao;
import com.brimetor.ecooter.greendao.gen.SoundFileModelDao;
import com.brimetor.ecooter.greendao.gen.UserModelDao;

import app.util.Logger;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "MySQLiteOpenHelper";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "onUpgrade  oldVersion:" + oldVersion + "  newVersion:" + newVersion);

        // Only the DAO classes listed here are passed to the migration. A new entity's DAO class
        // must be added to this list for its table to be covered.
        MigrationHelper.migrate(db, CarInfoModelDao.class, JoinUserToCarDao.class, MusicPlanModelDao.class, SmartModelDao.class, SoundFileModelDao.class, UserModelDao.class, ConfigModelDao.class, DrivingHistoryListModelDao.class);
    }

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
