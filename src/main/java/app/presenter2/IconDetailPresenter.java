/*
 * Asks the server to show one icon and reports the outcome to a common operate view. showIcon
 * validates context, id, network and attachment. It then builds an Rx observable from the OkGo
 * POST and registers its subscription through addSubscription. Loading is shown when the
 * observable is subscribed, and the result and error handlers run on the Android main thread. Each
 * of the three private helpers rechecks isDetached before touching the view.
 */
package app.presenter2;

import android.content.Context;
import android.text.TextUtils;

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

public class IconDetailPresenter extends BaseCommonPresenter<ICommonOperateView> {
    @Inject
    public IconDetailPresenter() {
    }

    public void showIcon(final String iconId) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // A null or empty iconId fails with an empty code before any network check.
        if (TextUtils.isEmpty(iconId)) {
            getView().onFail(context.getString(R.string.illegal_argument), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.toast_net_unreachable), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        // POSTs access_token and iconId to User/iconShow. StringConvert turns the response body
        // into a String for the subscriber.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("User/iconShow"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("iconId", iconId)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingIfAttached();
                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        onIconShowResult(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onIconShowError(context, throwable);
                    }
                }));
    }

    /**
     * Any Throwable, whether from transport or from conversion, is reported with the same
     * network-error message and an empty code.
     */
    private void onIconShowError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        getView().onFail(context.getString(R.string.toast_net_err), "");
    }

    /**
     * Unlike transport errors, server-level rejections keep the server's own error string and
     * result code.
     */
    private void onIconShowResult(String s) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        BaseActionResult r = ResponseParser.parseResponse(s, BaseModel.class);
        if (r.isSuccess()) {
            getView().onSuccess();
        } else {
            getView().onFail(r.getErrorString(), r.getResultCode());
        }
    }

    private void showLoadingIfAttached() {
        if (isDetached()) {
            return;
        }
        getView().showLoading("");
    }
}
