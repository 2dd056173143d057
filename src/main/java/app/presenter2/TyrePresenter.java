/*
 * Fetches tyre information for the user's default car and reports it to the tyre view.
 * loadTyreInfo checks context and network, builds an Rx request with the access token and car id,
 * and registers it with addSubscription. Results are observed on the Android main thread. The
 * response and error helpers return early if the view has been detached in the meantime; otherwise
 * they end loading and report success or failure.
 */
package app.presenter2;

import android.content.Context;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.TyreInfoModel;
import com.brimetor.ecooter.ui.view.my.ITyreView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import javax.inject.Inject;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.base.BaseCommonPresenter;
import app.util.NetworkUtils;

public class TyrePresenter extends BaseCommonPresenter<ITyreView> {
    @Inject
    public TyrePresenter(){
        super();
    }

    // 订阅开始时只检查一次是否已解绑，不显示加载框
    private void showLoading() {
        if (isDetached()) {
            return;
        }
    }

    private void handleTyreResponse(String response) {
        if (isDetached()) {
            return;
        }

        getView().endLoading();
        BaseActionResult result = ResponseParser.parseResponse(response, TyreInfoModel.class);
        if (result.isSuccess()) {
            // The result object is cast to TyreInfoModel, matching the class passed to
            // parseResponse just above.
            getView().onGetTyreInfoSuccess((TyreInfoModel)result.getResultObject());
        } else {
            getView().onGetTyreInfoFail(result.getErrorString(), result.getResultCode());
        }
    }

    private void handleTyreError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }

        getView().endLoading();
        // Any error from the request maps to the generic no-data message with an empty result
        // code.
        getView().onGetTyreInfoFail(context.getString(R.string.dialog_tips_no_data), "");
    }

    public void loadTyreInfo(){
        Context context = getContext();
        if(context == null){
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onGetTyreInfoFail(context.getString(R.string.net_error), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        CarInfoModel carInfoModel = UserDataUtil.getInstance().getDefaultCarInfo();

        // Without a default car the request still goes out, with an empty car_id.
        String carId = "";
        if(carInfoModel != null) {
           carId = carInfoModel.getCar_id();
        }
        addSubscription(OkGo.<String>post(ApiUrl.build("car/GetCarTireInfo"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("car_id", carId)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleTyreResponse(response);
                }, throwable -> {
                    handleTyreError(context, throwable);
                })
        );

    }
}
