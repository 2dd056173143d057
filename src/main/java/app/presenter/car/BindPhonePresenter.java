/*
 * Binds a phone number to the logged-in account and reports the result to an ICommonOperateView.
 * bindPhone validates its inputs in order and stops at the first failure with a localized message
 * and an empty code. Only then does it subscribe to the post. The loading indicator appears on
 * subscribe, and both outcomes are handled on the Android main thread by handleBindSuccess or
 * handleBindError, each of which ends loading first. On success the locally stored user takes the
 * bound number as username.
 */
package app.presenter.car;

import android.content.Context;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.base.BaseCommonPresenter;
import rx.android.schedulers.AndroidSchedulers;
import app.util.NetworkUtils;
import app.util.StringUtils;

import javax.inject.Inject;

public class BindPhonePresenter extends BaseCommonPresenter<ICommonOperateView> {
    /**
     * 绑定手机号
     */
    public void bindPhone(final String phoneNumber, String code, String password) {
        // Without a context no message can be built, so the call is dropped silently before any
        // validation.
        final Context context = getContext();
        if (context == null)
            return;
        if (StringUtils.isEmpty(phoneNumber)) {
            getView().onFail(context.getString(R.string.please_input_phone_number), "");
            return;
        }
        if (!StringUtils.isPhoneOrEmail(phoneNumber)) {
            getView().onFail(context.getString(R.string.phone_number_invalid), "");
            return;
        }
        // The code and password are checked only for emptiness here, so their format is left to
        // the server.
        if (StringUtils.isEmpty(code)) {
            getView().onFail(context.getString(R.string.verify_code_error), "");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            getView().onFail(context.getString(R.string.password_hint), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.network_disconnect_prompt), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.network_disconnect_prompt), "");
            return;
        }
        // The request is registered through addSubscription, so the base presenter holds the
        // subscription.
        if (isDetached()) {
            return;
        }
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("user/bindPhone"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("passWord", password)
                .params("userPhone", phoneNumber)
                .params("checkCode", code)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showLoadingIfAttached())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    handleBindSuccess(phoneNumber, body);
                }, throwable -> {
                    handleBindError(context, throwable);
                }));
    }

    /**
     * Runs when the request is subscribed; the detach check keeps a loading call off a view that
     * has already gone.
     */
    private void showLoadingIfAttached() {
        if (isDetached())
            return;
        getView().showLoading("");
    }

    private void handleBindSuccess(String phoneNumber, String body) {
        if (isDetached())
            return;
        getView().endLoading();
        // The success flag of the parsed result picks the branch; on failure the server's error
        // text and result code go straight to the view.
        BaseActionResult result = ResponseParser.parseResponse(body, BaseActivity.class);
        if (result.isSuccess()) {
            // The cached login user is changed in place and saved before onSuccess, so the screen
            // reacting to success already reads the bound number as username.
            UserModel user = UserDataUtil.getInstance().getLoginUser();
            user.setUsername(phoneNumber);
            UserDataUtil.getInstance().saveOrUpdateUser(user);
            getView().onSuccess();
        } else {
            getView().onFail(result.getErrorString(), result.getResultCode());
        }
    }

    /**
     * Every transport or conversion error gets the same generic network message with an empty
     * code; the throwable is not inspected.
     */
    private void handleBindError(Context context, Throwable throwable) {
        if (isDetached())
            return;
        getView().endLoading();
        getView().onFail(context.getString(R.string.network_error), "");
    }

    @Inject
    public BindPhonePresenter() {
    }
}
