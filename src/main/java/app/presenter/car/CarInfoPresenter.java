/*
 * Loads the default car's status from the server and shows it in the view, after converting the
 * GPS position to AMap coordinates and saving the icon, battery and card type to preferences. A
 * successful status load then calls fetchCarInfo, which stores the car's detail record and posts a
 * Bluetooth event. confirmMaintenance reports the car's maintenance state to the server. The car
 * is read from UserDataUtil's default car on every call. Callbacks return early when the presenter
 * is detached or has no view, so late responses never reach a closed screen.
 */
package app.presenter.car;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarStatusModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.location.CarInfoView;
import com.brimetor.ecooter.util.CoordinateUtil;
import com.brimetor.ecooter.util.ResponseParser;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import event.BluetoothEvent;
import app.util.Logger;
import app.util.PackageUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CarInfoPresenter extends BasePresenter<CarInfoView> {
	// log标签
	public final String TAG = CarInfoPresenter.class.getSimpleName();
	public static boolean debugLogging = true;
	public List<String> carIds = new ArrayList<>();
	public List<String> cachedItems = new ArrayList<>();
	public int retryCount = 0;
	public final String TEMP_SUFFIX = ".temp";

	@Inject
	public CarInfoPresenter() {
	}

	/**
	 * 加载车辆信息
	 */
	public void fetchCarInfo() {
		// With no default car or an empty car id, no request is sent and no view callback fires.
		final CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
		if (defaultCarInfo == null) {
			return;
		}
		final String carId = defaultCarInfo.getCar_id();
		if (StringUtils.isEmpty(carId)) {
			return;
		}
		HttpParams params = new HttpParams();
		String access_token = UserDataUtil.getInstance().getAccessToken();
		params.put("access_token", access_token);
		params.put("car_id", carId);
		// The version sent here is the fixed "3.0", not the app version that loadCarStatus sends.
		params.put("version", "3.0");

		// Tagging with this presenter groups the request with the others this class sends.
		PostRequest request = OkGo.<String>post(ApiUrl.getUrl("car/getCarInformation"))
				.params(params).tag(this);

		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response_) {
				if (isDetached()) {
					return;
				}

				if (getView() != null) {

					// The detail is stored only when the parse reports success; any other result
					// is dropped.
					BaseActionResult result = ResponseParser.parseResponse(response, CarInfoDetail.class);
					if (result.isSuccess()) {
						CarInfoDetail resultObject = (CarInfoDetail) result.getResultObject();
						PrefsUtil.setCarInfoDetail(resultObject);
                        // Posted only after the detail is stored, so a subscriber that reads
                        // PrefsUtil already sees the new value.
                        EventBus.getDefault().post(new BluetoothEvent(1019, ""));
					}
				}
			}

			// Network failures are ignored here: nothing is shown and nothing is retried.
			@Override
			public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
			}
		});
	}

	/**
	 * 加载车辆状态
	 * Retrieve status of the default car.
	 */
	public void loadCarStatus(boolean show_loading) {
		// The context is captured as final so the callbacks can still write preferences and read
		// error strings.
		final Context context = getContext();
		if (context == null) {
			return;
		}

		if (isDetached()){
			return;
		}

		if (getView() != null) {
			HttpParams params = new HttpParams();
			final String access_token = UserDataUtil.getInstance().getAccessToken();
			final CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
			// A missing default car or car id is reported as a success with a null model after
			// loading ends, so onGetCarStateSuccess must accept null.
			if (defaultCarInfo == null){
				getView().endLoading();
				getView().onGetCarStateSuccess(null);
				return;
			}
			String car_id = defaultCarInfo.getCar_id();
			if (TextUtils.isEmpty(car_id)) {
				getView().endLoading();
				getView().onGetCarStateSuccess(null);
				return;
			}

			params.put("access_token", access_token);
			params.put("car_id", car_id);
			// If the package lookup fails, "2.0" is sent as the version.
			try {
				params.put("version", PackageUtil.getAppVersionName());
			} catch (PackageManager.NameNotFoundException e) {
				params.put("version", "2.0");
			}
			params.put("recharge_type", 1);

			// The iso parameter is always sent as an empty string.
			String countryToIso = "";
			params.put("iso", countryToIso);
			Logger.debug("httpUtil", "iso: " + countryToIso);

			// The endpoint URL doubles as the cache key, so it does not depend on the car.
			PostRequest request = OkGo.<String>post(ApiUrl.getUrl("car/GetCarStatus")
			).params(params).cacheKey(ApiUrl.getUrl("car/GetCarStatus")).tag(this);
			request.execute(new StringCallback() {
				@Override
				public void onSuccess(String response, Call call, Response response_) {
					if (isDetached()){
						return;
					}

					if (getView() != null) {
						// Loading ends before parsing, so it stops for both server success and
						// server error.
						getView().endLoading();

						BaseActionResult result = ResponseParser.parseResponse(response, CarStatusModel.class);
						if (result.isSuccess()) {
							CarStatusModel resultObject = (CarStatusModel) result.getResultObject();
							Logger.debug("httpUtil", "Request onSuccess: " + resultObject);
							// The raw coordinates are copied into the Gps fields before latitude
							// and longitude are overwritten with the AMap values; reversing these
							// steps would store converted values as GPS.
							LatLng latLng = new LatLng(resultObject.getLatitude(), resultObject.getLongitude());
							resultObject.setLatitudeGps(resultObject.getLatitude());
							resultObject.setLongitudeGps(resultObject.getLongitude());

							LatLng amapLatLng = CoordinateUtil.convertGpsToAmap(latLng);
							resultObject.setLatitude(amapLatLng.latitude);
							resultObject.setLongitude(amapLatLng.longitude);

							// Preferences are written before the view callback so the view reads
							// the new values.
							PrefsUtil.setIconLocation(context, resultObject.getIconUrl());
							PrefsUtil.setBatteryStatus(context, resultObject.getBatteryStatus());
							PrefsUtil.setCardType(context, resultObject.getCard_type());
							getView().onGetCarStateSuccess(resultObject);
							// Every successful status load also refreshes the car detail and
							// triggers its event.
							fetchCarInfo();
						} else {
							// The view receives the server's error text and result code.
							getView().onGetCarStateFaile(result.getErrorString(), result.getResultCode());
						}
					}
				}

				@Override
				public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
					if (isDetached()){
						return;
					}

					if (getView() != null) {
						getView().endLoading();
						// Transport errors report a localized message with an empty result code.
						getView().onGetCarStateFaile(context.getString(R.string.request_faliled), "");
					}
				}
			});
		}
	}

	/**
	 * Sends state "2" for the default car; success shows a toast, failure reuses the car-state
	 * failure callback on the view.
	 */
	public void confirmMaintenance(){
		CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
		if(defaultCarInfo == null){
			return;
		}
		final String carId = defaultCarInfo.getCar_id();
		if (StringUtils.isEmpty(carId)) {
			return;
		}

		HttpParams params = new HttpParams();
		String access_token = UserDataUtil.getInstance().getAccessToken();
		params.put("access_token",access_token);
		params.put("car_id",carId);
		params.put("state","2");

		PostRequest request = OkGo.<String>post(ApiUrl.getUrl("car/setCarMaintenance")).params(params).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response_) {
				if(isDetached()){
					return;
				}

				if(getView()!=null){
					BaseActionResult result = ResponseParser.parseResponse(response,CarInfoDetail.class);
					if(result.isSuccess()){
						Logger.debug(TAG,"setConfirmCarMaintenance success");
						ToastUtil.showToastText(getContext(),getContext().getResources().getString(R.string.maintenance_confirmed));
					}else {
						Logger.debug(TAG,"setConfirmCarMaintenance failed");
						getView().onGetCarStateFaile(result.getErrorString(),result.getResultCode());
					}
				}
			}

			@Override
			public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
				if(isDetached()){
					return;
				}

				if(getView()!=null){
					Logger.debug(TAG,"setConfirmCarMaintenance failed");
					getView().onGetCarStateFaile(getContext().getString(R.string.request_faliled),"");
				}
			}
		});
	}

	public void refreshCarStatus(){
		loadCarStatus(true);
	}
}
