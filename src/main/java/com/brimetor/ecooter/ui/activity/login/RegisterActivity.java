/*
 * Drives the sign-up screen. The user requests a verification code through the timer widget, types
 * a password and a serial number or fills it from a scan, ticks the privacy box and submits. Two
 * presenters are attached in onCreate and detached and nulled in onDestroy. RegisterPresenter
 * reports back through onSuccess and onFaile, and GetVerificationCodePresenter through
 * onGetSuccess and onGetFaile. A successful registration opens SetNickActivity, and a successful
 * code request starts the countdown. The privacy text is one spannable string with two clickable
 * parts, and each opens a web page only after a network check.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.GetVerificationCodePresenter;
import app.presenter.RegisterPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.view.login.IRegisterView;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import app.util.NetworkUtils;

import javax.inject.Inject;

import app.api.ApiUrl;

/**
 * 注册界面
 */
public class RegisterActivity extends ScanBaseActivity implements IRegisterView, IGetVerificationCodeView {
    @BindView(R.id.timer_view)
    public VerCodeTimerView mVerCodeTimerView;
    @BindView(R.id.edt_pwd)
    public EditText mEdtPwd;
    @BindView(R.id.edt_sn)
    public EditText mEdtSN;
    @BindView(R.id.v_scan)
    public View mVScan;
    @BindView(R.id.btn_register)
    public Button mBtnRegister;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_privacy_policy)
    public TextView mTvPrivacyPolicy;
    @BindView(R.id.cb_privacy_policy)
    public CheckBox mCbPrivacyPolicy;

    @Inject
    public RegisterPresenter registerPresenter;
    @Inject
    public GetVerificationCodePresenter verCodePresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_regsiter;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the ZXing library's display settings from this activity before a scan can be
        // started.
        ZXingLibrary.initDisplayOpinion(this);
        // Presenters are attached before listeners are bound, so every click handler finds its
        // presenter already attached.
        registerPresenter.attachView(this);
        verCodePresenter.attachView(this);
        initListeners();
        initPrivacyPolicy();
    }

    /**
     * Joins four strings as part 1, service title, part 3 and privacy title, then makes the two
     * titles clickable. For example, with lengths 10, 4, 3 and 4, the service span covers [10, 14)
     * and the privacy span covers [17, 21).
     */
    public final void initPrivacyPolicy() {
        String text1 = getString(R.string.privacy_policy_part_1);
        String titleService = getString(R.string.service_agree_policy);
        String text3 = getString(R.string.privacy_policy_part_3);
        String titlePrivacy = getString(R.string.privacy_agree_policy);
        SpannableString spannableString = new SpannableString(text1 + titleService + text3 + titlePrivacy);
        String urlService = "mobile/user_notes";
        String urlPrivacy = "mobile/ecoo_privacy_policy";
        // The span's own URL is empty, and onClick is overridden so that a tap opens the page from
        // ApiUrl.buildUrl with the relative path, titled with the link text.
        URLSpan locationURLSpan = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                openLink(RegisterActivity.this, RegisterActivity.this, ApiUrl.buildUrl(urlService), titleService);
            }
        };
        URLSpan privacyURLSpan = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                openLink(RegisterActivity.this, RegisterActivity.this, ApiUrl.buildUrl(urlPrivacy), titlePrivacy);
            }
        };

        // SPAN_INCLUSIVE_EXCLUSIVE keeps text inserted at the span's start inside the span and
        // text inserted at its end outside it.
        spannableString.setSpan(
                locationURLSpan, text1.length(), text1.length() + titleService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                privacyURLSpan, text1.length() + titleService.length() + text3.length(), text1.length() + titleService.length() + text3.length() + titlePrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        mTvPrivacyPolicy.setText(spannableString);
        // setPadding takes pixels, so this spacing changes with screen density.
        mTvPrivacyPolicy.setPadding(0, 15, 0, 5);
        // Without LinkMovementMethod, taps on the TextView would not reach the spans' onClick.
        mTvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Static bridge from the anonymous spans to openWebPage on the given instance. The context
     * argument both builds the intent and starts the page.
     */
    public static void openLink(RegisterActivity registerActivity, Activity context, String url, String title) {
        registerActivity.openWebPage(context, url, title);
    }

    /**
     * The network check runs first, so an offline tap calls showToast with the no-network
     * tips string and returns. An empty or null url also opens nothing.
     */
    public final void openWebPage(Activity context, String url, String title) {
        //网络是否可用
        if (!NetworkUtils.isNetworkAvailable()) {
            SpeedUnitUtil.showToast(R.string.setting_no_net_work_tips);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled before the presenters are dropped. After this both presenter
        // fields are null, so nothing may call into them.
        mVerCodeTimerView.cancelTimer();
        registerPresenter.detachView();
        registerPresenter = null;
        verCodePresenter.detachView();
        verCodePresenter = null;
    }

    /**
     * Opens SetNickActivity on top of this screen without finishing it, so back returns here.
     */
    public final void goToSetNick() {
        startActivity(new Intent(this, SetNickActivity.class));
    }

    public final void initListeners() {
        View.OnClickListener onGetCodeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests a code for the name typed in the timer widget, with 0 as the second
                // argument, where the username-change screen passes 1.
                verCodePresenter.requestCode(mVerCodeTimerView.getUserName(), 0);
            }
        };
        mVerCodeTimerView.setOnGetCodeClickListener(onGetCodeClickListener);
        mTvLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mVScan.setOnClickListener(this);
    }

    @Override
    public void onScanSuccess(String result) {
        // A null or empty scan result leaves the SN already typed in place.
        if (!TextUtils.isEmpty(result)) {
            mEdtSN.setText(result);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login: {
                closeActivity();
                break;
            }
            case R.id.btn_register: {
                // Registration is sent only when the privacy box is ticked; otherwise a toast asks
                // for it. The four values go to the presenter as typed, untrimmed.
                if (!mCbPrivacyPolicy.isChecked()) {
                    showPrivacyNotAgreed();
                } else {
                    registerPresenter.register(mVerCodeTimerView.getUserName(), mVerCodeTimerView.getVerCode(), mEdtPwd.getText().toString(), mEdtSN.getText().toString());
                }
                break;
            }
            case R.id.v_scan: {
                handleBackPress();
                break;
            }
        }
    }

    public final void showPrivacyNotAgreed() {
        showToastResId(R.string.privacy_not_agreed_tips);
    }

    public final void closeActivity() {
        finish();
    }

    /**********************实现IRegisterView接口**************************/
    @Override
    public void onSuccess() {
        goToSetNick();
    }

    @Override
    public void onFaile(String message) {
        showToast(message);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }
    /*****************实现IRegisterView接口结束*******************************/

    /*****************实现IGetVerificationCodeView接口*******************************/
    @Override
    public void onGetSuccess() {
        // The resend countdown starts only after the code request has succeeded.
        mVerCodeTimerView.startTimer();
    }

    @Override
    public void onGetFaile(String message) {
        // The toast is posted to the UI thread, so the presenter may report this failure from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }
    /*****************实现IGetVerificationCodeView接口结束*******************************/

}
