/*
 * Provides a reflective DAO base that moves entity values between Java fields and table columns,
 * with a Property's ordinal serving as both the field slot and the column position. The
 * constructor resolves one Field per Property. bindValues writes those fields into a statement,
 * and readEntity fills a fresh entity from a cursor row. updateKeyAfterInsert and getKey read and
 * write the key field. The static createTable and dropTable build the DDL that subclasses call
 * with their own Properties, in ordinal order, so the table's columns line up with the field
 * slots.
 */
package com.brimetor.ecooter.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;

/**
 * DAO base that maps an entity's fields to the columns of its Properties, in Properties order,
 * by the field named in each Property. Columns hold TEXT (String), REAL (float/double) or INTEGER
 * (numbers and booleans); the key property is the row id.
 */
public abstract class EntityDao<T> extends AbstractDao<T, Long> {
    /**
     * Indexed by Property ordinal. Slot i belongs to column i of every statement and cursor row
     * this DAO handles.
     */
    private final Field[] fields;

    public EntityDao(DaoConfig config, DaoSession daoSession, Class<T> type) {
        super(config, daoSession);
        // The array's size is the number of properties, and each Property fills the slot of its
        // ordinal. Ordinals must therefore be exactly 0 to n-1 with no repeats: an ordinal of n or
        // more throws ArrayIndexOutOfBoundsException, and a gap leaves a null slot that fails on
        // first use.
        fields = new Field[config.properties.length];
        for (Property p : config.properties) {
            fields[p.ordinal] = field(type, p.name);
        }
    }

    private static Field field(Class<?> type, String name) {
        // getDeclaredField sees only the fields a class declares itself, so the loop climbs the
        // superclass chain until it finds the name. An entity can therefore inherit a stored field
        // from a base model.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        // Thrown from the constructor when no class in the chain declares the Property's field
        // name, so a mismatched name fails when the session is created rather than on first query.
        throw new DaoException("No field " + name + " in " + type);
    }

    static void createTable(Database db, boolean ifNotExists, String table, Property... properties) {
        // Table and column names are wrapped in double quotes, so they are taken literally even
        // where they clash with SQL keywords.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (");
        for (Property p : properties) {
            Class<?> t = p.type;
            // A comma is written before every column except the one with ordinal 0, so the
            // ordinal-0 property must be passed first. With Id and then Name, the output is "_id"
            // INTEGER PRIMARY KEY,"NAME" TEXT. A primitive non-key type such as int IsSelect
            // becomes "IS_SELECT" INTEGER NOT NULL. Any other type, including Long and boolean,
            // falls through to INTEGER.
            sql.append(p.ordinal == 0 ? "" : ",").append('"').append(p.columnName).append("\" ")
                    .append(t == String.class ? "TEXT" : t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "INTEGER")
                    .append(p.primaryKey ? " PRIMARY KEY" : t.isPrimitive() ? " NOT NULL" : "");
        }
        db.execSQL(sql.append(");").toString());
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    /**
     * Supplies the blank instance that readEntity fills. Primitive fields keep this instance's
     * defaults when their column is NULL.
     */
    protected abstract T newEntity();

    private Object get(T entity, int i) {
        try {
            return fields[i].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    private void set(T entity, int i, Object value) {
        try {
            fields[i].set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first matters because a field that is null matches no branch below and binds
        // nothing. That parameter is then NULL rather than a value left over from the previous
        // entity bound to this reused statement.
        stmt.clearBindings();
        // Statement parameters are 1-based, so slot i binds parameter i+1. This relies on the
        // statement listing columns in ordinal order.
        for (int i = 0; i < fields.length; i++) {
            Object v = get(entity, i);
            if (v instanceof String) {
                stmt.bindString(i + 1, (String) v);
            } else if (v instanceof Float || v instanceof Double) {
                stmt.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                // A boolean is stored as 1 or 0, the form readEntity turns back into a boolean
                // with a nonzero test.
                stmt.bindLong(i + 1, (Boolean) v ? 1 : 0);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Wraps the raw SQLite statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key column sits at the key property's ordinal, counted from the row's offset. A NULL
        // key is returned as null, not as 0.
        int i = offset + config.pkProperty.ordinal;
        return cursor.isNull(i) ? null : cursor.getLong(i);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        // The branch is chosen by the Java field's type, not the Property's declared type, so the
        // field decides how a column is read.
        for (int i = 0; i < fields.length; i++) {
            Class<?> t = fields[i].getType();
            int c = offset + i;
            if (cursor.isNull(c)) {
                // A NULL column sets object fields to null but leaves primitive fields at the
                // value newEntity gave them, since null cannot be assigned to a primitive.
                if (!t.isPrimitive()) set(entity, i, null);
            } else if (t == String.class) {
                set(entity, i, cursor.getString(c));
            } else if (t == long.class || t == Long.class) {
                set(entity, i, cursor.getLong(c));
            } else if (t == int.class || t == Integer.class) {
                set(entity, i, cursor.getInt(c));
            } else if (t == boolean.class || t == Boolean.class) {
                set(entity, i, cursor.getLong(c) != 0);
            } else if (t == float.class || t == Float.class) {
                set(entity, i, cursor.getFloat(c));
            } else {
                set(entity, i, cursor.getDouble(c));
            }
        }
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        int pk = config.pkProperty.ordinal;
        Class<?> t = fields[pk].getType();
        set(entity, pk, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        // A null entity and a null key field both give null. Any Number key, such as an int user
        // id, is widened to long.
        Object key = entity == null ? null : get(entity, config.pkProperty.ordinal);
        return key == null ? null : ((Number) key).longValue();
    }

    @Override
    protected boolean hasKey(T entity) {
        // A primitive int key, as in UserModelDao, is never null, so every entity of such a DAO
        // counts as having a key.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
