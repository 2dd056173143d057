/*
 * Shows the status that a connected device reports over Bluetooth. loadIntentExtras passes the
 * name, password and mac extras to BluetoothPresenter, using fallbacks for empty values, and
 * requests Bluetooth permission. onCreate then sends GetState$ at once if
 * BluetoothConnectionManager is connected; otherwise it checks once more after 4500 ms. Replies
 * arrive as BluetoothEvent on the main thread. Code 1004 carries key=value text that is split into
 * GPS, GSM and SIM labels, which then fade in; code 1010 hides the loading view. onDestroy cancels
 * the pending check, releases the presenter and calls closeIfAddressChanged with the name.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.presenter2.BluetoothPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.lzy.okgo.OkGo;

import app.bluetooth.BluetoothConnectionManager;

import app.util.Logger;
import app.util.StringUtils;

import event.BluetoothEvent;

import android.animation.ObjectAnimator;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * Function : 查看电动车的蓝牙的信息
 */

public class TestPlusBlueInfoActivity extends BaseActivity implements IBluetoochView {

    @BindView(R.id.tv_gps_info)
    public TextView mTvGpsInfo;
    @BindView(R.id.tv_gps_check)
    public TextView mTvGpsCheck;
    @BindView(R.id.tv_gsm_info)
    public TextView mTvGsmInfo;
    @BindView(R.id.tv_sim_info)
    public TextView mTvSimInfo;
    @BindView(R.id.tv_weixing)
    public TextView mTvWeixing;
    @BindView(R.id.tv_sim_NO)
    public TextView mTvSimNO;
    @BindView(R.id.tv_gsm_state)
    public TextView mTvGsmState;
    @BindView(R.id.tv_gsm_link)
    public TextView mTvGsmLink;

    @Inject
    public BluetoothPresenter blueInfoPresenter;

    public String blueName;
    public String bluePassword;
    /**
     * Pending one-shot connection check, kept so onDestroy can remove it if the screen closes
     * before it runs.
     */
    private Runnable retryTask;


