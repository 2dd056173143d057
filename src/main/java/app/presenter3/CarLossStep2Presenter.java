/*
 * Submits the second step of a loss report to car/CarLostStep2: the car's identity, the owner
 * name, and the loss date, place and description. It sends these with the stored access token and
 * the logged-in user's username as phone_number. Input checks come first and end the call before
 * any loading indicator is shown. The reply then reaches the CarLossView through endLoading
 * followed by onLostStepSuccess or onLostStepFaile, the same callbacks the first step uses.
 */
package app.presenter3;

import android.content.Context;

import androidx.annotation.Nullable;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import app.util.StringUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.service.CarLossView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class CarLossStep2Presenter extends BasePresenter<CarLossView> {

    @Inject
    public CarLossStep2Presenter() {
    }

    /**
     * 发送第二步验证信息
     */
    public void submitLossStep2(String carId, String customerName, String carSn, String carName, String lossDate,
                                String lossAddress, String lossDesc) {

        // A null context returns without telling the view anything, because every failure message
        // below is a string resource read through it.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // carName is the only argument left out of this emptiness check, so it may be posted empty
        // while the other six fields are required.
        if (StringUtils.isEmpty(carId) || StringUtils.isEmpty(customerName) || StringUtils.isEmpty(carSn) || StringUtils.isEmpty(lossDate) || StringUtils.isEmpty(lossAddress) || StringUtils.isEmpty(lossDesc)) {
            getView().checkInfoFail(context.getString(R.string.information_incomplete), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            // Unlike step one, an offline device is reported through checkInfoFail, the same
            // callback used for incomplete input.
            getView().checkInfoFail(context.getString(R.string.network_unavailable), "");
            return;
        }

        getView().startLoading();
        final HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        // phone_number here comes from the stored login user's username, not from an argument of
        // this method.
        params.put("phone_number", UserDataUtil.getInstance().getLoginUser().getUsername());
        params.put("car_id", carId);
        params.put("customerName", customerName);
        params.put("car_sn", carSn);
        params.put("carName", carName);
        params.put("lossAddress", lossAddress);
        params.put("lossDate", lossDate);
        params.put("lossDesc", lossDesc);

        // The request is tagged with this presenter so it can be cancelled through OkGo by that
        // tag.
        OkGo.<String>post(ApiUrl.getUrl("car/CarLostStep2"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult<BaseModel> result = ResponseParser.parseResponse(s, BaseModel.class);
                        if (result != null && result.isSuccess()) {
                            // Success hands the result object's string form to the view; a failure
                            // carrying an error string forwards that text together with the
                            // server's result code.
                            getView().onLostStepSuccess(result.getResultObject().toString());
                        } else {
                            if (result != null && result.getErrorString() != null) {
                                getView().onLostStepFaile(result.getErrorString().toString(), result.getResultCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        // Network-level errors surface as the generic connection-failure message
                        // with an empty code.
                        getView().onLostStepFaile(context.getString(R.string.http_connect_fail), "");
                    }
                });
    }
}
