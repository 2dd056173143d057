/*
 * Wraps three greenDAO tables for sound data: sound files, custom smart sound effects and music
 * plans, scoped to a car by serial number (sn). A lazily created singleton holds one DAO per
 * table, taken from the shared GreenDaoManager session, and every other method goes through those
 * DAOs. Many lookups read the current default car sn from UserDataUtil on each call, so results
 * change when that default changes. Saves and single deletes act at once; selection changes load
 * every row for the current sn, rewrite each one's isSelect flag (1 selected, 2 not) and write the
 * whole list back in one transaction.
 */
package com.brimetor.ecooter.greendao;

import android.text.TextUtils;

import com.brimetor.ecooter.greendao.gen.MusicPlanModelDao;
import com.brimetor.ecooter.greendao.gen.SmartModelDao;
import com.brimetor.ecooter.greendao.gen.SoundFileModelDao;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import common.BooleanUtil;

//声音文件相关数据表操作
public class SoundFileDataUtil {

    private static final String TAG = "SoundFileDataUtil";

    //文件类型之一：自定义智能音效文件
    public static final int FILE_TYPE_SMART = 1;
    //文件类型之一：音乐计划文件
    public static final int FILE_TYPE_MUSIC_PLAN = 2;

    //默认无效id表示
    public static final int INVALID_ID_FLAG = -1;

    /**
     * Shared instance; it and the three DAOs below stay null until the first getInstance call.
     */
    private static SoundFileDataUtil mInstance;
    private MusicPlanModelDao musicPlanDao;

    private SmartModelDao smartDao;

    private SoundFileModelDao soundFileDao;

    private SoundFileDataUtil() {
    }

    /**
     * Builds the singleton on first use and wires all three DAOs from one GreenDaoManager session;
     * later calls return the same object without touching the session again.
     */
    public static SoundFileDataUtil getInstance() {
        if (mInstance == null) {
            synchronized (SoundFileDataUtil.class) {
                if (mInstance == null) {
                    mInstance = new SoundFileDataUtil();
                    mInstance.musicPlanDao = GreenDaoManager.getInstance().getSession()
                            .getMusicPlanModelDao();
                    mInstance.smartDao = GreenDaoManager.getInstance().getSession()
                            .getSmartModelDao();
                    mInstance.soundFileDao = GreenDaoManager.getInstance().getSession()
                            .getSoundFileModelDao();
                }
            }
        }
        return mInstance;
    }

    //添加或更新声音文件到数据库，文件名为空时不保存
    public void addSoundFile(SoundFileModel model) {
        if (model == null) {
            return;
        }
        if (TextUtils.isEmpty(model.getFileName())) {
            return;
        }

        soundFileDao.insertOrReplace(model);
    }

    //删除音乐计划，通过sn
    public void deleteMusicPlanBySn() {
        MusicPlanModel musicPlanBySn = getMusicPlanBySn();
        if (musicPlanBySn == null) {
            return;
        }
        musicPlanDao.deleteByKey(musicPlanBySn.getId());
    }

    //删除音乐计划，通过主键id
    public void deleteMusicPlan(Long id) {
        if (id == null) {
            return;
        }
        musicPlanDao.deleteByKey(id);
    }

    //删除自定义智能音乐文件，通过主键id
    public void deleteSmart(Long id) {
        if (id == null) {
            return;
        }
        smartDao.deleteByKey(id);
    }

    /**
     * Removes one sound file row by primary key; a null id is ignored. Smart effects or plans that
     * refer to the file are left as they are.
     */
    public void delSoundFile(Long id) {
        if (id == null) {
            return;
        }
        soundFileDao.deleteByKey(id);
    }

