/*
 * Asks the server to send a verification code to a phone number or email and reports back to an
 * IGetVerificationCodeView. requestCode checks, in order, the context, an empty username, the
 * phone-or-email format and the network. Each failure calls onGetFaile once and stops. Otherwise
 * it shows loading, posts the username as phone_number with the given msg_type, and logs the url
 * and params. The callback ends loading before parsing, so the spinner stops on every reply.
 * Success shows a toast and then calls onGetSuccess.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.util.ResponseParser;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.StringUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class GetVerificationCodePresenter extends BasePresenter<IGetVerificationCodeView> {

    @SuppressWarnings("unused")
    @Inject
    public GetVerificationCodePresenter() {
    }

    public void requestCode(final String username, final int type) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(username)) {
            getView().onGetFaile(context.getString(R.string.validate_empty_email));
            return;
        }
        if (!StringUtils.isPhoneOrEmail(username)) {
            getView().onGetFaile(context.getString(R.string.validate_inallegal_email));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onGetFaile(context.getString(R.string.text_network_error));
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("phone_number", username);
        // type is sent unchanged as msg_type; no range is checked here.
        params.put("msg_type", type);

        String url = ApiUrl.buildUrl("user/getregsmscode");

        Logger.debug("GetValidateCodePresenter", "getVerCode url:" + url);
        Logger.debug("GetValidateCodePresenter", "getVerCode Params:" + params.toString());
        Log.i("", "Params:" + params.toString());

        // The request is built raw, cast to PostRequest and tagged with this presenter before
        // execute.
        PostRequest request = (PostRequest) OkGo.post(url)
                .params(params)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Logger.debug("GetValidateCodePresenter", "getVerCode:" + result);
                getView().endLoading();
                BaseActionResult baseActionResult = ResponseParser.parseResponse(result, BaseActionResult.class);
                if (baseActionResult.isSuccess()) {
                    SpeedUnitUtil.showToast(R.string.config_is_use_http);
                    getView().onGetSuccess();
                } else {
                    // A server-side rejection forwards only the parsed error string; unlike
                    // BindSnPresenter, no result code is passed.
                    getView().onGetFaile(baseActionResult.getErrorString());
                }

            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                getView().endLoading();
                // Any transport failure, with or without a Response or Exception, gets the same
                // message read by numeric string id.
                getView().onGetFaile(context.getString(2131821495));
            }
        });
    }

}
