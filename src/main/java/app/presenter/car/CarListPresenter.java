/*
 * Fetches the user's car list, stores it locally and reports the outcome to an IUpdateCarListView.
 * requestCarList posts the access token, tags the request with this presenter and hands the
 * response to the shared carListCallback. On success the same JSON is parsed twice. The first
 * parse, as a CarInfoModel list, replaces the stored cars and reconciles the Bluetooth connection
 * with the default car. The second parse, as a CarShareInfo list, detects pending shares and
 * applies default share permissions. The failure paths report through handleUpdateFailure.
 */
package app.presenter.car;

import android.app.Activity;
import android.content.Context;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.location.IUpdateCarListView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import action.result.BaseActionResult;
import app.bluetooth.BluetoothConnectionManager;
import app.api.ApiUrl;
import com.google.gson.reflect.TypeToken;
import app.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取车辆列表的的集合并且存入数据库
 */

public class CarListPresenter extends BasePresenter<IUpdateCarListView> {
    @Inject
    public CarListPresenter() {
    }

    public void requestCarList(){
        HttpParams params = new HttpParams();
        params.put("access_token",
                UserDataUtil.getInstance().getAccessToken());
        ((PostRequest)OkGo.<String>post(ApiUrl.getUrl("car/GetMyCarList")).params(params).tag(this))
                .execute(carListCallback);
    }

    /**
     * A single public callback instance serves every requestCarList call and reads the presenter's
     * current view when the response arrives.
     */
    public StringCallback carListCallback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, okhttp3.Response response) {
            if (isDetached()) {
                return;
            }
            List<CarInfoModel> carInfoModels = new ArrayList<>();
            BaseActionResult result = null;
            result = ResponseParser.parseResponseWithType(s, getCacheKey(), getCarListType());
            if (result.isSuccess()) {
                // A success that carries no list object is reported as a failure with an empty
                // message and code.
                if (result.resultObject == null) {
                    handleUpdateFailure("", "");
                } else {
                    carInfoModels = (List<CarInfoModel>) result.getResultObject();
                    // The stored cars are replaced before the default car is read, so
                    // getDefaultCarInfo reflects the list just received.
                    UserDataUtil.getInstance().updateAllCar(0,carInfoModels);
                    //更新所有的车辆成功后需要去刷新车辆状态
                    CarInfoModel defaultCar = UserDataUtil.getInstance().getDefaultCarInfo();
                    if (defaultCar != null) {
                        // Passing the default car's Bluetooth name lets the manager close a
                        // connection held to a different device.
                        BluetoothConnectionManager.getInstance().closeIfAddressChanged(defaultCar.getBluetoochName());
                    } else {
                        //如果默认车辆为空，断开连接
                        BluetoothConnectionManager.getInstance().disconnect();
                    }
                    getView().onUpdateCarSuccess();

                    // The share parse runs after onUpdateCarSuccess, so share notifications reach
                    // the view after the list update.
                    parseCarList(CarListPresenter.this, s);

                }
                getView().endLoading();
            } else {
                handleUpdateFailure(result.getErrorString(), result.getResultCode());
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            handleUpdateFailure("", "");
        }

        // Returns quietly when the hosting activity is finishing or the view is detached, so no
        // view calls reach a closing screen.
        public final void handleUpdateFailure(String errorMessage, String errorCode) {
            Context context = getContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            if (isDetached()) {
                return;
            }
            getView().endLoading();
            getView().onUpdateCarFaile(errorMessage, errorCode);
        }
    };

    public Type getShareCarListType() {
        return new TypeToken<List<CarShareInfo>>() {
        }.getType();
    }

    public Type getCarListType() {
        return new TypeToken<List<CarInfoModel>>() {
        }.getType();
    }

    public static void parseCarList(CarListPresenter presenter, String json) {
        presenter.handleShareCarList(json);
    }

    /**
     * Both parses of a response use this key, so the car list and the share list are read under
     * the same cache key.
     */
    public String getCacheKey() {
        return "carList";
    }

    /**
     * Reparses the raw response with the share type. A failed or empty parse is logged and
     * ignored, so share handling never turns a successful car update into a failure.
     */
    public final void handleShareCarList(String json) {
        BaseActionResult shareCarResult = ResponseParser.parseResponseWithType(json, getCacheKey(), getShareCarListType());
        Logger.debug("httpUtil", "getShareCarType: " + shareCarResult.isSuccess());
        if (shareCarResult.isSuccess() && shareCarResult.resultObject != null) {
            List<CarShareInfo> carInfoModels = (List<CarShareInfo>) shareCarResult.getResultObject();
            if (carInfoModels != null) {
                checkShareComing(carInfoModels);
                CarModelUtil.applyDefaultSharePermission(getContext(), carInfoModels);
            }
        }
    }

    /**
     * Stops at the first share that CarModelUtil counts as effective and whose is_accept is "0",
     * so onCarSharedComing fires at most once per list. For example, [effective "1", not effective
     * "0", effective "0"] notifies only on the third entry.
     */
    public final void checkShareComing(List<CarShareInfo> carShareInfoList) {
        for (int i = 0; i < carShareInfoList.size(); i++) {
            CarShareInfo info = carShareInfoList.get(i);
            if (CarModelUtil.isShareEffective(info)) {
                if ("0".equals(info.getIs_accept())) {
                    getView().onCarSharedComing();
                    break;
                }
            }
        }
    }
}
