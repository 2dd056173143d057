/*
 * Sends the first step of a car transfer and reports the result to a CarChangeView. The owner's
 * phone number and check code, the car's id, serial and name, and the customer details are posted
 * with the access token to car/CarTransferStep1. Unlike the loss steps, no field is checked for
 * emptiness; after a null-context return and a network check, the loading indicator starts. A
 * successful reply yields a transfer order id, which is what the view receives, and step two takes
 * a parameter of the same name.
 */
package app.presenter3;

import android.content.Context;

import androidx.annotation.Nullable;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.CarChangeView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class CarTransferStep1Presenter extends BasePresenter<CarChangeView> {

    @Inject
    public CarTransferStep1Presenter() {
    }

    /**
     * 请求发送第一步转移请求
     */
    public void submitTransferStep1(String phoneNumber, String checkCode, String carId, String customerName, String carSn, String carName,
                                    String customerAddress) {

        // With no context the method returns silently, since the failure messages are string
        // resources read through it.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFaile(context.getString(R.string.network_unavailable), "");
            return;
        }

        // Loading starts only after both guards pass, so early returns never leave an indicator
        // open.
        getView().startLoading();
        final HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("phone_number", phoneNumber);
        params.put("checkcode", checkCode);
        params.put("car_id", carId);
        params.put("car_sn", carSn);
        params.put("carName", carName);
        params.put("customerName", customerName);
        params.put("customerAddress", customerAddress);

        OkGo.<String>post(ApiUrl.getUrl("car/CarTransferStep1"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getView().endLoading();
                        // The reply is parsed by extracting the value stored under the
                        // transferOrderId key, so the result object is that id rather than a
                        // model.
                        BaseActionResult<String> result = ResponseParser.parseResponseWithKey(s, "transferOrderId");
                        // Success also needs a non-null id; a successful reply without one falls
                        // into the failure branch, which reports only when an error string is
                        // present.
                        if (result.isSuccess() && result.getResultObject() != null) {
                            getView().onSuccess(result.getResultObject().toString());
                        } else {
                            if (result.getErrorString() != null) {
                                getView().onFaile(result.getErrorString(), result.getResultCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        // Transport errors report the generic connection-failure text with an
                        // empty result code.
                        getView().onFaile(context.getString(R.string.http_connect_fail), "");
                    }
                });
    }
}
