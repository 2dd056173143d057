/*
 * Loads the list of users a car is shared with and passes it to an ICarShareListView through the
 * list base class. requestCarShareList (or refreshCarShareList) posts the car id with the stored
 * credentials. listCallback parses the reply as a list of CarShareInfo, picks the empty state or
 * the data, and resets currentPage to 1. Server failures and transport errors both go through
 * onLoadFailed, which ends loading on OkGo's delivery handler unless the host activity is
 * finishing or the view is gone.
 */
package app.presenter2;

import android.app.Activity;
import android.content.Context;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import app.api.ApiUrl;

import com.google.gson.reflect.TypeToken;

import app.base.BaseListPresenter;

/**
 * 获取共享的车列表
 * Presenter
 */
public class CarShareListPresenter extends BaseListPresenter<ICarShareListView, CarShareInfo> {

    @Inject
    public CarShareListPresenter() {

    }

    @Override
    public Type getListType() {
        // Gson type token that lets ResponseParser build a List<CarShareInfo> instead of a raw
        // list. The anonymous subclass is what keeps the generic argument at runtime.
        return new TypeToken<List<CarShareInfo>>() {
        }.getType();
    }

    @Override
    public void onLoadFailed(String s, String s1) {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        // Posts endLoading through OkGo's delivery handler, so the view is touched on that
        // handler's thread, whichever thread reported the failure.
        OkGo.getInstance()
                .getDelivery()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        getView().endLoading();

                    }
                });
    }


    @Override
    public String getCacheKey() {
        return "carList";
    }

    /**
     * 列表请求回调
     */
    public StringCallback listCallback = new StringCallback() {
        @Override
        public void onSuccess(String body, Call call, Response response) {

            if (isDetached()) {
                return;
            }
            BaseActionResult result = ResponseParser.parseResponseWithType(body, getCacheKey(), getListType());
            if (result.isSuccess()) {
                // A null result on the first page (currentPage 0 or 1) shows the empty state
                // together with an empty list.
                if (result.resultObject == null && currentPage <= 1) {
                    // 无数据
                    getView().showEmpty("", null);
                    getView().showListData(currentPage, new ArrayList<>());
                } else {
                    List<CarShareInfo> dataList = (List<CarShareInfo>) result.getResultObject();
                    // && binds tighter than ||, so any page above 1 takes this branch even with an
                    // empty or null list. For example, currentPage 2 with [] reaches
                    // showListData(1, []).
                    if (dataList != null && !dataList.isEmpty() || currentPage > 1) {
                        getView().showListData(1, dataList);
                    } else {
                        // 无数据
                        getView().showEmpty("", null);
                        getView().showListData(currentPage, new ArrayList<>());
                    }
                }
                //重置页码
                currentPage = 1;
            } else {
                onLoadFailed(result.getErrorString(), result.getResultCode());
            }
            // Reached on success and on server failure alike; transport errors end loading through
            // onLoadFailed instead.
            getView().endLoading();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Transport errors carry no server message or code, so empty strings are passed.
            // onLoadFailed does not read either argument.
            onLoadFailed("", "");
        }
    };

    /**
     * 获取共享授权管理列表
     */
    public void requestCarShareList(String car_id) {
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance()
                .getAccessToken());
        params.put("user_id", UserDataUtil.getInstance().getUserId());
        params.put("car_id", car_id);
        // Tagged with this presenter and cached under the endpoint URL. The parser's cache key is
        // the separate "carList" from getCacheKey.
        OkGo.<String>post(ApiUrl.getUrl("car/carShareList"))//
                .params(params)//
                .tag(this)//
                .cacheKey(ApiUrl.getUrl("car/carShareList"))//
                .execute(listCallback);
    }

    /**
     * Ignores params, ends loading and hands the view an empty list as page 2.
     */
    public void showListState(HttpParams params) {
        getView().endLoading();
        getView().showListData(2, new ArrayList<>());
    }

    /**
     * 刷新数据
     */
    public void refreshCarShareList(String car_id) {
        requestCarShareList(car_id);

    }
}
