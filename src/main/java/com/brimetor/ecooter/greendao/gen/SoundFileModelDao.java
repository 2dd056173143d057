/*
 * Maps SoundFileModel to an eleven-column table through EntityDao. The Properties fix each
 * column's ordinal, field name and type. createTable lists them in ordinal order, so the created
 * columns line up with the values the base binds and reads.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SOUND_FILE_MODEL"; isSelect and titleFlag are not stored. */
public class SoundFileModelDao extends EntityDao<SoundFileModel> {
    public static final String TABLENAME = "SOUND_FILE_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Type, FileId, IsBuiltIn and SoundType are primitive ints, so their columns are created
         * NOT NULL and NULL values read back as the entity's defaults.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property CarSn = new Property(2, String.class, "carSn", false, "CAR_SN");
        /**
         * FileId is a plain int column, separate from the Long "_id" key of ordinal 0.
         */
        public final static Property FileId = new Property(3, int.class, "fileId", false, "FILE_ID");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileAppPath = new Property(5, String.class, "fileAppPath", false, "FILE_APP_PATH");
        public final static Property FileAppUrl = new Property(6, String.class, "fileAppUrl", false, "FILE_APP_URL");
        /**
         * FileAppLength is a String field, so the length is stored as TEXT and read back unchanged
         * rather than as a number.
         */
        public final static Property FileAppLength = new Property(7, String.class, "fileAppLength", false, "FILE_APP_LENGTH");
        public final static Property IsBuiltIn = new Property(8, int.class, "isBuiltIn", false, "IS_BUILT_IN");
        public final static Property SoundType = new Property(9, int.class, "soundType", false, "SOUND_TYPE");
        public final static Property FileMd5 = new Property(10, String.class, "fileMd5", false, "FILE_MD5");
    }

    public SoundFileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, SoundFileModel.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The eleven properties are passed in ordinal order from Id at 0, which the comma
        // placement and column alignment in the base depend on.
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Type, Properties.CarSn, Properties.FileId,
                Properties.FileName, Properties.FileAppPath, Properties.FileAppUrl, Properties.FileAppLength,
                Properties.IsBuiltIn, Properties.SoundType, Properties.FileMd5);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected SoundFileModel newEntity() {
        return new SoundFileModel();
    }
}
