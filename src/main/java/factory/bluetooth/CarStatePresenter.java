package factory.bluetooth;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarStateInfo;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.common.ICarCommonOperateView;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.util.ResponseParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import javax.inject.Inject;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Reports the state the scooter sent over Bluetooth (mileage, battery, signals, SIM, position)
 * to the server, one parameter per field of CarStateInfo. A screen that shows car info learns of
 * the upload through onCarInfoUploadSuccess, any other through onSuccess.
 */
public class CarStatePresenter extends BasePresenter<ICommonOperateView> {

    @Inject
    public CarStatePresenter() {
    }

    public void uploadCarState(CarStateInfo stateInfo) {
        if (stateInfo == null || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        JsonObject fields = new Gson().toJsonTree(stateInfo).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        OkGo.<String>post(ApiUrl.getUrl("car/uploadCarState"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached() || getView() == null) {
                            return;
                        }
                        BaseActionResult result = ResponseParser.parseResponse(s, BaseActionResult.class);
                        if (!result.isSuccess()) {
                            getView().onFail(result.getErrorString(), result.getResultCode());
                        } else if (getView() instanceof ICarCommonOperateView) {
                            ((ICarCommonOperateView) getView()).onCarInfoUploadSuccess();
                        } else {
                            getView().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached() || getView() == null) {
                            return;
                        }
                        getView().onFail("", "");
                    }
                });
    }
}
