/*
 * Handles one trip at a time: hiding it on the server and then deleting the local record, or
 * loading its GPS points. loadHistoryLocation first shows any points already in the local
 * database, then fetches fresh points when the network is up, stores them and shows them again.
 * The view can therefore receive a success twice, or a cached success followed by a failure.
 * Callbacks return early when the presenter is detached.
 */
package app.presenter.car;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.HistoryLocationView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class HistoryLocationPresenter extends BasePresenter<HistoryLocationView> {

	public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
	@Inject
	public HistoryLocationPresenter() {
	}

	/**
	 * 隐藏指定的行车轨迹，成功后删除本地记录
	 */
	public void deleteHistory(final String historyId) {
		// The context is kept as final so the callbacks can read error strings.
		final Context context = getContext();
		if (context == null){
			return;
		}

		if (isDetached()){
			return;
		}

		// The network check runs before showLoading, so no loading state is shown when offline.
		if (!NetworkUtils.isNetworkAvailable()) {
			getView().onDelHistoryFail(context.getString(R.string.no_connection), "");
			return;
		}

		// Both callbacks end this loading state unless the presenter is detached.
		getView().showLoading("");
		HttpParams params = new HttpParams();
		String access_token = UserDataUtil.getInstance().getAccessToken();
		params.put("access_token", access_token);
		params.put("runHistroyId",historyId);
		PostRequest request = OkGo.<String>post(ApiUrl.getUrl("car/hideCarHistoryGps")).params(params).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response_) {
				if (isDetached()){
					return;
				}

				getView().endLoading();

				BaseActionResult result = ResponseParser.parseResponse(response, BaseModel.class);
				if (result.isSuccess()) {
					// The local record is deleted only after the server confirms, and only after
					// the view is told.
					getView().onDelHistorySuccess();
					UserDataUtil.getInstance().deleteHistory(historyId);
				} else {
					getView().onDelHistoryFail(result.getErrorString(), result.getResultCode());
				}
			}

			@Override
			public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
				if (isDetached()){
					return;
				}

				getView().endLoading();
				getView().onDelHistoryFail(context.getString(R.string.request_faliled), "");
			}
		});
	}

    /**
     * 获取行车历史轨迹的GPS坐标数据
     */
    public void loadHistoryLocation(String runHistroyId) {
        Context context = getContext();
        if (context == null) {
            return;
        }

	    // Stored points are shown at once; the server request still follows.
	    HistoryLocationModel historyPoint = UserDataUtil.getInstance().getHistoryPoint(runHistroyId);
	    if (historyPoint != null) {
	    	if (isDetached()){
	    		return;
		    }

		    getView().onGetHistoryLocationSuccess(historyPoint);
	    }

	    // When offline, the failure callback fires even if stored points were already shown.
	    if (!NetworkUtils.isNetworkAvailable()){
		    getView().onGetHistoryLocationfaile(context.getString(R.string.network_cant_useful), "");
		    return;
	    }
	    getView().startLoading();
	    HttpParams params = new HttpParams();
	    String service_token = UserDataUtil.getInstance().getAccessToken();
	    CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
	    // Without a default car, an empty car id is sent and the request still goes out.
	    String car_id = "";
	    if (defaultCarInfo != null) {
		    car_id = defaultCarInfo.getCar_id();
	    }
	    params.put("access_token", service_token);
	    params.put("car_id", car_id);
	    params.put("runHistroyId", runHistroyId);
	    PostRequest request = OkGo.<String>post(ApiUrl.getUrl("car/GetCarHistoryGpsInfoList")).params(params).tag(this);
	    request.execute(new StringCallback() {

		    @Override
		    public void onSuccess(String response, Call call, Response response_) {
			    if (isDetached()){
			    	return;
				}

			    getView().endLoading();

			    BaseActionResult result = ResponseParser.parseResponse(response, HistoryLocationModel.class);
			    if (result.isSuccess()) {
				    HistoryLocationModel resultObject = (HistoryLocationModel) result.getResultObject();
				    // Points are stored under the trip id in the response, not under the argument.
				    UserDataUtil.getInstance().updateHistoryPoint(resultObject.getRunHistroyId(), resultObject);
				    getView().onGetHistoryLocationSuccess(resultObject);
			    } else {
				    getView().onGetHistoryLocationfaile(result.getErrorString(), result.getResultCode());
			    }
		    }

		    @Override
		    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
			    if (isDetached()){
				    return;
			    }

			    getView().endLoading();
			    // Transport errors go to showNetError instead of onGetHistoryLocationfaile.
			    getView().showNetError(null);
		    }
	    });
    }
}
