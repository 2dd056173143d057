/*
 * Sets a new password for an account using a verification code and reports to an ISetNewPwdView.
 * setNewPassword checks the context, a non-empty new password, a non-empty confirmation, that the
 * two are equal, and the network. It stops at the first failure with onSetFaile and an empty
 * result code. It then posts the account, new password and code, plus the stored access token only
 * when isAuth is true. Server rejections pass the error string and the server's result code;
 * transport errors pass an empty one.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.ISetNewPwdView;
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

public class SetNewPwdPresenter extends BasePresenter<ISetNewPwdView> {

    @SuppressWarnings("unused")
    @Inject
    public SetNewPwdPresenter() {
    }

    /**
     * account and code are sent unchecked; only the password pair is validated here.
     */
    public void setNewPassword(final String account, final String newPwd,
                               String confirmPwd, final boolean isAuth, String code) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            getView().onSetFaile(context.getString(R.string.validate_empty_new_pwd), "");
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            getView().onSetFaile(context.getString(R.string.validate_empty_confirm_pwd), "");
            return;
        }

        // Equality is exact and case-sensitive, so "abc" against "abd" or against "ABC" fails with
        // the inconsistent-password message.
        if (!newPwd.equals(confirmPwd)) {
            getView().onSetFaile(context.getString(R.string.validate_inconsistent_confirm_pwd), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onSetFaile(context.getString(R.string.text_network_error), "");
            return;
        }

        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("phone_number", account);
        params.put("newpassword", newPwd);
        params.put("checkcode", code);
        // Without isAuth, the access_token field is still sent, but as an empty string.
        params.put("access_token", isAuth ? UserDataUtil.getInstance().getAccessToken() : "");

        String url = ApiUrl.buildUrl("user/SetNewPwdStep2");
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult actionResult = ResponseParser.parseResponse(result, UserModel.class);
                        if (actionResult.isSuccess()) {
                            // Success only notifies the view; nothing is stored locally, unlike in
                            // login and register.
                            getView().onSetSuccess();
                        } else {
                            getView().onSetFaile(actionResult.getErrorString(), actionResult.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        getView().onSetFaile(context.getString(2131821495), "");
                    }
                });
    }
}
