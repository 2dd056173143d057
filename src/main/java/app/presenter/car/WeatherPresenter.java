/*
 * Requests weather for a coordinate pair and passes the parsed WeatherInfoModel to a WeatherView.
 * The request is tagged with this presenter and cached under "car/GetWeather". Only a successful
 * parsed result reaches the view.
 */
package app.presenter.car;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.model.WeatherInfoModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.location.WeatherView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import action.result.BaseActionResult;
import app.api.ApiUrl;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import com.brimetor.ecooter.util.ResponseParser;

public class WeatherPresenter extends BasePresenter<WeatherView> {


    @Inject
    public WeatherPresenter() {
    }

    /**
     * 请求天气
     */
    public void requestWeather(double longitude, double latitude) {
        if (getContext() == null)
            return;
        final HttpParams params = new HttpParams();
        // Concatenating with "" sends the double's string form, so 113.5 is sent as "113.5".
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        ((PostRequest) OkGo.<String>post(ApiUrl.getUrl("car/weather"))
                .params(params)
                .tag(this)
                .cacheKey("car/GetWeather"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached())
                            return;
                        BaseActionResult result = ResponseParser.parseResponse(s, WeatherInfoModel.class);
                        // Unsuccessful results are dropped without notifying the view.
                        if (result.isSuccess()) {
                            getView().onGetWeatherSuccess((WeatherInfoModel) result.getResultObject());
                        }
                    }

                    // After the detach check nothing else happens, so a failed request produces no
                    // view callback.
                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached())
                            return;
                    }

                });
    }

}
