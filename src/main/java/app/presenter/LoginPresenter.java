/*
 * Drives the account session against the server: logging in, logging out and deleting the account,
 * each reported to an ILoginView. Every public network method checks the context, validates its
 * input and checks the network before posting. Each OkGo callback ends loading before parsing the
 * reply. Logout and account deletion share one success path: unbind the push alias while the
 * stored user still exists, wipe local user data, then call loginSuccess with null. Login stores
 * the returned UserModel unless it is a test account and passes it to loginSuccess; every failure
 * goes to loginFaile.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.ILoginView;
import com.brimetor.ecooter.util.HttpRequestUtil;
import com.brimetor.ecooter.util.ResponseParser;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PackageUtil;
import app.util.StringUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter<ILoginView> {

    @SuppressWarnings("unused")
    @Inject
    public LoginPresenter() {
    }

    /**
     * 注销账号，会验证当前用户的密码。
     *
     * @param pwd 用户输入的密码
     */
    public void unregister(String pwd) {
        // The context is checked first because every error message below is read from it.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().loginFaile(context.getString(R.string.text_network_error));
            return;
        }

        HttpParams params = new HttpParams();
        UserModel user = UserDataUtil.getInstance().getLoginUser();
        // A missing login user or username ends the call silently: there is no view callback, and
        // no loading has been shown yet because showLoading comes later.
        if (user == null || user.getUsername() == null) {
            return;
        }
        params.put("user_name", user.getUsername());
        // The password is sent as typed and is not checked for empty here, unlike in
        // loginInternal.
        params.put("password", pwd);

        String url = ApiUrl.buildUrl("user/unRegister");
        // Here the loading uses showLoading with an empty message, where login uses startLoading;
        // both are closed with endLoading.
        getView().showLoading("");
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult userInfo = ResponseParser.parseResponse(result, BaseModel.class);
                        if (userInfo.isSuccess()) {
                            // Push info is cleared before cleanUserData because unbindPushAlias
                            // reads the alias from the stored login user.
                            clearPushInfo(LoginPresenter.this, context);

                            UserDataUtil userDateUtil = UserDataUtil.getInstance();
                            userDateUtil.cleanUserData();
                            // The view gets loginSuccess with null here, while login passes the
                            // returned UserModel.
                            getView().loginSuccess(null);
                        } else {
                            getView().loginFaile(userInfo.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        getView().loginFaile(context.getString(2131821495));
                    }
                });
    }

    /**
     * 退出登录账号，会将用户的相关数据删除。
     */
    public void logout() {
        // Mirrors unregister, but it authenticates with the stored access token instead of
        // username and password, and it has no user check.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().loginFaile(context.getString(R.string.text_network_error));
            return;
        }

        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());

        String url = ApiUrl.buildUrl("user/logout");
        getView().showLoading("");
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult userInfo = ResponseParser.parseResponse(result, BaseModel.class);
                        if (userInfo.isSuccess()) {
                            clearPushInfo(LoginPresenter.this, context);

                            UserDataUtil userDateUtil = UserDataUtil.getInstance();
                            userDateUtil.cleanUserData();
                            getView().loginSuccess(null);
                        } else {
                            getView().loginFaile(userInfo.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        getView().loginFaile(context.getString(2131821495));
                    }
                });
    }

    /**
     * Entry point that always sends an empty udid; callers that need a different one call
     * loginInternal directly.
     */
    public void login(String username, String pwd, boolean isTestAccount) {
        if (getContext() == null) {
            return;
        }
        String udid = "";
        loginInternal(username, pwd, isTestAccount, udid);
    }

    public void loginInternal(final String username, String pwd, final boolean isTestAccount, String udid) {
        final Context context = getContext();

        if (context == null) {
            return;
        }
        // Validation runs in a fixed order, and each failure reports one message and stops: empty
        // username, format, empty password, then network.
        if (StringUtils.isEmpty(username)) {
            getView().loginFaile(context.getString(R.string.validate_empty_email));
            return;
        }

        // A username starting with "88" skips the phone-or-email check, so "88123" reaches the
        // password check even if isPhoneOrEmail would reject it.
        if (!username.startsWith("88") && !StringUtils.isPhoneOrEmail(username)) {
            getView().loginFaile(context.getString(R.string.validate_inallegal_email));
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            getView().loginFaile(context.getString(R.string.password_hint));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().loginFaile(context.getString(R.string.text_network_error));
            return;
        }

        HttpParams params = new HttpParams();
        params.put("user_name", username);
        params.put("password", pwd);
        // The OS version, the fixed "android" system type and the device model are sent along with
        // the credentials.
        params.put("system", PackageUtil.getOsVersion());
        params.put("system_type", "android");
        params.put("phone_type", PackageUtil.getDeviceModel());

        params.put("udid", udid);

        // Loading starts only after every check has passed, so none of the early returns needs an
        // endLoading.
        getView().startLoading();

        String url = ApiUrl.buildUrl("user/userLogin");
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The full response body is logged under the tag loginByNet before it is
                        // parsed.
                        HttpRequestUtil.logLongString(s, "loginByNet");

                        getView().endLoading();
                        BaseActionResult userInfo = ResponseParser.parseResponse(s, UserModel.class);
                        if (userInfo.isSuccess()) {
                            // resultObject is read directly and cast to UserModel because
                            // parseResponse was given that class; the username is then set from
                            // the typed value.
                            UserModel model = (UserModel) userInfo.resultObject;
                            model.setUsername(username);
                            // The model is not stored for a test account. The view receives
                            // it either way.
                            if (!isTestAccount) {
                                UserDataUtil.getInstance().saveOrUpdateUser(model);
                            }
                            getView().loginSuccess(model);
                        } else {
                            getView().loginFaile(userInfo.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        // Transport failures report the message from the numeric string id that
                        // the other callbacks also use.
                        getView().loginFaile(context.getString(2131821495));
                    }
                });
    }

    /**
     * 清除推送信息
     */
    public static void clearPushInfo(LoginPresenter presenter, Context context) {
        // Only delegates to unbindPushAlias on the given presenter.
        presenter.unbindPushAlias(context);
    }

    /**
     * 取消推送服务的别名绑定
     */
    public final void unbindPushAlias(Context context) {
        // The alias comes from the stored login user, so this must run before the user data is
        // cleared.
        UserModel userModel = UserDataUtil.getInstance().getLoginUser();
        if (userModel == null || StringUtils.isEmpty(userModel.getPushAlias())) {
            // With no user or an empty alias, it calls bindAlias with an empty string instead of
            // unbinding.
            PushManager.getInstance().bindAlias(context, "");
            Logger.debug("LoginPresenter", "clearPushInfo推送别名：");
        } else {
            // Otherwise the stored alias is unbound, with false passed as the SDK's third
            // argument.
            PushManager.getInstance().unBindAlias(context, userModel.getPushAlias(), false);
            Logger.debug("LoginPresenter", "unbind 推送别名：" + userModel.getPushAlias());
        }
    }
}
