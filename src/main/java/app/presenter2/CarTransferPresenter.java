/*
 * Loads the car transfer records as a paged list. Each load adds the access token to the caller's
 * params and posts them to the car/GetCarTransfer endpoint, and the base list presenter's
 * listCallback receives the reply. Refresh sets currentPage to 1 and next page increments it, and
 * both do so before calling the shared load method.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarChangeNameModel;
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

public class CarTransferPresenter extends BaseListPresenter<IListView, CarChangeNameModel> {

    @Inject
    public CarTransferPresenter() {}

    @Override
    public String getCacheKey() {
        // This fixed string is what getCacheKey returns, but the request below sets its own OkGo
        // cache key to the endpoint URL rather than to this string.
        return "transferList";
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<CarChangeNameModel>>() {}.getType();
    }

    /**
     * 加载转让记录列表
     */
    public void loadTransferList(HttpParams params) {
        // This mutates the caller's HttpParams object, so a params instance that is reused for the
        // next page already holds the token.
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        PostRequest request = (PostRequest) HttpRequestUtil.postRequest(ApiUrl.getUrl("car/GetCarTransfer")).params(params).cacheKey(ApiUrl.getUrl("car/GetCarTransfer")).tag(this);
        request.execute(listCallback);
    }

    /**
     * 下一页
     */
    public void loadNextPage(HttpParams params) {
        // currentPage is changed before the request, but this class never puts it into params.
        currentPage = currentPage + 1;
        loadTransferList(params);
    }

    /**
     * 刷新数据
     */
    public void refreshTransferList(HttpParams params) {
        currentPage = 1;
        loadTransferList(params);
    }
}
