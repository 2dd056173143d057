/*
 * Maps CarInfoModel entities to CAR_INFO_MODEL through thirteen Property descriptors. Each gives a
 * field's ordinal, Java type, property name, primary-key flag and column name. The static
 * createTable and dropTable pass them to the inherited helpers; DaoMaster.createAllTables and
 * MigrationHelper call createTable. newEntity gives the base class a fresh CarInfoModel to fill,
 * and _queryUserModel_CarList selects a user's rows by the USER_ID column.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.CarInfoModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/** DAO for table "CAR_INFO_MODEL"; a user's cars are the rows with its USER_ID. */
public class CarInfoModelDao extends EntityDao<CarInfoModel> {
    public static final String TABLENAME = "CAR_INFO_MODEL";

    public static class Properties {
        /**
         * Id is the only primary key and is stored in the "_id" column. Ordinals run 0 to 12 in
         * the order the properties are passed to createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Car_id = new Property(1, String.class, "car_id", false, "CAR_ID");
        public final static Property Car_sn = new Property(2, String.class, "car_sn", false, "CAR_SN");
        public final static Property CarSimpleName = new Property(3, String.class, "carSimpleName", false, "CAR_SIMPLE_NAME");
        public final static Property CarName = new Property(4, String.class, "carName", false, "CAR_NAME");
        public final static Property CarImgUrl = new Property(5, String.class, "carImgUrl", false, "CAR_IMG_URL");
        public final static Property SmallImg = new Property(6, String.class, "smallImg", false, "SMALL_IMG");
        public final static Property BluetoochName = new Property(7, String.class, "bluetoochName", false, "BLUETOOCH_NAME");
        /**
         * IsDefault, UserId and CarConfigCode are declared with primitive int, unlike the Long key
         * and String columns.
         */
        public final static Property IsDefault = new Property(8, int.class, "isDefault", false, "IS_DEFAULT");
        public final static Property BluetoochCommandPwd = new Property(9, String.class, "bluetoochCommandPwd", false, "BLUETOOCH_COMMAND_PWD");
        public final static Property BluetoochMac = new Property(10, String.class, "bluetoochMac", false, "BLUETOOCH_MAC");
        public final static Property UserId = new Property(11, int.class, "userId", false, "USER_ID");
        public final static Property CarConfigCode = new Property(12, int.class, "carConfigCode", false, "CAR_CONFIG_CODE");
    }

    public CarInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CarInfoModel.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Columns are created in Properties order, so adding a property means adding it here too.
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Car_id, Properties.Car_sn, Properties.CarSimpleName,
                Properties.CarName, Properties.CarImgUrl, Properties.SmallImg, Properties.BluetoochName, Properties.IsDefault,
                Properties.BluetoochCommandPwd, Properties.BluetoochMac, Properties.UserId, Properties.CarConfigCode);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected CarInfoModel newEntity() {
        // Returns a new, empty entity each time the base class needs one.
        return new CarInfoModel();
    }

    /** The to-many "carList" of UserModel. */
    public List<CarInfoModel> _queryUserModel_CarList(int userId) {
        // list() runs the query at once and returns every row whose USER_ID equals userId, or an
        // empty list when none match.
        return queryBuilder().where(Properties.UserId.eq(userId)).list();
    }
}
