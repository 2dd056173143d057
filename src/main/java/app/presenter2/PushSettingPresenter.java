/*
 * Configures the shared BaseListPresenter for the message push settings list: the list type and
 * the "msgPushSettingList" key drive parsing in the base listCallback.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.PushSettingModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import app.api.ApiUrl;
import com.google.gson.reflect.TypeToken;
import app.base.BaseListPresenter;

public class PushSettingPresenter extends BaseListPresenter<IListView, PushSettingModel> {
    @Inject
    public PushSettingPresenter() {
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<PushSettingModel>>() {
        }.getType();
    }

    @Override
    public String getCacheKey() {
        return "msgPushSettingList";
    }

    /**
     * The request is built from a new params object that holds only the access token.
     */
    public void loadPushSettings(HttpParams p) {
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("user/GetMsgPushSettingList"));
        postRequest.params(params).tag(this).execute(listCallback);
    }

    /**
     * Advances the inherited page counter before requesting, so the base callback treats the
     * response as the next page.
     */
    public void loadMorePushSettings(HttpParams p) {
        currentPage++;
        loadPushSettings(p);
    }

    /**
     * Shows the loading view and resets to page 1 so the reload replaces the list.
     */
    public void refreshPushSettings(HttpParams p) {
        getView().showLoading("");
        currentPage = 1;
        loadPushSettings(p);
    }
}
