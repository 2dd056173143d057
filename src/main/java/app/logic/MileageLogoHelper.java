/*
 * Helpers for mileage ranking and location icon lists, used through one lazily created shared
 * instance. getMaxMileage returns the largest mileage among the non-null rows, or 0 for a null or
 * empty list. updateLogoStatus marks the icon whose id matches as current and every other non-null
 * icon as not current, changing the models in place.
 */
package app.logic;

import android.text.TextUtils;

import app.bluetooth.BluetoothConnectionManager;

import com.brimetor.ecooter.model.LocationLogoModel;
import com.brimetor.ecooter.model.TotalMileageInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 标签帮助类
 */
public class MileageLogoHelper {
    /** 实例对象 */
    public static MileageLogoHelper instance;

    /**
     * 单例模式获取实例
     */
    public static MileageLogoHelper getInstance() {
        if (instance == null) {
            // Locks on the BluetoothConnectionManager class object, the same lock used by the
            // other helpers created this way.
            synchronized (BluetoothConnectionManager.class) {
                if (instance == null) {
                    instance = new MileageLogoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取最大里程
     * @param models 排名排行榜
     * @return 最大里程
     */
    public float getMaxMileage(List<TotalMileageInfoModel> models) {
        List<Float> logoValueList = new ArrayList<>();
        if (models == null || models.isEmpty()) {
            return 0;
        }
        for (TotalMileageInfoModel model : models) {
            if (model == null) {
                continue;
            }

            // If every entry is null, the list stays empty and Collections.max throws
            // NoSuchElementException.
            logoValueList.add(Float.valueOf(model.getMileage()));
        }

        // For example, mileages 12.5, 40 and 7 give 40.0.
        return Collections.max(logoValueList);
    }

    /**
     * 更新标签状态
     * @param models 标签列表
     * @param logoId 当前标签
     */
    public void updateLogoStatus(List<LocationLogoModel> models, String logoId) {
        // A null or empty list or an empty id leaves all statuses untouched.
        if (models == null || models.isEmpty() || TextUtils.isEmpty(logoId)) {
            return;
        }
        for (LocationLogoModel model : models) {
            if (model == null) {
                continue;
            }

            // A matching icon gets status 1 and every other non-null icon gets status 2, so
            // several icons with the same id would all be marked 1.
            if (logoId.equals(model.getIconId())) {
                // 当前标签
                model.setStatus(1);
                continue;
            }

            model.setStatus(2);
        }
    }
}
