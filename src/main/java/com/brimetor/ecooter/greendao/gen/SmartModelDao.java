/*
 * Maps SmartModel to a five-column table through EntityDao and attaches each entity it hands out
 * to this session. The Properties fix each column's ordinal and type, and createTable uses them in
 * that order. attachEntity passes the stored session to the entity after the base class has
 * attached it.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.datamodel.SmartModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SMART_MODEL"; SOUND_FILE_ID refers to SOUND_FILE_MODEL. */
public class SmartModelDao extends EntityDao<SmartModel> {
    public static final String TABLENAME = "SMART_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CarSn = new Property(1, String.class, "carSn", false, "CAR_SN");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property IsSelect = new Property(3, int.class, "isSelect", false, "IS_SELECT");
        /**
         * A nullable Long column, so a smart model with no sound file stores NULL and reads back
         * null.
         */
        public final static Property SoundFileId = new Property(4, Long.class, "soundFileId", false, "SOUND_FILE_ID");
    }

    /**
     * Kept because the base class does not pass the session to entities; attachEntity needs it for
     * each one.
     */
    private final DaoSession daoSession;

    public SmartModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, SmartModel.class);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.CarSn, Properties.Name, Properties.IsSelect, Properties.SoundFileId);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected SmartModel newEntity() {
        return new SmartModel();
    }

    @Override
    protected void attachEntity(SmartModel entity) {
        // Calls the base first so its own attach step runs, then gives the entity the same session
        // every entity of this DAO gets.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}
