/*
 * Handles each DAO class in argument order. It reads the table's current columns, renames an
 * existing table to NAME_TEMP, and calls the DAO's static createTable(Database, boolean) by
 * reflection to build the new layout. It then copies across only the columns both layouts share,
 * in the new column order, and drops the temporary table. A table that does not exist yet is
 * simply created. No transaction is opened here.
 */
package com.brimetor.ecooter.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.Logger;

/**
 * Schema upgrade that keeps the data: each DAO's table is renamed aside, created anew, filled with
 * the columns both versions have, and the old copy dropped.
 */
public class MigrationHelper {
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename, temp = table + "_TEMP";
            List<String> oldColumns = columns(db, table);
            // An empty list means the probe query failed, taken here as the table not existing, so
            // there is nothing to rename or copy.
            if (!oldColumns.isEmpty()) {
                // Removes a temporary table left by an earlier interrupted run, so the rename
                // cannot collide with it.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // Creates with ifNotExists false, because the old table has just been renamed
                // away. A reflection failure is rethrown as DaoException.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (ReflectiveOperationException e) {
                throw new DaoException(e);
            }
            if (oldColumns.isEmpty()) continue;
            StringBuilder kept = new StringBuilder();
            // Example: old columns (_id, A, B) and new columns (_id, A, C) keep "_id","A"; B is
            // dropped and C gets its column default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) kept.append(kept.length() == 0 ? "" : ",").append('"').append(column).append('"');
            }
            if (kept.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + kept + ") SELECT " + kept + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
            if (DEBUG) Logger.debug(TAG, "migrated " + table + ": " + kept);
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but still gives the column names. Any error, such as a missing
        // table, gives an empty list.
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(c.getColumnNames()));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
