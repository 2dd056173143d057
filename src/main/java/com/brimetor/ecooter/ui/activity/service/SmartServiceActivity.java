/*
 * Shows the smart service card's day count, status label and card type from intent extras, and
 * routes the OK button to a purchase page, a pay web page or a holiday-activities request.
 * onCreate must call readIntentExtras before updateStatusViews, because the latter reads day,
 * icStatus and cardType and sets payable and payUrl, which onClick then branches on.
 * OrderPresenter answers through the ISmartOrderView callbacks: onHolidayActivitiesSuccess stores
 * the model, and onCreateOrderSuccess passes the order and that stored model to
 * SmartServicePayActivity. onRightClick opens the order list.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.presenter3.OrderPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HolidayActivitiesModel;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.model.WXPayOrderModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.view.service.ISmartOrderView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PayUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.NetworkUtils;
import app.util.StringUtils;

import app.api.ApiUrl;

import javax.inject.Inject;

/**
 * Smart service order activity
 */
public class SmartServiceActivity extends BaseActivity implements ISmartOrderView {

    /**
     * Injected in injectDependencies, which also attaches this activity as the presenter's view so
     * that its callbacks land here.
     */
    @Inject public OrderPresenter presenter;

    @BindView(R.id.tv_day)public TextView mTvDay;
    @BindView(R.id.tv_state)public TextView mTvState;
    @BindView(R.id.tv_card_type)public TextView mTvCardType;
    @BindView(R.id.btn_ok)public Button mBtnOk;

