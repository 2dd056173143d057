/*
 * Maps MusicPlanModel to a sixteen-column table through the reflective EntityDao base. The
 * Properties list gives each column's ordinal, Java type, field name and column name. The same
 * constants, passed in ordinal order, are what createTable turns into DDL, so a new column needs a
 * Property with the next ordinal, a field of that name on the entity, and a place at the end of
 * the createTable call.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.datamodel.MusicPlanModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MUSIC_PLAN_MODEL". */
public class MusicPlanModelDao extends EntityDao<MusicPlanModel> {
    public static final String TABLENAME = "MUSIC_PLAN_MODEL";

    public static class Properties {
        /**
         * The Long key maps to the "_id" column and becomes INTEGER PRIMARY KEY. When the field is
         * null on insert, nothing is bound for it, and the id set afterwards by
         * updateKeyAfterInsert is the row id of the new row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CarSn = new Property(1, String.class, "carSn", false, "CAR_SN");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Declared as the primitive int, so the column is created NOT NULL and a NULL read back
         * leaves the entity's default value.
         */
        public final static Property IsSelect = new Property(3, int.class, "isSelect", false, "IS_SELECT");
        /**
         * The file ids use the boxed Long, so the column is nullable and a missing file reads back
         * as null. Each id is followed by its name column in the next ordinal.
         */
        public final static Property PowerOnFileId = new Property(4, Long.class, "powerOnFileId", false, "POWER_ON_FILE_ID");
        public final static Property PowerOnFileName = new Property(5, String.class, "powerOnFileName", false, "POWER_ON_FILE_NAME");
        public final static Property BootUpFileId = new Property(6, Long.class, "bootUpFileId", false, "BOOT_UP_FILE_ID");
        public final static Property BootUpFileName = new Property(7, String.class, "bootUpFileName", false, "BOOT_UP_FILE_NAME");
        public final static Property RunFileId = new Property(8, Long.class, "runFileId", false, "RUN_FILE_ID");
        public final static Property RunFileName = new Property(9, String.class, "runFileName", false, "RUN_FILE_NAME");
        public final static Property AlarmFileId = new Property(10, Long.class, "alarmFileId", false, "ALARM_FILE_ID");
        public final static Property AlarmFileName = new Property(11, String.class, "alarmFileName", false, "ALARM_FILE_NAME");
        public final static Property PowerOffFileId = new Property(12, Long.class, "powerOffFileId", false, "POWER_OFF_FILE_ID");
        public final static Property PowerOffFileName = new Property(13, String.class, "powerOffFileName", false, "POWER_OFF_FILE_NAME");
        public final static Property TempleFileId = new Property(14, Long.class, "templeFileId", false, "TEMPLE_FILE_ID");
        public final static Property TempleFileName = new Property(15, String.class, "templeFileName", false, "TEMPLE_FILE_NAME");
    }

    public MusicPlanModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, MusicPlanModel.class);
    }

    /**
     * The arguments run from ordinal 0 to 15 in order, as the base's comma placement and 1-based
     * binding both need. Reordering or skipping one here would misalign the created columns with
     * the bound values.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.CarSn, Properties.Name, Properties.IsSelect,
                Properties.PowerOnFileId, Properties.PowerOnFileName, Properties.BootUpFileId, Properties.BootUpFileName,
                Properties.RunFileId, Properties.RunFileName, Properties.AlarmFileId, Properties.AlarmFileName,
                Properties.PowerOffFileId, Properties.PowerOffFileName, Properties.TempleFileId, Properties.TempleFileName);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected MusicPlanModel newEntity() {
        return new MusicPlanModel();
    }
}
