/*
 * Pages through the default car's trip list from the server, merges each page into the local
 * database under the car serial number, and shows the page read back from the database. After a
 * non-empty page it starts autoRequestHistory, which downloads GPS points for trips that have none
 * stored, one trip per request. Each successful download stores the points and calls
 * autoRequestHistory again. The chain stops when the pending list is empty, a request fails or the
 * server reports an error. loadFirstPage and loadNextPage set currentPage before loadHistoryPage
 * reads it.
 */
package app.presenter.car;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.util.HttpRequestUtil;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.base.BaseListPresenter;
import com.google.gson.reflect.TypeToken;
import app.util.Logger;
import app.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>
 * 描述：行车轨迹列表，再行车轨迹下各个时间的轨迹列表
 * </p>
 */
public class DrivingHistoryPresenter extends BaseListPresenter<IListView, DrivingHistoryListModel> {

	public static final String TAG = LocationPresenter.class.getSimpleName();

	@Inject
	public DrivingHistoryPresenter() {
		super();
	}

	public void autoRequestHistory() {
		CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
		if (defaultCarInfo == null) {
			return;
		}
		final String car_sn = defaultCarInfo.getCar_sn();

		if (StringUtils.isEmpty(car_sn)) {
			return;
		}

		// The pending list is read fresh on each call, so each step of the chain sees the database
		// as the previous step left it.
		final List<DrivingHistoryListModel> historyListNoDownload = UserDataUtil.getInstance().getHistoryListNoDownload(car_sn);
		Logger.debug(TAG, "autoRequestHistory getHistoryListNoDownload: " + historyListNoDownload.size());

		if (historyListNoDownload.size() <= 0) {
			return;
		}

		HttpParams params = new HttpParams();
		String access_token = UserDataUtil.getInstance().getAccessToken();
		String car_id = defaultCarInfo.getCar_id();

		params.put("access_token", access_token);
		params.put("car_id", car_id);
		// Only the first pending trip is requested per call.
		final String runHistroyId = historyListNoDownload.get(0).getRunHistroyId();
		params.put("runHistroyId", runHistroyId);

		PostRequest request = OkGo.<String>post(ApiUrl.getUrl("car/GetCarHistoryGpsInfoList")).params(params).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response_) {
				BaseActionResult result = ResponseParser.parseResponse(response, HistoryLocationModel.class);
				if (result.isSuccess()) {
					HistoryLocationModel resultObject = (HistoryLocationModel) result.getResultObject();
					UserDataUtil.getInstance().updateHistoryPoint(runHistroyId, resultObject);

					// Recursion moves on to the next pending trip; server errors and network
					// failures end the chain.
					autoRequestHistory();
				}
			}

			@Override
			public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
			}
		});
	}

	public void loadHistoryPage(HttpParams params) {
		if (params == null) {
			params = new HttpParams();
		}
		String access_token = UserDataUtil.getInstance().getAccessToken();
		params.put("access_token", access_token);
		CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
		// Without a default car, loading ends and no list is shown.
		if (defaultCarInfo == null) {
			getView().endLoading();
			return;
		}
		final String car_sn = defaultCarInfo.getCar_sn();
		String car_id = defaultCarInfo.getCar_id();
		params.put("car_id", car_id);
		params.put("currentPage", currentPage);
		// The page size of 15 matches the 15 passed to getHistoryList below.
		params.put("pageSize", 15);

		PostRequest request = HttpRequestUtil.postRequest(ApiUrl.getUrl("car/GetCarHistoryGpsList"))
				.params(params).cacheKey(ApiUrl.getUrl("car/GetCarHistoryGpsList") + currentPage).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response_) {
				if (isDetached()) {
					return;
				}

				// The fixed cache key and the List type from this class drive the parse into
				// DrivingHistoryListModel items.
				BaseActionResult result = ResponseParser.parseResponseWithType(response, getCacheKey(), getListType());
				if (result.isSuccess()) {
					// A successful response with no list is shown as an empty page for
					// currentPage.
					if (result.resultObject == null) {
						getView().showListData(currentPage, new ArrayList<DrivingHistoryListModel>());
					} else {
						List<DrivingHistoryListModel> resultObject = (List<DrivingHistoryListModel>) result.resultObject;

						//请求之后将数据保存到本地数据库
						UserDataUtil.getInstance().updateOrInsertHistory(car_sn, resultObject);

						//显示数据库中当前页的数据
						List<DrivingHistoryListModel> drivingHistoryListModels = UserDataUtil.getInstance().getHistoryList(car_sn, currentPage, 15);
						// The rows shown come from the database, not straight from the response.
						getView().showListData(currentPage, drivingHistoryListModels);

						autoRequestHistory();
					}

					// loadedPage advances only on a successful result.
					loadedPage = currentPage;
				} else {
					onLoadFailed(result.getErrorString(), result.getResultCode());
				}
				// Loading ends after both the success and the error branch.
				getView().endLoading();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				if (isDetached()) {
					return;
				}

				// Transport errors reach onLoadFailed with an empty message and an empty code.
				onLoadFailed("", "");
			}
		});
	}

	public void loadNextPage(HttpParams params) {
		currentPage++;
		loadHistoryPage(params);
	}

	public void loadFirstPage(HttpParams params) {
		currentPage = 1;
		loadHistoryPage(params);
	}

	/**
	 * Fixed key handed to ResponseParser.parseResponseWithType.
	 */
	@Override
	public String getCacheKey() {
		return "runHistroyList";
	}

	@Override
	public Type getListType() {
		return new TypeToken<List<DrivingHistoryListModel>>() {
		}.getType();
	}
}
