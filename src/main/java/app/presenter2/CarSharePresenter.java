/*
 * Loads the user's car list for a car sharing screen, parses it under the "carList" key, applies
 * default share permissions, shows it and saves it with UserDataUtil.updateAllCar. It replaces the
 * base class's list handling with its own shareCallback and onLoadFailed. On failure it falls back
 * to the car list stored on the logged-in user, showing that with an error message, or else a
 * network-error page with a retry listener. Data is always reported as page 1. acceptShare sends a
 * reply to a share offer.
 */
package app.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import com.google.gson.reflect.TypeToken;
import app.base.BaseListPresenter;

public class CarSharePresenter extends BaseListPresenter<ICarShareListView, CarShareInfo> {
    @Inject
    public CarSharePresenter() {
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<CarShareInfo>>() {
        }.getType();
    }

    @Override
    public void onLoadFailed(final String errorCode, final String msg) {
        final Context context = getContext();

        // Nothing is shown if the hosting activity is finishing or the view has detached.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (isDetached()) return;
        // View updates run inside a Runnable posted to OkGo's delivery handler rather than
        // directly in this call.
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                getView().endLoading();
                // 加载失败时，检查有没有本地缓存，有则显示缓存数据并提示错误，否则显示网络错误页面
                List<CarShareInfo> list = CarShareInfo.parseObject(getCarList());
                if (list != null && !list.isEmpty()) {
                    getView().showListData(1, list);
                    // 如果没有error的提示，就说明没网
                    if (TextUtils.isEmpty(errorCode)) {
                        Context c = getContext();
                        if (c != null) {
                            getView().getNetDataFail(c.getString(R.string.message_no_network), msg);
                        }
                    } else {
                        getView().getNetDataFail(errorCode, msg);
                    }
                    // Paging is put back to the last page that loaded, so a failed load does not
                    // leave currentPage advanced.
                    currentPage = loadedPage;
                    return;
                }
                getView().showNetError(retryListener);
            }
        });
    }

    @Override
    public String getCacheKey() {
        return "carList";
    }

    public StringCallback shareCallback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (isDetached()) return;
            // The list is read under the cache key "carList" with the CarShareInfo list type.
            BaseActionResult actionResult = ResponseParser.parseResponseWithType(s, getCacheKey(), getListType());
            if (actionResult.isSuccess()) {
                // On page 1 with no result object this goes straight to the empty state. On later
                // pages, or with a result, a null or empty list on page 1 shows the empty state
                // plus an empty list; anything else is shown as page 1.
                if (actionResult.resultObject != null || currentPage > 1) {
                    List<CarShareInfo> list = (List<CarShareInfo>) actionResult.getResultObject();
                    // The same result is also held as a raw List so it can be handed to the local
                    // car store.
                    List cacheCarShareList = (List) actionResult.getResultObject();
                    if ((list == null || list.isEmpty())
                            && currentPage <= 1) {
                        getView().showEmpty("", null);
                        getView().showListData(currentPage, new ArrayList<>());
                    } else {
                        CarModelUtil.applyDefaultSharePermission(getContext(), list);
                        getView().showListData(1, list);
                    }
                    // 保存车辆列表
                    UserDataUtil.getInstance().updateAllCar(0, cacheCarShareList);
                } else {
                    getView().showEmpty("", null);
                }
                // A successful load marks page 1 as loaded, the value onLoadFailed restores
                // currentPage to.
                loadedPage = 1;
            } else {
                onLoadFailed(actionResult.getErrorString(), actionResult.getResultCode());
            }
            // endLoading runs on both success and failure; onLoadFailed also ends loading inside
            // its posted Runnable.
            getView().endLoading();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Empty arguments select the no-network message in onLoadFailed.
            onLoadFailed("", "");
        }
    };

    public void loadCarList(HttpParams p) {
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("car/GetMyCarList"));
        // The endpoint URL doubles as the OkGo cache key for this request.
        postRequest.params(params).tag(this).cacheKey(ApiUrl.buildUrl("car/GetMyCarList")).execute(shareCallback);
    }

    public List<CarInfoModel> getCarList() {
        UserModel userModel = UserDataUtil.getInstance().getLoginUser();
        if (userModel == null)
            return null;

        return userModel.getCarList();
    }

    /**
     * Ends loading and hands the view an empty list for page 2; shareCallback itself only ever
     * reports page 1.
     */
    public void showNoMoreData(HttpParams params) {
        getView().endLoading();
        getView().showListData(2, new ArrayList<CarShareInfo>());
    }

    public void refreshCarList(HttpParams p) {
        loadCarList(p);
    }

    /**
     * Answers a share offer: is_accept is sent as "1" to accept and "2" to refuse, and the success
     * message is chosen from the same flag.
     */
    public void acceptShare(String carId, boolean accept) {
        final Context context = getContext();
        if (null == context)
            return;
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_id", carId);
        params.put("is_accept", accept ? "1" : "2");
        PostRequest postRequest = OkGo.post(ApiUrl.buildUrl("car/acceptCar"));
        postRequest.params(params).tag(this).cacheKey(ApiUrl.buildUrl("car/acceptCar")).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                BaseActionResult actionResult = ResponseParser.parseResponse(s, BaseModel.class);
                if (actionResult.isSuccess()) {
                    getView().onSuccess(accept ? context.getResources().getString(R.string.message_operation_success) :
                            context.getResources().getString(R.string.message_operation_refuse));
                } else {
                    getView().onFail(actionResult.getErrorString(), actionResult.getResultCode());
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception exception) {
                getView().endLoading();
                // The context is read again here and the message is skipped if the presenter has
                // lost its host.
                if (getContext() != null) {
                    getView().onFail(getContext().getString(R.string.message_no_network), "");
                }
            }
        });
    }


}
