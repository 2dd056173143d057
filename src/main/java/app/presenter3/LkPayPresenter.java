/*
 * Fetches payment-method information for a payment screen and sends an initial activation request,
 * each as an RxJava subscription registered through addSubscription. Each request carries the
 * stored access token, runs through OkGo's Rx adapter, and is observed on the Android main thread
 * so the private handlers can update the ILKPayView. Every handler checks isDetached first because
 * a reply may arrive after the view has gone. Both requests parse replies into LKPayInfoModel and
 * report through the same onGetPayInfoSuccess and onGetPayInfoFail callbacks.
 */
package app.presenter3;

import android.content.Context;

import app.base.BaseCommonPresenter;
import app.api.ApiUrl;
import app.util.Logger;
import app.util.NetworkUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.LKPayInfoModel;
import com.brimetor.ecooter.ui.view.service.ILKPayView;
import com.brimetor.ecooter.util.PayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx.RxAdapter;

import action.result.BaseActionResult;
import com.brimetor.ecooter.util.ResponseParser;

import javax.inject.Inject;

public class LkPayPresenter extends BaseCommonPresenter<ILKPayView> {

    @Inject
    public LkPayPresenter() {
    }

    /**
     * 获取零壳支付方式信息
     */
    public void requestPayInfo() {
        // Guards run before any subscription exists: no context stops silently, no network is
        // reported to the view, and a detached view stops silently.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onGetPayInfoFail(context.getString(R.string.network_unavailable), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        String url = ApiUrl.getUrl("pay/lingKeH5New");
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        // iso carries the SIM country that PayUtil derives from the context.
        params.put("iso", PayUtil.getSimCountry(context));
        // Registering the subscription with addSubscription ties its lifetime to the presenter's
        // subscription handling instead of leaving it free-running.
        addSubscription(OkGo.<String>post(url)
                .params(params)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showPayInfoLoading())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onPayInfoResponse(body), throwable -> onPayInfoError(context, throwable)));
    }

    /**
     * 发送零壳初始化激活请求
     */
    public void requestInitialActivation() {

        if (getContext() == null) {
            return;
        }

        // Unlike requestPayInfo, an offline device returns here without any view callback.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (isDetached()) {
            return;
        }

        addSubscription(OkGo.<String>post(ApiUrl.getUrl("pay/lingKeInitialActivation"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(LkPayPresenter::doNothing)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onInitialActivationResponse(body), throwable -> onInitialActivationError(throwable)));
    }

    /**
     * 空操作
     */
    public static void doNothing() {
    }

    private void showPayInfoLoading() {
        if (isDetached()) {
            return;
        }

        getView().showLoading("");
    }

    private void onPayInfoResponse(String body) {
        if (isDetached()) {
            return;
        }
        // endLoading runs before parsing so the indicator closes whether the reply succeeds or
        // fails.
        getView().endLoading();

        BaseActionResult<LKPayInfoModel> result = ResponseParser.parseResponse(body, LKPayInfoModel.class);
        if (result.isSuccess()) {
            getView().onGetPayInfoSuccess(result.getResultObject());
        } else {
            getView().onGetPayInfoFail(result.getErrorString(), result.getResultCode());
        }
    }

    private void onPayInfoError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        getView().onGetPayInfoFail(context.getString(R.string.http_connect_fail), "");
    }

    private void onInitialActivationResponse(String body) {
        if (isDetached()) {
            return;
        }
        // endLoading is called even though activation never showed a loader, and a successful
        // activation reply is delivered to the view as pay info.
        getView().endLoading();

        BaseActionResult<LKPayInfoModel> result = ResponseParser.parseResponse(body, LKPayInfoModel.class);
        Logger.debug("httpUtil", "lingKeInitialActivation isSuccess: " + result.isSuccess());
        if (result.isSuccess()) {
            getView().onGetPayInfoSuccess(result.getResultObject());
        } else {
            getView().onGetPayInfoFail(result.getErrorString(), result.getResultCode());
        }
    }

    private void onInitialActivationError(Throwable throwable) {
        if (isDetached()) {
            return;
        }
        // Activation errors only end loading; the view receives no failure message.
        getView().endLoading();
    }
}
