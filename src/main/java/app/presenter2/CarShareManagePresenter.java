/*
 * Sends car-sharing changes for an ICarShareView: revoking a grant, editing a grant's rights and
 * sharing a car with a named user. Each method returns silently when getContext() is null.
 * Otherwise it shows loading, posts form parameters with the stored access token, logs them and
 * tags the request with this presenter. Every callback ends loading and parses the body against
 * BaseModel. Success goes to a method-specific view callback and a server failure goes to onFail;
 * transport errors become onFail with the network-unavailable string and an empty code.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.ICarShareView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;

import app.util.Logger;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import app.api.ApiUrl;

/**
 * 车辆共享管理相关
 * Presenter
 */
public class CarShareManagePresenter extends BasePresenter<ICarShareView> {

    /**
     * Set to the application instance at construction. Each request method instead reads
     * getContext() into a local of the same name, and its onError takes the string from that
     * local.
     */
    public Context context;

    @Inject
    public CarShareManagePresenter() {
        context = EApplication.getInstance2();
    }

    /**
     * 取消授权
     */
    public void deleteAuthorization(int type, String user_id, String car_id, String passive_id) {
        // Checked before startLoading, so a missing context leaves no loading state to clear.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        // type, user_id and passive_id come from the caller; only the access token is read from
        // UserDataUtil here.
        params.put("type",type);
        params.put("car_id", car_id);
        params.put("user_id", user_id);
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("passive_id", passive_id);
        Logger.debug("httpUtil","deleteAuthorization httpParams: " + params);
        OkGo.<String>post(ApiUrl.getUrl("car/deleteAuthorizationCar"))//
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Loading ends before parsing, so it is cleared on both server success and
                        // server failure. The view is not checked for detachment in these
                        // callbacks.
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(body, BaseModel.class);
                        if (result.isSuccess()) {
                            getView().onDeleteSuccess();
                        } else {
                            getView().onFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception t) {
                        getView().endLoading();
                        // Any transport error shows the network-unavailable message with an empty
                        // result code.
                        getView().onFail(context.getString(R.string.label_network_not_valid), "");
                    }
                });
    }

    /**
     * 编辑授权
     */
    public void editAuthorization(int type, String user_id, String car_id, String passive_id, String rights) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("car_id", car_id);
        params.put("user_id", user_id);
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("passive_id", passive_id);
        params.put("rights", rights);
        Logger.debug("httpUtil","editAuthorization httpParams: " + params);
        // Posts to the same car/deleteAuthorizationCar endpoint as deleteAuthorization; the
        // request differs only by the added rights parameter.
        OkGo.<String>post(ApiUrl.getUrl("car/deleteAuthorizationCar"))//
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(body, BaseModel.class);
                        if (result.isSuccess()) {
                            // Success here reports onEditSuccess rather than onDeleteSuccess.
                            getView().onEditSuccess();
                        } else {
                            getView().onFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception t) {
                        getView().endLoading();
                        getView().onFail(context.getString(R.string.label_network_not_valid), "");
                    }
                });
    }

    /**
     * These overrides only delegate to BasePresenter.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(ICarShareView view) {
        super.attachView(view);
    }

    /**
     * 共享
     */
    public void shareCar(String car_id, String user_name, String jurisdiction) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance()
                .getAccessToken());
        params.put("car_id", car_id);
        // The sharing user is always the current user from UserDataUtil, whereas delete and edit
        // take user_id as an argument.
        params.put("user_id", UserDataUtil.getInstance().getUserId());
        params.put("user_name", user_name);
        // user_name and jurisdiction are sent as given, without any checks.
        params.put("jurisdiction", jurisdiction);
        Logger.debug("httpUtil","shareCar httpParams: " + params);
        OkGo.<String>post(ApiUrl.getUrl("car/shareCar"))//
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(body, BaseModel.class);
                        if (result.isSuccess()) {
                            getView().onShareSuccess();
                        } else {
                            getView().onFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception t) {
                        getView().endLoading();
                        getView().onFail(context.getString(R.string.label_network_not_valid), "");
                    }
                });
    }


}
