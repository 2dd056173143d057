/*
 * Drives a car detail screen: each public method validates its inputs, shows a loading indicator,
 * then posts a form request with the user's access token and the car id through OkGo. Every method
 * except cancelCarAuthorization also checks network availability before sending. Responses are
 * parsed by ResponseParser into a BaseActionResult and routed to the view's success callback, or
 * to its failure callback with the server error string and result code. Input and network failures
 * reuse the same failure callback with an empty code and send no request. Renaming and unbinding
 * also update the car data stored through UserDataUtil and post a MessageEvent on the default
 * EventBus.
 */
package app.presenter2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.ICarInfoDetailView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import action.result.BaseActionResult;
import app.util.NetworkUtils;
import app.util.StringUtils;
import crypto.RequestSigner;
import event.MessageEvent;
import app.api.ApiUrl;
import com.google.gson.reflect.TypeToken;

/**
 * Presenter whose methods each pair one view failure callback with its success callback:
 * onGetCarInfoFail for info and colors, onUpdateCarNameFail for renaming, and onUnBindFail for
 * vehicle updates, unbinding and authorization removal.
 */
public class CarInfoDetailPresenter extends BasePresenter<ICarInfoDetailView> {
    @Inject
    public CarInfoDetailPresenter() {
    }

    /**
     * Fetches the full detail record of one car and delivers it as a CarInfoDetail.
     */
    public void loadCarInfo(String carId) {
        // The context is captured as final so the callbacks can still build error strings after
        // this method returns; a null context means the presenter has no host, so nothing is shown
        // or sent.
        final Context context = getContext();
        if (context == null) return;
        if (StringUtils.isEmpty(carId)) {
            getView().onGetCarInfoFail(context.getString(R.string.message_parameter_error), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onGetCarInfoFail(context.getString(R.string.message_no_network), "");
            return;
        }
        // Every later path that reaches the view calls endLoading, whether the request succeeds,
        // fails on the server or fails in transport.
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_id", carId);
        // The endpoint also receives a fixed version parameter alongside the token and car id.
        params.put("version", "3.0");
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("car/getCarInformation"));
        // Tagging the request with the presenter gives OkGo a key for cancelling all of this
        // presenter's requests by tag.
        postRequest.params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                // A response that parses but is not a success is reported with the server's own
                // message and code rather than the generic network text.
                BaseActionResult actionResult = ResponseParser.parseResponse(s, CarInfoDetail.class);
                if (actionResult.isSuccess()) {
                    getView().onGetInfoSuccess((CarInfoDetail) actionResult.getResultObject());
                } else {
                    getView().onGetCarInfoFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            // Transport failures carry no server message, so the generic net-error string is shown
            // with an empty code.
            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                getView().endLoading();
                getView().onGetCarInfoFail(context.getString(R.string.message_net_error), "");
            }
        });
    }

    /**
     * Fetches the color options of a car. Its failures go to the same onGetCarInfoFail callback as
     * loadCarInfo, so the view cannot tell from the callback which request failed.
     */
    public void loadCarColors(String carId) {
        final Context context = getContext();
        if (context == null) return;
        if (StringUtils.isEmpty(carId)) {
            getView().onGetCarInfoFail(context.getString(R.string.message_parameter_error), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onGetCarInfoFail(context.getString(R.string.message_no_network), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("car_id", carId);
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("Car/Color"));
        postRequest.params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                // The color array is read from the response under the "colorList" key and
                // converted to a List of CarColorModel using the TypeToken's generic type.
                BaseActionResult actionResult = ResponseParser.parseResponseWithType(s, "colorList", new TypeToken<List<CarColorModel>>(){}.getType());
                if (actionResult.isSuccess()) {
                    // A successful response without a color list still counts as success: the view
                    // receives an empty list, so onGetColorSuccess never gets null.
                    if (actionResult.resultObject != null) {
                        List<CarColorModel> colors = (List<CarColorModel>) actionResult.getResultObject();
                        getView().onGetColorSuccess(colors);
                    }
                    else {
                        List<CarColorModel> colors = new ArrayList<>();
                        getView().onGetColorSuccess(colors);
                    }
                } else {
                    getView().onGetCarInfoFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                getView().endLoading();
                getView().onGetCarInfoFail(context.getString(R.string.message_net_error), "");
            }
        });
    }

    /**
     * Submits corrected frame and engine numbers for a car, reporting through the unbind
     * callbacks. Checks run in a fixed order and stop at the first failure: car id, frame number,
     * its confirmation, their match, engine number, its confirmation, their match, then network.
     */
    public void updateVehicleInfo(String carId, String carFrameNo, String carFrameNoConfirm, String carEngineNo, String carEngineNoConfirm, String id) {
        Context context = getContext();
        if (context == null) return;
        if (StringUtils.isEmpty(carId)) {
            getView().onUnBindFail(context.getString(R.string.message_parameter_error), "");
            return;
        }
        if (StringUtils.isEmpty(carFrameNo)) {
            getView().onUnBindFail(context.getString(R.string.tips_input_car_frame_no), "");
            return;
        }
        if (StringUtils.isEmpty(carFrameNoConfirm)) {
            getView().onUnBindFail(context.getString(R.string.tips_input_confirm_car_frame_no), "");
            return;
        }
        // The match is exact and case-sensitive: frame "ab12" confirmed as "AB12" fails here with
        // the not-same message.
        if (!carFrameNo.equals(carFrameNoConfirm)){
            getView().onUnBindFail(context.getString(R.string.tips_not_same_car_frame_no), "");
            return;
        }
        if (StringUtils.isEmpty(carEngineNo)) {
            getView().onUnBindFail(context.getString(R.string.tips_input_car_engine_no), "");
            return;
        }
        if (StringUtils.isEmpty(carEngineNoConfirm)) {
            getView().onUnBindFail(context.getString(R.string.tips_input_confirm_car_engine_no), "");
            return;
        }
        // Engine numbers are compared as typed, so "e9x" against "E9X" is rejected even though
        // both would be sent as "E9X" after upper-casing.
        if (!carEngineNo.equals(carEngineNoConfirm)){
            getView().onUnBindFail(context.getString(R.string.tips_not_same_car_engine_no), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onUnBindFail(context.getString(R.string.message_no_network), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("car_id", carId);
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("carFrameNo", carFrameNo);
        // Only the engine number is upper-cased before sending; the frame number goes out as
        // entered, and id is sent without any check.
        params.put("carEngineNo", carEngineNo.toUpperCase());
        params.put("id", id);
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("Car/Vehicles"));
        postRequest.params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                // Only success or failure matters here, so the body is parsed into the generic
                // BaseModel.
                BaseActionResult actionResult = ResponseParser.parseResponse(s, BaseModel.class);
                if (actionResult.isSuccess()) {
                    getView().onUnBindSuccess();
                } else {
                    getView().onUnBindFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
                // endLoading is called a second time after the result has been handled.
                getView().endLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                getView().endLoading();
                getView().onUnBindFail(context.getString(R.string.message_net_error), "");
            }
        });
    }

    /**
     * Renames a car. The name is checked before the car id, so when both are empty the user sees
     * the empty-name message.
     */
    public void updateCarName(String carSimpleName, String carId) {
        final Context context = getContext();
        if (context == null) return;
        if (StringUtils.isEmpty(carSimpleName)) {
            getView().onUpdateCarNameFail(context.getString(R.string.message_car_nick_name_empty), "");
            return;
        }
        if (StringUtils.isEmpty(carId)) {
            getView().onUpdateCarNameFail(context.getString(R.string.message_parameter_error), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onUpdateCarNameFail(context.getString(R.string.message_no_network), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_id", carId);
        params.put("carSimpleName", carSimpleName);
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("Car/SetCarSimpleName"));
        postRequest.params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                BaseActionResult actionResult = ResponseParser.parseResponse(s, BaseModel.class);
                if (actionResult.isSuccess()) {
                    // On success a MessageEvent with code 2001 and the raw response is posted
                    // before the view is told, so other subscribers can react to the rename.
                    EventBus.getDefault().post(new MessageEvent(2001, s));
                    getView().onUpdateCarNameSuccess();
                    // The car cached locally is then given the new short name and saved back,
                    // keeping the local record in step with the server.
                    CarInfoModel carInfoModel = UserDataUtil.getInstance().getCarInfoByCarId(carId);
                    carInfoModel.setCarSimpleName(carSimpleName);
                    UserDataUtil.getInstance().updateCar(carInfoModel);
                } else {
                    getView().onUpdateCarNameFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                getView().endLoading();
                getView().onUpdateCarNameFail(context.getString(R.string.message_net_error), "");
            }
        });
    }

    /**
     * Unbinds a car from the user. A normal unbind needs the password; a lost-car unbind may omit
     * it and instead sends a signed timestamp.
     */
    public void unbindCar(final String carId, String password, boolean isLostCar) {
        final Context context = getContext();
        if (context == null) return;
        if (StringUtils.isEmpty(carId)) {
            getView().onUnBindFail(context.getString(R.string.message_parameter_error), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onUnBindFail(context.getString(R.string.message_no_network), "");
            return;
        }
        // The password is required only when isLostCar is false; in lost-car mode an empty
        // password is sent as is.
        if (StringUtils.isEmpty(password) && !isLostCar) {
            getView().onUnBindFail(context.getString(R.string.message_password_empty), "");
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_id", carId);
        params.put("pwd", password);
        if (isLostCar){
            // 签名内容：car_id、access_token 和秒级时间戳
            final long time = System.currentTimeMillis() / 1000L;
            // Example: car id "7", token "t" and time 12345 give the string
            // "car_id=7&access_token=t&time=12345", which is signed with the context by
            // RequestSigner.
            String unsigned = "car_id=" + carId + "&access_token=" + UserDataUtil.getInstance().getAccessToken()
                    + "&time=" + time;
            String signature = RequestSigner.getInstance().sign(context, unsigned);
            params.put("time", time);
            params.put("signature", signature);
            // An empty signature stops the unbind before any request. endLoading is called first
            // because startLoading already ran above.
            if (StringUtils.isEmpty(signature)) {
                Log.d("httpUtil", "no signature");
                getView().endLoading();
                getView().onUnBindFail(context.getString(R.string.message_rsa_error), "");
                return;
            }
        }
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("user/unbundlingcar"));
        postRequest.params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                BaseActionResult actionResult = ResponseParser.parseResponse(s, BaseModel.class);
                // The car is removed from local storage before a MessageEvent with code 2004 is
                // posted and the view is notified, so listeners see the store without it.
                if (actionResult.isSuccess()) {
                    CarInfoModel carInfo = UserDataUtil.getInstance().getCarInfoByCarId(carId);
                    UserDataUtil.getInstance().deleteCarById(carInfo);
                    EventBus.getDefault().post(new MessageEvent(2004, s));
                    getView().onUnBindSuccess();
                } else {
                    getView().onUnBindFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                getView().endLoading();
                getView().onUnBindFail(context.getString(R.string.message_net_error), "");
            }
        });
    }


    /**
     * Removes another user's authorization on a car, identified by passiveId, and reports through
     * the unbind callbacks. Unlike the other methods it does not check network availability first.
     */
    public void cancelCarAuthorization(String carId, String passiveId) {

        final Context context = getContext();
        if (context == null) return;

        if (StringUtils.isEmpty(carId)) {
            getView().onUnBindFail(context.getString(R.string.message_parameter_error), "");
            return;
        }

        if (StringUtils.isEmpty(passiveId)) {
            getView().onUnBindFail(context.getString(R.string.message_parameter_error), "");
            return;
        }

        getView().startLoading();
        HttpParams params = new HttpParams();
        // The request carries type 1 plus the current user's id from UserDataUtil, in addition to
        // the car and passive ids.
        params.put("type", 1);
        params.put("car_id", carId);
        params.put("user_id", UserDataUtil.getInstance().getUserId());
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("passive_id", passiveId);
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("car/deleteAuthorizationCar"));
        postRequest.params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                BaseActionResult actionResult = ResponseParser.parseResponse(s, BaseModel.class);
                if (actionResult.isSuccess()) {
                    getView().onUnBindSuccess();
                } else {
                    getView().onUnBindFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                getView().endLoading();
                // Transport failures here show the no-network string rather than the net-error
                // string used by the other methods.
                getView().onUnBindFail(context.getString(R.string.message_no_network), "");
            }
        });
    }
}
