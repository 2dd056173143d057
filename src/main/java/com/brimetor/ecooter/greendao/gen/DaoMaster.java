/*
 * Defines the schema at version 1. The constructor registers eight DAO classes with the greenDAO
 * master, so newSession can hand their configs to a DaoSession; createAllTables creates the same
 * eight tables. OpenHelper runs createAllTables when the database file is new.
 */
package com.brimetor.ecooter.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the app's schema: knows every DAO and creates their tables. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DatabaseOpenHelper. Raising it makes the platform
     * open helper call onUpgrade on databases created at an older version.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag goes unchanged to every DAO, so any existing table fails the whole
        // call when it is false.
        UserModelDao.createTable(db, ifNotExists);
        CarInfoModelDao.createTable(db, ifNotExists);
        JoinUserToCarDao.createTable(db, ifNotExists);
        DrivingHistoryListModelDao.createTable(db, ifNotExists);
        ConfigModelDao.createTable(db, ifNotExists);
        MusicPlanModelDao.createTable(db, ifNotExists);
        SmartModelDao.createTable(db, ifNotExists);
        SoundFileModelDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw platform database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserModelDao.class);
        registerDaoClass(CarInfoModelDao.class);
        registerDaoClass(JoinUserToCarDao.class);
        registerDaoClass(DrivingHistoryListModelDao.class);
        registerDaoClass(ConfigModelDao.class);
        registerDaoClass(MusicPlanModelDao.class);
        registerDaoClass(SmartModelDao.class);
        registerDaoClass(SoundFileModelDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, a row loaded twice in one session gives the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database is new; upgrades are left to subclasses. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so tables are created without IF NOT EXISTS; this runs only for a new
            // file, which has no tables yet.
            createAllTables(db, false);
        }
    }
}
