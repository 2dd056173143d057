/*
 * Loads the signed-in user's payment order list page by page for the default car, posting to the
 * pay list endpoint and handing the reply to the list callback inherited from the base list
 * presenter. Refresh resets the inherited page counter to 1 and next-page increments it before
 * loading; both go through a fixed page size of 15.
 */
package app.presenter3;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import app.base.BaseListPresenter;
import app.api.ApiUrl;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class OrderListPresenter extends BaseListPresenter<IListView, SmartOrderListModel> {

    @Inject
    public OrderListPresenter() {
    }

    /**
     * Gson needs a TypeToken subclass to keep the List<SmartOrderListModel> element type, which
     * erasure would otherwise drop.
     */
    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<SmartOrderListModel>>() {
        }.getType();
    }

    public void loadPage(HttpParams params, int pageSize) {
        String url = ApiUrl.getUrl("Pay/payList");
        params = new HttpParams();

        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_sn", UserDataUtil.getInstance().getDefaultCarSn());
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
        return "orderList";
    }

    public void loadDefaultPage(HttpParams params) {
        loadPage(params, 15);
    }
}
