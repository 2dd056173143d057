/*
 * Stores one smart-mode entry for a carSn (name, selection flag and sound file ID). Once a
 * greenDAO DaoSession is attached through __setDaoSession, the entry can delete, refresh or update
 * itself and load its linked SoundFileModel; before that, each of these calls throws DaoException.
 * getSoundFile caches the loaded file against the ID it was loaded for, and setSoundFile keeps the
 * object, the ID and that key in step.
 */
package com.brimetor.ecooter.model.datamodel;

import com.brimetor.ecooter.greendao.gen.DaoSession;
import com.brimetor.ecooter.greendao.gen.SmartModelDao;
import com.brimetor.ecooter.model.BaseModel;

import org.greenrobot.greendao.DaoException;

public class SmartModel extends BaseModel {
    private Long id;
    // 车架号
    private String carSn;
    // 智能模式名称
    private String name;
    // 1：选中
    private int isSelect;
    // 声音ID
    private Long soundFileId;
    private SoundFileModel soundFile;
    /**
     * transient keeps the cache key and the DAO handles out of Java serialization.
     */
    private transient Long soundFile__resolvedKey;
    private transient DaoSession daoSession;
    private transient SmartModelDao myDao;

    /**
     * Passing null also clears myDao, which detaches the entity again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        SmartModelDao smartModelDao;
        if (daoSession != null) {
            smartModelDao = this.daoSession.getSmartModelDao();
        } else {
            smartModelDao = null;
        }
        this.myDao = smartModelDao;
    }

    public void delete() {
        if (this.myDao == null)
            throw new DaoException("Entity is detached from DAO context");
        this.myDao.delete(this);
    }

    public String getCarSn() {
        return carSn;
    }

    public Long getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name;
    }

    /**
     * Loads only when the cached key differs from soundFileId. With ID 5 and no key, it loads file
     * 5 and records key 5, and later calls return the cached object until setSoundFileId(7) makes
     * the key differ. A null soundFileId leaves the key null, so every such call queries again.
     */
    public SoundFileModel getSoundFile() {
        Long soundFileId = this.soundFileId;
        if ((this.soundFile__resolvedKey == null) || (!this.soundFile__resolvedKey.equals(soundFileId))) {
            if (this.daoSession == null)
                throw new DaoException("Entity is detached from DAO context");
            SoundFileModel soundFileModel = this.daoSession.getSoundFileModelDao().load(soundFileId);
            // The loaded object and the ID it came from are written together under the entity's
            // lock.
            synchronized (this) {
                this.soundFile = soundFileModel;
                this.soundFile__resolvedKey = soundFileId;
            }
        }
        return this.soundFile;
    }

    public Long getSoundFileId() {
        return soundFileId;
    }

    public void refresh() {
        if (this.myDao == null)
            throw new DaoException("Entity is detached from DAO context");
        this.myDao.refresh(this);
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For a file that has an ID, this sets soundFileId and the cache key to that ID, so the next
     * getSoundFile returns this object without a query; passing null clears all three.
     */
    public void setSoundFile(SoundFileModel soundFile) {
        synchronized (this) {
            this.soundFile = soundFile;
            Long soundFileKey;
            if (soundFile == null) {
                soundFileKey = null;
            } else {
                soundFileKey = soundFile.getId();
            }
            this.soundFileId = soundFileKey;
            this.soundFile__resolvedKey = soundFileKey;
        }
    }

    /**
     * Changes only the ID; the next getSoundFile replaces the cached object when the new ID
     * differs from its key.
     */
    public void setSoundFileId(Long soundFileId) {
        this.soundFileId = soundFileId;
    }

    public void update() {
        if (this.myDao == null)
            throw new DaoException("Entity is detached from DAO context");
        this.myDao.update(this);
    }

    public SmartModel() {
    }

    public SmartModel(Long id, String carSn, String name, int isSelect, Long soundFileId) {
        this.id = id;
        this.carSn = carSn;
        this.name = name;
        this.isSelect = isSelect;
        this.soundFileId = soundFileId;
    }
}