    /**
     * 通过id获取音乐计划
     *
     * @param id 音乐计划主键id
     * @return 音乐计划model
     */
    public MusicPlanModel getMusicPlan(Long id) {
        if (id == null) {
            return null;
        }
        // The null check on the builder mirrors the other lookups; the query then filters on the
        // primary key and returns the first row or null.
        QueryBuilder<MusicPlanModel> queryBuilder = musicPlanDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(MusicPlanModelDao.Properties.Id.eq(id));

        List<MusicPlanModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    /**
     * 通过sn获取音乐计划
     *
     * @return 音乐计划model
     */
    public MusicPlanModel getMusicPlanBySn() {
        // The sn is read fresh on every call, so the same call can return a different plan after
        // the default car changes. An empty sn returns null before any query runs.
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(currSn)) {
            return null;
        }
        QueryBuilder<MusicPlanModel> queryBuilder = musicPlanDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(MusicPlanModelDao.Properties.CarSn.eq(currSn));

        List<MusicPlanModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    //当前sn下是否已设置任一音乐计划文件
    public boolean hasSetMusicPlanBySn() {
        // Stays false for an empty sn or when no row matches. It becomes true only when some plan
        // for the current sn has at least one of its six file id columns set.
        boolean isSet = false;
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(currSn)) {
            return isSet;
        }
        QueryBuilder<MusicPlanModel> queryBuilder = musicPlanDao.queryBuilder();
        if (queryBuilder == null) {
            return isSet;
        }
        // Builds CarSn = sn AND (any of PowerOnFileId, BootUpFileId, RunFileId, AlarmFileId,
        // PowerOffFileId, TempleFileId is not null). A plan row with all six ids null does not
        // count as set.
        queryBuilder.where(MusicPlanModelDao.Properties.CarSn.eq(currSn),
                queryBuilder.or(MusicPlanModelDao.Properties.PowerOnFileId.isNotNull(),
                        MusicPlanModelDao.Properties.BootUpFileId.isNotNull(),
                        MusicPlanModelDao.Properties.RunFileId.isNotNull(),
                        MusicPlanModelDao.Properties.AlarmFileId.isNotNull(),
                        MusicPlanModelDao.Properties.PowerOffFileId.isNotNull(),
                        MusicPlanModelDao.Properties.TempleFileId.isNotNull())
        );

        List<MusicPlanModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return true;
        }
        return isSet;
    }

    /**
     * 通过当前sn获取音乐计划列表
     *
     * @return 音乐计划model列表
     */
    public List<MusicPlanModel> getMusicPlanList() {
        // Returned as is when there is no current sn, so callers get an empty list instead of null
        // in that case.
        List<MusicPlanModel> mList = new ArrayList<>();
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(currSn)) {
            return mList;
        }
        QueryBuilder<MusicPlanModel> queryBuilder = musicPlanDao.queryBuilder();
        queryBuilder.where(MusicPlanModelDao.Properties.CarSn.eq(currSn));

        return queryBuilder.list();
    }

    //获取当前sn下选中的智能音效
    public SmartModel getSelectSmart() {
        // Unlike the other sn-scoped lookups, the sn is not checked for emptiness here; an empty
        // sn simply takes part in the CarSn filter. Only rows stored with IsSelect equal to 1
        // count as selected.
        QueryBuilder<SmartModel> queryBuilder = smartDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        queryBuilder.where(SmartModelDao.Properties.CarSn.eq(currSn),
                SmartModelDao.Properties.IsSelect.eq(1));
        List<SmartModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    //根据智能音效表主键id获取智能音效
    public SmartModel getSmart(Long id) {
        if (id == null) {
            return null;
        }
        QueryBuilder<SmartModel> queryBuilder = smartDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SmartModelDao.Properties.Id.eq(id));

        List<SmartModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    //根据声音文件id和当前sn获取智能音效
    public SmartModel getSmartBySoundFileId(long soundFileId) {
        // Takes a primitive long, so there is no null case; zero and negative ids return null
        // without querying. The match is limited to the current default sn.
        if (soundFileId <= 0) {
            return null;
        }
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(currSn)) {
            return null;
        }
        QueryBuilder<SmartModel> queryBuilder = smartDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SmartModelDao.Properties.SoundFileId.eq(soundFileId),
                SmartModelDao.Properties.CarSn.eq(currSn));

        List<SmartModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    //根据声音文件id获取智能音效
    public SmartModel getSmartBySoundId(Long soundFileId) {
        if (soundFileId == null) {
            return null;
        }
        QueryBuilder<SmartModel> queryBuilder = smartDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SmartModelDao.Properties.SoundFileId.eq(soundFileId));

        List<SmartModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    /**
     * 获取智能音效列表
     */
    public List<SmartModel> getSmartList() {
        // Holds the empty result returned when no default sn is set; otherwise the query's own
        // list is returned.
        List<SmartModel> mList = new ArrayList<>();
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(currSn)) {
            return mList;
        }
        QueryBuilder<SmartModel> queryBuilder = smartDao.queryBuilder();
        queryBuilder.where(SmartModelDao.Properties.CarSn.eq(currSn));
        return queryBuilder.list();
    }

    /**
     * Lists smart effects under the current sn that point to the same sound file as the given
     * model. saveOrUpdateSmart uses this as its duplicate check, and the argument's getSoundFileId
     * is read, so a null model cannot be passed.
     */
    public List<SmartModel> getSmartList(SmartModel smartModel) {
        List<SmartModel> mList = new ArrayList<>();
        String currSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(currSn)) {
            return mList;
        }
        QueryBuilder<SmartModel> queryBuilder = smartDao.queryBuilder();
        queryBuilder.where(SmartModelDao.Properties.CarSn.eq(currSn),
                SmartModelDao.Properties.SoundFileId.eq(smartModel.getSoundFileId()));
        return queryBuilder.list();
    }

    /**
     * 通过主键id获取音效文件
     *
     * @return 音效文件model
     */
    public SoundFileModel getSound(Long id) {
        if (id == null) {
            return null;
        }
        QueryBuilder<SoundFileModel> queryBuilder = soundFileDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SoundFileModelDao.Properties.Id.eq(id));

        List<SoundFileModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    /**
     * 通过主键id和sn获取音效文件
     *
     * @return 音效文件model
     */
    public SoundFileModel getSoundById(long id, String sn) {
        // Ids of zero or below return null. The sn is used as given, not taken from UserDataUtil.
        if (id <= 0) {
            return null;
        }
        QueryBuilder<SoundFileModel> queryBuilder = soundFileDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SoundFileModelDao.Properties.Id.eq(id),
                SoundFileModelDao.Properties.CarSn.eq(sn));

        List<SoundFileModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    //通过文件id获取音效文件
    public SoundFileModel getSoundByFileId(int fileId, String sn) {
        // Looks up by the FileId column, which is separate from the primary key used by getSound.
        // Non-positive file ids return null.
        if (fileId <= 0) {
            return null;
        }
        QueryBuilder<SoundFileModel> queryBuilder = soundFileDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SoundFileModelDao.Properties.FileId.eq(fileId),
                SoundFileModelDao.Properties.CarSn.eq(sn));
        List<SoundFileModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    //通过文件id获取音效文件
    public SoundFileModel getSoundByFileId(int fileId) {
        // Only zero is rejected here, so a negative file id still runs the query. There is no sn
        // filter, so the first row with that file id from any car is returned.
        if (fileId == 0) {
            return null;
        }
        QueryBuilder<SoundFileModel> queryBuilder = soundFileDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        queryBuilder.where(SoundFileModelDao.Properties.FileId.eq(fileId));
        List<SoundFileModel> mList = queryBuilder.list();
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    /**
     * 获取音效（自定义智能音效、音乐计划）
     *
     * @param type        1自定义音效；2音乐计划
     * @param deviceSN    设备sn
     */
    public List<SoundFileModel> getSoundFileList(int type, String deviceSN) {
        // Filters by type (FILE_TYPE_SMART or FILE_TYPE_MUSIC_PLAN) and by the given sn, then
        // sorts ascending on IsBuiltIn, so rows with the lower IsBuiltIn value come first.
        QueryBuilder<SoundFileModel> queryBuilder = soundFileDao.queryBuilder();
        queryBuilder.where(SoundFileModelDao.Properties.Type.eq(type),
                SoundFileModelDao.Properties.CarSn.eq(deviceSN))
                .orderAsc(SoundFileModelDao.Properties.IsBuiltIn);
        return queryBuilder.list();
    }

    /**
     * 保存或更新音乐计划
     *
     * @param model 音乐计划model
     */
    public void saveOrUpdateMusicPlan(MusicPlanModel model) {
        // Both checks return quietly, so a call made before the DAO is wired does nothing.
        // insertOrReplace overwrites any plan with the same key.
        if (model == null) {
            return;
        }
        if (musicPlanDao == null) {
            return;
        }

        musicPlanDao.insertOrReplace(model);
    }

    /**
     * 保存自定义智能音效，当前sn下已有相同声音文件时不保存
     */
    public void saveOrUpdateSmart(SmartModel model) {
        if (model == null) {
            return;
        }
        if (smartDao == null) {
            return;
        }

        // Inserts only when no smart effect under the current sn already uses this sound file. An
        // existing entry is left untouched, so the model passed in is dropped rather than merged.
        // With no current sn the list is empty and the model is inserted.
        List<SmartModel> smartList = getSmartList(model);
        if (smartList == null || smartList.isEmpty()) {
            smartDao.insertOrReplace(model);
        }
    }

    /**
     * 保存音效
     */
    public void saveSound(SoundFileModel model) {
        if (model == null) {
            return;
        }
        if (soundFileDao == null) {
            return;
        }

        // No file name check here, unlike addSoundFile; any non-null model is written with
        // insertOrReplace.
        soundFileDao.insertOrReplace(model);
    }

    /**
     * 批量更新音乐计划信息
     */
    public void updateMusicPlanList(List<MusicPlanModel> listModels) {
        if (listModels == null || listModels.isEmpty()) {
            return;
        }

        // updateInTx writes all rows in one transaction; the rows must already exist, since this
        // updates and does not insert.
        musicPlanDao.updateInTx(listModels);
    }

    /**
     * 批量更新自定义智能音效信息
     */
    public void updateSmartList(List<SmartModel> listModels) {
        if (listModels == null || listModels.isEmpty()) {
            return;
        }

        smartDao.updateInTx(listModels);
    }

    /**
     * 批量更新音乐计划选定状态（1选中，2未选中）
     *
     * @param musicSelectId 当前选中的音乐计划主键id;代表不选中任何计划时传入 INVALID_ID_FLAG
     */
    public void updateSelectMusicPlan(Long musicSelectId) {
        // A null id returns before any row is touched. With INVALID_ID_FLAG the int is compared
        // with the unboxed Long, so -1 sends every plan to isSelect 2.
        if (musicSelectId == null) {
            return;
        }
        // Only plans of the current default sn are rewritten; plans of other cars keep their
        // flags.
        List<MusicPlanModel> allModels = getMusicPlanList();
        if (allModels == null || allModels.isEmpty()) {
            return;
        }

        for (MusicPlanModel model : allModels) {
            if (model == null) {
                continue;
            }

            if (INVALID_ID_FLAG == musicSelectId) {
                model.setIsSelect(2);
                continue;
            }

            if (musicSelectId == model.getId()) {
                model.setIsSelect(1);
            } else {
                model.setIsSelect(2);
            }
        }
        // All plans for the sn are written back together, including ones whose flag did not
        // change.
        updateMusicPlanList(allModels);
    }

    /**
     * 批量更新智能音效选定状态（1选中，2未选中）
     *
     * @param smartId 当前选中的智能音效主键id;传入 null 或 INVALID_ID_FLAG 取消选中状态
     */
    public void updateSelectSmart(Long smartId) {
        // Here null is accepted and treated like INVALID_ID_FLAG. For example,
        // updateSelectSmart(-1L) or updateSelectSmart(null) sets isSelect to 2 on every smart
        // effect of the current sn and then saves them in one transaction through updateSmartList.
        List<SmartModel> allModels = getSmartList();
        if (allModels == null || allModels.isEmpty()) {
            return;
        }

        for (SmartModel model : allModels) {
            if (model == null) {
                continue;
            }

            if (smartId == null || INVALID_ID_FLAG == smartId) {
                model.setIsSelect(2);
                continue;
            }

            if (smartId == model.getId()) {
                model.setIsSelect(1);
            } else {
                model.setIsSelect(2);
            }
        }
        updateSmartList(allModels);
    }

    /**
     * 返回智能音效选定状态
     *
     * @param smartModel 智能音效model
     * @return true：选中状态。false：非选中状态
     */
    public boolean isSmartSelect(SmartModel smartModel) {
        // A null model gives false. Otherwise the result follows BooleanUtil.isTrue applied to the
        // stored isSelect value.
        boolean isSelect = false;
        if (smartModel == null) {
            return isSelect;
        }

        //根据model的选中标记判断状态
        if (BooleanUtil.isTrue(smartModel.getIsSelect())) {
            isSelect = true;
        }

        return isSelect;
    }
}
