/*
 * Loads the icon list through the shared list machinery of BaseListPresenter. The request only
 * adds the access token and a response cache key, and the inherited listCallback receives the
 * reply. getListType supplies the Gson type for a List of LocationLogoModel.
 */
package app.presenter2;

import app.api.ApiUrl;
import app.base.BaseListPresenter;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.LocationLogoModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class IconListPresenter extends BaseListPresenter<IListView, LocationLogoModel> {
    @Inject
    public IconListPresenter() {
    }

    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<LocationLogoModel>>() {
        }.getType();
    }

    /**
     * A null params is replaced by a new instance. A caller's params object instead gets
     * access_token added to it in place.
     */
    public void fetchIconList(HttpParams params) {
        if (params == null) {
            params = new HttpParams();
        }
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        PostRequest request = OkGo.<String>post(ApiUrl.getUrl("User/iconList"))
                .params(params)
                .cacheKey("User/iconList")
                .tag(this);
        request.execute(listCallback);
    }

    /**
     * currentPage is reset to 1, but fetchIconList does not send it, so any paging has to come
     * from params.
     */
    public void refreshIconList(HttpParams params) {
        currentPage = 1;
        fetchIconList(params);
    }

    @Override
    public String getCacheKey() {
        return "list";
    }
}
