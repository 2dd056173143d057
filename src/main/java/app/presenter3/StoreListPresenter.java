/*
 * Pages through service points, either the nearest-point list or, while a keyword is set, a search
 * by that keyword. Paging state lives in the inherited page counter: refresh resets it to 1,
 * next-page increments it, and each request asks for 15 items and hands the reply to the inherited
 * list callback.
 */
package app.presenter3;

import android.text.TextUtils;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import app.base.BaseListPresenter;
import app.api.ApiUrl;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class StoreListPresenter extends BaseListPresenter<IListView, ServiceListModel> {

    /**
     * Empty or null means not searching; it is set through setKeyword.
     */
    public String keyword = "";

    @Inject
    public StoreListPresenter() {
    }

    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<ServiceListModel>>() {
        }.getType();
    }

    public void loadPage(HttpParams params, int pageSize) {
        String url = ApiUrl.getUrl("Point/GetNearestPointList");
        // The search endpoint and keyword are used only when the caller passes params; with null,
        // a fresh set is built and the nearest list is requested even if a keyword is set.
        if (params == null) {
            params = new HttpParams();
        } else {
            if (isSearching()) {
                url = ApiUrl.getUrl("Point/SearchPoint");
                params.put("keyword", keyword);
            }
        }

        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(listCallback);
    }

    public void loadNextPage(HttpParams params) {
        currentPage++;
        loadDefaultPage(params);
    }

    public void refresh(HttpParams params) {
        currentPage = 1;
        loadDefaultPage(params);
    }

    @Override
    public String getCacheKey() {
        return "storeList";
    }

    public void loadDefaultPage(HttpParams params) {
        loadPage(params, 15);
    }

    public boolean isSearching() {
        return !TextUtils.isEmpty(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
