/*
 * Pages through cars near the user through BaseListPresenter, which supplies currentPage and
 * listCallback and parses with getListType. The caller passes its own query params, and
 * requestPage adds the token, the page number and a page size of 15 to that same object before
 * posting it with this presenter as tag.
 */
package app.presenter.car;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.NearCarModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import app.api.ApiUrl;
import app.base.BaseListPresenter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class NearCarPresenter extends BaseListPresenter<IListView, NearCarModel> {

    @Inject
    public NearCarPresenter() {
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<NearCarModel>>() {
        }.getType();
    }

    public void requestPage(HttpParams params) {
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", 15);
        ((PostRequest) OkGo.<String>
                post(ApiUrl.getUrl("car/nearCar"))
                .params(params).tag(this))
                .execute(listCallback);
    }

    /**
     * The counter is increased before sending, so after loadFirstPage the first loadNextPage asks
     * for page 2.
     */
    public void loadNextPage(HttpParams params) {
        currentPage++;
        requestPage(params);
    }

    public void loadFirstPage(HttpParams params) {
        currentPage = 1;
        requestPage(params);
    }

    @Override
    public String getCacheKey() {
        return "";
    }
}
