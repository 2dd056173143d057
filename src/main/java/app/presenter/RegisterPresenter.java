/*
 * Registers a new account and saves the returned user locally, reporting to an IRegisterView.
 * register fetches the device id and hands it to doRegister as the model. doRegister checks the
 * context, account, account format, SMS code, password and network in that order, and calls
 * onFaile once on the first failure. It then posts the account as phone_number together with the
 * password, car serial, device details, the SMS code as checkcode and an area code from the stored
 * config. A successful reply is cast to UserModel, given the account as username, saved, and
 * followed by onSuccess.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.IRegisterView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import app.util.PackageUtil;
import app.util.StringUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    @SuppressWarnings("unused")
    @Inject
    public RegisterPresenter() {
    }

    /**
     * The value from getDeviceId is passed on as the model and sent as phone_type.
     */
    public void register(String email, String code, String pwd, String carSN) {
        // Returning here also skips the device id lookup when there is no context.
        if (getContext() == null) {
            return;
        }
        String model = PackageUtil.getDeviceId();
        doRegister(email, code, pwd, carSN, model);
    }

    /**
     * 注册账号。
     */
    public void doRegister(final String account, String smsCode, String pwd, String carSN, String model) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(account)) {
            getView().onFaile(context.getString(R.string.validate_empty_email));
            return;
        }

        if (!StringUtils.isPhoneOrEmail(account)) {
            getView().onFaile(context.getString(R.string.validate_inallegal_email));
            return;
        }

        if (StringUtils.isEmpty(smsCode)) {
            getView().onFaile(context.getString(R.string.validate_empty_code));
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            getView().onFaile(context.getString(R.string.password_hint));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFaile(context.getString(R.string.text_network_error));
            return;
        }

        // Loading starts only after every check, so no early return has to end it.
        getView().startLoading();

        HttpParams params = new HttpParams();
        params.put("phone_number", account);
        params.put("password", pwd);

        // carSN is sent as given; unlike the account, code and password, it is not validated.
        params.put("car_sn", carSN);
        params.put("system", PackageUtil.getOsVersion());
        params.put("system_type", "android");
        params.put("phone_type", model);
        String udid = "";
        params.put("udid", udid);

        params.put("checkcode", smsCode);

        // 获取区号
        ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
        // Without a stored ConfigModel the area code falls back to "1"; with one whose area code
        // is 44, it sends "44".
        params.put("areacode", configModel != null ? String.valueOf(configModel.getAreaCode()) : String.valueOf(1));

        String url = ApiUrl.buildUrl("user/register");
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult userInfo = ResponseParser.parseResponse(s, UserModel.class);
                        if (userInfo.isSuccess()) {
                            UserModel model = (UserModel) userInfo.getResultObject();
                            // The username is set from the account the user typed, not from the
                            // response.
                            model.setUsername(account);
                            // The new user is always stored; there is no test-account path like
                            // the one in login.
                            UserDataUtil.getInstance().saveOrUpdateUser(model);
                            getView().onSuccess();
                        } else {
                            getView().onFaile(userInfo.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        // Transport failures use the same numeric string id as the other
                        // presenters.
                        getView().onFaile(context.getString(2131821495));
                    }
                });
    }
}
