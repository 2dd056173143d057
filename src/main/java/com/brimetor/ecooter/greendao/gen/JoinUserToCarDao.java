/*
 * Maps JoinUserToCar objects, each pairing a uId with a uCarId, to a three-column SQLite table for
 * greenDAO's AbstractDao. The flow is the same as in the other DAO: createTable and dropTable
 * manage the schema, bindValues writes fields at ordinal plus one, and readEntity reads them back
 * at ordinal offsets. The key is a primitive long, so every entity carries an id and the key
 * column is never read as null.
 */
package com.brimetor.ecooter.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brimetor.ecooter.model.JoinUserToCar;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JOIN_USER_TO_CAR".
*/
public class JoinUserToCarDao extends AbstractDao<JoinUserToCar, Long> {

    public static final String TABLENAME = "JOIN_USER_TO_CAR";

    /**
     * Properties of entity JoinUserToCar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, while uId and uCarId are nullable Long.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UId = new Property(1, Long.class, "uId", false, "U_ID");
        public final static Property UCarId = new Property(2, Long.class, "uCarId", false, "U_CAR_ID");
    }


    public JoinUserToCarDao(DaoConfig config) {
        super(config);
    }
    
    public JoinUserToCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the other table, _id is declared NOT NULL here, which matches the primitive key.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_USER_TO_CAR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"U_ID\" INTEGER," + // 1: uId
                "\"U_CAR_ID\" INTEGER);"); // 2: uCarId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_USER_TO_CAR\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JoinUserToCar entity) {
        stmt.clearBindings();
        // The id is always bound with no null check, so the entity's current value is written as
        // the key on both insert and update.
        stmt.bindLong(1, entity.getId());
 
        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(2, uId);
        }
 
        // A null uCarId leaves bind index 3 NULL, because clearBindings above removed any earlier
        // value.
        Long uCarId = entity.getUCarId();
        if (uCarId != null) {
            stmt.bindLong(3, uCarId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, JoinUserToCar entity) {
        stmt.clearBindings();
        // Must keep the same index order as the DatabaseStatement overload.
        stmt.bindLong(1, entity.getId());
 
        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(2, uId);
        }
 
        Long uCarId = entity.getUCarId();
        if (uCarId != null) {
            stmt.bindLong(3, uCarId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check, because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JoinUserToCar readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+2. uId and uCarId become null when their columns are
        // NULL.
        JoinUserToCar entity = new JoinUserToCar(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // uCarId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JoinUserToCar entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUCarId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(JoinUserToCar entity, long rowId) {
        // Replaces the entity's id with the row id SQLite reports for the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JoinUserToCar entity) {
        // Returns null only for a null entity, because the primitive id always has a value.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(JoinUserToCar entity) {
        // Every call throws, so callers cannot use this to decide whether an entity is saved. A
        // primitive id can never signal "no key" with null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
