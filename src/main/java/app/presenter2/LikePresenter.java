/*
 * Sends a like or unlike choice for an object to the server as an Rx subscription and reports
 * success or failure to the mark view. likeCar checks its input and network state first and
 * reports those failures without a request. Otherwise the call is registered with addSubscription,
 * shows loading when subscribed and delivers the response on the Android main thread. The three
 * private helpers each return early once the view is detached, since they run after the request
 * completes.
 */
package app.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IMarkView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import javax.inject.Inject;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.base.BaseCommonPresenter;
import app.util.NetworkUtils;

public class LikePresenter extends BaseCommonPresenter<IMarkView> {

    @Inject
    public LikePresenter() {
        super();
    }

    private void showLoadingIfAttached() {
        if (isDetached()) {
            return;
        }

        getView().showLoading("");
    }

    private void handleLikeResponse(int type, int is_like, String response) {
        if (isDetached()) {
            return;
        }

        getView().endLoading();
        // On success the original type and choice are echoed back, so the view can update the
        // matching item.
        BaseActionResult result = ResponseParser.parseResponse(response, BaseActivity.class);
        if (result.isSuccess()) {
            getView().onMarkSuccess(type, is_like);
        } else {
            getView().onMarkFail(result.getErrorString(), result.getResultCode());
        }
    }

    private void handleLikeError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }

        getView().endLoading();
        // Any error from the request is shown with the same generic no-data message and an empty
        // result code.
        getView().onMarkFail(context.getString(R.string.dialog_tips_no_data), "");
    }

    /**
     * 喜欢/点赞
     *
     * @param p_id    对象id
     * @param type    类型
     * @param is_like 选择
     */
    public void likeCar(String p_id, int type, int is_like) {
        // Without a context no message can be built, so the call returns silently before any
        // validation.
        Context context = getContext();
        if(context == null){
            return;
        }

        if (TextUtils.isEmpty(p_id)) {
            getView().onMarkFail(context.getString(R.string.operation_error), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onMarkFail(context.getString(R.string.net_error), "");
            return;
        }
        if (isDetached()) {
            return;
        }

        // observeOn moves only the result and error callbacks to the main thread. doOnSubscribe
        // runs on the thread that subscribes.
        addSubscription(OkGo.<String>post(ApiUrl.build("Car/like"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("p_id", p_id)
                .params("type", type)
                .params("choose", is_like)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> {
                    showLoadingIfAttached();
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleLikeResponse(type, is_like, response);
                }, throwable -> {
                    handleLikeError(context, throwable);
                })
        );
    }
}
