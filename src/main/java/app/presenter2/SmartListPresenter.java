/*
 * Builds the smart-sound choice list from the local database rather than the network, which is why
 * getCacheKey and getListType return null. loadSmartList wraps its work in a Thread but calls
 * run(), so the work executes synchronously on the caller's thread. Once past the context and
 * detach checks, the list handed to the view starts with a "none" entry and ends with an empty
 * entry. The "none" entry is marked selected when no stored item is selected.
 */
package app.presenter2;

import app.base.BaseListPresenter;

import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SmartListPresenter extends BaseListPresenter<IListView, SmartModel> {
    @Inject
    public SmartListPresenter() {
    }

    public void loadSmartList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                if (isDetached()) {
                    return;
                }
                getView().showLoading("");
                List<SmartModel> result = SoundFileDataUtil.getInstance().getSmartList();
                if (result == null || result.isEmpty()) {
                    result = new ArrayList<>();
                }
                SmartModel no = new SmartModel();
                // For example, stored [A, B] with neither selected gives [none(selected), A, B,
                // empty]. An empty or null store gives [none(selected), empty].
                boolean selected = hasSmartSelected(result);
                if (!selected) {
                    no.setIsSelect(1); // 暂未选择
                }
                result.add(0, no);
                result.add(new SmartModel()); // 尾部追加一个空元素
                getView().endLoading();
                getView().showListData(1, result);
            }
        });
        // 在当前线程中执行
        thread.run();
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public Type getListType() {
        return null;
    }

    /**
     * Returns true on the first item that SoundFileDataUtil reports as selected. Null or empty
     * input gives false.
     */
    public final boolean hasSmartSelected(List<SmartModel> smartData) {
        if (smartData == null || smartData.isEmpty()) {
            return false;
        }
        for (SmartModel bean : smartData) {
            if (SoundFileDataUtil.getInstance().isSmartSelect(bean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * params is ignored; only endLoading is forwarded to the view.
     */
    public void finishLoading(HttpParams params) {
        getView().endLoading();
    }

    /**
     * Resetting currentPage does not affect loadSmartList, which never reads it.
     */
    public void refresh(HttpParams params) {
        currentPage = 1;
        loadSmartList();
    }
}
