/*
 * Fetches the level and profile information of a user and passes the parsed UserInfoModel to the
 * view, or the server error string and code on failure. The request sends the viewed user's id as
 * user_id and the logged-in user's id as p_id, and uses the endpoint URL as its OkGo cache key.
 * Each callback returns early if the view has detached, so responses that arrive after the screen
 * is gone are ignored.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IMyInfoView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import action.result.BaseActionResult;
import app.api.ApiUrl;

public class MyInfoPresenter extends BasePresenter<IMyInfoView> {
    @Inject
    public MyInfoPresenter() {
    }

    /**
     * No loading indicator is started here, yet both callbacks call endLoading on the view.
     */
    public void loadUserLevel(String userId) {
        final Context context = getContext();
        if (null == context) return;
        if (isDetached()) return;
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("user_id", userId);
        params.put("p_id", UserDataUtil.getInstance().getUserId());
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("user/level"));
        postRequest.params(params).cacheKey(ApiUrl.buildUrl("user/level")).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (isDetached()) return;
                getView().endLoading();
                BaseActionResult actionResult = ResponseParser.parseResponse(s, UserInfoModel.class);
                if (actionResult.isSuccess()) {
                    getView().onGetInfoSuccess((UserInfoModel) actionResult.getResultObject());
                } else {
                    getView().onGetInfoFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception exception) {
                if (isDetached()) return;
                getView().endLoading();
                // Transport failures show the generic net-error string with an empty code.
                getView().onGetInfoFail(context.getString(R.string.message_net_error), "");
            }
        });
    }
}
