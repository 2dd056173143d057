/*
 * Runs a factory self-test screen for a vehicle reached over Bluetooth. It shows the serial number
 * and Bluetooth name from the launching intent, and it lets the tester lock the vehicle or
 * reconnect to it. The check button starts two timers: one asks the presenter to send "get
 * selftest$" on each tick, and the other scans WiFi for an SSID equal to the Bluetooth name.
 * Replies arrive as BluetoothEvent posts on the main thread, and code 1004 carries a query-string
 * report that is parsed, shown and judged. The MCU reset button is enabled only when the latest
 * report passed and the WiFi match was found.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.presenter2.BluetoothPresenter;

import app.bluetooth.BluetoothConnectionManager;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.MCountDownTimer;

import app.util.ThrottledClickListener;
import app.util.WifiUtil;
import app.util.Logger;
import app.util.StringUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.animation.ObjectAnimator;

/**
 * The fields below are shared between click handlers, timer callbacks and the event subscriber, so
 * changing a flag in one path affects the others.
 */
public class TestSelfBlueInfoActivity extends BaseActivity implements IBluetoochView {
    private static final String TAG = "BaseActivity";
    @BindView(R.id.xx_tv_sn)
    public TextView mTvSn;
    @BindView(R.id.xx_tv_blue_name)
    public TextView mTvBlueName;
    @BindView(R.id.xx_tv_lock)
    public TextView mTvLockState;
    @BindView(R.id.xx_tv_keep_live_count)
    public TextView mTvKeepLive;
    @BindView(R.id.xx_tv_blue_type)
    public TextView mTvConnectType;
    @BindView(R.id.xx_tv_gps_info)
    public TextView mTvGpsInfo;
    @BindView(R.id.xx_tv_gsm_info)
    public TextView mTvGsmInfo;
    @BindView(R.id.xx_tv_nine_gyro)
    public TextView mTvGyro;
    @BindView(R.id.xx_tv_jiasudu)
    public TextView mTvJiaSuDu;
    @BindView(R.id.xx_tv_jiaodu)
    public TextView mTvJiaoSuDu;
    @BindView(R.id.xx_tv_mcu)
    public TextView mTvMcuInfo;
    @BindView(R.id.xx_tv_fizhuangtai)
    public TextView mTvBiancheng;
    @BindView(R.id.xx_tv_key)
    public TextView mTvKeyInfo;
    @BindView(R.id.xx_tv_night)
    public TextView mTvNight;
    @BindView(R.id.xx_wifi_tip)
    public TextView mTvWifiInfo;
    public String carSn;
    @BindView(R.id.btn_car_lock)
    public Button mBtnLockCar;
    @BindView(R.id.btn_check)
    public Button mBtnCheck;
    @BindView(R.id.btn_reset_mcu)
    public Button mBtnMcu;
    /**
     * Counts code 1007 events and is shown after the keep_live_flag text.
     */
    public int keepLiveCount;
    /**
     * Starts true, so the first press of the lock button takes the reconnect branch instead of
     * sending a lock command.
     */
    public boolean locked = true;
    /**
     * Mirrors the enabled state of the MCU button so that confirmExit can read it; change it only
     * through setMcuButtonEnabled.
     */
    public boolean mcuButtonEnabled = false;
    /**
     * True while a self-test run is active; it is flipped at the end of the btn_check case and
     * cleared when the self-test timer finishes.
     */
    public boolean checking = false;
    public MCountDownTimer selfTestTimer;
    public String blueName;
    public String lastNight;
    public String lastMcuInfo;
    /**
     * Counts changes of the "night" value between reports; the first report only seeds lastNight
     * and is not counted.
     */
    public int nightChanges;
    /**
     * Counts changes of the R.string.biancheng text between reports in the same way as
     * nightChanges.
     */
    public int mcuChanges;
    /**
     * Reset to true at the start of each qualifying report and cleared by any failed check, so it
     * reflects only the latest report.
     */
    public boolean selfTestPassed;
    /**
     * Set when a scanned SSID equals blueName; nothing here clears it, so once a match is found it
     * stays true.
     */
    public boolean wifiMatched;
    public MCountDownTimer wifiScanTimer;
    /**
     * Set after the reset command is sent; together with mcuButtonEnabled it lets confirmExit
     * finish without showing a dialog.
     */
    public boolean resetDone;

    @Inject
    public BluetoothPresenter presenter;

