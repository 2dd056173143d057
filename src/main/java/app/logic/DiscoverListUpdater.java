/*
 * Process-wide helper that patches the like or collect state of one article inside an in-memory
 * DiscoverInfoModel list, so a shown list can change without reloading. Both methods update the
 * first non-null item whose articles id equals articleId and return true. They return false for a
 * null or empty list, an empty id, or no match. The single instance is created lazily with
 * double-checked locking on the BluetoothConnectionManager class object.
 */
package app.logic;

import android.text.TextUtils;

import app.bluetooth.BluetoothConnectionManager;
import common.BooleanUtil;

import com.brimetor.ecooter.model.DiscoverInfoModel;

import java.util.List;

/**
 * 发现更新帮助类
 */
public class DiscoverListUpdater {
    /** 实例对象 */
    public static DiscoverListUpdater instance;

    /**
     * 单例模式获取实例
     */
    public static DiscoverListUpdater getInstance() {
        if (instance == null) {
            // The lock is the BluetoothConnectionManager class, so creating this helper contends
            // with any other code that locks on that class.
            synchronized (BluetoothConnectionManager.class) {
                if (instance == null) {
                    instance = new DiscoverListUpdater();
                }
            }
        }
        return instance;
    }

    /** 点赞状态更新 */
    public boolean updateLikeState(List<DiscoverInfoModel> models, String articleId, int likeState) {
        if (models == null || models.isEmpty()
            || TextUtils.isEmpty(articleId)) {
            return false;
        }

        for (DiscoverInfoModel item : models) {
            if (item == null || !articleId.equals(item.getArticlesId())) {
                continue;
            }
            // When BooleanUtil.isTrue judges likeState true, likenum goes up by one, otherwise
            // down by one; a count of 5 becomes 6 or 4. The old like value is not compared, so
            // repeated calls with the same state keep moving the count.
            if (BooleanUtil.isTrue(likeState)) {
                item.setLikenum(item.getLikenum() + 1);
            } else {
                item.setLikenum(item.getLikenum() - 1);
            }

            item.setLike(likeState);
            // Only the first match changes; later items with the same id keep their old values.
            return true;
        }
        return false;
    }

    /** 收藏状态更新 */
    public boolean updateCollectState(List<DiscoverInfoModel> models, String articleId, int collectState) {
        if (models == null || models.isEmpty()
            || TextUtils.isEmpty(articleId)) {
            return false;
        }

        for (DiscoverInfoModel item : models) {
            if (item == null || !articleId.equals(item.getArticlesId())) {
                continue;
            }

            // Only the flag changes here, and no collect count is adjusted.
            item.setCollect(collectState);
            return true;
        }
        return false;
    }
}
