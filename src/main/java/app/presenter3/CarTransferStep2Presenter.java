/*
 * Completes a car transfer by posting to car/CarTransferStep2 with the access token, reporting to
 * a CarChangeView. The post carries the transfer order id, the receiver's phone number, name and
 * address, a check code and the car id. Only a null context or an unavailable network stops it
 * before the loading indicator starts. The presenter reads nothing from the reply's payload, so
 * only its success flag decides between onSuccess(null) and onFaile.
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

public class CarTransferStep2Presenter extends BasePresenter<CarChangeView> {

    @Inject
    public CarTransferStep2Presenter() {
    }

    /**
     * 请求发送第二步转移请求
     */
    public void submitTransferStep2(String transferOrderId, String receivePhoneNumber, String checkCode, String carId, String receiveName,
                                    String receiveAddress) {

        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFaile(context.getString(R.string.network_unavailable), "");
            return;
        }

        getView().startLoading();
        final HttpParams params = new HttpParams();
        // The token is read from UserDataUtil at call time rather than passed in.
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("transferOrderId", transferOrderId);
        params.put("checkcode", checkCode);
        params.put("car_id", carId);
        params.put("receivePhoneNumber", receivePhoneNumber);
        params.put("receiveName", receiveName);
        params.put("receiveAddress", receiveAddress);

        OkGo.<String>post(ApiUrl.getUrl("car/CarTransferStep2"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getView().endLoading();
                        // A null key means no field is extracted; only the success flag, error
                        // string and result code are read.
                        BaseActionResult<String> result = ResponseParser.parseResponseWithKey(s, null);
                        if (result.isSuccess()) {
                            // onSuccess receives null because this step has no id to pass on,
                            // unlike step one.
                            getView().onSuccess(null);
                        } else {
                            // Unlike step one, the failure is forwarded even when the error string
                            // is null.
                            getView().onFaile(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        // Transport errors become the generic connection-failure message with an
                        // empty code.
                        getView().onFaile(context.getString(R.string.http_connect_fail), "");
                    }
                });
    }
}