    @Override
    public void injectDependencies() {
        // Injection must run before attachView, because presenter stays null until the component
        // fills it.
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_selftest_blueinfo;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTitleBarLeft:
                confirmExit();
                break;
            case R.id.btn_check:
                // Stopping re-derives the MCU button state from the last report and the WiFi
                // result, then cancels both timers; checking is flipped back to false after the
                // switch.
                if (checking) {
                    setMcuButtonEnabled(selfTestPassed && wifiMatched);
                    mBtnCheck.setText(R.string.check_now);
                    if (selfTestTimer != null) {
                        selfTestTimer.cancel();
                    }
                    // 停止WiFi扫描
                    mTvWifiInfo.setText("");
                    if (wifiScanTimer != null) {
                        wifiScanTimer.cancel();
                    }
                } else {
                    // 开始自检
                    if (!BluetoothConnectionManager.getInstance().isCarOpen()) {
                        showToastResId(R.string.connect_not_open);
                        return;
                    }
                    mBtnCheck.setText(R.string.cancel_check);
                    setMcuButtonEnabled(false);
                    // Each timer is built once and reused, and later runs call start() on the same
                    // instance.
                    if (selfTestTimer == null) {
                        // The total is 5 * 60 * 60 * 1000 = 18,000,000 ms (5 hours) with a 1300 ms
                        // interval; each tick requests a self-test report, which comes back as
                        // event code 1004.
                        selfTestTimer = new MCountDownTimer(5 * 60 * 60 * 1000L, 1300L, new MCountDownTimer.CountDownTimerListener() {
                            @Override
                            public void onFinishListener() {
                                // When the run ends on its own, the button state is restored the
                                // same way a manual stop restores it.
                                checking = false;
                                mBtnCheck.setText(R.string.check_now);
                                setMcuButtonEnabled(selfTestPassed && wifiMatched);
                            }

                            @Override
                            public void onTickListener(long algorithm) {
                                presenter.sendCommandText("get selftest$", false);
                            }
                        });
                    }
                    selfTestTimer.start();
                    mTvWifiInfo.setText(R.string.wifi_start_scan);
                    // enableWifi is called here and again on every scan tick before the SSID list
                    // is read.
                    WifiUtil.enableWifi(this);
                    //START 扫描WiFi
                    if (wifiScanTimer == null) {
                        // The total is 10 * 60 * 1000 = 600,000 ms with a 2000 ms interval; each
                        // tick compares every visible SSID with blueName using an exact,
                        // case-sensitive equals.
                        wifiScanTimer = new MCountDownTimer(10 * 60 * 1000L, 2000L, new MCountDownTimer.CountDownTimerListener() {
                            @Override
                            public void onTickListener(long l) {
                                WifiUtil.enableWifi(TestSelfBlueInfoActivity.this);
                                List<String> wifiSsidList = WifiUtil.listWifiSsids(TestSelfBlueInfoActivity.this);
                                // A null or empty scan result just waits for the next tick.
                                if (wifiSsidList == null || wifiSsidList.isEmpty()) {
                                    return;
                                }
                                for (String ssid : wifiSsidList) {
                                    Logger.debug(TAG, "---wifi  ssid:" + ssid);
                                    if (blueName != null && blueName.equals(ssid)) {
                                        mTvWifiInfo.setText(R.string.wifi_matched);
                                        mTvWifiInfo.setTextColor(ContextCompat.getColor(TestSelfBlueInfoActivity.this, R.color.success));
                                        wifiMatched = true;
                                        // On a match the scan timer is stopped, so later ticks
                                        // don't repeat the scan.
                                        if (wifiScanTimer != null) {
                                            wifiScanTimer.cancel();
                                        }
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onFinishListener() {
                                // This text is shown when the scan timer reaches its end.
                                mTvWifiInfo.setText(R.string.wifi_not_match);
                            }
                        });
                    }
                    wifiScanTimer.start();
                }
                // Flipped after either branch, so the same button alternates between starting and
                // stopping a run.
                checking = !checking;
                break;
            case R.id.btn_car_lock:
                onLockCarClick();
                break;
        }
    }

    /**
     * Toggles the vehicle lock. When the vehicle is unlocked, it sends a lock command containing
     * carSn and keeps loading shown until a state event arrives. When it is locked, the vehicle
     * must not be open; the method then drops the Bluetooth link and starts a new session 500 ms
     * later.
     */
    public final void onLockCarClick() {
        if (!locked) {
            startLoading();
            presenter.sendCommandText("car_sn=" + carSn + "&LockCar=1$", true);
        } else {// 判断是否电门已开
            if (BluetoothConnectionManager.getInstance().isCarOpen()) {
                showToastResId(R.string.open_ke_to_lock);
                return;
            }
            startLoading();
            BluetoothConnectionManager.getInstance().disconnect();
            // startSession checks presenter, because this delayed post can fire after onDestroy
            // has set presenter to null.
            new Handler().postDelayed(this::startSession, 500L);
        }
    }


    /**
     * Reads the serial number and Bluetooth name from the extras "car_blue_sn_key" and
     * "car_blue_name_key" and fills the header TextViews. It then passes fixed update settings to
     * the presenter, with the Bluetooth name as the version, and it must run after the views are
     * bound.
     */
    public final void readIntentExtras() {
        carSn = getIntent().getStringExtra("car_blue_sn_key");
        blueName = getIntent().getStringExtra("car_blue_name_key");
        mTvBlueName.setText(blueName);
        mTvLockState.setText(R.string.connect_net_yes);
        mTvSn.setText(carSn);
        mTvKeepLive.setText(R.string.connecting);
        // The label is BLE or SPP, based on the connection manager's current type.
        mTvConnectType.setText(BluetoothConnectionManager.getInstance().isBleType() ? "BLE" : "SPP");
        presenter.setUpdatePath("-1");
        presenter.setUpdateVersion(blueName);
        presenter.setUpdateBlock("0000");
    }

    /**
     * Marks the vehicle as open in the connection manager and asks the presenter for Bluetooth
     * permission; if presenter has already been nulled by onDestroy, it only hides the loading
     * indicator.
     */
    private void startSession() {
        if (presenter != null) {
            BluetoothConnectionManager.getInstance().persistCarOpen(true);
            presenter.requestBluetoothPermission();
        } else {
            hideLoading();
        }
    }

    /**
     * Receives each BluetoothEvent on the main thread and updates the lock, keep-live and
     * self-test views by event code; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutTypeEvent(BluetoothEvent event) {
        Logger.debug(TAG, "onDefaultTypeEvent"+event.getCode());
        switch (event.getCode()) {
            // Codes 1000 and 1006 show the door as opened and mark the vehicle unlocked, but leave
            // the lock button's text unchanged.
            case 1000:
            case 1006:
                hideLoading();
                mTvLockState.setText(R.string.door_opened);
                locked = false;
                mBtnLockCar.setEnabled(true);
                break;
            // Codes 1001 and 1005 mark the vehicle locked, so the next press of the lock button
            // takes the reconnect branch.
            case 1001:
            case 1005:
                hideLoading();
                mTvLockState.setText(R.string.door_closed);
                mBtnLockCar.setText(R.string.car_lock);
                locked = true;
                mBtnLockCar.setEnabled(true);
                break;
            // Code 1007 also increments the keep-live counter and fades its label in; it does not
            // hide loading.
            case 1007:
                mTvLockState.setText(R.string.door_opened);
                mBtnLockCar.setText(R.string.lock_car);
                locked = false;
                mBtnLockCar.setEnabled(true);
                keepLiveCount++;
                mTvKeepLive.setText(getString(R.string.keep_live_flag) + keepLiveCount);
                fadeInView(mTvKeepLive);
                break;
            // Disables the lock button; only codes 1000, 1001, 1005, 1006 and 1007 enable it
            // again.
            case 1011:
                hideLoading();
                mTvLockState.setText(R.string.connect_net_tip);
                mBtnLockCar.setText(R.string.connect_net_tip);
                mBtnLockCar.setEnabled(false);
                break;
            case 1010:
                hideLoading();
                break;
            // Clears the persisted open flag that startSession sets.
            case 1013:
                BluetoothConnectionManager.getInstance().persistCarOpen(false);
                mBtnLockCar.setText(R.string.door_state);
                hideLoading();
                break;

            // A self-test report in query-string form; an empty message, or one lacking "gps=" or
            // "g_senser=", is ignored without touching any view or flag.
            case 1004:
                if(TextUtils.isEmpty(event.getMessage())){
                    return;
                }
                if (event.getMessage().contains("gps=")&&event.getMessage().contains("g_senser=")){
                    Map<String, String> queryMap = StringUtils.parseQuery(event.getMessage());
                    // Each report starts as passed, and any failed check below clears the flag.
                    selfTestPassed=true;
                    String gsming = queryMap.get("gsm");
                    String gsensor = queryMap.get("g_senser");
                    if (!TextUtils.isEmpty(gsensor)) {
                        String[] gsensorArray = gsensor.split(",");
                        // At least seven comma-separated fields are needed: field 0 is the pass
                        // flag ("1" passes), fields 1–3 go to mTvJiaSuDu and fields 4–6 go to
                        // mTvJiaoSuDu. For example, "1,0.1,0.2,9.8,0,0,0" colours all three views
                        // as success, while fewer fields leave the views unchanged without failing
                        // the report.
                        if (gsensorArray != null && gsensorArray.length > 6) {
                            mTvGyro.setText("1".equals(gsensorArray[0]) ? R.string.yes : R.string.no);
                            String accurate="0.5";
                            StringUtils.compareNumbers(accurate, gsensorArray[3]);
                            String jiasudu=getString(R.string.gryo_accelerator_good);
                            if(!"1".equals(gsensorArray[0])){
                                selfTestPassed=false;
                                mTvGyro.setTextColor(ContextCompat.getColor(this, R.color.warning));
                                mTvJiaSuDu.setTextColor(ContextCompat.getColor(this, R.color.warning));
                                mTvJiaoSuDu.setTextColor(ContextCompat.getColor(this, R.color.warning));
                            }else {
                                mTvGyro.setTextColor(ContextCompat.getColor(this, R.color.success));
                                mTvJiaSuDu.setTextColor(ContextCompat.getColor(this, R.color.success));
                                mTvJiaoSuDu.setTextColor(ContextCompat.getColor(this, R.color.success));
                            }
                            mTvJiaSuDu.setText(gsensorArray[1] + "," + gsensorArray[2] + "," + gsensorArray[3]+"\n"+jiasudu);
                            mTvJiaoSuDu.setText(gsensorArray[4] + "," + gsensorArray[5] + "," + gsensorArray[6]);

                        }
                    }
                    // third gps field must be within 1..30
                    try{
                        String xyhd = queryMap.get("gps");
                        if (!TextUtils.isEmpty(xyhd)) {
                            String[] splitxy=xyhd.split(",");
                            if(splitxy!=null&&splitxy.length>2){
                                // For example, "x,y,7" passes, while "x,y,0" and "x,y,31" fail.
                                int xing=Integer.valueOf(splitxy[2]);
                                if(xing>0&&xing<=30){
                                    mTvGpsInfo.setTextColor(ContextCompat.getColor(this, R.color.success));
                                }else {
                                    selfTestPassed=false;
                                    mTvGpsInfo.setTextColor(ContextCompat.getColor(this, R.color.warning));
                                }
                            }
                            // The gps text is shown even when it has fewer than three fields, and
                            // in that case its colour and the pass flag are left unchanged.
                            mTvGpsInfo.setText(xyhd);
                        }
                        String mcuSt = queryMap.get("mcu");
                        // "mcu" is a bit field: bits 0 and 1 must be clear to pass, and bit 2 only
                        // chooses between the R.string.biancheng_begin and R.string.biancheng_end
                        // text. For example, 5 (binary 101) gives R.string.dimaquan,
                        // R.string.digoudian and R.string.biancheng_end and fails, while 0 gives
                        // R.string.gudiao, R.string.digoudian and R.string.biancheng_begin and
                        // passes.
                        int mcuInt=Integer.valueOf(mcuSt);
                        String mcuStr;
                        boolean mcuStRight=true;
                        if((mcuInt&0x01)==0){
                            mcuStr=getString(R.string.gudiao);
                        }else {
                            mcuStr=getString(R.string.dimaquan);
                            mcuStRight=false;
                        }
                        if((mcuInt&0x02)==0){
                            mcuStr=mcuStr+", "+getString(R.string.digoudian);
                        }else {
                            mcuStr=mcuStr+", "+getString(R.string.digoudian_err);
                            mcuStRight=false;
                        }

                        String bianheng;
                        if ((mcuInt & 0x04) == 0) {
                            bianheng = getString(R.string.biancheng_begin);
                        } else {
                            bianheng = getString(R.string.biancheng_end);
                        }
                        // A change is counted only when a previous value exists, so the first
                        // report just seeds lastMcuInfo.
                        if (!TextUtils.isEmpty(lastMcuInfo) && !lastMcuInfo.equals(bianheng)) {
                            mcuChanges++;
                        }
                        lastMcuInfo = bianheng;
                        mTvMcuInfo.setText(mcuStr);
                        mTvBiancheng.setText(bianheng);
                        if(!mcuStRight){
                            selfTestPassed=false;
                            mTvMcuInfo.setTextColor(ContextCompat.getColor(this, R.color.warning));
                        }else {
                            mTvMcuInfo.setTextColor(ContextCompat.getColor(this, R.color.success));
                        }
                    }catch (Exception e){
                        selfTestPassed=false;

                    }
                    String nightst = queryMap.get("night");
                    // Only "1" selects R.string.dayTime; any other value, including a missing key,
                    // shows R.string.nightTime.
                    mTvNight.setText("1".equals(nightst) ? R.string.dayTime : R.string.nightTime);

                    // A missing "night" key stores null in lastNight, so the next report does not
                    // count a change.
                    if (!TextUtils.isEmpty(lastNight) && !lastNight.equals(nightst)) {
                        nightChanges++;
                    }
                    lastNight = nightst;
                    // A "network" value of "0" fails the report and appends
                    // R.string.connect_net_tip to the gsm value; any other value, including a
                    // missing key, passes and appends R.string.connect_net_yes.
                    String repeatCode = queryMap.get("network");
                    mTvGsmInfo.setText(new StringBuilder().append(gsming).append(",")
                            .append("0".equals(repeatCode) ? getString(R.string.connect_net_tip) : getString(R.string.connect_net_yes)).toString());
                    if("0".equals(repeatCode)){
                        selfTestPassed=false;
                        mTvGsmInfo.setTextColor(ContextCompat.getColor(this, R.color.warning));
                    }else {
                        mTvGsmInfo.setTextColor(ContextCompat.getColor(this, R.color.success));
                    }

                    String keyig = queryMap.get("key");
                    // Only the first character of "key" is shown; for example, "12" shows as "1".
                    if(!TextUtils.isEmpty(keyig)&&keyig.length()>1){
                        keyig=keyig.substring(0,1);
                    }
                    mTvKeyInfo.setText(keyig);
                    // Re-evaluated on every report, so a later failing report disables the button
                    // again.
                    setMcuButtonEnabled(selfTestPassed&&wifiMatched);
                    fadeInView(mTvGpsInfo);
                    fadeInView(mTvNight);
                    fadeInView(mTvGsmInfo);
                    fadeInView(mTvGyro);
                    fadeInView(mTvJiaSuDu);
                    fadeInView(mTvJiaoSuDu);
                    fadeInView(mTvMcuInfo);
                    fadeInView(mTvKeyInfo);
                    fadeInView(mTvBiancheng);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fades the given view from alpha 0 to 1 over 700 ms, so updated values visibly refresh; a
     * null target is ignored.
     */
    public final void fadeInView(Object target) {
        if (target == null) {
            return;
        }
        ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                .setDuration(700L)
                .start();
    }

    /**
     * Finishes at once only after the MCU button was enabled and a reset was sent. Otherwise it
     * shows a two-button dialog: the first listener only dismisses the dialog, and the second
     * cancels it and finishes the activity.
     */
    public final void confirmExit() {
        if (mcuButtonEnabled && resetDone) {
            finish();
            return;
        }
        showTwoButtonDialog(getString(R.string.selftest_dialog_title),
                getString(R.string.selftest_dialog_message),
                getString(R.string.selftest_dialog_confirm),
                getString(R.string.mine_sure),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                },
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        finish();
                    }
                }
        );
    }

    public final void setupMcuResetButton() {
        // Each accepted click sends "reset start$", shows a tip and sets resetDone; clicks pass
        // through a ThrottledClickListener constructed with 5000.
        mBtnMcu.setOnClickListener(new ThrottledClickListener(5000) {
            @Override
            public void onSafeClick(View v) {
                presenter.sendCommandText("reset start$", false);
                showToastResId(R.string.reset_mcu_tip);
                resetDone = true;
            }
        });
    }

    /**
     * Keeps mcuButtonEnabled and the button's enabled state in step, because confirmExit reads the
     * field.
     */
    public final void setMcuButtonEnabled(boolean enabled) {
        mcuButtonEnabled = enabled;
        mBtnMcu.setEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras writes to bound views and setupMcuResetButton uses mBtnMcu, so both
        // calls come after super.onCreate.
        readIntentExtras();
        setupMcuResetButton();
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void onSetSuccess(String setResult, int code) {

    }

    @Override
    public void onSetFail(String message) {
        showToast(message);
    }

    @Override
    public void onBluetoothSuccess(String uuid) {
        // Both success and failure show the received uuid string as a toast.
        showToast(uuid);
    }

    @Override
    public void onBluetoothFail(String uuid, int errorCode) {
        showToast(uuid);
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void onLeftClick() {
        confirmExit();
    }

    /**
     * Disconnects, clears and detaches the presenter, then sets it to null, which a late
     * startSession post checks. Both timers are cancelled and dropped, so no further tick sends
     * commands or scans.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothConnectionManager.getInstance().disconnect();
        showToastResId(R.string.stop_update_task);
        presenter.clearTargetInfo();
        presenter.detachView();
        presenter = null;
        if (selfTestTimer != null) {
            selfTestTimer.cancel();
            selfTestTimer = null;
        }
        if (wifiScanTimer != null) {
            wifiScanTimer.cancel();
            wifiScanTimer = null;
        }
    }
}
