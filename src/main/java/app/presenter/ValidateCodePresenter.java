/*
 * Validates an account and an SMS code locally, then posts them with a message type to the server,
 * reporting onValidateSuccess or onValidateFaile to the view. Two entry points fix the type:
 * validateCode uses 5 and sends the access token only when asked, and validatePairCode uses 10
 * with no token. Loading starts only after the local checks pass, and both callbacks end it.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.IValidateCodeView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import app.util.StringUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Checks an SMS code before the next step uses it: a password-reset code (msg_type 5, the type
 * the code was requested with) or a key-pair code (msg_type 10). The server keeps the code, since
 * the reset step sends it again.
 */
public class ValidateCodePresenter extends BasePresenter<IValidateCodeView> {

    @Inject
    public ValidateCodePresenter() {
    }

    /** fromSetPwd: a logged-in user changing the password, so the request carries the token. */
    public void validateCode(String account, String code, boolean fromSetPwd) {
        validate(account, code, 5, fromSetPwd);
    }

    public void validatePairCode(String account, String code) {
        validate(account, code, 10, false);
    }

    /**
     * Checks run in the order account, code, network, and only the first failure is reported; for
     * example, an empty account with an empty code shows only the empty-account message.
     */
    public final void validate(String account, String code, int msgType, boolean withToken) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(account)) {
            getView().onValidateFaile(context.getString(R.string.validate_empty_email));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            getView().onValidateFaile(context.getString(R.string.validate_empty_code));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onValidateFaile(context.getString(R.string.text_network_error));
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("phone_number", account);
        params.put("checkcode", code);
        params.put("msg_type", msgType);
        // Without a token the parameter is still sent, as an empty string, so the request always
        // carries the same four fields.
        params.put("access_token", withToken ? UserDataUtil.getInstance().getAccessToken() : "");
        OkGo.<String>post(ApiUrl.getUrl("user/SetNewPwdStep1"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Skips the view once it has been detached while the request was in
                        // flight.
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(s, BaseActionResult.class);
                        if (result.isSuccess()) {
                            getView().onValidateSuccess();
                        } else {
                            // Only the server's error text reaches the view; its result code is
                            // dropped.
                            getView().onValidateFaile(result.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        // Any transport failure, whatever its response or exception, shows the
                        // generic network-error text.
                        getView().onValidateFaile(context.getString(R.string.text_network_error));
                    }
                });
    }
}
