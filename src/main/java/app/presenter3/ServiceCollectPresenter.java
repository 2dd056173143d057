/*
 * Toggles whether the user has a service point saved as a favourite. The request type is chosen
 * from the point's current flag and posted with the store id. On success the view receives the
 * same type and store id so it can update its own copy; failures report a message and a code.
 */
package app.presenter3;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.service.IServiceCollectView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;
import app.util.NetworkUtils;
import app.api.ApiUrl;
import common.BooleanUtil;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceCollectPresenter extends BasePresenter<IServiceCollectView> {

    @Inject
    public ServiceCollectPresenter() {
    }

    /**
     * 提交收藏id
     *
     * @param service 服务点信息
     */
    public void toggleCollect(final ServiceListModel service) {
        final Context context = getContext();
        // A null context or service ends the call without telling the view.
        if (context == null) return;
        if (service == null) return;
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onCollectOperateFail(context.getString(R.string.error_no_network), "");
            return;
        }
        // Stops before showing loading or sending anything once the view is detached.
        if (isDetached()) return;
        getView().startLoading();
        // The type reverses the current state: a point already collected sends 2 to remove it, and
        // any other value sends 1 to add it.
        final int type = BooleanUtil.isTrue(service.getIsCollection()) ? 2 : 1;//type: 1:收藏 2:取消收藏
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("storeId", service.getStoreId());
        params.put("type", type);

        OkGo.<String>post(ApiUrl.getUrl("Point/SetUserPoint"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) return;
                        getView().endLoading();
                        getView().onCollectOperateFail(context.getString(R.string.error_operate_failed), "");
                    }

                    @Override
                    public void onSuccess(String jsonString, Call call, Response response) {
                        // Both callbacks return early after detaching, so a late reply never
                        // reaches a destroyed view.
                        if (isDetached()) return;
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(jsonString, BaseModel.class);
                        if (result.isSuccess()) {
                            // The service object itself is not changed here; keeping its collected
                            // flag in step is left to the view.
                            getView().onCollectOperateSuccess(type, service.getStoreId());
                        } else {
                            getView().onCollectOperateFail(result.getErrorString(), result.getResultCode());
                        }
                    }
                });
    }
}
