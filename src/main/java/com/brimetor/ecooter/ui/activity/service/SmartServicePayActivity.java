/*
 * Pays for a smart service order. It takes an order from the intent or asks OrderPresenter to
 * create one, shows its subject, price and any enabled holiday promotion, and after a confirm
 * dialog asks the presenter for a WeChat or Alipay payment order. The presenter answers through
 * the ISmartOrderView callbacks, and the payment callbacks hand the result to PayUtil.pay.
 * payEnabled ties these together: while it is true, leaving through back or the left title button
 * deletes the order. Event 9002, posted by SmartServicePayResultActivity's OK button, closes this
 * screen.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.presenter3.OrderPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HolidayActivitiesModel;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.model.WXPayOrderModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.dialog.HolidayActivitiesDialogFragment;
import com.brimetor.ecooter.ui.view.service.ISmartOrderView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PayUtil;

import pay.wechat.WeChatPayHelper;

import common.BooleanUtil;

import event.EventMessage;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Smart Service order payment activity
 */
public class SmartServicePayActivity extends BaseActivity implements ISmartOrderView {
    @Inject public OrderPresenter presenter;

    @BindView(R.id.tv_title) public TextView mTvOrderTitle;
    @BindView(R.id.tv_price)public TextView mTvPrice;
    @BindView(R.id.iv_weixin)public ImageView mIvWeixin;
    @BindView(R.id.iv_ali)public ImageView mIvAli;
    @BindView(R.id.btn_ok)public Button mBtnOk;

