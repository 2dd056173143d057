/*
 * Checks whether a sound file of a given type, recorded for the user's default vehicle, exists on
 * local storage, through one lazily created shared instance. It looks up the record by type and
 * default car serial, then tests the stored app path with File.exists.
 */
package app.logic;

import android.text.TextUtils;

import app.bluetooth.BluetoothConnectionManager;

import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;

import java.io.File;

/**
 * 音频文件检测类
 */
public class SoundFileChecker {
    /** 实例对象 */
    public static SoundFileChecker instance;

    /**
     * 单例模式获取实例
     */
    public static SoundFileChecker getInstance() {
        if (instance == null) {
            synchronized (BluetoothConnectionManager.class) {
                if (instance == null) {
                    instance = new SoundFileChecker();
                }
            }
        }
        return instance;
    }

    /** 默认车辆的指定音频文件是否已存在于本地 */
    public boolean isSoundFileDownloaded(int soundFileType) {
        // Looked up by file type together with the default car serial from UserDataUtil, so the
        // same type can map to different files per vehicle.
        SoundFileModel soundFileModel = SoundFileDataUtil
                .getInstance().getSoundByFileId(soundFileType, UserDataUtil.getInstance().getDefaultCarSn());
        if (soundFileModel == null) {
            return false;
        }

        String filePath = soundFileModel.getFileAppPath();
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File checkFile = new File(filePath);
        // A database record alone is not enough; the file must still exist at the recorded path.
        return checkFile.exists();
    }
}
