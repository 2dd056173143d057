/*
 * Binds a vehicle serial number to the logged-in account over HTTP and reports the outcome to an
 * IBindSNView. bindCar checks the context, the serial and the network in that order, and each
 * failure ends the call with onBindFaile. Only after all three pass does it show loading and post
 * the access token and serial. The OkGo callback ends loading first. On a successful parsed reply
 * it notifies the view, stores the returned car and posts a MessageEvent. A server rejection
 * passes the error string and result code, and a transport error passes an empty code.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.IBindSNView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import event.MessageEvent;
import app.util.NetworkUtils;
import app.util.StringUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindSnPresenter extends BasePresenter<IBindSNView> {

    @SuppressWarnings("unused")
    @Inject
    public BindSnPresenter() {
    }

    /**
     * Returns silently, with no view callback, when the presenter has no context.
     */
    public void bindCar(final String carSN) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (StringUtils.isEmpty(carSN)) {
            getView().onBindFaile(
                    context.getString(R.string.validate_empty_car_sn),
                    ""
            );
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onBindFaile(context.getString(R.string.text_network_error), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_sn", carSN);

        String url = ApiUrl.buildUrl("user/bindcar");
        // The presenter is the request tag, the key OkGo uses to find requests when cancelling by
        // tag.
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult actionResult = ResponseParser.parseResponse(result, CarInfoModel.class);
                        if (actionResult.isSuccess()) {
                            getView().onBindSuccess();
                            // The result object is cast to CarInfoModel because parseResponse was
                            // given that class.
                            CarInfoModel carInfo = (CarInfoModel) actionResult.getResultObject();
                            UserDataUtil.getInstance().saveOrUpdateCar(carInfo);
                            // The event carries code 2003 and an empty message, and is posted only
                            // after the car is saved.
                            EventBus.getDefault().post(new MessageEvent(2003, ""));
                        } else {
                            getView().onBindFaile(actionResult.getErrorString(), actionResult.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        getView().endLoading();
                        getView().onBindFaile(context.getString(2131821495), "");
                    }
                });
    }

}