    /**
     * 1 selects WeChat; submitPayment and selectPayType treat every other value as Alipay.
     */
    public int payType=1;
    //is from the list of orders
    public boolean fromOrderList,payEnabled=true;
    public SmartOrderListModel order;
    //holiday activities
    public HolidayActivitiesModel holidayActivities;
    //notification dialog box
    public HolidayActivitiesDialogFragment holidayDialog;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOrderData();
        initViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_weixin:// WeChat payment
                selectPayType(1);
                break;
            case R.id.rl_ali://Alipay payment
                selectPayType(2);
                break;
            // Payment starts only from the dialog's pay button; cancel just dismisses the dialog.
            case R.id.btn_ok:
                //prompt
                showTwoButtonDialog(getString(R.string.tip_pay_before_off),
                        "",
                        getString(R.string.text_cancel),
                        getString(R.string.text_pay),
                        dialog -> dialog.dismiss(),
                        dialog -> onPayConfirmed(dialog));
                break;
        }
    }

    /**
     * Start payment
     *
     * @param dialog SweetAlertDialog
     */
    private void onPayConfirmed(SweetAlertDialog dialog) {
        dialog.dismiss();
        submitPayment();
    }

    /**
     * Choose a way to pay.
     * <p>
     * 1: WeChat payment
     * 2: Alipay payment
     *
     * @param type 1 or 2
     */
    public final void selectPayType(int type) {
        payType = type;
        if (type == 1) {
            mIvWeixin.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.selecticon));
            mIvAli.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.selecteno));
        } else {
            mIvAli.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.selecticon));
            mIvWeixin.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.selecteno));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelOrder();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        cancelOrder();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

    }

    /**
     * Deletes the order only while payEnabled is true and an order exists. Orders opened from the
     * order list, or for which PayUtil.pay returned true, therefore survive leaving the screen.
     */
    public final void cancelOrder() {
        if (payEnabled && order != null) {
            presenter.deleteOrder(order.getOrderId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    @Subscribe
    public void onDefaultEvent(EventMessage event) {
        // Code 9002 comes from SmartServicePayResultActivity's OK button; other codes reach only
        // the base handler.
        super.onDefaultEvent(event);
        //Payment finished: close this page
        if (event.getCode() == 9002) {
            this.finish();
        }
    }

    /**
     * Parse the parameters passed from Activity in the intent.
     */
    public final void initOrderData() {
        readIntentExtras();
        // Without an order in the intent, a new one is created using the holiday activity's id, or
        // "0" when none was passed. The views fill in later through onCreateOrderSuccess.
        if (order == null) {
            //No order, you need to create a new order.
            presenter.createOrder(holidayActivities != null ?holidayActivities.getActivities_id(): "0");
        } else {
            //The information for the order is displayed as is.
            showOrderInfo();
        }
    }

    private void readIntentExtras() {
        fromOrderList = getIntent().getBooleanExtra("orderFrom", false);
        this.payEnabled = !fromOrderList;
        // Either extra may be absent, which leaves order or holidayActivities null.
        order = (SmartOrderListModel) getIntent().getSerializableExtra("orderTag");
        holidayActivities = (HolidayActivitiesModel) getIntent().getSerializableExtra("ActivitiesTag");
    }

    /**
     * Jump to the order list page
     */
    public final void openOrderList() {
        Intent intent = new Intent(this, SmartOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Initialize the view.
     */
    public final void initViews() {
    }

    /**
     * Show order detail information
     */
    public final void showOrderInfo() {
        if (order == null) {
            return;
        }
        mTvOrderTitle.setText(order.getSubject());
        mTvPrice.setText("￥" + order.getPrice());
        // The promotion dialog appears only when activities were passed and enable equals "1". The
        // isAdded check keeps a repeated showOrderInfo from adding the same fragment twice, which
        // FragmentManager rejects.
        if(holidayActivities!=null && holidayActivities.getEnable().equals("1")){
            if(holidayDialog==null){
                holidayDialog=new HolidayActivitiesDialogFragment();
            }
            holidayDialog.setImageUrl(holidayActivities.getImgUrl());
            if(!holidayDialog.isAdded()){
                holidayDialog.show(getSupportFragmentManager(),holidayDialog.getClass().getSimpleName());
            }
        }
    }

    /**
     * go pay
     */
    public final void submitPayment() {
        if (order == null) {
            return;
        }
        // SmartServicePayResultActivity shows these shared fields, so they are set before either
        // payment request.
        BooleanUtil.orderNumber = order.getOrderNumber();
        BooleanUtil.orderSubject = order.getSubject();
        BooleanUtil.orderPrice = order.getPrice();
        if (payType == 1) //weChat payment
        {
            // Without WeChat installed, nothing is requested and this method shows no message.
            if (WeChatPayHelper.isWeChatInstalled(this)) {
                presenter.createWeChatOrder(order.getOrderId());
            }
        } else//Alipay payment
        {
            presenter.createAliPayOrder(order.getOrderId());
        }
    }

    /**
     * Create an order to return successfully.
     *
     * @param model SmartOrderListModel instance
     */
    @Override
    public void onCreateOrderSuccess(SmartOrderListModel model) {
        order = model;
        showOrderInfo();
    }

    @Override
    public void onCreateOrderFail(String msg, String code) {
        handleApiError(msg, code);
        // Code "3" also opens the order list; every failure closes this screen.
        if (TextUtils.equals("3", code)) {
            openOrderList();
            this.finish();
        }
        this.finish();
    }

    @Override
    public void onDelOrderSuccess() {

    }

    @Override
    public void onDelOrderFail(String msg, String code) {
        handleApiError(msg, code);
    }

    @Override
    public void onCreateWXPayOrderSuccess(WXPayOrderModel model) {
        // When PayUtil.pay returns true, payEnabled turns false, so leaving no longer deletes the
        // order.
        this.payEnabled = !PayUtil.pay(this, 1, "", model);
    }

    @Override
    public void onCreateWXPayOrderFail(String msg, String code) {
        handleApiError(msg, code);
    }

    @Override
    public void onCreateAliPayOrderSuccess(String info) {
        // Alipay follows the same rule, passing the presenter's info string in place of a model.
        this.payEnabled = !PayUtil.pay(this, 2, info, null);
    }

    @Override
    public void onCreateAliPayOrderFail(String msg, String code) {
        handleApiError(msg, code);
    }

    @Override
    public void onHolidayActivitiesSuccess(HolidayActivitiesModel model) {

    }
}
