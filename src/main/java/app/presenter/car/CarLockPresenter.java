/*
 * Sends a near-lock status to the server and reports the result to an ICommonOperateView. The
 * status is saved as a local preference only when the server reports success. lockCar checks the
 * context, the network and view attachment before subscribing. Loading appears on subscribe, and
 * results are handled on the main thread by handleLockSuccess or handleLockError, both of which
 * end loading first.
 */
package app.presenter.car;

import android.content.Context;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.util.ResponseParser;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import common.BooleanUtil;
import app.base.BaseCommonPresenter;
import rx.android.schedulers.AndroidSchedulers;
import app.util.NetworkUtils;

import javax.inject.Inject;

import rx.functions.Action0;

public class CarLockPresenter extends BaseCommonPresenter<ICommonOperateView> {


    /**
     * 锁车
     */
    public void lockCar(final int status) {
        final Context context = getContext();
        if (context == null)
            return;
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.network_disconnect_prompt), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        // The integer status goes to the server unchanged as nearStatus; it is converted with
        // BooleanUtil.toBoolean only when saved locally.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("car/nearCarLock"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("nearStatus", status)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isDetached())
                            return;
                        getView().showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    handleLockSuccess(context, status, body);
                }, throwable -> {
                    handleLockError(context, throwable);
                }));
    }

    private void handleLockSuccess(Context context, int status, String body) {
        if (isDetached())
            return;
        getView().endLoading();
        BaseActionResult result = ResponseParser.parseResponse(body, BaseActivity.class);
        if (result.isSuccess()) {
            // Saving only after the server succeeds keeps the local preference from showing a
            // state the server rejected.
            PrefsUtil.setNearStatusOn(context, BooleanUtil.toBoolean(status));//保存状态
            getView().onSuccess();
        } else {
            getView().onFail(result.getErrorString(), result.getResultCode());
        }
    }

    /**
     * Any error gives the view the generic network message with an empty code.
     */
    private void handleLockError(Context context, Throwable throwable) {
        if (isDetached())
            return;
        getView().endLoading();
        getView().onFail(context.getString(R.string.network_error), "");
    }

    @Inject
    public CarLockPresenter() {
    }
}
