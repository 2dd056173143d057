/*
 * Runs a factory-test screen for one vehicle reached over Bluetooth: it shows the serial, name and
 * connection type taken from the intent, lets a tester set the left and right tri-colour lamps,
 * toggle two light switches, lock or unlock, and start a WiFi check. Taps and switch changes go
 * through onClick and the switch listeners into the injected presenter, which sends the commands.
 * Replies come back as BluetoothEvent codes in onDefalutTypeEvent, which updates the views and the
 * shared unlocked flag. initData and bindListeners both use presenter, so injectDependencies must
 * have run first. Two count-down timers run on shared fields and are cancelled in onDestroy, which
 * also disconnects and releases the presenter.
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

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.util.MCountDownTimer;
import com.lzy.okgo.OkGo;

import app.util.WifiUtil;
import app.util.StringUtils;
import app.util.Logger;
import app.bluetooth.BluetoothConnectionManager;
import android.animation.ObjectAnimator;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IBluetoochView so the presenter can report results back through the onSet and
 * onBluetooth callbacks and reach itself through getNetResetPresenter.
 */
public class TestBlueInfoActivity extends BaseActivity implements IBluetoochView {

    /**
     * Supplied by injectDependencies and set to null in onDestroy, so delayed work that may run
     * after destroy checks it before use.
     */
    @Inject
    public BluetoothPresenter presenter;
    @BindView(R.id.tv_sn)
    public TextView mTvSn;
    @BindView(R.id.tv_blue_name)
    public TextView mTvBlueName;
    @BindView(R.id.tv_lock_state)
    public TextView mTvLockState;
    @BindView(R.id.tv_keep_live)
    public TextView mTvKeepLive;
    @BindView(R.id.tv_connect)
    public TextView mTvConnectType;
    @BindView(R.id.tv_right_default)
    public TextView mTvRightDefault;
    @BindView(R.id.tv_right_red)
    public TextView mTvRightRed;
    @BindView(R.id.tv_right_yellow)
    public TextView mTvRightYellow;
    @BindView(R.id.tv_right_blue)
    public TextView mTvRightBlue;
    @BindView(R.id.tv_left_default)
    public TextView mTvLeftDefault;
    @BindView(R.id.tv_left_red)
    public TextView mTvLeftRed;
    @BindView(R.id.tv_left_yellow)
    public TextView mTvLeftYellow;
    @BindView(R.id.tv_left_blue)
    public TextView mTvLeftBlue;
    @BindView(R.id.btn_setcolor)
    public Button mBtnSetColor;
    @BindView(R.id.tv_gps)
    public TextView mTvGpsInfo;
    @BindView(R.id.tv_gsm)
    public TextView mTvGsmInfo;
    @BindView(R.id.btn_lock_car)
    public Button mBtnLockCar;
    @BindView(R.id.tv_wifi)
    public TextView mTvWifiInfo;
    @BindView(R.id.sb_led)
    public SlipButton mSlipButtonLed;
    @BindView(R.id.sb_auto)
    public SlipButton mSlipButtonAuto;

