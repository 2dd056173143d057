/*
 * Validates a phone number and check code, posts them with the stored access token to the
 * car/CarLostStep1 endpoint, and reports the outcome to a CarLossView. Checks run in a fixed order
 * before any network work: a missing context ends the call silently, empty input goes to
 * checkInfoFail, and an offline device goes to onLostStepFaile. Only after these checks does the
 * view get startLoading. Each callback then calls endLoading before reporting success or failure.
 */
package app.presenter3;

import android.content.Context;

import androidx.annotation.Nullable;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import app.util.StringUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.service.CarLossView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class CarLossStep1Presenter extends BasePresenter<CarLossView> {

    @Inject
    public CarLossStep1Presenter() {
    }

    /**
     * 发送第一步验证信息
     */
    public void submitLossStep1(String phoneNumber, String checkCode) {
        // The context is held in a final local so the asynchronous callbacks can still resolve
        // error strings; if it is null, no view callback is made at all.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // StringUtils.isEmpty is applied to both fields, so either one missing ends the call with
        // the incomplete-information message and an empty result code.
        if (StringUtils.isEmpty(checkCode) || StringUtils.isEmpty(phoneNumber)) {
            getView().checkInfoFail(context.getString(R.string.information_incomplete), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onLostStepFaile(context.getString(R.string.network_unavailable), "");
            return;
        }

        getView().startLoading();
        final HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("phone_number", phoneNumber);
        params.put("checkcode", checkCode);

        // Tagging the request with this presenter lets OkGo cancel it by that tag.
        OkGo.<String>post(ApiUrl.getUrl("car/CarLostStep1"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult<BaseModel> result = ResponseParser.parseResponse(s, BaseModel.class);
                        // On success the result object's string form goes to onLostStepSuccess;
                        // otherwise, when an error string exists, that text and the server's
                        // result code go to onLostStepFaile.
                        if (result != null && result.isSuccess()) {
                            getView().onLostStepSuccess(result.getResultObject().toString());
                        } else {
                            if (result != null && result.getErrorString() != null) {
                                getView().onLostStepFaile(result.getErrorString().toString(), result.getResultCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        // Any transport-level failure is reported with the generic
                        // connection-failure string and an empty result code.
                        getView().onLostStepFaile(context.getString(R.string.http_connect_fail), "");
                    }
                });
    }
}
