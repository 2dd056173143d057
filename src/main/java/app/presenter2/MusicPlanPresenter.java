/*
 * Builds the music plan list locally with no network request. The list holds two blank
 * MusicPlanModel entries, and exactly one is marked selected depending on hasSetMusicPlanBySn.
 * Refresh resets currentPage and rebuilds the same list, while loading more does nothing.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseListPresenter;

public class MusicPlanPresenter extends BaseListPresenter<IListView, MusicPlanModel> {
    @Inject
    public MusicPlanPresenter() {
    }

    @Override
    public String getCacheKey() {
        // The cache key and list type are null because this list is built in memory and never
        // comes from a cached or parsed response.
        return null;
    }

    @Override
    public Type getListType() {
        return null;
    }

    /**
     * 加载乐曲包列表
     */
    public void loadMusicPlanList() {
        if (getContext() == null) {
            return;
        }
        List<MusicPlanModel> musicPlanModels = new ArrayList<>();
        MusicPlanModel musicPlanModel1 = new MusicPlanModel();
        boolean hasSetMusic = SoundFileDataUtil.getInstance().hasSetMusicPlanBySn();
        // Entry 0 is selected when no plan is set and entry 1 when one is, so the two isSelect
        // flags are always opposite.
        if (!hasSetMusic) {
            musicPlanModel1.setIsSelect(1);
        }
        musicPlanModels.add(0, musicPlanModel1);

        MusicPlanModel musicPlanModel2 = new MusicPlanModel();
        if (hasSetMusic) {
            musicPlanModel2.setIsSelect(1);
        }
        musicPlanModels.add(musicPlanModel2);
        getView().showListData(1, musicPlanModels);
    }

    /**
     * 无分页，不加载下一页
     */
    public void loadMore(HttpParams params) {
    }

    /**
     * 刷新数据
     */
    public void refreshMusicPlanList(HttpParams params) {
        // Params are ignored; currentPage is reset only for the base presenter's bookkeeping.
        currentPage = 1;
        loadMusicPlanList();
    }
}
