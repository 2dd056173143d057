/*
 * Launch screen that decides where the app goes next. When the intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT it finishes at once. Otherwise it shows the privacy dialog until
 * that has been accepted, or schedules navigation after 1500 ms. The navigation checks the
 * component's isLoggedIn, then the first-loading flag, then the stored login, and starts
 * LoginActivity, LoadingGuideActivity or the main screen, finishing itself each time.
 */
package com.brimetor.ecooter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.widget.common.PrivacyPolicyDialogView;
import com.brimetor.ecooter.util.PrefsUtil;

/**
 * 启动页
 */

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.iv_loading_bg)
    public ImageView mIvLoadingBg;

    /**
     * onDestroy clears this only while it still points to this instance, so a newer launch screen
     * keeps its entry.
     */
    public static Activity sInstance = null;

    public boolean mNavigationDone = false;
    public boolean mLoadingShown = false;
    /**
     * Holds the pending navigation so onDestroy can remove it before it fires on a destroyed
     * activity.
     */
    public Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setup in super.onCreate has already run, so finishing here still pushes
        // this activity onto ActivityStack and then removes it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        sInstance = this;
        initView();
        if (!PrefsUtil.isAlerted(this)) {
            showPrivacyDialog();
        } else {
            delayedNavigate(true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_loading;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gray;
    }

    public final void initView() {

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    @OnClick({R.id.tv_privacy_policy, R.id.tv_start_enter})
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    public final void showPrivacyDialog() {
        // Accepting stores the flag and navigates with no delay; declining stores false and
        // finishes.
        PrivacyPolicyDialogView.getInstance().showPrivacyDialog(this, view -> {
            PrefsUtil.setAlerted(LoadingActivity.this, true);
            checkPermissions();
            delayedNavigate(false);
        }, view -> {
            PrefsUtil.setAlerted(LoadingActivity.this, false);
            finish();
        });
    }

    public final void checkPermissions() {
        boolean alerted = PrefsUtil.isAlerted(this);
        if (!alerted)
            return;
    }

    /**
     * new Handler() uses the calling thread's looper; the delay is 1500 ms when shouldDelay is
     * true and 0 after the dialog is accepted.
     */
    public final void delayedNavigate(boolean shouldDelay) {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EApplication.getInstance2().getComponent().isLoggedIn()) {
                    goToLogin();
                } else if (PrefsUtil.isFirstLoading(LoadingActivity.this))
                    goToGuide();
                else if (UserDataUtil.getInstance().isLogin()) {
                    ensureConfig();
                    goToMain();
                } else
                    goToLogin();
            }
        }, shouldDelay ? 1500 : 0);
    }

    /**
     * Seeds a config with area code 1 when none is stored.
     */
    public final void ensureConfig() {
        ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
        if (configModel == null) {
            configModel = new ConfigModel();
            configModel.setAreaCode(1);
            ConfigDataUtil.getInstance().saveConfig(configModel);
        }
    }

    public final void goToGuide() {
        startActivity(new Intent(this, LoadingGuideActivity.class));
        finish();
    }

    public final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public final void goToMain() {
        Intent intent = null;
        if (PrefsUtil.isUseSimpleUi(this))
            intent = new Intent(this, SimpleUIActivity.class);
        else
            intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing instance of the target in this task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
