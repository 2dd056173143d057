/*
 * Shows the outcome of a smart service payment. The intent sets the first state, and payment
 * events 9003 and 9004 can switch it later on the main thread. initResultView saves the layout's
 * success text and icons before the first showResult, so a later success can restore them after
 * the failure view replaced them. Order number, price and subject come from the shared BooleanUtil
 * fields set by SmartServicePayActivity.submitPayment. The OK button posts event 9002, which
 * closes the pay screen, and then closes this one.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.BooleanUtil;

import event.EventMessage;

/**
 * After paying for Smart Service, you can see the payment status.
 */
public class SmartServicePayResultActivity extends BaseActivity {
    @BindView(R.id.tv_serial)
    public TextView mTvSerial;
    @BindView(R.id.tv_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_no)
    public TextView mTvNo;
    @BindView(R.id.tv_result)
    public TextView mTvResult;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;
    @BindView(R.id.btn_again)
    public Button mBtnAgain;

    /**
     * Read from "pay_type" with a default of 1; nothing else in this class reads it.
     */
    public int payType;
    public boolean payOk;
    /**
     * Captured once from mTvResult before any showResult call; showResult(true) puts these back.
     */
    private CharSequence mSuccessText;
    private Drawable[] mSuccessDrawables;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        initResultView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(EventMessage event) {
        super.onDefaultEvent(event);
        switch (event.getCode()) {
            case 9003:// payment success
                // showResult(true) restores the success look taken from the layout.
                showResult(true);
                break;
            case 9004:// payment failure
                showResult(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only closes this screen, without posting 9002.
            case R.id.btn_again:
                //Pay again
                finish();
                break;
            case R.id.btn_ok:
                //EventBus broadcasts payment information
                EventBus.getDefault().post(new EventMessage(9002, "pay ok"));
                finish();
                break;
        }
    }

    /**
     * intent parameter
     */
    public final void initArguments() {
        payType = getIntent().getIntExtra("pay_type", 1);
        // If the extra is missing, the screen first shows the failure view.
        payOk = getIntent().getBooleanExtra("pay_is_ok", false);
    }

    /**
     * initialization diagram
     */
    public final void initResultView() {
        mSuccessText = mTvResult.getText();
        // getCompoundDrawables gives four entries, left, top, right and bottom, which
        // showResult(true) passes back in that order.
        mSuccessDrawables = mTvResult.getCompoundDrawables();
        showResult(payOk);
    }

    /**
     * Display Results
     * <p>
     * is successful or not
     *
     * @param ok true or false
     */
    public final void showResult(boolean ok) {
        // Failure swaps the OK button for the retry button and shows the failure icon and text. If
        // the icon cannot be loaded, the text is left unchanged as well.
        if (!ok) {
            mBtnAgain.setVisibility(View.VISIBLE);
            mBtnOk.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_failure);
            if (drawable != null) {
                // setCompoundDrawables needs bounds on the drawable, so they are taken from its
                // minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvResult.setCompoundDrawables(drawable, null, null, null);
                mTvResult.setText(R.string.pay_result_fail);
            }
        } else {
            mBtnAgain.setVisibility(View.GONE);
            mBtnOk.setVisibility(View.VISIBLE);
            mTvResult.setCompoundDrawables(mSuccessDrawables[0], mSuccessDrawables[1],
                    mSuccessDrawables[2], mSuccessDrawables[3]);
            mTvResult.setText(mSuccessText);
        }
        // The order fields are refilled on every call, whether the result is success or failure.
        mTvNo.setText(BooleanUtil.orderNumber);
        mTvPrice.setText(getString(R.string.text_pay_price, BooleanUtil.orderPrice));
        mTvSerial.setText(BooleanUtil.orderSubject);
    }


}
