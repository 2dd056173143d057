/*
 * Shows front and rear tyre pressure and temperature, and handles sensor pairing, over one of two
 * Bluetooth links; isTyreMode picks the link on each call. One link sends text commands through
 * BluetoothConnectionManager and BluetoothPresenter, with a server fallback through TyrePresenter.
 * The other sends hex commands through BluetoothConnectionHelper and BluetoothSearchPresenter.
 * Polling runs as a loop: scheduleRefresh posts a delayed message, the handler sends a query from
 * a worker thread, and the reply comes back as a main-thread BluetoothEvent that is parsed into
 * showTyreData calls. resetTyreState clears the shared alert flags, showTyreData sets them and
 * updateStateIcon reads them, so updates must run in that order.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.presenter2.BluetoothPresenter;
import app.presenter2.BluetoothSearchPresenter;
import app.presenter2.TyrePresenter;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;

import app.util.Logger;
import app.util.MainHandler;
import app.util.NetworkUtils;
import app.util.StringUtils;

import butterknife.BindView;

import com.common.framework.util.MTimer;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.TyreInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.ISearchBlueView;
import com.brimetor.ecooter.ui.view.my.ITyreView;
import com.brimetor.ecooter.ui.widget.common.BluetoothDevicePopup;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import java.util.List;

import javax.inject.Inject;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TyreActivity extends BaseActivity implements ITyreView, ISearchBlueView {
    @Inject
    public TyrePresenter tyrePresenter;
    @Inject
    public BluetoothSearchPresenter devicePresenter;
    @Inject
    public BluetoothPresenter bluetoothPresenter;
    @BindView(R.id.btn_pair_f)
    public Button mBtnPairF;
    @BindView(R.id.btn_pair_r)
    public Button mBtnPairR;
    @BindView(R.id.tv_hind)
    public TextView mTvHind;
    @BindView(R.id.tv_tyre_util2)
    public TextView mTvTyreUtil2;
    @BindView(R.id.tv_tyre_util)
    public TextView mTvTyreUtil;
    @BindView(R.id.tv_temp_util)
    public TextView mTvTempUtil;
    @BindView(R.id.tv_temp_util2)
    public TextView mTvTempUtil2;
    @BindView(R.id.tv_tyre_state)
    public TextView mIvTyreSate;
    @BindView(R.id.v_fresh)
    public View mVFresh;

    @BindView(R.id.v_pair)
    public View mVPair;
    @BindView(R.id.iv_alert_l)
    public View mIvAlertL;

    @BindView(R.id.iv_alert_r)
    public View mIvAlertR;

    @BindView(R.id.iv_normal_l)
    public View mIvNormalL;

    @BindView(R.id.iv_normal_r)
    public View mIvNormalR;

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_tyre_front)
    public TextView mTvTyreFront;
    @BindView(R.id.tv_temp_front)
    public TextView mTvTempFront;
    @BindView(R.id.tv_tyre_rear)
    public TextView mTvTyreRear;
    @BindView(R.id.tv_temp_rear)
    public TextView mTvTempRear;

    /**
     * Built from the first search result and kept until a device is picked, so later search
     * results reuse the same popup.
     */
    public BluetoothDevicePopup devicePopup;

    /**
     * Last raw state string per side as passed to showTyreData; "0" means no fault, and "-1"
     * blanks that side's column.
     */
    public String frontState = "0";
    public String rearState = "0";
    /**
     * Raised only by showTyreData and the apply helpers, and cleared only by resetTyreState;
     * updateStateIcon reads them, so a side stays flagged until the next reset.
     */
    public boolean frontAlert;
    public boolean rearAlert;
    public boolean frontHigh;
    public boolean rearHigh;
    public boolean frontTempHigh;
    public boolean rearTempHigh;

    /**
     * Set by the 1016 and 1017 events when a side needs pairing, and cleared when the matching
     * pair reply arrives; while either is set, onResume does not restart polling.
     */
    public boolean frontPairPending;
    public boolean rearPairPending;
    /**
     * Side of the pair command in flight, 1 front or 2 rear, written on the main thread; the
     * hex-mode pair reply branch reads it to decide which side to mark paired, and at 0 it updates
     * neither side.
     */
    public int pairTarget = 0;

    /**
     * Non-null only while periodic polling runs: startRefreshTimer creates it once and stopRefresh
     * stops and nulls it, so the null check also serves as the running flag.
     */
    public MTimer refreshTimer;
    /**
     * Unit codes read from preferences by loadUnits: temperature 0 Celsius, 1 Fahrenheit; pressure
     * 0 bar, 1 kPa, 2 psi. Any other code leaves showTyreData's defaults, kPa-scaled pressure and
     * raw Celsius, and leaves the unit labels untouched.
     */
    public int tempUnit;
    public int tyreUnit;
    /**
     * Target scooter details from the intent; a non-empty name sets hasCarBlue, which makes
     * isTyreMode check that name instead of the default configuration.
     */
    public String carBlueName;
    public String carBlueMac;
    public String carBluePwd;
    public boolean hasCarBlue;
    /**
     * The only message code mHandler handles, so removeMessages with it cancels exactly the
     * pending poll.
     */
    public final int refreshMessageWhat = 1;

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return bluetoothPresenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tyre;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any isTyreMode call, since the mode depends on hasCarBlue and
        // carBlueName.
        readIntent();
        if (!isTyreMode()) {
            // In hex mode the app-wide connecting flag is raised here and lowered in onDestroy;
            // the connect request is posted to the main handler a few milliseconds later instead
            // of running inline.
            EApplication.getInstance2().setConnecting(true);
            devicePresenter.attachView(this);
            MainHandler.getInstance().getHandler().postDelayed(this::onPresenterReady, 5L);
        } else {
            tyrePresenter.attachView(this);
            bluetoothPresenter.attachView(this);
            bluetoothPresenter.requestBluetoothPermission();
            // With no live link in text mode, the last reading is fetched from the server; the
            // answer arrives in onGetTyreInfoSuccess or onGetTyreInfoFail.
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                showLoading("");
                tyrePresenter.loadTyreInfo();
            }
        }
        initViews();
        loadUnits();
        // Loading is shown when the chosen link is already connected; in text mode, together with
        // the branch above, it is shown either way, and events 1001 and 1010 hide it.
        if (!isTyreMode()) {
            if (BluetoothConnectionHelper.getInstance().isConnected()) {
                showLoading("");
            }
        } else {
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                showLoading("");
            }
        }
        // Starts the first poll at once; in text mode with no link this asks for Bluetooth
        // permission again instead.
        requestDataForConnection();
        updateHintText();

    }

    public final void initViews() {
    }

    /**
     * Missing extras give null; only the name decides hasCarBlue, and the target info is passed to
     * the application only when a name is present.
     */
    public final void readIntent() {
        carBlueName = getIntent().getStringExtra("car_blue_name_key");
        carBluePwd = getIntent().getStringExtra("car_blue_pwd_key");
        carBlueMac = getIntent().getStringExtra("car_blue_mac_key");
        hasCarBlue = !TextUtils.isEmpty(carBlueName);
        if (hasCarBlue) {
            EApplication.getInstance2().setTargetBlueInfo(carBlueName, carBlueMac, carBluePwd);
        }
    }

    private void onPresenterReady() {
        // Covers the case where onDestroy cleared the presenter before this posted task ran.
        if (devicePresenter != null) {
            devicePresenter.requestPermissionsAndConnect();
        }
    }

    public final void loadUnits() {
        tempUnit = PrefsUtil.getTempUnit(this);
        tyreUnit = PrefsUtil.getTyreUnit(this);
    }

    /**
     * Refuses with a toast unless the link for the current mode is connected, then passes the
     * active mode to SetTyreActivity through the has_tyre_key extra.
     */
    public final void openSettings() {
        if (isTyreMode()) {
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                showToastResId(R.string.device_not_connected);
                return;
            }
        } else {
            if (!BluetoothConnectionHelper.getInstance().isConnected()) {
                showToastResId(R.string.device_not_connected);
                return;
            }
        }
        Intent intent = new Intent(this, SetTyreActivity.class);
        intent.putExtra("has_tyre_key", isTyreMode());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(BluetoothEvent messageEvent) {
        // Runs on the main thread, so the UI updates and pairTarget reads here need no extra
        // synchronisation.
        super.onDefaultEvent(messageEvent);
        String message = messageEvent.getMessage();
        int type = messageEvent.getCode();
        switch (type) {

            case 100:
                updateHintText();
                if (!isTyreMode()) {
                    // In hex mode this sends the exit-pair command; its reply later restarts
                    // polling in the 1004 branch.
                    sendExitPairAsyncIfNotTyre();
                }
                break;
            case 1002:
                updateHintText();
                if (isTyreMode()) {
                    // In text mode the next poll is scheduled at once instead of waiting for the
                    // timer tick.
                    scheduleRefresh();
                }
                break;
            case 1001:
            case 1010:
                hideLoading();
                break;
            case 10001:
                // Units are reloaded before the refresh so the next reply is drawn in the current
                // units.
                loadUnits();
                refreshTyreData();
                break;
            // 前轮需要匹配
            case 1016:
                // Shows only the front pair button and halts polling; stopRefresh makes mVFresh
                // visible, so it must run before the line that hides mVFresh again.
                mVPair.setVisibility(View.VISIBLE);
                mBtnPairF.setVisibility(View.VISIBLE);
                mBtnPairR.setVisibility(View.GONE);
                frontPairPending = true;
                stopRefresh();
                mVFresh.setVisibility(View.GONE);
                break;
            // 后轮需要匹配
            case 1017:
                mVPair.setVisibility(View.VISIBLE);
                mBtnPairF.setVisibility(View.GONE);
                mBtnPairR.setVisibility(View.VISIBLE);
                rearPairPending = true;
                stopRefresh();
                mVFresh.setVisibility(View.GONE);
                break;
            case 1011:
                // Shows the disconnected hint directly, without asking either presenter for a
                // name.
                mTvHind.setText(getString(R.string.blue_connect) + "(" + getString(R.string.disconnected) + ")");
                stopRefresh();
                break;
            // 收到设备回复的数据
            case 1004:
                if (message == null) {
                    break;
                }
                if (!isTyreMode()) {
                    boolean front = true;
                    boolean rear = true;
                    // Hex replies are told apart by fixed prefixes. front and rear start as true,
                    // so a side whose parse throws counts as present and keeps its pair button
                    // hidden.
                    if (message.startsWith("AAA141076E0001")) {
                        Logger.debug("TyreActivity", "----收到胎压匹配退出回复：" + message);
                        scheduleRefresh();
                    } else if (message.startsWith("AAA141086B")) {
                        // pairTarget is set by pairTyreAsync before its command goes out: 1 front,
                        // 2 rear.
                        if (pairTarget == 1) {
                            frontPairPending = false;
                            // An exit-pair command follows each successful hex pair reply, and
                            // polling resumes only when the exit reply arrives.
                            sendExitPairAsyncIfNotTyre();
                            mBtnPairF.setVisibility(View.GONE);
                            showToastResId(R.string.tyre_match_f);
                        }
                        if (pairTarget == 2) {
                            rearPairPending = false;
                            mBtnPairR.setVisibility(View.GONE);
                            sendExitPairAsyncIfNotTyre();
                            showToastResId(R.string.tyre_match_r);
                        }
                        Logger.debug("TyreActivity", "----收到胎压匹配回复：" + message);
                    } else if (message.startsWith("AAA14127")) {
                        // Flags and columns are cleared before either side is drawn, because
                        // showTyreData only ever raises flags.
                        resetTyreState();
                        try {
                            // The reply has a 16-character block per side: front at 12–28, rear at
                            // 28–44. In a block, characters 6–8 are hex pressure in tenths of bar,
                            // 8–10 hex temperature, and character 13 a decimal state digit. For
                            // example, "1E" at 6–8 gives 30, shown as 3.0 bar or 300 kPa. A side
                            // counts as present when its pressure or its state is non-zero.
                            String leftTyreStr = message.substring(12, 28);
                            int lt = Integer.parseInt(leftTyreStr.substring(6, 8), 16);
                            String lLt = leftTyreStr.substring(13, 14);
                            front = lt != 0 || Integer.parseInt(lLt) != 0;
                            showTyreData(lt, Integer.parseInt(leftTyreStr.substring(8, 10), 16), true, lLt);
                        } catch (Exception e) {
                            Logger.error("TyreActivity", "----前轮数据异常:" + e);
                        }
                        try {
                            String rightTyreStr = message.substring(28, 44);
                            int rt = Integer.parseInt(rightTyreStr.substring(6, 8), 16);
                            String lRt = rightTyreStr.substring(13, 14);
                            rear = rt != 0 || Integer.parseInt(lRt) != 0;
                            showTyreData(rt, Integer.parseInt(rightTyreStr.substring(8, 10), 16), false, lRt);
                        } catch (Exception e) {
                            Logger.error("TyreActivity", "----后轮数据异常:" + e);
                        }
                        updateStateIcon();
                        updatePairButtons(front, rear);
                    }
                } else {
                    // Text reply: the part after the last "TireDataState=" (14 characters) is
                    // stripped of "$" and split on commas. At least ten fields are needed: 0 and 5
                    // are the front and rear present flags, 1 and 6 pressure in bar, 2 and 7
                    // temperature, 4 and 9 state. Field 10, if present, is the update time; fields
                    // 3 and 8 are not read.
                    if (message.contains("TireDataState=")) {
                        String data = message.substring(message.lastIndexOf("TireDataState=") + 14);
                        data = data.replace("TireDataState=", "").replace("$", "");
                        String[] list = data.split(",");
                        if (list == null || list.length <= 9)
                            break;
                        boolean frontPick = TextUtils.equals(list[0], "1");
                        boolean rearPick = TextUtils.equals(list[5], "1");
                        // Scaled to tenths to match the hex path; "2.5" becomes 25, and the cast
                        // truncates, so "2.57" also gives 25.
                        int frontPsi = (int) (StringUtils.toFloat(list[1]) * 10);
                        int rearPsi = (int) (StringUtils.toFloat(list[6]) * 10);
                        int frontTemp = StringUtils.toInt(list[2]);
                        int rearTemp = StringUtils.toInt(list[7]);
                        resetTyreState();
                        // A side whose flag is not "1" keeps the blank column from resetTyreState,
                        // and updatePairButtons then shows its pair button.
                        if (frontPick) {
                            showTyreData(frontPsi, frontTemp, true, list[4]);
                        }
                        if (rearPick) {
                            showTyreData(rearPsi, rearTemp, false, list[9]);
                        }
                        if (list.length > 10 && !TextUtils.isEmpty(list[10])) {
                            mTvTime.setText(getString(R.string.update_time) + list[10]);
                        } else {
                            mTvTime.setText("");
                        }
                        updateStateIcon();
                        updatePairButtons(frontPick, rearPick);
                    } else if (message.contains("PairState=")) {
                        // Codes 1 and 2 confirm front and rear pairing and schedule a poll; 3 and
                        // 4 only show a failure toast and leave the pending flag set.
                        if (message.contains("PairState=1")) {
                            frontPairPending = false;
                            scheduleRefresh();
                            showToastResId(R.string.tyre_match_f);
                            mBtnPairF.setVisibility(View.GONE);
                        } else if (message.contains("PairState=2")) {
                            rearPairPending = false;
                            mBtnPairR.setVisibility(View.GONE);
                            scheduleRefresh();
                            showToastResId(R.string.tyre_match_r);
                        } else if (message.contains("PairState=3")) {
                            showToastResId(R.string.pair_tyre_f_fail);
                        } else if (message.contains("PairState=4")) {
                            showToastResId(R.string.pair_tyre_r_fail);
                        }
                    }
                }
            default:
                break;
        }
    }

    /**
     * f and r say whether each side reported data. With both present, the pair panel hides and the
     * timer starts; starting does nothing if a timer already exists. Otherwise each missing side
     * gets a blank column and a visible button, the status text hides, and polling stops until a
     * pair reply or a manual refresh.
     */
    public final void updatePairButtons(boolean f, boolean r) {
        if (f) {
            mBtnPairF.setVisibility(View.GONE);
        }
        if (r) {
            mBtnPairR.setVisibility(View.GONE);
        }
        if (f && r) {
            mVPair.setVisibility(View.GONE);
            startRefreshTimer();
        } else {
            if (!f) {
                mBtnPairF.setVisibility(View.VISIBLE);
                resetColumn(true);
            }
            if (!r) {
                resetColumn(false);
                mBtnPairR.setVisibility(View.VISIBLE);
            }
            hideTyreState();
            stopRefresh();
            mVPair.setVisibility(View.VISIBLE);
        }
    }

    public final void hideTyreState() {
        mIvTyreSate.setVisibility(View.GONE);
    }

    /**
     * Returns one side to the neutral look: both indicator icons hidden, values and units in
     * state_normal2, values shown as "--" until showTyreData writes new ones.
     */
    public final void resetColumn(boolean front) {
        if (front) {
            mIvNormalL.setVisibility(View.GONE);
            mIvAlertL.setVisibility(View.GONE);
            mTvTyreFront.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTyreUtil.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTempFront.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTempUtil.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTyreFront.setText("--");
            mTvTempFront.setText("--");
        } else {
            mIvAlertR.setVisibility(View.GONE);
            mIvNormalR.setVisibility(View.GONE);
            mTvTyreRear.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTyreUtil2.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTempRear.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTempUtil2.setTextColor(ContextCompat.getColor(this, R.color.state_normal2));
            mTvTyreRear.setText("--");
            mTvTempRear.setText("--");
        }
    }

    public final void scheduleRefresh() {
        // Removing first keeps at most one poll queued, so repeated calls within the second push
        // the poll back instead of stacking queries.
        mHandler.removeMessages(refreshMessageWhat);
        mHandler.sendEmptyMessageDelayed(refreshMessageWhat, 1000);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            requestDataForConnection();
        }
    };

    /**
     * Each send runs on a new thread. In hex mode nothing happens while disconnected; in text mode
     * a permission request is made instead.
     */
    public final void requestDataForConnection() {
        if (!isTyreMode()) {
            if (BluetoothConnectionHelper.getInstance().isConnected()) {
                new Thread(this::sendTyreQueryDevice).start();
            }
        } else {
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                new Thread(this::sendTyreQueryBluetooth).start();
            } else {
                bluetoothPresenter.requestBluetoothPermission();
            }
        }
    }

    public final boolean isTyreMode() {
        // Evaluated again on each call; both branches ask CarModelUtil for config bit 1, using the
        // intent's scooter name when one was given and the default configuration otherwise.
        return hasCarBlue ? CarModelUtil.isCarConfigBit1BySn(carBlueName, true) : CarModelUtil.isDefaultCarConfigBit1();
    }

    private void sendTyreQueryDevice() {
        // Worker-thread body: the 40 ms pause stays off the main thread, and an interrupt is only
        // printed, so the query is still sent.
        try {
            Thread.sleep(40);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        devicePresenter.sendMessage("AA41A1076100F4", false);
    }

    private void sendTyreQueryBluetooth() {
        try {
            Thread.sleep(40);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        bluetoothPresenter.sendCommandText("GetTireData$", false);
    }


    public final void resetTyreState() {
        // Clears both sides' alert and high flags and blanks both columns; callers run it before a
        // pair of showTyreData calls so that alerts from the previous reading do not carry over.
        rearState = "0";
        frontAlert = false;
        rearAlert = false;
        frontHigh = false;
        rearHigh = false;
        frontTempHigh = false;
        rearTempHigh = false;
        resetColumn(true);
        resetColumn(false);
    }


    public final void updateHintText() {
        String name;
        boolean isConnected;

        // Hex mode shows the device address and text mode the device name; an empty value is shown
        // as disconnected even when the link is live.
        if (!isTyreMode()) {
            name = devicePresenter.getBlueAddress();
            isConnected = BluetoothConnectionHelper.getInstance().isConnected();
        } else {
            name = bluetoothPresenter.getBlueName();
            isConnected = BluetoothConnectionManager.getInstance().isConnected();
        }
        if (isConnected && !TextUtils.isEmpty(name)) {
            mTvHind.setText(getString(R.string.blue_connect) + "(" + name + ")");
        } else {
            mTvHind.setText(getString(R.string.blue_connect) + "(" + getString(R.string.disconnected) + ")");
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        openSettings();
    }


    private void onDeviceSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions with no device are ignored and the popup stays open; otherwise the popup is
        // dropped after connecting, so the next search builds a new one with the new list.
        BluetoothDevice device = devicePopup.getDevice(position);
        if (device != null) {
            devicePresenter.setQuietMode(false);
            devicePresenter.connectDevice(device);
            devicePopup.dismiss();
            devicePopup = null;
        }
    }


    /**
     * pressInt is pressure in tenths of bar and tempInt is degrees Celsius. The value strings are
     * written first, then the side's state is applied: "0" resets the colours, "-1" also blanks
     * the column, and other values are read as bit flags in text mode or as a single code in hex
     * mode.
     */
    public final void showTyreData(int pressInt, int tempInt, boolean isFront, String state) {
        //胎压值 P10
        // 胎温 摄氏度
        Logger.debug("TyreActivity", " showData tValue:" + pressInt + " tempValue:" + tempInt + " state:" + state + " isLeft:" + isFront);
        String pressureStr = String.valueOf(pressInt * 10); // 同比扩大10倍后待处理
        String tempStr = String.valueOf(tempInt);
        switch (tyreUnit) {
            //胎压值P10   压强单位：0: bar 1: kPa 2: psi
            case 0:
                // With pressInt 25, this gives 2.5 bar, 250 kPa in case 1, or 2.5 bar converted to
                // psi and rounded to one decimal in case 2.
                pressureStr = StringUtils.stripTrailingZeros(String.valueOf(pressInt / 10.0));
                mTvTyreUtil.setText(R.string.tyre_util_Bar);
                mTvTyreUtil2.setText(R.string.tyre_util_Bar);
                break;
            case 1:
                pressureStr = String.valueOf(pressInt * 10);
                mTvTyreUtil.setText(R.string.tyre_util_kPa);
                mTvTyreUtil2.setText(R.string.tyre_util_kPa);
                break;
            case 2:
                pressureStr = StringUtils.roundString(StringUtils.barToPsi(pressInt / 10.0), 1);
                mTvTyreUtil.setText(R.string.tyre_util_Psi);
                mTvTyreUtil2.setText(R.string.tyre_util_Psi);
                break;
        }
        switch (tempUnit) {
            case 0:
                tempStr = String.valueOf(tempInt);
                mTvTempUtil.setText(R.string.tyre_temp_util);
                mTvTempUtil2.setText(R.string.tyre_temp_util);
                break;
            case 1:
                //  摄氏度转华氏度
                tempStr = String.valueOf(StringUtils.doubleToInt(Double.valueOf(StringUtils.celsiusToFahrenheit(tempInt))));
                mTvTempUtil.setText(R.string.tyre_temp_f_util);
                mTvTempUtil2.setText(R.string.tyre_temp_f_util);
                break;
        }


        if (pressureStr != null) {
            if (isFront) { // 左前胎
                mTvTyreFront.setText(pressureStr);
            } else {
                mTvTyreRear.setText(pressureStr);
            }
        }
        if (tempStr != null) {
            if (isFront) { // 左前胎
                mTvTempFront.setText(tempStr);
            } else {
                mTvTempRear.setText(tempStr);
            }
        }
        // Stays 0 in hex mode, where the state string itself is matched in the switch below.
        int stateInt = 0;
        if (isTyreMode()) {
            if (Logger.verboseEnabled)
                Logger.debug("TyreActivity", " showData  stateStr : " + StringUtils.toBinary8(state));
            stateInt = "-1".equals(state) ? 0 : StringUtils.toInt(state);

        }
        if (isFront) { // 左前胎
            frontState = state;
        } else {
            rearState = state;
        }
        if ("-1".equals(state)) {
            // 数据初始化
            resetColumn(isFront);
        }

        if ("0".equals(state)) {
            resetAlertAndTemp(isFront);
        } else {
            if (isTyreMode()) {
                resetAlertAndTemp(isFront);
                // Text-mode example: state "9" is binary 1001, so bits 0 and 3 are set. The
                // pressure turns alert-coloured and the high-pressure flag is raised. Bit 2
                // colours the temperature and bit 5 raises the high-temperature flag.
                if (isBitSet(stateInt, 0) || isBitSet(stateInt, 1)) {
                    applyTyreColor(isFront, true);
                }
                if (isBitSet(stateInt, 3) || isBitSet(stateInt, 4)) {
                    if (isFront) { // 左前胎
                        frontAlert = true;
                        frontHigh = true;
                    } else {
                        rearAlert = true;
                        rearHigh = true;
                    }
                }
                if (isBitSet(stateInt, 2)) {
                    applyTempRange(isFront, true);
                }
                if (isBitSet(stateInt, 5)) {
                    if (isFront) { // 左前胎
                        frontAlert = true;
                        frontTempHigh = true;
                    } else {
                        rearAlert = true;
                        rearTempHigh = true;
                    }
                }
            } else {
                resetAlertAndTemp(isFront);
                // 1/2: pressure, 4: temperature, 5/6: both, 7/8: high pressure, 9: high temperature
                switch (state) {
                    case "1":
                    case "2":
                        applyTyreColor(isFront, true);
                        break;
                    case "4":
                        applyTempRange(isFront, true);
                        break;
                    case "5":
                    case "6":
                        applyTyreColor(isFront, true);
                        applyTempRange(isFront, true);
                        break;
                    case "7":
                    case "8":
                        if (isFront) { // 左前胎
                            frontAlert = true;
                            frontHigh = true;
                        } else {
                            rearAlert = true;
                            rearHigh = true;
                        }
                        break;
                    case "9":
                        if (isFront) { // 左前胎
                            frontAlert = true;
                            frontTempHigh = true;
                        } else {
                            rearAlert = true;
                            rearTempHigh = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final boolean isBitSet(int value, int offset) {
        // offset counts from the least significant bit; isBitSet(9, 3) is true because 9 is 1001
        // in binary.
        return (value & (1 << offset)) != 0;
    }


    /*
     *  给左/后胎的上面图标和文字
     */
    public final void updateStateIcon() {
        // The status text is always made visible. In the end it shows the checked icon and normal
        // text when neither side alerts. Otherwise it shows the warning icon with a label built
        // from the high flags, falling back to the generic alarm text when only colour alerts are
        // set.
        mIvTyreSate.setVisibility(View.VISIBLE);
        String highPressure = "";
        String highTemp = "";
        if (!frontAlert && !frontAlert) {
            Drawable drawableChecked = ContextCompat.getDrawable(this, R.mipmap.ic_tyre_checked);
            if (drawableChecked != null) {
                drawableChecked.setBounds(0, 0, drawableChecked.getMinimumWidth(), drawableChecked.getMinimumHeight());
                mIvTyreSate.setCompoundDrawables(null, drawableChecked, null, null);
                mIvTyreSate.setText(R.string.normal);
            }
        }
        if (frontAlert || rearAlert) {
            Drawable drawableWarning = ContextCompat.getDrawable(this, R.mipmap.ic_tyre_warning);
            if (drawableWarning != null) {
                drawableWarning.setBounds(0, 0, drawableWarning.getMinimumWidth(), drawableWarning.getMinimumHeight());
                mIvTyreSate.setCompoundDrawables(null, drawableWarning, null, null);
                // Front high pressure alone gives the front-only pressure text; if the rear
                // temperature is also high, both labels are joined with a comma.
                if (frontHigh && rearHigh) {
                    highPressure = getString(R.string.high_pression_both);
                } else if (frontHigh && !rearHigh) {
                    highPressure = getString(R.string.high_pression_f);
                } else if (!frontHigh && rearHigh) {
                    highPressure = getString(R.string.high_pression_r);
                }

                if (frontTempHigh && rearTempHigh) {
                    highTemp = getString(R.string.high_temp_both);
                } else if (frontTempHigh && !rearTempHigh) {
                    highTemp = getString(R.string.high_temp_f);
                } else if (!frontTempHigh && rearTempHigh) {
                    highTemp = getString(R.string.high_temp_r);
                }
                if (TextUtils.isEmpty(highPressure) && TextUtils.isEmpty(highTemp)) {
                    mIvTyreSate.setText(R.string.alarm);
                } else {
                    if (!TextUtils.isEmpty(highPressure) && !TextUtils.isEmpty(highTemp)) {
                        mIvTyreSate.setText(highPressure + "," + highTemp);
                    } else if (TextUtils.isEmpty(highPressure)) {
                        mIvTyreSate.setText(highTemp);
                    } else {
                        mIvTyreSate.setText(highPressure);
                    }
                }
            }
        }
        // This method only ever shows the normal icons; a side that turns alerting relies on
        // resetColumn, run earlier through resetTyreState, to hide its normal icon.
        if (frontAlert) {
            mIvAlertL.setVisibility(View.VISIBLE);
        } else {
            mIvAlertL.setVisibility(View.GONE);
            mIvNormalL.setVisibility(View.VISIBLE);
        }
        if (rearAlert) {
            mIvAlertR.setVisibility(View.VISIBLE);
        } else {
            mIvAlertR.setVisibility(View.GONE);
            mIvNormalR.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Alert colouring also raises the side's alert flag; the normal branch only recolours and
     * never clears the flag, which is left to resetTyreState.
     */
    public final void applyTempRange(boolean isFront, boolean isAlert) {
        if (isFront) { // 左前胎
            if (isAlert) {
                frontAlert = true;
                mTvTempFront.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
                mTvTempUtil.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
            } else {
                mTvTempFront.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
                mTvTempUtil.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
            }
        } else {
            if (isAlert) {
                rearAlert = true;
                mTvTempRear.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
                mTvTempUtil2.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
            } else {
                mTvTempRear.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
                mTvTempUtil2.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
            }
        }
    }

    /**
     * Same contract as applyTempRange, applied to the pressure value and its unit label.
     */
    public final void applyTyreColor(boolean isFront, boolean isAlert) {
        if (isFront) { // 左前胎
            if (isAlert) {
                frontAlert = true;
                mTvTyreFront.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
                mTvTyreUtil.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
            } else {
                mTvTyreFront.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
                mTvTyreUtil.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
            }
        } else {
            if (isAlert) {
                rearAlert = true;
                mTvTyreRear.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
                mTvTyreUtil2.setTextColor(ContextCompat.getColor(this, R.color.state_alert));
            } else {
                mTvTyreRear.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
                mTvTyreUtil2.setTextColor(ContextCompat.getColor(this, R.color.state_normal));
            }
        }
    }

    /**
     * Gives both values of one side the state_normal colour, unlike resetColumn's state_normal2,
     * and leaves all flags alone.
     */
    public final void resetAlertAndTemp(boolean isFront) {
        applyTyreColor(isFront, false);
        applyTempRange(isFront, false);
    }

    @Override
    public void onGetTyreInfoSuccess(TyreInfoModel data) {
        // Server path: bar pressures are scaled to tenths like the Bluetooth paths, so 2.5 becomes
        // 25, and the numeric statuses become strings for showTyreData. Polling restarts even when
        // the pair panel stays visible.
        if (data == null) {
            return;
        }
        int pressureF = (int) (data.getFrontPRESS() * 10.0);
        int pressureR = (int) (data.getRearPRESS() * 10.0);
        int tempF = (int) data.getFrontTEMP();
        int tempR = (int) data.getRearTEMP();
        resetTyreState();
        showTyreData(pressureF, tempF, true, String.valueOf(data.getFrontStatus()));
        showTyreData(pressureR, tempR, false, String.valueOf(data.getRearStatus()));
        if (!TextUtils.isEmpty(data.getRefreshTime())) {
            mTvTime.setText(getString(R.string.update_time) + data.getRefreshTime());
        } else {
            mTvTime.setText("");
        }
        updateStateIcon();
        startRefreshTimer();

        // The pair panel hides only when all four readings are positive; a zero or negative value
        // leaves it as it was.
        if (pressureF > 0 && pressureR > 0 && tempF > 0 && tempR > 0) {
            mVPair.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTyreInfoFail(String code, String msg) {
        // A failed fetch still starts the timer, so in text mode with no link the server is
        // retried on each tick while a network is available.
        handleApiError(code, msg);
        startRefreshTimer();
    }

    public final void startRefreshTimer() {
        // Each tick: with neither link connected, it fetches from the server only in text mode
        // with a network; with either link connected, it queues a poll and hides the refresh view.
        if (refreshTimer == null) {
            refreshTimer = new MTimer(() -> {
                if (!BluetoothConnectionHelper.getInstance().isConnected()
                        && !BluetoothConnectionManager.getInstance().isConnected()) {
                    if (isTyreMode() && NetworkUtils.isNetworkAvailable()) {
                        tyrePresenter.loadTyreInfo();
                    }
                } else {
                    scheduleRefresh();
                    mVFresh.setVisibility(View.GONE);
                }
            });
            refreshTimer.start(5L);
        }
    }

    public void showBluetoothMessage(String message, int type) {
        showToast(message);
    }

    @Override
    public void onBluetoothSuccess(String message) {
        showBluetoothMessage(message, 0);
    }

    @Override
    public void onBluetoothFail(String message, int type) {
        showBluetoothMessage(message, type);
    }

    private void sendExitPairAsync() {
        try {
            Thread.sleep(40);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // Worker-thread body; the reply to this exit-pair command is matched by prefix in
        // onDefaultEvent, which then restarts polling.
        devicePresenter.sendMessageInternal("AA41A1076E0001", true, R.string.error_exit_re_match, true);
    }

    public final void sendExitPairAsyncIfNotTyre() {
        // Only hex mode has an exit-pair step; in text mode this call does nothing.
        if (!isTyreMode()) new Thread(this::sendExitPairAsync).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the screen leaves the foreground, and onResume restarts it unless
        // a side is waiting to be paired.
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!frontPairPending && !rearPairPending) {
            startRefreshTimer();
        }
    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onSearchSuccess(List<BluetoothDevice> list, BluetoothDevice connected) {
        // Results are ignored once the hex link is connected.
        if (BluetoothConnectionHelper.getInstance().isConnected()) return;
        showDevicePopup(list);

    }

    @Override
    public void onSearchOver() {

    }

    @Override
    public void onSetSuccess(String msg, int errorCode) {
        showToast(msg);
    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onFail(String errorCode, String msg) {
        handleApiError(errorCode, msg);
    }

    public final void showDevicePopup(List<BluetoothDevice> list) {
        // The list is used only when a new popup is built; an existing popup is shown again as it
        // is.
        if (devicePopup == null) {
            devicePopup = new BluetoothDevicePopup(this, list, this::onDeviceSelected);
        }
        devicePopup.show();
    }

    public final void stopRefresh() {
        // Shows the manual refresh view while automatic polling is off, stops and discards the
        // timer so startRefreshTimer can build a new one, and cancels any queued poll.
        mVFresh.setVisibility(View.VISIBLE);
        if (refreshTimer != null) {
            refreshTimer.stop();
            refreshTimer = null;
        }
        mHandler.removeMessages(refreshMessageWhat);
    }

    /**
     * Runs on a worker thread. pairTarget is set by pairTyreAsync before the command is sent; the
     * reply handler in onDefaultEvent reads it to tell front from rear.
     */
    private void pairTyre(int index) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // Index 1 sends the front command and any other value the rear one, each with its own tip
        // string.
        if (index == 1) {
            if (isTyreMode()) {
                bluetoothPresenter.sendBytesWithFlags("PairTire=3PairTire=1$", true, R.string.tyre_tip, true);
            } else {
                devicePresenter.sendMessageInternal("AA41A1086b0000FF", true, R.string.tyre_tip, true);
            }
        } else {
            if (isTyreMode()) {
                bluetoothPresenter.sendBytesWithFlags("PairTire=4PairTire=2$", true, R.string.tyre_tip_r, true);
            } else {
                devicePresenter.sendMessageInternal("AA41A1086b000100", true, R.string.tyre_tip_r, true);
            }
        }
    }

    public final void pairTyreAsync(int index) {
        // Each call starts a new thread; two quick taps on different sides leave pairTarget at the
        // later side.
        pairTarget = index;
        new Thread(() -> pairTyre(index)).start();
    }

    @Override
    public void onClick(View view) {
        // Both pair buttons stop polling first. In hex mode a missing link triggers a reconnect
        // instead of a pair request; text mode sends whatever the link state.
        switch (view.getId()) {
            case R.id.v_fresh:
                refreshTyreData();
                break;
            case R.id.btn_pair_f:
                stopRefresh();
                if (!isTyreMode()) {
                    if (BluetoothConnectionHelper.getInstance().isConnected()) {
                        pairTyreAsync(1);
                    } else {
                        resetConnection();
                    }
                } else {
                    pairTyreAsync(1);
                }
                break;
            case R.id.btn_pair_r:
                stopRefresh();
                if (!isTyreMode()) {
                    if (BluetoothConnectionHelper.getInstance().isConnected()) {
                        pairTyreAsync(2);
                    } else {
                        resetConnection();
                    }
                } else {
                    pairTyreAsync(2);
                }
                break;
            default:
                break;
        }
    }

    public final void resetConnection() {
        // Clears the saved name and address, then starts the permission-and-connect flow again
        // with quiet mode on; onDeviceSelected turns quiet mode back off.
        stopRefresh();
        if (devicePresenter != null) {
            devicePresenter.saveBlueName("");
            devicePresenter.saveBlueAddress("");
            devicePresenter.setQuietMode(true);
            devicePresenter.requestPermissionsAndConnect();
        }
    }

    public final void refreshTyreData() {
        // Manual refresh: in hex mode it polls if connected and reconnects otherwise; in text mode
        // it always schedules a poll and, with no link, also fetches from the server.
        if (!isTyreMode()) {
            if (BluetoothConnectionHelper.getInstance().isConnected()) {
                showLoading("");
                scheduleRefresh();
            } else {
                resetConnection();
            }
        } else {
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                showLoading("");
            } else {
                tyrePresenter.loadTyreInfo();
            }
            scheduleRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hex mode stops every helper connection. Presenters are detached and nulled so later
        // posted tasks such as onPresenterReady see null, and the connecting flag from onCreate is
        // cleared in either mode.
        if (!isTyreMode()) {
            BluetoothConnectionHelper.getInstance().stopAllConnections();
        }
        if (devicePresenter != null) {
            devicePresenter.detachView();
            devicePresenter = null;
        }
        if (bluetoothPresenter != null) {
            bluetoothPresenter.detachView();
            bluetoothPresenter = null;
        }
        if (tyrePresenter != null) {
            tyrePresenter.detachView();
            tyrePresenter = null;
        }
        EApplication.getInstance2().setConnecting(false);
        if (refreshTimer != null) {
            stopRefresh();
            refreshTimer = null;
        }
    }

}