    /**
     * 车辆序列号
     */
    public String blueSn;
    /**
     * Also passed to the presenter as the update version, and compared against scanned SSIDs in
     * the WiFi poll.
     */
    public String blueName;
    /**
     * 左三色灯模式
     */
    public int leftMode;
    /**
     * 右三色灯模式
     */
    public int rightMode;
    /**
     * True while the colour cycle should run; flipped at the end of the btn_setcolor branch and
     * cleared when colorTimer finishes.
     */
    public boolean setColorRunning;
    /**
     * Built once on the first start and reused, so later starts restart the same timer instance.
     */
    public MCountDownTimer colorTimer;
    /**
     * Never reset, so a restarted cycle continues from the count it stopped at.
     */
    public int tickCount;
    /**
     * Non-null only while a WiFi poll is running; cleared on a match, on finish and in onDestroy.
     */
    public MCountDownTimer wifiTimer;
    /**
     * 车辆是否已解锁
     */
    public boolean unlocked = true;
    /**
     * Counts 1007 events; the count is appended to the keep-live label.
     */
    public int keepLiveCount;
    /**
     * Both values start as the encoding of the checked state that initData sets on the switches,
     * because the listeners are bound after that and do not see it.
     */
    public String ledValue = String.valueOf(1);
    public String autoValue = String.valueOf(0);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_testblueinfo;
    }

    @Override
    public void injectDependencies() {
        // The component must fill presenter before attachView is called on it.
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    public final void initData() {
        // Either extra may be absent; the text views then show nothing.
        blueSn = getIntent().getStringExtra("car_blue_sn_key");
        blueName = getIntent().getStringExtra("car_blue_name_key");

        mTvBlueName.setText(blueName);
        mTvLockState.setText(2131820800);
        mTvSn.setText(blueSn);
        mTvKeepLive.setText(R.string.test_time);

        // The label comes from the connection manager's current mode: "BLE" when isBleType is
        // true, otherwise "SPP".
        mTvConnectType.setText(BluetoothConnectionManager.getInstance().isBleType() ? "BLE" : "SPP");

        mSlipButtonAuto.setCheck(true); //开启灯效
        mSlipButtonLed.setCheck(true);  //开启尾灯
        // Seeds the presenter's update fields: path "-1", version set to the Bluetooth name, block
        // "0000".
        presenter.setUpdatePath("-1");
        presenter.setUpdateVersion(blueName);
        presenter.setUpdateBlock("0000");
    }

    public final void bindListeners() {
        // Only the eight lamp cells take this activity as their click listener here.
        mTvRightDefault.setOnClickListener(this);
        mTvRightRed.setOnClickListener(this);
        mTvRightYellow.setOnClickListener(this);
        mTvRightBlue.setOnClickListener(this);
        mTvLeftDefault.setOnClickListener(this);
        mTvLeftRed.setOnClickListener(this);
        mTvLeftYellow.setOnClickListener(this);
        mTvLeftBlue.setOnClickListener(this);
        mSlipButtonAuto.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean CheckState) {
                // The auto switch is encoded inversely to the LED switch: checked sends "0",
                // unchecked "1". Each change resends both current values, so the other switch's
                // last state goes with it.
                if (CheckState) {
                    autoValue = String.valueOf(0);
                } else {
                    autoValue = String.valueOf(1);
                }
                presenter.sendAutoLedConfig(blueSn, ledValue, autoValue);
            }
        });
        mSlipButtonLed.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean CheckState) {
                if (CheckState) {
                    ledValue = String.valueOf(1);
                } else {
                    ledValue = String.valueOf(0);
                }
                presenter.sendAutoLedConfig(blueSn, ledValue, autoValue);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A lamp cell sets its side's mode to 0 (default), 1, 2 or 3, then the matching apply
        // method updates the marks and sends the colour.
        switch (v.getId()) {
            case R.id.tv_right_default:
                rightMode = 0;
                applyRightColor();
                break;
            case R.id.tv_right_red:
                rightMode = 1;
                applyRightColor();
                break;
            case R.id.tv_right_yellow:
                rightMode = 2;
                applyRightColor();
                break;
            case R.id.tv_right_blue:
                rightMode = 3;
                applyRightColor();
                break;
            case R.id.tv_left_default:
                leftMode = 0;
                applyLeftColor();
                break;
            case R.id.tv_left_red:
                leftMode = 1;
                applyLeftColor();
                break;
            case R.id.tv_left_yellow:
                leftMode = 2;
                applyLeftColor();
                break;
            case R.id.tv_left_blue:
                leftMode = 3;
                applyLeftColor();
                break;
            case R.id.btn_setcolor:
                // A press while running cancels the timer and resets the label. Otherwise the car
                // must be open; if not, the early return skips the toggle below, so the flag stays
                // false.
                if (setColorRunning) {
                    mBtnSetColor.setText(R.string.log_test);
                    if (colorTimer != null) {
                        colorTimer.cancel();
                    }
                } else {
                    if (!BluetoothConnectionManager.getInstance().isCarOpen()) {
                        showToastResId(R.string.test_pleaseopen);
                        return;
                    }
                    mBtnSetColor.setText(R.string.stop_text);
                    if (colorTimer == null) {
                        // Runs 10000*30*60 = 18,000,000 ms (5 hours) with a tick every 2000 ms.
                        // Each tick sets both sides to tickCount % 4, so ticks 1, 2, 3, 4 give
                        // modes 1, 2, 3, 0, and sends two colour commands.
                        colorTimer = new MCountDownTimer(10000 * 30 * 60, 2000, new MCountDownTimer.CountDownTimerListener() {
                            @Override
                            public void onTickListener(long millisUntilFinished) {
                                tickCount++;
                                rightMode = tickCount % 4;
                                leftMode = tickCount % 4;
                                applyRightColor();
                                applyLeftColor();

                            }

                            @Override
                            public void onFinishListener() {
                                // Clearing the flag lets the next press start the cycle again.
                                setColorRunning = false;
                                mBtnSetColor.setText(R.string.ap);
                            }
                        });
                    }
                    colorTimer.start();
                }

                // Flips after either branch, so it tracks whether the timer was just started or
                // just cancelled.
                setColorRunning = !setColorRunning;
                break;
            case R.id.btn_wifi:
                presenter.sendCommandText("ap$", false);
                mTvWifiInfo.setText(R.string.wifi_start);

                break;
            case 2131296412:
                presenter.getNetStatus();
                break;
            case 2131296464:
                closeActivity();
                break;
            case R.id.btn_lock_car:
                // When not unlocked, sends the LockCar=1 command for this serial and waits for the
                // reply event. When unlocked, the car must not be open; if it is not, the link is
                // dropped and unlockAfterConnect runs 500 ms later.
                if (!unlocked) {
                    //执行解锁流程
                    startLoading();
                    presenter.sendCommandText("car_sn=" + blueSn + "&LockCar=1$", true);
                } else {
                    if (BluetoothConnectionManager.getInstance().isCarOpen()) {
                        showToastResId(R.string.test_pleaseclose);
                    } else {
                        startLoading();
                        BluetoothConnectionManager.getInstance().disconnect();
                        //延迟500
                        new Handler().postDelayed(() -> unlockAfterConnect(), 500);
                    }
                }
                break;
        }
    }

    /**
     * Runs from the delayed handler; if the activity was destroyed meanwhile, presenter is null
     * and only the loading view is hidden. Otherwise car-open is persisted as true before
     * permission is requested.
     */
    private void unlockAfterConnect() {
        if (presenter != null) {
            BluetoothConnectionManager.getInstance().persistCarOpen(true);
            presenter.requestBluetoothPermission();
        } else {
            hideLoading();
        }
    }

    //左三色灯模式，1,2,3
    public final void applyLeftColor() {
        String strColor = "0,255,255";
        if (leftMode == 1) {
            strColor = "255,0,0";
            mTvLeftDefault.setText("");
            mTvLeftRed.setText(2131821484);
            mTvLeftYellow.setText("");
            mTvLeftBlue.setText("");
        } else if (leftMode == 2) {
            strColor = "0,255,0";
            mTvLeftDefault.setText("");
            mTvLeftRed.setText("");
            mTvLeftYellow.setText(2131821484);
            mTvLeftBlue.setText("");
        } else if (leftMode == 3) {
            strColor = "0,0,255";
            mTvLeftDefault.setText("");
            mTvLeftRed.setText("");
            mTvLeftYellow.setText("");
            mTvLeftBlue.setText(2131821484);
        } else if (leftMode == 0) {
            mTvLeftDefault.setText(2131821484);
            mTvLeftRed.setText("");
            mTvLeftYellow.setText("");
            mTvLeftBlue.setText("");
        }
        presenter.sendColorConfig(blueSn, strColor, true);
    }

    /**
     * Same mapping as applyLeftColor, applied to the right cells, with false as the side flag.
     */
    public final void applyRightColor() {
        String strColor = "0,255,255";
        if (rightMode == 1) {
            strColor = "255,0,0";
            mTvRightDefault.setText("");
            mTvRightRed.setText(2131821484);
            mTvRightYellow.setText("");
            mTvRightBlue.setText("");
        } else if (rightMode == 2) {
            strColor = "0,255,0";
            mTvRightDefault.setText("");
            mTvRightRed.setText("");
            mTvRightYellow.setText(2131821484);
            mTvRightBlue.setText("");
        } else if (rightMode == 3) {
            strColor = "0,0,255";
            mTvRightDefault.setText("");
            mTvRightRed.setText("");
            mTvRightYellow.setText("");
            mTvRightBlue.setText(2131821484);
        } else if (rightMode == 0) {
            mTvRightDefault.setText(2131821484);
            mTvRightRed.setText("");
            mTvRightYellow.setText("");
            mTvRightBlue.setText("");
        }
        presenter.sendColorConfig(blueSn, strColor, false);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindListeners();
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null && BluetoothConnectionManager.getInstance().isCarOpen()) {
                    presenter.getNetStatus();
                }
            }
        }, 2500);
    }

    /**
     * Delivered on the main thread; the base handler sees every event before this switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutTypeEvent(BluetoothEvent baseEvent) {
        super.onDefaultEvent(baseEvent);
        Logger.debug("BaseActivity", "onDefaultTypeEvent" + baseEvent.getCode());
        switch (baseEvent.getCode()) {
            // Marks the car not unlocked, so the next lock-button press takes the LockCar branch;
            // re-enables the button and asks for network status.
            case 1000:
            case 1006:
                hideLoading();
                mTvLockState.setText(2131820707);
                mBtnLockCar.setText(2131820759);
                unlocked = false; //上锁
                mBtnLockCar.setEnabled(true);
                presenter.getNetStatus();
                break;
            case 1001:
            // Marks the car unlocked, so the next press takes the disconnect-and-unlock branch.
            case 1005:
                hideLoading();
                mTvLockState.setText(R.string.test_open);
                mBtnLockCar.setText(R.string.post_fail);
                unlocked = true;//开锁
                mBtnLockCar.setEnabled(true);
                break;
            case 1010:
                hideLoading();
                break;
            case 1011:
                // Disables the lock button until an event from 1000, 1001, 1005, 1006 or 1007
                // enables it again.
                hideLoading();
                mTvLockState.setText(2131821457);
                mBtnLockCar.setText(2131821457);
                mBtnLockCar.setEnabled(false);
                break;
            case 1013:
                hideLoading();
                // Persists car-open as false, undoing what unlockAfterConnect stores.
                BluetoothConnectionManager.getInstance().persistCarOpen(false);
                mBtnLockCar.setText(2131820708);
                break;
            case 1004:
                // An empty message returns without hiding the loading view.
                if (TextUtils.isEmpty(baseEvent.getMessage())) {
                    return;
                }
                if (baseEvent.getMessage().contains("ap=Ok")) {
                    showToastResId(2131821666);
                    WifiUtil.enableWifi(this);
                    // The timer is built and started only when no poll is running, so later
                    // "ap=Ok" replies do not start a second poll.
                    if (wifiTimer == null) {
                        // Polls for 1000*60*60*60 = 216,000,000 ms (60 hours) every 2000 ms. Each
                        // tick re-enables WiFi, lists SSIDs and stops at the first one equal to
                        // blueName.
                        wifiTimer = new MCountDownTimer(1000 * 60 * 60 * 60, 2000, new MCountDownTimer.CountDownTimerListener() {
                            @Override
                            public void onTickListener(long millisUntilFinished) {
                                WifiUtil.enableWifi(TestBlueInfoActivity.this);
                                List<String> ssids = WifiUtil.listWifiSsids(TestBlueInfoActivity.this);
                                if (ssids == null || ssids.isEmpty()) return;
                                // 搜到与蓝牙名相同的热点即视为连接成功
                                for (String ssid : ssids) {
                                    Logger.debug("BaseActivity", "---wifi  ssid:" + ssid);
                                    if (blueName != null && blueName.equals(ssid)) {
                                        mTvWifiInfo.setText(R.string.conn_success);
                                        mTvWifiInfo.setTextColor(ContextCompat.getColor(TestBlueInfoActivity.this, R.color.white));
                                        fadeIn(mTvWifiInfo);
                                        // Nulling here as well as in onFinishListener lets a later
                                        // "ap=Ok" reply build a new poll.
                                        if (wifiTimer != null) wifiTimer.cancel();
                                        wifiTimer = null;
                                        break;
                                    }
                                }

                            }

                            @Override
                            public void onFinishListener() {
                                mTvWifiInfo.setText(R.string.no_wifi);
                                fadeIn(mTvWifiInfo);
                                wifiTimer = null;
                            }
                        });
                        wifiTimer.start();
                    }
                    hideLoading();
                    break;
                }
                // A reply containing both "gps=" and "g_senser=" is skipped. The rest is parsed as
                // query pairs; gps replaces the label only when non-empty, so the previous value
                // stays otherwise.
                if (baseEvent.getMessage().contains("gps=") && !baseEvent.getMessage().contains("g_senser=")) {
                    Map<String, String> results = StringUtils.parseQuery(baseEvent.getMessage());
                    String gps = results.get("gps");
                    if (!TextUtils.isEmpty(gps)) {
                        mTvGpsInfo.setText(gps);
                    }
                    String gsm = results.get("gsm");
                    String gsmnet = results.get("network");

                    // Only the first character of network is kept, e.g. "01" becomes "0". "0"
                    // selects the first string below; anything else, including null, selects the
                    // second.
                    if (!TextUtils.isEmpty(gsmnet) && gsmnet.length() > 1) {
                        gsmnet = gsmnet.substring(0, 1);
                    }
                    mTvGsmInfo.setText(gsm + "," + getString("0".equals(gsmnet) ? 2131820800 : 2131821457));
                    fadeIn(mTvGsmInfo);
                    fadeIn(mTvGpsInfo);
                }
                hideLoading();
                break;
            case 1007:
                // Sets the same lock state as 1000, without hiding loading or querying status, and
                // bumps the counter: the third such event shows the label followed by "3".
                mTvLockState.setText(2131820707);
                mBtnLockCar.setText(2131820759);
                unlocked = false;//上锁
                mBtnLockCar.setEnabled(true);
                keepLiveCount++;
                mTvKeepLive.setText(getString(2131820968) + keepLiveCount);
                fadeIn(mTvKeepLive);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetSuccess(String tip, int addrType) {

    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onBluetoothFail(String msg, int addrType) {
        showToast(msg);
    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }


    /**
     * Animates the "alpha" property from 0 to 1 over 700 ms; a null target is ignored.
     */
    public final void fadeIn(Object target) {
        if (target == null) {
            return;
        }
        ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f).setDuration(700).start();
    }

    @Override
    public void onDestroy() {
        // Disconnects, clears the presenter's target and detaches it, then cancels both timers so
        // their ticks stop touching views and the presenter.
        super.onDestroy();
        BluetoothConnectionManager.getInstance().disconnect();
        showToastResId(R.string.disconnected);
        presenter.clearTargetInfo();
        presenter.detachView();
        presenter = null;
        if (colorTimer != null) {
            colorTimer.cancel();
            colorTimer = null;
        }
        if (wifiTimer != null) {
            wifiTimer.cancel();
            wifiTimer = null;
        }
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return presenter;
    }

    @Override
    public void onLeftClick() {
        // Runs the base handling, then finishes the screen.
        super.onLeftClick();
        closeActivity();
    }

    public final void closeActivity() {
        finish();
    }
}
