/*
 * Maps DrivingHistoryListModel objects to rows of one SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into a prepared statement, and the readEntity methods and readKey turn cursor rows back
 * into objects. A column's position is the same in four places: the Properties ordinals, the
 * CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets. Inserts
 * can leave the Long id null so SQLite assigns it, and updateKeyAfterInsert then copies the new
 * row id back into the entity.
 */
package com.brimetor.ecooter.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brimetor.ecooter.model.DrivingHistoryListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DRIVING_HISTORY_LIST_MODEL".
*/
public class DrivingHistoryListModelDao extends AbstractDao<DrivingHistoryListModel, Long> {

    /**
     * Same table name that createTable and dropTable quote by hand, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "DRIVING_HISTORY_LIST_MODEL";

    /**
     * Properties of entity DrivingHistoryListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which readEntity uses as the cursor offset and
         * bindValues uses minus one as the bind index. Id is the only property flagged as primary
         * key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RunHistroyId = new Property(1, String.class, "runHistroyId", false, "RUN_HISTROY_ID");
        public final static Property RunimeInfo = new Property(2, String.class, "runimeInfo", false, "RUNIME_INFO");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property UsedTime = new Property(5, String.class, "usedTime", false, "USED_TIME");
        public final static Property Distance = new Property(6, String.class, "distance", false, "DISTANCE");
        public final static Property AverageSpeed = new Property(7, String.class, "averageSpeed", false, "AVERAGE_SPEED");
        public final static Property StartLongitude = new Property(8, String.class, "startLongitude", false, "START_LONGITUDE");
        public final static Property StartLatitude = new Property(9, String.class, "startLatitude", false, "START_LATITUDE");
        public final static Property StartAddress = new Property(10, String.class, "startAddress", false, "START_ADDRESS");
        public final static Property EndLongitude = new Property(11, String.class, "endLongitude", false, "END_LONGITUDE");
        public final static Property EndLatitude = new Property(12, String.class, "endLatitude", false, "END_LATITUDE");
        public final static Property EndAddress = new Property(13, String.class, "endAddress", false, "END_ADDRESS");
        public final static Property MaxSpeed = new Property(14, String.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property PowerConsumption = new Property(15, String.class, "powerConsumption", false, "POWER_CONSUMPTION");
        public final static Property CarSn = new Property(16, String.class, "carSn", false, "CAR_SN");
        /**
         * These two are primitive ints, while every other column is a nullable Long or String.
         * This matches their NOT NULL columns in createTable.
         */
        public final static Property IsNetworkData = new Property(17, int.class, "isNetworkData", false, "IS_NETWORK_DATA");
        public final static Property IsDownHistoryPoint = new Property(18, int.class, "isDownHistoryPoint", false, "IS_DOWN_HISTORY_POINT");
        public final static Property HistoryPointJsonString = new Property(19, String.class, "historyPointJsonString", false, "HISTORY_POINT_JSON_STRING");
    }


    /**
     * Builds the DAO without a DaoSession.
     */
    public DrivingHistoryListModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that passes the DaoSession on to AbstractDao.
     */
    public DrivingHistoryListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Adding a column means changing
        // this statement, Properties, both bindValues methods and both readEntity methods
        // together. _id has no NOT NULL, so an insert that leaves it NULL gets an AUTOINCREMENT
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVING_HISTORY_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RUN_HISTROY_ID\" TEXT," + // 1: runHistroyId
                "\"RUNIME_INFO\" TEXT," + // 2: runimeInfo
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"USED_TIME\" TEXT," + // 5: usedTime
                "\"DISTANCE\" TEXT," + // 6: distance
                "\"AVERAGE_SPEED\" TEXT," + // 7: averageSpeed
                "\"START_LONGITUDE\" TEXT," + // 8: startLongitude
                "\"START_LATITUDE\" TEXT," + // 9: startLatitude
                "\"START_ADDRESS\" TEXT," + // 10: startAddress
                "\"END_LONGITUDE\" TEXT," + // 11: endLongitude
                "\"END_LATITUDE\" TEXT," + // 12: endLatitude
                "\"END_ADDRESS\" TEXT," + // 13: endAddress
                "\"MAX_SPEED\" TEXT," + // 14: maxSpeed
                "\"POWER_CONSUMPTION\" TEXT," + // 15: powerConsumption
                "\"CAR_SN\" TEXT," + // 16: carSn
                "\"IS_NETWORK_DATA\" INTEGER NOT NULL ," + // 17: isNetworkData
                "\"IS_DOWN_HISTORY_POINT\" INTEGER NOT NULL ," + // 18: isDownHistoryPoint
                "\"HISTORY_POINT_JSON_STRING\" TEXT);"); // 19: historyPointJsonString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns a missing table into a no-op instead of an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVING_HISTORY_LIST_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database abstraction. SQLite
     * parameter indexes start at 1, so each field binds at its ordinal plus one; for example,
     * carSn with ordinal 16 binds at 17.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DrivingHistoryListModel entity) {
        // Prepared statements keep earlier bindings, so without this call a field that is null now
        // would silently reuse the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so it goes in as NULL and SQLite assigns the next
        // AUTOINCREMENT key. A non-null id is written as-is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every nullable String column below follows the same pattern: bind when non-null,
        // otherwise leave the cleared slot NULL.
        String runHistroyId = entity.getRunHistroyId();
        if (runHistroyId != null) {
            stmt.bindString(2, runHistroyId);
        }
 
        String runimeInfo = entity.getRunimeInfo();
        if (runimeInfo != null) {
            stmt.bindString(3, runimeInfo);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(6, usedTime);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }
 
        String averageSpeed = entity.getAverageSpeed();
        if (averageSpeed != null) {
            stmt.bindString(8, averageSpeed);
        }
 
        String startLongitude = entity.getStartLongitude();
        if (startLongitude != null) {
            stmt.bindString(9, startLongitude);
        }
 
        String startLatitude = entity.getStartLatitude();
        if (startLatitude != null) {
            stmt.bindString(10, startLatitude);
        }
 
        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(11, startAddress);
        }
 
        String endLongitude = entity.getEndLongitude();
        if (endLongitude != null) {
            stmt.bindString(12, endLongitude);
        }
 
        String endLatitude = entity.getEndLatitude();
        if (endLatitude != null) {
            stmt.bindString(13, endLatitude);
        }
 
        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(14, endAddress);
        }
 
        String maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindString(15, maxSpeed);
        }
 
        String powerConsumption = entity.getPowerConsumption();
        if (powerConsumption != null) {
            stmt.bindString(16, powerConsumption);
        }
 
        String carSn = entity.getCarSn();
        if (carSn != null) {
            stmt.bindString(17, carSn);
        }
        // The int fields are always bound with no null check, so the NOT NULL constraint on these
        // two columns always holds.
        stmt.bindLong(18, entity.getIsNetworkData());
        stmt.bindLong(19, entity.getIsDownHistoryPoint());
 
        // Last column, ordinal 19, so bind index 20.
        String historyPointJsonString = entity.getHistoryPointJsonString();
        if (historyPointJsonString != null) {
            stmt.bindString(20, historyPointJsonString);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * Both must keep identical indexes or the two code paths would store fields in different
     * columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DrivingHistoryListModel entity) {
        // Needed here for the same reason: leftover bindings would otherwise fill in null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String runHistroyId = entity.getRunHistroyId();
        if (runHistroyId != null) {
            stmt.bindString(2, runHistroyId);
        }
 
        String runimeInfo = entity.getRunimeInfo();
        if (runimeInfo != null) {
            stmt.bindString(3, runimeInfo);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(6, usedTime);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }
 
        String averageSpeed = entity.getAverageSpeed();
        if (averageSpeed != null) {
            stmt.bindString(8, averageSpeed);
        }
 
        String startLongitude = entity.getStartLongitude();
        if (startLongitude != null) {
            stmt.bindString(9, startLongitude);
        }
 
        String startLatitude = entity.getStartLatitude();
        if (startLatitude != null) {
            stmt.bindString(10, startLatitude);
        }
 
        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(11, startAddress);
        }
 
        String endLongitude = entity.getEndLongitude();
        if (endLongitude != null) {
            stmt.bindString(12, endLongitude);
        }
 
        String endLatitude = entity.getEndLatitude();
        if (endLatitude != null) {
            stmt.bindString(13, endLatitude);
        }
 
        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(14, endAddress);
        }
 
        String maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindString(15, maxSpeed);
        }
 
        String powerConsumption = entity.getPowerConsumption();
        if (powerConsumption != null) {
            stmt.bindString(16, powerConsumption);
        }
 
        String carSn = entity.getCarSn();
        if (carSn != null) {
            stmt.bindString(17, carSn);
        }
        stmt.bindLong(18, entity.getIsNetworkData());
        stmt.bindLong(19, entity.getIsDownHistoryPoint());
 
        String historyPointJsonString = entity.getHistoryPointJsonString();
        if (historyPointJsonString != null) {
            stmt.bindString(20, historyPointJsonString);
        }
    }

    /**
     * Reads only the key column at the given offset, which is non-zero when the row holds other
     * columns first. A NULL _id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DrivingHistoryListModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+19. For example, with offset 5
        // the id is read from column 5 and carSn from 21. The arguments must follow the model
        // constructor's parameter order, and Strings stay null for NULL columns.
        DrivingHistoryListModel entity = new DrivingHistoryListModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // runHistroyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // runimeInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // usedTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // averageSpeed
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startLongitude
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startLatitude
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // endLongitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // endLatitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // maxSpeed
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // powerConsumption
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // carSn
            cursor.getInt(offset + 17), // isNetworkData
            cursor.getInt(offset + 18), // isDownHistoryPoint
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // historyPointJsonString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DrivingHistoryListModel entity, int offset) {
        // Overwrites every field of an existing entity, including setting fields to null for NULL
        // columns, so nothing is kept from the entity's previous state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRunHistroyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRunimeInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsedTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAverageSpeed(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartLongitude(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartLatitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEndLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMaxSpeed(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPowerConsumption(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCarSn(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // getInt is used without an isNull check because these columns are declared NOT NULL.
        entity.setIsNetworkData(cursor.getInt(offset + 17));
        entity.setIsDownHistoryPoint(cursor.getInt(offset + 18));
        entity.setHistoryPointJsonString(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DrivingHistoryListModel entity, long rowId) {
        // Copies the SQLite row id into the entity. For example, inserting an entity with a null
        // id that SQLite stores as row 42 leaves getId() returning 42, and 42 is returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DrivingHistoryListModel entity) {
        // Returns null both for a null entity and for an entity whose id has not been assigned
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DrivingHistoryListModel entity) {
        // Unlike getKey this does not check for a null entity. It reports false until an id is
        // set, either by hand or through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True lets greenDAO refresh existing instances in place through readEntity(cursor,
        // entity, offset) and run updates on them.
        return true;
    }
    
}
