/*
 * Loads pages of discover articles, either the general list or the collected list. It uses
 * BaseListPresenter's shared listCallback and currentPage counter. refresh resets to page 1 and
 * loadNextPage advances one page before requesting. Both pass the loadMore flag set through
 * setLoadMore to choose the list.
 */
package app.discover.presenter;

import app.base.BaseListPresenter;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.view.discvoer.IDiscoverListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import app.api.ApiUrl;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;

public class DiscoverListPresenter extends BaseListPresenter<IDiscoverListView, DiscoverInfoModel> {
    /**
     * true requests collected articles (type "2") and false the general list (type "1").
     */
    public boolean loadMore;

    @Inject
    public DiscoverListPresenter() {
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<DiscoverInfoModel>>(){}.getType();
    }

    @Override
    public String getCacheKey() {
        return "list";
    }

    /**
     * Builds the request from the stored user credentials, the current page number and a fixed
     * page size of 15. The request is tagged with this presenter so it can be cancelled by tag.
     */
    public void loadArticles(HttpParams params, boolean isCollection) {
        params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("uid", UserDataUtil.getInstance().getUserId());
        params.put("type",isCollection?"2":"1");
        params.put("currentPage", currentPage);
        params.put("pageSize", 15);
        OkGo.post(ApiUrl.build("Car/articles"))
                .params(params)
                .tag(this)
                .execute(listCallback);
    }

    public void loadNextPage(HttpParams params) {
        // The page advances first so loadArticles sends the next page number.
        currentPage++;
        loadArticles(params,loadMore);
    }

    public void refresh(HttpParams params) {
        currentPage = 1;
        loadArticles(params,loadMore);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
