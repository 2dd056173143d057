/*
 * Maps UserModel to a seven-column table keyed by the user id, and attaches each loaded user to
 * this session. The session passed to the entity is what UserModel.getCarList uses to query the
 * user's cars; an entity that was never attached throws DaoException there.
 */
package com.brimetor.ecooter.greendao.gen;

import com.brimetor.ecooter.model.UserModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER_MODEL", keyed by the server's user id. */
public class UserModelDao extends EntityDao<UserModel> {
    public static final String TABLENAME = "USER_MODEL";

    public static class Properties {
        /**
         * The key is a primitive int in the column "USER_ID", not "_id". Because it is primitive,
         * it is always bound, so the stored key is the entity's userId. updateKeyAfterInsert
         * writes the row id back as an int.
         */
        public final static Property UserId = new Property(0, int.class, "userId", true, "USER_ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserPhone = new Property(3, String.class, "userPhone", false, "USER_PHONE");
        public final static Property UserHeadImgUrl = new Property(4, String.class, "userHeadImgUrl", false, "USER_HEAD_IMG_URL");
        /**
         * The property name matches the entity's underscored field name, which the base resolves
         * by reflection.
         */
        public final static Property Access_token = new Property(5, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property PushAlias = new Property(6, String.class, "pushAlias", false, "PUSH_ALIAS");
    }

    /**
     * Kept for attachEntity, since UserModel.getCarList needs a session to query CAR_INFO_MODEL.
     */
    private final DaoSession daoSession;

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserModel.class);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.UserId, Properties.Username, Properties.NickName,
                Properties.UserPhone, Properties.UserHeadImgUrl, Properties.Access_token, Properties.PushAlias);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected UserModel newEntity() {
        return new UserModel();
    }

    @Override
    protected void attachEntity(UserModel entity) {
        // Runs the base attach first, then hands the entity this session so its lazy car list can
        // load.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}
