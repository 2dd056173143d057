/*
 * Settings screen that shows the cache size, language, area and UI mode, and sends taps on its
 * rows to the matching sub-screens. onCreate fills the cache label, restores both switches from
 * PrefsUtil and hides rows according to the default car model. onResume re-reads language and area
 * every time the screen comes back. The SN switch writes its preference directly, while the
 * near-car switch goes through the injected CarLockPresenter, and onFail puts that switch back to
 * the stored state. The presenter is attached in onCreate and detached and dropped in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivity;
import com.brimetor.ecooter.ui.activity.login.UpdateUsernameActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.LanguageUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import cache.CacheUtil;

import javax.inject.Inject;

import app.presenter.car.CarLockPresenter;

public class SettingActivity extends BaseActivity implements ICommonOperateView {

    @Inject
    public CarLockPresenter presenter;
    @BindView(R.id.tv_cache)
    public TextView mTvCache;
    @BindView(R.id.tv_language)
    public TextView mTvLanguage;
    @BindView(R.id.tv_area)
    public TextView mTvArea;
    @BindView(R.id.slb_sn)
    public SlipButton mSlbSn;
    @BindView(R.id.slb_near_car)
    public SlipButton mSlbNearCar;
    @BindView(R.id.tv_switch_version)
    public TextView mTvSwitchVersion;
    /**
     * Last computed cache size text; onClick compares it with "0.0B" and "0KB" to decide whether
     * to offer clearing.
     */
    public String cacheSize = "";

    /**
     * Read once in onCreate; when no default car is stored it stays null and the push and BLE rows
     * stay visible.
     */
    public CarInfoModel defaultCar;
    @BindView(R.id.rv_simple_ui)
    public View mRvSimpleUI;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the listeners below are installed, since the near-car listener calls the
        // presenter as soon as the switch is toggled.
        presenter.attachView(this);

        cacheSize = CacheUtil.getInstance().getTotalCacheSize(this);
        mTvCache.setText(getString(R.string.cache_, cacheSize));

        boolean isCheck = PrefsUtil.isCarInfoHidden(this);
        // setCheck runs before the listener is installed, so restoring the saved state cannot
        // reach applySnSwitch.
        mSlbSn.setCheck(isCheck);
        mSlbSn.setOnChangedListener(this::applySnSwitch);

        boolean enableNear = PrefsUtil.isNearStatusOn(this);
        // Same order here: restoring the saved state must not call lockCar on every screen open.
        mSlbNearCar.setCheck(enableNear);
        mSlbNearCar.setOnChangedListener(this::applyNearCarSwitch);

        // Hide the rows these car models do not support
        defaultCar = UserDataUtil.getInstance().getDefaultCarInfo();
        if (defaultCar != null) {
            if (CarModelUtil.isModelA1(defaultCar.getCar_sn()) || CarModelUtil.isModel0f(defaultCar.getCar_sn())) {
                ((RelativeLayout) findViewById(R.id.rv_push_setting)).setVisibility(View.GONE);
                ((RelativeLayout) findViewById(R.id.rv_ble)).setVisibility(View.GONE);
            }
        }

        // The label names the mode a tap would switch to: in simple mode it offers the standard
        // version, and the other way round.
        if (PrefsUtil.isUseSimpleUi(this)) {
            mTvSwitchVersion.setText(R.string.setting_use_standard_ui_version);
        } else {
            mTvSwitchVersion.setText(R.string.setting_use_simple_ui_version);
        }
        
        if(CarModelUtil.isDefaultModel0f()) {
            mRvSimpleUI.setVisibility(View.GONE);
        } else {
            mRvSimpleUI.setVisibility(View.VISIBLE);
        }
    }

    public final void openForgotPassword() {
        Intent intent = new Intent(this, ForgotPwdActivity.class);
        intent.putExtra("formSetpwd", true);
        startActivity(intent);
    }

    public final void openPushSetting() {
        startActivity(new Intent(this, PushSettingActivity.class));
    }

    public final void openAreaSetting() {
        startActivity(new Intent(this, SettingAreaActivity.class));
    }

    public final void openLanguageSetting() {
        startActivity(new Intent(this, SettingLanguageActivity.class));
    }

    public final void openUpdateUsername() {
        startActivity(new Intent(this, UpdateUsernameActivity.class));
    }

    /**
     * Flips the simple-UI preference and starts the home activity of the new mode, MainActivity
     * when leaving simple mode and SimpleUIActivity otherwise. CLEAR_TOP finishes any activities
     * above an existing instance of the target, and this screen finishes itself so back does not
     * return to the old mode's settings.
     */
    public final void switchUiVersion() {
        Intent intent;
        if (PrefsUtil.isUseSimpleUi(this)) {
            PrefsUtil.setUseSimpleUi(this, false);
            intent = new Intent(this, MainActivity.class);


        } else {
            PrefsUtil.setUseSimpleUi(this, true);
            intent = new Intent(this, SimpleUIActivity.class);

        }
        PrefsUtil.setReady(true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rv_clear_cache:
                // After a clear, cacheSize becomes "0KB", so a second tap shows no dialog until
                // the screen is recreated and the size is computed again.
                if (!"0.0B".equals(cacheSize) && !"0KB".equals(cacheSize)) {

                    // The first listener only dismisses; the second dismisses, clears the cache,
                    // then updates cacheSize and the label without computing the size again.
                    showTwoButtonDialog(getString(R.string.clear_cache_success), getString(R.string.clear_cache_msg)
                            , getString(R.string.cancel), getString(R.string.sure),
                            SweetAlertDialog::dismiss, sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                CacheUtil.getInstance().clearAllCache(SettingActivity.this);
                                cacheSize = "0KB";
                                mTvCache.setText(getString(R.string.cache_, cacheSize));
                            });
                }

                break;
            case R.id.rv_simple_ui:
                switchUiVersion();
                break;
            case R.id.rv_area:
                openAreaSetting();
                break;
            case R.id.rv_language:
                openLanguageSetting();
                break;
            case R.id.rv_push_setting:
                openPushSetting();
                break;
            case R.id.rv_qrcode:
                openUpdateUsername();
                break;
            case R.id.rv_change_pwd:
                openForgotPassword();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onResume() {
        // Runs on first show and again on return from the language or area screens opened here, so
        // the labels pick up changes made there.
        super.onResume();
        // 刷新语言
        updateLanguageAndAreaText();
    }

    /**
     * Maps the stored language type and area code to display strings. A value outside the listed
     * cases, or a null ConfigModel, leaves that label with the text it already had.
     */
    public final void updateLanguageAndAreaText() {
        // 语言类型
        int type = LanguageUtil.getLanguageType(this);
        switch (type) {
            case 1:
                // 中文简体
                mTvLanguage.setText(R.string.setting_language_cn);
                break;
            case 2:
                mTvLanguage.setText(R.string.setting_language_en);
                break;
            case 3:
                mTvLanguage.setText(R.string.setting_language_fr);
                break;
            case 4:
                mTvLanguage.setText(R.string.setting_language_es);
                break;
            case 5:
                mTvLanguage.setText(R.string.setting_language_tw_fantizi);
                break;
            case 6:
                mTvLanguage.setText(R.string.setting_language_de);
                break;
            case 7:
                mTvLanguage.setText(R.string.setting_language_ko);
                break;
            case 8:
                mTvLanguage.setText(R.string.setting_language_tr);
                break;
        }

        // 地区
        ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
        if (configModel != null) {
            switch (configModel.getAreaCode()) {
                case 1:
                    mTvArea.setText(R.string.setting_area_cn);
                    break;
                case 2:
                    mTvArea.setText(R.string.setting_area_hk);
                    break;
                case 3:
                    mTvArea.setText(R.string.setting_area_mo);
                    break;
                case 4:
                    mTvArea.setText(R.string.setting_area_tw);
                    break;
                case 99:
                    mTvArea.setText(R.string.setting_area_other);
                    break;
            }
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String msg, String code) {
        handleApiError(msg, code);
        // The switch is reset from the stored preference, so it shows the saved state and not the
        // toggle that just failed.
        boolean enableNear = PrefsUtil.isNearStatusOn(this);
        mSlbNearCar.setCheck(enableNear);
    }

    private void applySnSwitch(boolean checkState) {
        PrefsUtil.setCarInfoHidden(this, checkState);
    }

    /**
     * Passes 1 when switched on and 2 when switched off; no preference is written here, so onFail
     * restores the value stored before the toggle.
     */
    private void applyNearCarSwitch(boolean checkState) {
        presenter.lockCar(checkState ? 1 : 2);
    }
}
