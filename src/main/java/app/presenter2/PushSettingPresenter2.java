/*
 * Updates one message-push preference on the server. setPushSetting validates context, both
 * arguments, network and attachment. It then runs the OkGo POST as an Rx observable registered
 * through addSubscription. Loading shows on subscribe, and the result and error handlers run on
 * the Android main thread. Every view call inside the observer chain is guarded by isDetached.
 */
package app.presenter2;

import android.content.Context;

import app.api.ApiUrl;
import app.base.BaseCommonPresenter;
import app.util.NetworkUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import javax.inject.Inject;

import action.result.BaseActionResult;

import rx.functions.Action0;
import rx.functions.Action1;

public class PushSettingPresenter2 extends BaseCommonPresenter<ICommonOperateView> {
    @Inject
    public PushSettingPresenter2() {

    }

    public void setPushSetting(int pushType, int receiveType) {
        final Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // Zero counts as unset for either value. Any other int, negative included, is sent
        // unchanged.
        if (pushType == 0 || receiveType == 0) {
            getView().onFail(ctx.getString(R.string.illegal_argument), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(ctx.getString(R.string.toast_net_unreachable), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        // pushType goes out as pushTypeId and receiveType as isReceive, in a POST to
        // user/setMsgPushInfo.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("user/setMsgPushInfo"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("pushTypeId", pushType)
                .params("isReceive", receiveType)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (isDetached()) {
                    return;
                }
                getView().showLoading("");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (isDetached()) {
                    return;
                }
                getView().endLoading();
                // A reply the server marks unsuccessful keeps its own error string and result
                // code. A transport failure below uses the generic network-error text and an empty
                // code.
                BaseActionResult r = ResponseParser.parseResponse(s, BaseModel.class);
                if (r.isSuccess()) {
                    getView().onSuccess();
                } else {
                    getView().onFail(r.getErrorString(), r.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (isDetached()) {
                    return;
                }
                getView().endLoading();
                getView().onFail(ctx.getString(R.string.toast_net_err), "");
            }
        }));
    }
}
