/*
 * Drives the message detail screen by fetching one message, sending a message id to the update
 * endpoint, and deleting one message. All three methods follow the same order. Each returns
 * silently when there is no context or the view is detached, reports msg_net_failure through
 * onMsgFail when offline, shows a loading state, and then posts the access token and id. Every
 * callback re-checks isDetached before touching the view, then ends loading and parses the body
 * with ResponseParser. Server failures pass the error text and result code to onMsgFail.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import action.result.BaseActionResult;

import app.util.NetworkUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.MessageInfo;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IMsgInfoView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import javax.inject.Inject;

import event.MessageEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiUrl;

public class MessagePresenter extends BasePresenter<IMsgInfoView> {

    @Inject
    public MessagePresenter() {}

    /**
     * Fetches one message by msgId and hands the parsed MessageInfo to onGetInfoSuccess. When
     * ignore is false it also posts MessageEvent 3006, so EventBus subscribers are notified of the
     * fetch.
     */
    public void getMessageInfo(String msgId, boolean ignore) {
        // The context is captured here and reused inside the callbacks to load the error strings.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onMsgFail(context.getString(R.string.msg_net_failure), "");
            return;
        }
        // Unlike the other two methods, this one calls showLoading with an empty text instead of
        // startLoading.
        getView().showLoading("");
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("msgId", msgId);
        OkGo.<String>post(ApiUrl.getUrl("user/GetUserMsgInfo")).params(params).tag(this).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The view may have been detached while the request was in flight.
                        // Returning here skips every view call, including endLoading.
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        // The result object is cast to MessageInfo only after isSuccess returns
                        // true.
                        BaseActionResult result = ResponseParser.parseResponse(s, MessageInfo.class);
                        if (result.isSuccess()) {
                            getView().onGetInfoSuccess((MessageInfo) result.getResultObject());
                            if (!ignore){
                                EventBus.getDefault().post(new MessageEvent(3006, ""));
                            }
                        } else {
                            getView().onMsgFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        // Transport errors use msg_net_fail with an empty code, which is a
                        // different string resource from the offline check's msg_net_failure.
                        getView().onMsgFail(context.getString(R.string.msg_net_fail), "");
                    }
                }
        );
    }

    /**
     * Sends msgId under the uid key to user/UpdateUserMsg. The reply is parsed only as BaseModel,
     * so on success onRealAllSuccess is called with no data.
     */
    public void updateMessage(String msgId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onMsgFail(context.getString(R.string.msg_net_failure), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("uid", msgId);
        OkGo.<String>post(ApiUrl.getUrl("user/UpdateUserMsg")).params(params).tag(this).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(s, BaseModel.class);
                        if (result.isSuccess()) {
                            getView().onRealAllSuccess();
                        } else {
                            getView().onMsgFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        getView().onMsgFail(context.getString(R.string.msg_net_fail), "");
                    }
                }
        );
    }

    /**
     * Deletes the message identified by msgId, which is again sent under the uid key. On success,
     * MessageEvent 3007 is posted before onDelSuccess, so subscribers hear of the deletion before
     * the view reacts.
     */
    public void deleteMessage(String msgId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onMsgFail(context.getString(R.string.msg_net_failure), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("uid", msgId);
        OkGo.<String>post(ApiUrl.getUrl("user/DeleteUserMsg")).params(params).tag(this).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(s, BaseModel.class);
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new MessageEvent(3007, ""));
                            getView().onDelSuccess();
                        } else {
                            getView().onMsgFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        getView().onMsgFail(context.getString(R.string.msg_net_fail), "");
                    }
                }
        );
    }

}
