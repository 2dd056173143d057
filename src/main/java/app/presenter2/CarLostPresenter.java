/*
 * Configures the shared BaseListPresenter to load the lost-car list: the list type and the
 * "carLostList" key tell the base class how to parse and cache responses, and responses go to its
 * listCallback.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarChangeNameModel;
import com.brimetor.ecooter.model.CarLossItemModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.util.HttpRequestUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import app.api.ApiUrl;
import com.google.gson.reflect.TypeToken;
import app.base.BaseListPresenter;

public class CarLostPresenter extends BaseListPresenter<IListView, CarChangeNameModel> {
    @Inject
    public CarLostPresenter() {
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<CarLossItemModel>>() {}.getType();
    }

    @Override
    public String getCacheKey() {
        return "carLostList";
    }

    /**
     * Adds the access token to the caller's params object, changing it, and uses the endpoint URL
     * as the OkGo cache key.
     */
    public void loadCarLostList(HttpParams p) {
        p.put("access_token", UserDataUtil.getInstance().getAccessToken());
        PostRequest request = HttpRequestUtil.postRequest(ApiUrl.buildUrl("car/CarLostList"));
        request.params(p).cacheKey(ApiUrl.buildUrl("car/CarLostList")).tag(this).execute(listCallback);
    }

    /**
     * Resets the inherited page counter to 1 before loading, so the base callback treats the
     * result as a fresh first page.
     */
    public void refreshCarLostList(HttpParams p) {
        currentPage = 1;
        loadCarLostList(p);
    }
}
