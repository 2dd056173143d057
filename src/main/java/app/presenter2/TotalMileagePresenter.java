/*
 * Fetches the total mileage for a given type and the default car with one POST request, wrapped in
 * startLoading and endLoading on the view. It returns without any view call when there is no
 * context or the view is detached. The type passed in is handed back with the result, so the view
 * can tell which request answered.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import action.result.BaseActionResult;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.TotalMileageResultModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.ITotalMileageView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import app.api.ApiUrl;

public class TotalMileagePresenter extends BasePresenter<ITotalMileageView> {

    @Inject
    public TotalMileagePresenter() {
    }

    public void loadTotalMileage(int type) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isDetached()) {
            return;
        }

        getView().startLoading();

        HttpParams httpParams = new HttpParams();
        httpParams.put("access_token", UserDataUtil.getInstance().getAccessToken());
        httpParams.put("type", type);
        CarInfoModel carInfoModel = UserDataUtil.getInstance().getDefaultCarInfo();
        // With no default car, car_id is sent as an empty string.
        httpParams.put("car_id", carInfoModel != null ? carInfoModel.getCar_id() : "");

        // The request is tagged with this presenter for cancellation by tag, and uses the endpoint
        // URL as its cache key.
        PostRequest request = OkGo.post(ApiUrl.getUrl("Car/total"))
                .params(httpParams)
                .cacheKey(ApiUrl.getUrl("Car/total"))
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                if (isDetached()) {
                    return;
                }
                getView().endLoading();
                // A network failure shows the localised network-error text from the captured
                // context, with an empty code.
                getView().onGetInfoFail(context.getString(R.string.text_network_error), "");
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                if (isDetached()) {
                    return;
                }
                // Loading ends before parsing, so it also ends when the server reports failure.
                getView().endLoading();
                BaseActionResult result = ResponseParser.parseResponse(response, TotalMileageResultModel.class);
                if (result.isSuccess()) {
                    getView().onGetInfoSuccess((TotalMileageResultModel) result.getResultObject(), type);
                } else {
                    getView().onGetInfoFail(result.getErrorString(), result.getResultCode());
                }
            }
        });
    }
}
