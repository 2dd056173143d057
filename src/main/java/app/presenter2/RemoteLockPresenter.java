/*
 * Sends a remote lock or unlock command for a car and reports the outcome to an IRemotLockView.
 * sendRemoteLock checks context, network and password before showing loading. It then posts the
 * token, car id, remoteLock value and password, and in light mode adds a signed timestamp. On
 * success it calls onSuccess and records the new locked state through PrefsUtil; server and
 * transport failures both end in onFail.
 */
package app.presenter2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IRemotLockView;
import com.brimetor.ecooter.util.ResponseParser;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;

import app.util.NetworkUtils;
import app.util.StringUtils;

import crypto.RequestSigner;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import app.api.ApiUrl;

/**
 * 远程加解锁
 */
public class RemoteLockPresenter extends BasePresenter<IRemotLockView>{
    //远程加解锁
    public void sendRemoteLock(final String car_id, final int remoteLock, final String pwd, boolean light) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // The network and password checks fail before startLoading, so there is no loading state
        // to end.
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.label_network_not_valid), "");
            return;
        }
        // An empty pwd is rejected only when light is false; light requests may send it empty and
        // carry the signed fields below.
        if (StringUtils.isEmpty(pwd) && !light) {
            getView().onFail(context.getString(R.string.label_car_remote_input_pwd), "");
            return;
        }

        if (isDetached()) {
            return;
        }
        getView().startLoading();

        HttpParams map = new HttpParams();
        map.put("access_token", UserDataUtil.getInstance().getAccessToken());
        map.put("car_id", car_id);
        map.put("remoteLock", remoteLock);
        map.put("pwd", pwd);
        if (light) {
            // Seconds, not milliseconds: for example, currentTimeMillis 1500123 gives time 1500.
            // The same value is both signed and sent.
            final long currentTimeStamp = System.currentTimeMillis() / 1000L;
            // The signed string joins car_id, access_token and time, in that order, as query-style
            // pairs.
            String signature = "car_id=" + car_id + "&access_token=" + UserDataUtil.getInstance().getAccessToken() + "&time=" + currentTimeStamp;
            signature = RequestSigner.getInstance().sign(context, signature);
            Log.d("httpUtil", "signature: car_id=" + car_id + "&time=" + currentTimeStamp);
            map.put("time", currentTimeStamp);
            map.put("signature", signature);
            // The check runs after the fields are added, but returning here means the request is
            // never sent. The loading started above is ended first.
            if (StringUtils.isEmpty(signature)) {
                getView().endLoading();
                getView().onFail(context.getString(R.string.alert_request_failed), "");
                return;
            }
        }

        OkGo.<String>post(ApiUrl.getUrl("Car/remoteLock"))
                .params(map)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A detached view skips even endLoading.
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();

                        BaseActionResult result = ResponseParser.parseResponse(body, BaseModel.class);
                        if (result.isSuccess()) {
                            getView().onSuccess();
                            // Stored as locked only when remoteLock is 1; any other value records
                            // unlocked. The preference is written after the view is notified.
                            PrefsUtil.setCarRemoteLocked(context, remoteLock == 1);
                        } else {
                            getView().onFail(result.getErrorString(),result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception t) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        // Transport errors show the general error string, not the
                        // network-unavailable one used in the check before sending.
                        getView().onFail(context.getString(R.string.label_general_error), "");
                    }
                });
    }

    @Inject
    public RemoteLockPresenter() {
    }
}
