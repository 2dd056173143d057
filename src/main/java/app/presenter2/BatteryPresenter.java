/*
 * Posts a battery consumption record request for the user's default car and a caller-given type,
 * then hands the parsed list or a failure message to the view. The request is skipped unless a
 * context exists and a view is attached. Both response callbacks check detachment again, because
 * the view can go away while the request is in flight. The type string is echoed back with each
 * result so the view knows which request it answers.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BatteryInfoListModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IBatteryInfoView;
import com.brimetor.ecooter.util.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import app.util.Logger;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import app.api.ApiUrl;

public class BatteryPresenter extends BasePresenter<IBatteryInfoView> {
    @Inject
    public BatteryPresenter(){
        // Failure messages below read their strings from this application context, not from
        // getContext().
        context = EApplication.getInstance2();
    }
    public Context context;

    public void loadBatteryInfo(String type){
        if(getContext() == null){
            return;
        }
        if(isDetached() || this.getView() == null){
            return;
        }

        HttpParams params = new HttpParams();
        // Token and car serial are read when the request is built, so a later change of default
        // car does not alter a request already sent.
        params.put("access_token",  UserDataUtil.getInstance().getAccessToken());
        params.put("car_sn", UserDataUtil.getInstance().getDefaultCarSn());
        params.put("type", type);


        ((PostRequest) OkGo.<String>post(ApiUrl.build("car/batteryConsumptionRecord"))
                .params(params)
                .cacheKey(ApiUrl.build("car/batteryConsumptionRecord"))
                .tag(this)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(Logger.verboseEnabled) {
                    Logger.logLong("httpUtil", s, "getBatteryInfo");
                }
                if(isDetached()){
                    return;
                }
                getView().endLoading();
                // A parse exception is only printed. endLoading has already run, so the view stops
                // loading but gets neither a success nor a failure call.
                try {
                    BatteryInfoListModel model = GsonUtil.fromJson(s, BatteryInfoListModel.class);
                    if (model != null && model.isResult()) {
                        getView().onRequestSuccess(type, model.getData());
                    } else if (model == null) {
                        getView().onRequestFail(type, context.getString(R.string.dialog_tips_no_data), "");
                    } else {
                        // The numeric code is turned into a string by concatenation with an empty
                        // string, e.g. code 401 becomes "401".
                        getView().onRequestFail(type, model.getMsg(), model.getCode() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                if(isDetached()){
                    return;
                }
                getView().endLoading();
                getView().onRequestFail(type, context.getString(R.string.dialog_tips_no_data), "");
            }
        });
    }
}