    /**
     * Stays false until updateStatusViews finds a status other than "5" or "6". It decides whether
     * OK opens payUrl directly or starts the renewal flow.
     */
    public boolean payable;
    /**
     * These are raw strings from the intent extras, except cardType, which comes from preferences;
     * updateStatusViews fills payUrl from icPay or icRenewal.
     */
    public String icStatus,icPay,icRenewal,cardType,day,payUrl;
    public boolean isAbroad;
    /**
     * Null until the presenter answers requestHolidayActivities. It is forwarded unchanged to the
     * pay screen, so a null here arrives there as null.
     */
    public HolidayActivitiesModel holidayActivities;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_smsrt_order;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        updateStatusViews();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        openOrderList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_handle_description:
                openWebView(ApiUrl.getUrl("mobile/server"), getString(R.string.text_smart_service_desc));
                break;
            case R.id.btn_ok:
                // Not payable means status "5" or "6". Abroad users then only get a toast; others
                // open payUrl, which holds icPay.
                if (!payable) {
                    if (isAbroad) {
                        showToastResId(R.string.tip_pay_abroad);
                    } else {
                        openWebView(payUrl, getString(R.string.text_renew));
                    }
                } else {//renewal
                    if (isAbroad) {//The location is abroad
                        // Renewing abroad needs a country from either the SIM or saved
                        // preferences. If both are empty, the user sees the region-lock toast and
                        // nothing else happens.
                        if (StringUtils.isEmpty(PayUtil.getSimCountry(this)) && StringUtils.isEmpty(PrefsUtil.getIso(this))) {
                            Toast.makeText(this, getString(R.string.region_lock), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Abroad, card type "4" must confirm the discount tip first: cancel only
                        // dismisses, and OK dismisses and opens the pay web page. Any other card
                        // type opens that page straight away.
                        if ("4".equals(cardType)) {
                            showSweetDialog(null,
                                    getString(R.string.tip_discount),
                                    -1,
                                    true,
                                    true,
                                    getString(android.R.string.cancel),
                                    getString(android.R.string.ok),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    },
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            openPayWeb();
                                        }
                                    });
                        }else{
                            openPayWeb();
                        }

                    } else {
                        // At home the discount tip guards card type "3" instead. Confirming it, or
                        // having any other type, asks the presenter for holiday activities, whose
                        // result arrives in onHolidayActivitiesSuccess.
                        if ("3".equals(cardType)) {
                            showSweetDialog(null,
                                    getString(R.string.tip_discount),
                                    -1,
                                    true,
                                    true,
                                    getString(android.R.string.cancel),
                                    getString(android.R.string.ok),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    },
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            presenter.requestHolidayActivities();
                                        }
                                    });
                        } else {

                            presenter.requestHolidayActivities();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Read intent parameters
     */
    public final void readIntentExtras() {
        // Missing string extras stay null, and isAbroad falls back to false when absent.
        day = getIntent().getStringExtra("DAY");
        icStatus = getIntent().getStringExtra("icStatus");
        icPay = getIntent().getStringExtra("icPay");
        icRenewal = getIntent().getStringExtra("icRenewal");
        isAbroad = getIntent().getBooleanExtra("isAbroad", false);
        cardType = PrefsUtil.getCardType(this);
    }

    /**
     * Picks the OK button's mode and fills the status views. Status "5" or "6" relabels the button
     * and uses icPay; every other value, null included, sets payable and uses icRenewal. For
     * example, "2" gives payable true, payUrl icRenewal, the in-use label and a hidden OK button.
     */
    public final void updateStatusViews() {
        mTvDay.setText(day);
        if ("5".equals(icStatus) || "6".equals(icStatus)) {
            mBtnOk.setText(R.string.text_purchase_smart_card);
            payUrl = icPay;
        } else {
            payable = true;
            payUrl = icRenewal;
        }
        // A null status still sets the day text and the payUrl choice, but leaves the state label
        // and card-type text as the layout had them.
        if (icStatus == null) {
            return;
        }
        // A status outside "1" to "6" matches no case, so the state label is left untouched while
        // the card type is still written.
        switch (icStatus) {
            case "1":
            case "3":
                mTvState.setText(R.string.text_apply_addressing);
                mTvState.setBackgroundResource(R.drawable.icon_addressing);
                break;
            case "2":
                mTvState.setText(R.string.text_using);
                mTvState.setBackgroundResource(R.drawable.icon_using_bk);
                mBtnOk.setVisibility(View.GONE);
                break;
            case "4":
                mTvState.setText(R.string.text_overdue);
                mTvState.setBackgroundResource(R.drawable.label_overdue);
                break;
            case "5":
                mTvState.setText(R.string.text_invalid);
                mTvState.setBackgroundResource(R.drawable.label_overdue);
                break;
            case "6":
                mTvState.setText(R.string.text_authorize_expire);
                mTvState.setBackgroundResource(R.drawable.label_overdue);
                break;
        }
        mTvCardType.setText("CARD" + cardType);
    }

    /**
     *  Open a link
     *
     * @param url  link address
     * @param title The titles of webpages
     */
    public final void openWebView(String url, String title) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.network_not_available);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     *  Jump to the pay web page
     */
    public final void openPayWeb() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.network_not_available);
            return;
        }
        Intent intent=new Intent(this,PayWebActivity.class);
        intent.putExtra("title",getString(R.string.text_renewing));
        intent.putExtra("url","");
        startActivity(intent);
    }

    /**
     *  Jump to the order list
     */
    public final void openOrderList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.network_not_available);
            return;
        }
        Intent intent = new Intent(this, SmartOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Jump to payment
     */
    public final void openPayActivity(SmartOrderListModel order) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.network_not_available);
            return;
        }
        Intent intent = new Intent(this, SmartServicePayActivity.class);
        intent.putExtra("orderTag", order);
        intent.putExtra("ActivitiesTag", holidayActivities);
        startActivity(intent);
    }

    @Override
    public void onCreateOrderSuccess(SmartOrderListModel model) {
        // A null model is reported with the network-unavailable toast instead of opening the pay
        // screen.
        if (model == null) {
            showToastResId(R.string.network_not_available);
            return;
        }
        openPayActivity(model);
    }

    @Override
    public void onCreateOrderFail(String message, String code) {
        handleApiError(message, code);
    }

    @Override
    public void onDelOrderSuccess() {

    }

    @Override
    public void onDelOrderFail(String message, String code) {

    }

    @Override
    public void onCreateWXPayOrderSuccess(WXPayOrderModel model) {

    }

    @Override
    public void onCreateWXPayOrderFail(String message, String code) {

    }

    @Override
    public void onCreateAliPayOrderSuccess(String info) {

    }

    @Override
    public void onCreateAliPayOrderFail(String message, String code) {

    }

    @Override
    public void onHolidayActivitiesSuccess(HolidayActivitiesModel model) {
        this.holidayActivities = model;
    }
}