    public final void loadIntentExtras() {
        Intent extras = getIntent();
        blueName = extras.getStringExtra("car_blue_name_key");
        bluePassword = extras.getStringExtra("car_blue_pwd_key");
        String bluePath = extras.getStringExtra("car_blue_mac_key");

        // Empty path and password extras are replaced with fixed defaults before reaching the
        // presenter; blueName is passed as it is.
        blueInfoPresenter.setUpdatePath(TextUtils.isEmpty(bluePath) ? "-1" : bluePath);
        blueInfoPresenter.setUpdateVersion(blueName);
        blueInfoPresenter.setUpdateBlock(TextUtils.isEmpty(bluePassword) ? "0000" : bluePassword);
        blueInfoPresenter.requestBluetoothPermission();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_blue_test;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        blueInfoPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentExtras();
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            requestState();
        } else {
            // Checks only once. If the link is still down after the delay, nothing is sent until
            // btn_reset calls requestState.
            retryTask = new Runnable() {
                @Override
                public void run() {
                    if (BluetoothConnectionManager.getInstance().isConnected())
                        requestState();
                }
            };
            OkGo.getInstance().getDelivery().postDelayed(retryTask, 4500L);
        }
    }

    @Override
    public void onSetSuccess(String data, int cmdSetIndex) {
    }

    @Override
    public void onBluetoothSuccess(String data) {
        showToast(data);
    }

    @Override
    public void onSetFail(String errInfo) {
        showToast(errInfo);
    }

    @Override
    public void onBluetoothFail(String errInfo, int cmdSetIndex) {
        showToast(errInfo);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultTypeEvent(BluetoothEvent event) {
        Logger.debug("BaseActivity", "onDefaultTypeEvent" + event.getCode());
        switch (event.getCode()) {
            case 1004:
                try {
                    String info = event.getMessage();
                    if (TextUtils.isEmpty(info))
                        return;
                    // Everything from the first $ onward is dropped before parsing, so a reply
                    // ending in $ is parsed without it.
                    if (info.indexOf("$") != -1)
                        info = info.substring(0, info.indexOf("$"));

                    // Replies without s_gps= are ignored and return below, so unlike a parse
                    // failure they leave the loading view as it is.
                    if (info.contains("s_gps=")) {  //信息完整时
                        Map data = StringUtils.parseQuery(info);

                        String fullGPS = (String) data.get("s_gps");
                        if (!TextUtils.isEmpty(fullGPS)) {
                            // The GPS value needs at least four comma-separated parts. A leading
                            // "1" marks normal, parts two and three are shown joined by a comma,
                            // and the fourth goes to mTvWeixing; fewer parts throw into the catch.
                            String[] gpsArray = fullGPS.split(",");
                            int gpsFlag = R.string.state_abnormal_text;
                            if ("1".equals(gpsArray[0]))
                                gpsFlag = R.string.state_normal_text;
                            mTvGpsCheck.setText(gpsFlag);
                            mTvGpsInfo.setText(gpsArray[1] + "," + gpsArray[2]);
                            mTvWeixing.setText(gpsArray[3]);
                        }

                        String fullGSM = (String) data.get("s_gsm");
                        String gsmInfo = "";
                        String gsmLink = "";
                        // With no s_gsm value, the info stays empty and the link label shows the
                        // off text. Otherwise at least three parts are read: the state, the info
                        // and the link flag.
                        if (!TextUtils.isEmpty(fullGSM)) {
                            String[] gsmArray = fullGSM.split(",");
                            gsmLink = gsmArray[2];
                            gsmInfo = gsmArray[1];
                            mTvGsmState.setText("1".equals(gsmArray[0]) ? R.string.state_normal_text : R.string.state_abnormal_text);
                        }
                        mTvGsmInfo.setText(gsmInfo);
                        mTvGsmLink.setText("1".equals(gsmLink) ? R.string.alert_setting_on_text : R.string.alert_setting_off_text);

                        String iccid = (String) data.get("s_iccid");
                        String isOk = "";
                        String simNo = "";
                        if (!TextUtils.isEmpty(iccid)) {
                            String[] simArray = iccid.split(",");
                            isOk = simArray[0];
                            if (simArray.length > 1) {
                                simNo = simArray[1];
                                // Keeps all but the last six characters, inserts **, then adds the
                                // last four; for example, ABCDEFGHIJ becomes ABCD**GHIJ. Values of
                                // six or fewer characters are shown unmasked.
                                if (!TextUtils.isEmpty(simNo) && simNo.length() > 6) {
                                    simNo = simNo.substring(0, simNo.length() - 6) + "**" + simNo.substring(simNo.length() - 4, simNo.length());
                                }
                            }
                        }

                        // A missing s_iccid leaves isOk empty, which selects sim_no_text.
                        mTvSimInfo.setText("1".equals(isOk) ? getString(R.string.sim_ok_text) : getString(R.string.sim_no_text));
                        mTvSimNO.setText(simNo);

                        fadeIn(mTvGpsInfo);
                        fadeIn(mTvGsmInfo);
                        fadeIn(mTvSimInfo);
                        fadeIn(mTvWeixing);
                        fadeIn(mTvSimNO);
                        fadeIn(mTvGsmState);
                        fadeIn(mTvGpsCheck);
                        fadeIn(mTvGsmLink);
                    }
                    return;
                } catch (Exception e) {
                    // 解析失败时继续隐藏加载框
                }
            // Reached both by code 1010 and by falling through from a 1004 whose parsing threw. A
            // 1004 that parsed, or was empty, has already returned.
            case 1010:
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                requestState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        closeActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The retry is removed before the presenter is detached and nulled below, so a late check
        // cannot call requestState on a null presenter.
        if (retryTask != null)
            OkGo.getInstance().getDelivery().removeCallbacks(retryTask);
        BluetoothConnectionManager.getInstance().closeIfAddressChanged(blueName);
        // The presenter's target info is cleared before detachView, while the presenter is still
        // attached to this view.
        blueInfoPresenter.clearTargetInfo();
        blueInfoPresenter.detachView();
        blueInfoPresenter = null;
    }

    public final void requestState() {
        // Called from onCreate, from the delayed retry and from btn_reset.
        blueInfoPresenter.sendCommandText("GetState$", false);
    }


    public final void closeActivity() {
        finish();
    }

    /**
     * 淡入效果
     */
    public final void fadeIn(Object target) {
        if (target == null)
            return;
        // Animates alpha from 0 to 1 over 700 ms, so every label fades in again on each parsed
        // reply; null targets are skipped.
        ObjectAnimator.ofFloat(target, "alpha", 0F, 1F).
                setDuration(700L).start();
    }
}
