/*
 * Drives order creation and payment for an ISmartOrderView through RxJava subscriptions: check for
 * a holiday activity, create an order, request Alipay or WeChat payment data, or delete an order.
 * Public methods check the context, order id and network, then post with the stored access token.
 * A doOnSubscribe action shows loading, and handlers observed on the main thread end it and report
 * success or failure. Whenever the holiday check's reply or error arrives while the view is
 * attached, it continues into createOrder, passing the activity id found or "0" when there is
 * none.
 */
package app.presenter3;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseCommonPresenter;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.model.HolidayActivitiesModel;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.model.WXPayOrderModel;
import com.brimetor.ecooter.ui.view.service.ISmartOrderView;
import com.brimetor.ecooter.util.ResponseParser;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import action.result.BaseActionResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class OrderPresenter extends BaseCommonPresenter<ISmartOrderView> {

    @Inject
    public OrderPresenter() {
    }

    /**
     * 开始检测活动请求
     */
    private void showActivitiesLoading() {
        // Every handler first checks isDetached, because the subscription can deliver after the
        // view has been detached and getView would then have nothing to update.
        if (isDetached()) {
            return;
        }

        // The activities handlers never end this loader; endLoading comes later from the
        // order-creation handlers that this check leads into.
        getView().showLoading("");
    }

    /**
     * 处理检测活动返回内容
     */
    private void onHolidayActivitiesResponse(String body) {
        if (isDetached()) {
            return;
        }
        // The body is parsed into a result holding a HolidayActivitiesModel plus the success flag
        // and result code.
        BaseActionResult<HolidayActivitiesModel> holidayActivitiesModelBaseActionResult = ResponseParser.parseResponse(body, HolidayActivitiesModel.class);

        HolidayActivitiesModel holidayActivitiesModel = null;

        // The activity is used only when the reply succeeds and its result code equals "0"; any
        // other code or a failed reply leaves holidayActivitiesModel null, and the view is not
        // notified.
        if (holidayActivitiesModelBaseActionResult.isSuccess()) {
            // 返回结果为0则，创建订单
            if (holidayActivitiesModelBaseActionResult.getResultCode().equals("0")) {
                holidayActivitiesModel = holidayActivitiesModelBaseActionResult.getResultObject();
                getView().onHolidayActivitiesSuccess(holidayActivitiesModel);
            }
        }

        // 检测节假日活动
        String activitiesId = "0";
        // Example: a successful reply with code "0" and an activity id of "12" creates the order
        // with activities_id "12"; every other outcome keeps the default "0", which means no
        // activity.
        if (holidayActivitiesModel != null) {
            activitiesId = holidayActivitiesModel.getActivities_id();
        }

        // Order creation follows whatever the activity check returned, so the view always proceeds
        // to an order while attached.
        createOrder(activitiesId);
    }

    /**
     * 处理检测活动的错误状况
     */
    private void onHolidayActivitiesError(Throwable throwable) {
        if (isDetached()) {
            return;
        }
        // A failed activity check still creates the order, only without an activity.
        createOrder("0");
    }

    /**
     * 处理创建支付宝订单的服务器响应
     */
    private void onAliPayOrderResponse(String body) {
        if (isDetached()) {
            return;
        }
        // endLoading comes before parsing so the indicator closes on both branches.
        getView().endLoading();

        // The reply is parsed without extracting a key; on success the result object's string form
        // is handed to the view as the Alipay order data.
        BaseActionResult<String> result = ResponseParser.parseResponseWithKey(body, null);
        if (result.isSuccess()) {
            getView().onCreateAliPayOrderSuccess(result.getResultObject().toString());
        } else {
            getView().onCreateAliPayOrderFail(result.getErrorString(), result.getResultCode());
        }
    }

    /**
     * 处理创建支付宝订单的错误状况
     */
    private void onAliPayOrderError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        // Transport errors report the generic connection-failure message with an empty result
        // code, the same pattern every error handler here follows.
        getView().onCreateAliPayOrderFail(context.getString(R.string.http_connect_fail), "");
    }

    /**
     * 开始请求支付宝支付签名
     */
    private void showAliPayLoading() {
        if (isDetached()) {
            return;
        }
        getView().showLoading("");
    }

    /**
     * 开始请求创建订单
     */
    private void showCreateOrderLoading() {
        if (isDetached()) {
            return;
        }
        getView().showLoading("");
    }

    /**
     * 处理创建订单的服务器响应
     */
    private void onCreateOrderResponse(String body) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        // The created order comes back as a SmartOrderListModel, which is handed whole to
        // onCreateOrderSuccess.
        BaseActionResult<SmartOrderListModel> result = ResponseParser.parseResponse(body, SmartOrderListModel.class);
        if (result.isSuccess()) {
            getView().onCreateOrderSuccess(result.getResultObject());
        } else {
            getView().onCreateOrderFail(result.getErrorString(), result.getResultCode());
        }
    }

    /**
     * 处理创建订单的错误状况
     */
    private void onCreateOrderError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        getView().onCreateOrderFail(context.getString(R.string.http_connect_fail), "");
    }

    /**
     * 开始微信支付请求
     */
    private void showWeChatOrderLoading() {
        if (isDetached()) {
            return;
        }
        getView().showLoading("");
    }

    /**
     * 处理微信支付请求的返回
     */
    private void onWeChatOrderResponse(String body) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        // WeChat payment data is parsed into a WXPayOrderModel and passed unchanged to the view on
        // success.
        BaseActionResult<WXPayOrderModel> result = ResponseParser.parseResponse(body, WXPayOrderModel.class);
        if (result.isSuccess()) {
            getView().onCreateWXPayOrderSuccess(result.getResultObject());
        } else {
            getView().onCreateWXPayOrderFail(result.getErrorString(), result.getResultCode());
        }
    }

    private void onWeChatOrderError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        getView().onCreateWXPayOrderFail(context.getString(R.string.http_connect_fail), "");
    }

    /**
     * 开始删除订单请求
     */
    private void showDeleteOrderLoading() {
        if (isDetached()) {
            return;
        }
        getView().showLoading("");
    }

    /**
     * 处理删除订单请求返回
     */
    private void onDeleteOrderResponse(String body) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        // Deletion reads only the success flag, error string and code; the BaseModel payload
        // itself is not used.
        BaseActionResult<BaseModel> result = ResponseParser.parseResponse(body, BaseModel.class);
        if (result.isSuccess()) {
            getView().onDelOrderSuccess();
        } else {
            getView().onDelOrderFail(result.getErrorString(), result.getResultCode());
        }
    }

    /**
     * 处理删除订单请求的错误状况
     */
    private void onDeleteOrderError(Context context, Throwable throwable) {
        if (isDetached()) {
            return;
        }
        getView().endLoading();
        getView().onDelOrderFail(context.getString(R.string.http_connect_fail), "");
    }

    /**
     * 请求从服务器获取当前节假日活动内容
     */
    public void requestHolidayActivities() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            // Being offline is reported through onCreateOrderFail, the callback of the
            // order-creation step this check leads into.
            getView().onCreateOrderFail(context.getString(R.string.network_unavailable), "");
            return;
        }

        if (isDetached()) {
            return;
        }

        // The date is today's on the device clock, formatted as year-month-day with hyphens in the
        // default time zone, and sent as the date parameter.
        Date date = new Date(System.currentTimeMillis());
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(date);

        // Tracking the subscription through addSubscription lets the presenter manage it along
        // with its other requests.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("user/GetHolidayActivities"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("date", dateStr)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showActivitiesLoading())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onHolidayActivitiesResponse(body), throwable -> onHolidayActivitiesError(throwable)));
    }

    /**
     * 请求从服务器创建支付宝订单
     */
    public void createAliPayOrder(String orderId) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // TextUtils.isEmpty rejects both a null and an empty order id before the network check
        // runs.
        if (TextUtils.isEmpty(orderId)) {
            getView().onCreateAliPayOrderFail(context.getString(R.string.package_parameter_error), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onCreateAliPayOrderFail(context.getString(R.string.network_unavailable), "");
            return;
        }
        if (isDetached()) {
            return;
        }

        // Loading appears only when the subscription starts, after every guard has passed.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("pay/alipayOrder"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("orderId", orderId)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showAliPayLoading())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onAliPayOrderResponse(body), throwable -> onAliPayOrderError(context, throwable)));
    }

    /**
     * 创建订单
     *
     * @param activitiesId 参加活动id；无为0
     */
    public void createOrder(String activitiesId) {
        // createOrder is public, so it can also be called directly with a known activity id or
        // "0", skipping the holiday check.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onCreateOrderFail(context.getString(R.string.network_unavailable), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        // car_sn is the user's default car and card_type is read from preferences, so the order
        // depends on stored state as well as the argument.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("pay/createOrderNew"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("car_sn", UserDataUtil.getInstance().getDefaultCarSn())
                .params("activities_id", activitiesId)
                .params("card_type", PrefsUtil.getCardType(context))
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showCreateOrderLoading())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onCreateOrderResponse(body), throwable -> onCreateOrderError(context, throwable)));
    }

    /**
     * 开始创建微信支付请求
     */
    public void createWeChatOrder(String orderId) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // An empty or null order id is reported through the WeChat failure callback with a
        // parameter-error message.
        if (TextUtils.isEmpty(orderId)) {
            getView().onCreateWXPayOrderFail(context.getString(R.string.package_parameter_error), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onCreateWXPayOrderFail(context.getString(R.string.network_unavailable), "");
            return;
        }
        if (isDetached()) {
            return;
        }

        // The WeChat request mirrors the Alipay one except for its endpoint and the model its
        // reply is parsed into.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("pay/weChatOrder"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("orderId", orderId)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showWeChatOrderLoading())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onWeChatOrderResponse(body), throwable -> onWeChatOrderError(context, throwable)));
    }

    /**
     * 开始删除指定订单
     */
    public void deleteOrder(String orderId) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Deleting needs a non-empty order id; the parameter-error message goes to onDelOrderFail
        // before any network check.
        if (TextUtils.isEmpty(orderId)) {
            getView().onDelOrderFail(context.getString(R.string.package_parameter_error), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onDelOrderFail(context.getString(R.string.network_unavailable), "");
            return;
        }

        if (isDetached()) {
            return;
        }

        // The order id is posted to pay/orderDel, and the view learns the outcome only through
        // onDelOrderSuccess or onDelOrderFail.
        addSubscription(OkGo.<String>post(ApiUrl.getUrl("pay/orderDel"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("orderId", orderId)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(() -> showDeleteOrderLoading())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(body -> onDeleteOrderResponse(body), throwable -> onDeleteOrderError(context, throwable)));
    }

}
