/*
 * Maps ConfigModel entities to CONFIG_MODEL, a table with an _id key and one int AREA_CODE column.
 * It uses the same static createTable and dropTable pattern as the other DAOs.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.datamodel.ConfigModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CONFIG_MODEL". */
public class ConfigModelDao extends EntityDao<ConfigModel> {
    public static final String TABLENAME = "CONFIG_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AreaCode = new Property(1, int.class, "areaCode", false, "AREA_CODE");
    }

    public ConfigModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ConfigModel.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Id comes first as the primary key, then AREA_CODE.
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.AreaCode);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected ConfigModel newEntity() {
        // Returns a new, empty entity each time the base class needs one.
        return new ConfigModel();
    }
}
