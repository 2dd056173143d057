/*
 * Settings screen for the connected scooter's anti-theft, distance units, SIM network, APN, alarm
 * level, remote pairing, volume, near unlock and rated battery. onCreate shows or hides rows by
 * car model, wires listeners and fills widgets from preferences. It then either reads a YKRL car's
 * status through a YKRLBleProtocol heartbeat, or connects through BluetoothPresenter and requests
 * the config. Replies arrive as BluetoothEvent messages in onDefalutEvent, where each parsed reply
 * updates a widget, saves a preference and usually sends the next query, forming a chain of reads.
 * User changes send a command and flip the switch back when the send or the car's answer fails.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.presenter2.BluetoothPresenter;

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.rl.YKRLBleProtocol;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.bluetooth.BluetoothConnectionManager;
import app.bluetooth3.MeterStatus;
import event.BluetoothEvent;
import event.MessageEvent;
import utils.KeyboardUtil;
import app.util.Logger;
import app.util.MainHandler;
import app.util.StringUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view. All four IBluetoochView result callbacks end in a plain toast,
 * while configuration data arrives separately as EventBus events.
 */
public class SetSecurityActivity extends BaseActivity implements IBluetoochView {
    /**
     * The request helpers return early when this is null, which it becomes in onDestroy.
     */
    @Inject
    public BluetoothPresenter presenter;
    /**
     * Last anti-theft state the user asked for. A Fortify=Ok reply saves it and a Fortify=Fail
     * reply sets the switch to its opposite.
     */
    public boolean antiTheftOn;
    /**
     * Last units state the user sent. SetUnits=0 saves it and a SetUnits=1 failure reply restores
     * the opposite.
     */
    public boolean unitsOn;
    /**
     * Set by user toggles and by GetNet= replies. A SetNet= reply then either confirms the switch
     * with this value or sets it to the opposite.
     */
    public boolean simOn;

    //apn
    @BindView(R.id.tv_apn_name)
    public TextView mTvApnName;
    @BindView(R.id.rv_apn)
    public View mRVApn;
    @BindView(R.id.tv_apn)
    public View mTVApn;
    /**
     * Filled only from an APN= reply and used to prefill the dialog's edit box, so it stays null
     * until such a reply arrives.
     */
    public String apnName;

    @BindView(R.id.mTvDisUnit)
    public TextView mTvDisUnit;
    @BindView(R.id.mvDisUnit)
    public View mVDisUnit;

    @BindView(R.id.mTvSimTitle)
    public TextView mTvSimTitle;
    @BindView(R.id.rv_sim)
    public View mRvSim;

    @BindView(R.id.rv_Alarm)
    public View mRvAlarm;

    @BindView(R.id.mTvHint)
    public TextView mTvHint;
    @BindView(R.id.view_pair)
    public View mVPair;
    @BindView(R.id.rv_pair1)
    public View mRvPair1;
    @BindView(R.id.rv_pair2)
    public View mRvPair2;
    @BindView(R.id.tv_pair)
    public TextView mTvPair;
    @BindView(R.id.rv_delete_pair)
    public View mRvDeletePair;

    @BindView(R.id.tv_volume)
    public View mTvVolume;
    @BindView(R.id.rv_volume)
    public View mRvVolume;
    @BindView(R.id.volumeSeekBar)
    public IndicatorSeekBar mVolumeSeekBar;

    @BindView(R.id.sb_silence_fortify)
    public SlipButton mSbSilenceFortify;
    @BindView(R.id.rv_silence_fortify)
    public View mRvSilenceFortify;

    @BindView(R.id.tv_open_seat_cushion)
    public View tvOpenSeatCushion;
    @BindView(R.id.sb_open_seat_cushion)
    public SlipButton mSbOpenSeatCushion;
    @BindView(R.id.rv_open_seat_cushion)
    public View mRvOpenSeatCushion;

    public CenterDialog dialog;
    @BindView(R.id.slip_btn_sim)
    public SlipButton mSlipBtnSim;
    @BindView(2131297416)
    public SlipButton mSlipButtonAnti;
    @BindView(2131297423)
    public SlipButton mSlipButtonUnit;

    /**
     * Non-YKRL alarm values are stored inverted: progress is 5 minus the car's value, both when
     * OtherSet= is parsed and when SetAlarm= is sent. YKRL models use max 4 and send progress
     * minus 1.
     */
    @BindView(R.id.mDiscreteSeekBar)
    public IndicatorSeekBar mDiscreteSeekBar;  //报警等级

    @BindView(R.id.mTvTyre)
    public TextView mTvTyre;              //轮胎管理
    @BindView(R.id.mVTyre)
    public View mVTyre;

    // Set while the spinner selection is changed from code, so the listener skips it
    public boolean isNotFromUser;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_security;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }


    /**
     * showMessage only toasts the text, so instruction has no effect on this screen.
     */
    @Override
    public void onBluetoothFail(String message, int instruction) {
        showMessage(message, instruction);
    }

    @Override
    public void onBluetoothSuccess(String message) {
        showMessage(message, 0);
    }

    @Override
    public void onSetSuccess(String instruction, int Success) {
        showToast(instruction);
    }

    @Override
    public void onSetFail(String fails) {
        showToast(fails);
    }

    public void showMessage(String message, int instruction) {
        showToast(message);
    }


    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);

        // Power models keep the hint text from the layout.
        if (!CarModelUtil.isPowerModel()) {
            mTvHint.setText(getString(R.string.set_security_hint));
        }

        mTvPair.setVisibility(View.GONE);   //默认隐藏配对
        mVPair.setVisibility(View.GONE);
        if (!CarModelUtil.supportsUnitSwitch()) {
            mTvDisUnit.setVisibility(View.GONE);
            mVDisUnit.setVisibility(View.GONE);
        }

        // The alarm row starts hidden. The YKRL block below shows it, and for other models an
        // OtherSet= reply shows it.
        mRvAlarm.setVisibility(View.GONE);

        // Remote key or remote pairing support shows the pairing and volume rows. The YKRL block
        // below hides them again whatever this check decided.
        if (CarModelUtil.hasRemoteKey() || CarModelUtil.hasRemotePairing()) {
            mTvPair.setVisibility(View.VISIBLE);
            mRvPair1.setVisibility(View.VISIBLE);
            mRvPair2.setVisibility(View.VISIBLE);
            mRvDeletePair.setVisibility(View.VISIBLE);


            mTvVolume.setVisibility(View.VISIBLE);
            mRvVolume.setVisibility(View.VISIBLE);
        } else {
            mTvPair.setVisibility(View.GONE);
            mRvPair1.setVisibility(View.GONE);
            mRvPair2.setVisibility(View.GONE);
            mRvDeletePair.setVisibility(View.GONE);


            mTvVolume.setVisibility(View.GONE);
            mRvVolume.setVisibility(View.GONE);
        }

        mRvSilenceFortify.setVisibility(View.GONE);
        tvOpenSeatCushion.setVisibility(View.GONE);
        mRvOpenSeatCushion.setVisibility(View.GONE);
        // YKRL cars are driven through YKRLBleProtocol instead of text commands. Pairing, volume,
        // SIM, tyre, units and APN rows are hidden; alarm, silent fortify and seat cushion rows
        // are shown, and the alarm bar gets max 4 with 4 ticks.
        if (CarModelUtil.isYkrlModel()) {
            mTvPair.setVisibility(View.GONE);
            mRvPair1.setVisibility(View.GONE);
            mRvPair2.setVisibility(View.GONE);
            mRvDeletePair.setVisibility(View.GONE);

            mTvVolume.setVisibility(View.GONE);
            mRvVolume.setVisibility(View.GONE);


            mTvSimTitle.setVisibility(View.GONE);
            mRvSim.setVisibility(View.GONE);

            mVTyre.setVisibility(View.GONE);
            mTvTyre.setVisibility(View.GONE);

            mTvDisUnit.setVisibility(View.GONE);
            mVDisUnit.setVisibility(View.GONE);

            mTVApn.setVisibility(View.GONE);
            mRVApn.setVisibility(View.GONE);


            mRvAlarm.setVisibility(View.VISIBLE);
            mDiscreteSeekBar.setMax(4);
            mDiscreteSeekBar.setTickCount(4);


            mRvSilenceFortify.setVisibility(View.VISIBLE);
            tvOpenSeatCushion.setVisibility(View.VISIBLE);
            mRvOpenSeatCushion.setVisibility(View.VISIBLE);
        }

        // The SIM rows are hidden for every model here. Only a GetNet= reply without =1 makes them
        // visible.
        mTvSimTitle.setVisibility(View.GONE);
        mRvSim.setVisibility(View.GONE);

        // This visibility test is the same one initSettings uses to fill the battery spinner and
        // attach BatterySelectListener, so the two must change together.
        tvBatterySettingsTitle.setVisibility(CarModelUtil.hasBatterySettings() || CarModelUtil.isYkrlModel() || CarModelUtil.hasNearUnlockKey() ? View.VISIBLE : View.GONE);
        rvBatterySettings.setVisibility(CarModelUtil.hasBatterySettings() || CarModelUtil.isYkrlModel() || CarModelUtil.hasNearUnlockKey() ? View.VISIBLE : View.GONE);

        // The BLE near-unlock switch is shown for near-unlock-key and YKRL models. The key switch
        // is shown only for near-unlock-key models.
        mLlNearUnlock.setVisibility(CarModelUtil.hasNearUnlockKey() || CarModelUtil.isYkrlModel() ? View.VISIBLE : View.GONE);
        mLlNearUnlockForBle.setVisibility(CarModelUtil.hasNearUnlockKey() || CarModelUtil.isYkrlModel() ? View.VISIBLE : View.GONE);
        mLlNearUnlockForKey.setVisibility(CarModelUtil.hasNearUnlockKey() ? View.VISIBLE : View.GONE);
        // initSettings wires listeners and seeds widgets from preferences. loadPreferences then
        // sets the anti-theft, units and SIM switches from values stored for this car's serial.
        initSettings();

        loadPreferences();

        // YKRL status is read only after Bluetooth permission is granted, using the runtime
        // request on Android 12 and later and the legacy one before. A denial leaves the
        // preference values on screen.
        if (CarModelUtil.isYkrlModel()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //判断版本大于等于android 12
                PermissionUtil.requestBluetoothPermission(this, new PermissionUtil.OnPermissionGrant() {
                    @Override
                    public void onGranted() {
                        syncBleStatus();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            } else {
                //android 12之前的采用老的权限
                PermissionUtil.requestLegacyBluetoothPermission(SetSecurityActivity.this, new PermissionUtil.OnPermissionGrant() {
                    @Override
                    public void onGranted() {
                        syncBleStatus();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        } else {
            // Other models connect or discover through the presenter. The config is requested here
            // only when already connected; otherwise requestConfig waits for event code 1025.
            presenter.connectOrDiscover();


            if (BluetoothConnectionManager.getInstance().isConnected()) {
                requestConfig();
            }
        }
    }


    /**
     * Runs on the main thread after BaseActivity's default handling. Code 1004 carries a text
     * reply matched by substring in a fixed order, so the first matching branch wins. Code 1015
     * carries failure replies that revert a switch, and 1025 schedules requestConfig 100 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutEvent(BluetoothEvent event){
        super.onDefaultEvent(event);
        String s = event.getMessage();
        int code = event.getCode();
        //针对不同的指令，进行不同的处理
        switch(code)
        {
            // While finishing it returns at once; otherwise this code does nothing further.
            case 1002:
                if (isFinishing()) {
                    return;
                }
                break;
            case 1001:
            case 1010:
                hideLoading();
                break;
            case 1004: {
                String result = s;
                if (result == null) {
                    break;
                }

                // Replies are dropped until requestConfig has run, so events arriving before this
                // page asked for its config do not overwrite its switches.
                if (!configRequested) {
                    break;
                }

                //防盗锁
                if (result.contains("GetFortify=0")) {
                    setAntiTheftChecked(false);
                    saveFortify(false);
                    // This chains the next query: units state for models that are neither power
                    // nor remote-key models, and the other settings for remote-key models.
                    refreshFortify();
                } else if (result.contains("GetFortify=1")) {
                    setAntiTheftChecked(true);
                    saveFortify(true);
                    refreshFortify();
                } else if (result.contains("Fortify=Ok")) {
                    saveFortify(antiTheftOn);
                    showToastResId(R.string.settings_success);
                } else  if (result.contains("SetUnits=0")) {
                    saveUnits(unitsOn);
                    showToastResId(R.string.settings_success);
                } else if (result.contains("UnitsState=0")) {
                    setUnitsChecked(false);
                    saveUnits(false);
                    requestUnitsState();
                } else if (result.contains("UnitsState=1")) {
                    setUnitsChecked(true);
                    saveUnits(true);
                    requestUnitsState();
                } else if (result.contains("APN=")) {
                    apnName = String.valueOf(StringUtils.parseQuery(result).get("APN"));
                    mTvApnName.setText(apnName);
                    onApnChanged();
                }else if(result.contains("OtherSet=")) {
                    try {
                        String other = result;
                        if (result.indexOf("$") != -1) {
                            other = result.substring(0 , result.indexOf("$")).replace("KeepLive" , "");
                        }
                        other = other.replace("OtherSet=", "");
                        String[] split = other.split(";");
                        if (split == null) {
                            return;
                        }
                        mRvAlarm.setVisibility(View.VISIBLE);

                        String alarm = split[0];
                        if (TextUtils.isEmpty(alarm)) {
                            setAlarmLevel(0);
                        } else {
                            // A non-numeric first field throws NumberFormatException, which is
                            // caught below; requestAlarmState still runs afterwards, so the chain
                            // continues.
                            mDiscreteSeekBar.setProgress(5 - Integer.valueOf(alarm));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Next step: network status, except for power models without a remote key.
                    requestAlarmState();
                } else if (result.contains("GetNet=")) {
                    // Any =1 in the reply counts as enabled. Otherwise the SIM rows hidden in
                    // onCreate are shown before the switch is set.
                    if (result.contains("=1")) {
                        simOn = true;
                    } else {
                        simOn = false;
                        mTvSimTitle.setVisibility(View.VISIBLE);
                        mRvSim.setVisibility(View.VISIBLE);
                    }
                    setSimChecked(simOn);
                    requestNetState();
                } else if (result.contains("SetNet=")) {
                    // Only an =OK answer keeps the switch on simOn; any other SetNet= reply sets
                    // it to the opposite.
                    if (result.contains("=OK")) {
                        showToastResId(R.string.settings_success);
                        setSimChecked(simOn);
                    } else {
                        setSimChecked(!simOn);
                    }
                } else if (result.contains("PairRemoterState")) {
                    showToastResId(R.string.settings_success);
                } else if (result.contains("GetVolume=")) {
                    mRvVolume.setVisibility(View.VISIBLE);
                    // GetVolume= is 10 characters, so this drops that prefix and the last
                    // character, for example GetVolume=X$ gives X. It relies on the reply starting
                    // with the prefix.
                    String currentType = result.substring(10, result.length() - 1);
                    // The value's index in BluetoothPresenter.digitChars becomes the seek bar
                    // progress and is saved. An unmatched value leaves the bar unchanged, but
                    // requestVolumeState still runs.
                    for (int i = 0 ; i < BluetoothPresenter.digitChars.length ; i ++) {
                        String type = BluetoothPresenter.digitChars[i];
                        if (type.equals(currentType)) {
                            mVolumeSeekBar.setProgress(i);
                            PrefsUtil.setVolSeekbarValue(this, i);
                            break;
                        }
                    }
                    requestVolumeState();
                } else if(result.contains("getNear=")) {
                    // getNear= is 8 characters. Worked example: getNear=1,2,0$ gives 1,2,0, which
                    // checks the key switch, unchecks BLE and sets progress 3. Because the third
                    // field is 0 while the first is not, the warning dialog appears once.
                    String nearData = result.substring(8, result.length() - 1);
                    if (!StringUtils.isEmpty(nearData)) {
                        String[] split = nearData.split(",");
                        if (split.length > 1) {
                            PrefsUtil.setNearUnlock0E(this, split[0]);
                            mSlipNearUnlockForKey.setCheck("1".equals(split[0]));
                            mSlipNearUnlockForBle.setCheck("2".equals(split[0]));
                            mSlipNearUnlockForKey.setEnabled(true);
                            mSlipNearUnlockForBle.setEnabled(true);

                            int level = 0;
                            try {
                                // A non-numeric level falls back to 0, giving progress 1.
                                level = Integer.parseInt(split[1]);
                            } catch (Exception e) { }

                            // Progress is the level plus 1, matching the distance listener, which
                            // sends progress minus 1.
                            mDistanceLevelSeekBar.setProgress(level + 1);
                            PrefsUtil.setDistanceLevel(this, mDistanceLevelSeekBar.getProgress());
                        }

                        if (split.length > 2) {
                            String setting = split[2];
                            if ("0".equals(setting) && !"0".equals(split[0])) {
                                if (!nearUnlockWarned) {
                                    nearUnlockWarned = true;
                                    // Both buttons only dismiss the dialog; neither sends
                                    // anything.
                                    showTwoButtonDialog(getString(R.string.bluetoth_reset_dialog_title_2),
                                            getString(
                                                    R.string.bluetoth_reset_dialog_nearunlock_msg),
                                            getString(R.string.btn_cancel),
                                            getString(R.string.activation_confirm),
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
                                                }
                                            });
                                }
                            }
                        }
                    }
                } else if (result.contains("nearUnlock=OK")) {
                    showToastResId(R.string.settings_success);
                } else if (result.contains("distanceLevel=OK")) {
                    showToastResId(R.string.settings_success);
                    Log.d("BaseActivity", "distance level: " + mDistanceLevelSeekBar.getProgress());
                    PrefsUtil.setDistanceLevel(this, mDistanceLevelSeekBar.getProgress());
                }
                break;
            }

            case 1015:

                if (s != null) {

                    //设置失败
                    if (s.contains("Fortify=Fail")) {
                        //恢复开关
                        mSlipButtonAnti.setCheck(!antiTheftOn);
                    } else if (s.contains("SetUnits=1")) {
                        // unitsOn holds the value that was sent, so the switch returns to its
                        // earlier state. A GetNet=Faile reply turns the SIM switch off.
                        mSlipButtonUnit.setCheck(!unitsOn);
                    } else if(s.contains("GetNet=Faile")) {
                        setSimChecked(false);
                    }
                }

                break;
            case 1022:
                showLoading(getResources().getString(2131820650));
                break;
            case 1023:
                hideLoading();
                showToast(getResources().getString(2131820649));
                break;
            case 1025:
                // requestConfig runs 100 ms later through the main handler rather than inline.
                MainHandler.getInstance().getHandler().postDelayed(() -> {
                    requestConfig();
                },100);
                break;
        }
    }


    /**
     * Set by requestConfig and never cleared here; it gates all parsing of 1004 replies.
     */
    public boolean configRequested;

    // The near-unlock warning dialog is shown only once per page
    public boolean nearUnlockWarned;

    /**
     * configRequested is set even when a BLE car has not yet answered and nothing is sent. Over
     * BLE the car is only queried once its keep-alive marks it open; over SPP it always is.
     */
    public final void requestConfig() {
        if (presenter == null) {
            return;
        }

        configRequested = true;

        Logger.debug("bluetooth_log", "###SetSecurityActivity getConfig");

        // SPP links are queried at once; BLE links only when isCarOpen reports true.
        if (!BluetoothConnectionManager.getInstance().isBleType()) {
            presenter.getConfig();
        } else {
            if(BluetoothConnectionManager.getInstance().isCarOpen()) {
                presenter.getConfig();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // view_pair opens ForgotPwdActivity with formKeyPair set. The pair rows send
        // PairRemoter=0, 1 or 2, and a later PairRemoterState reply shows the success toast.
        switch (view.getId()) {
            case R.id.view_pair:
                openForgotPassword();
                break;
            case R.id.rv_apn:
                //更改apn
                showApnDialog();
                break;
            case R.id.rv_delete_pair:
                presenter.sendCommandText("PairRemoter=0$", false);
                break;
            case R.id.rv_pair1:
                presenter.sendCommandText("PairRemoter=1$", true);
                break;
            case R.id.rv_pair2:
                presenter.sendCommandText("PairRemoter=2$", true);
                break;
            case R.id.mVTyre:
                openTyreActivity();
                break;
            default:
                break;
        }

    }


    public final void openForgotPassword() {
        Intent forgotPwd = new Intent(SetSecurityActivity.this, ForgotPwdActivity.class);
        forgotPwd.putExtra("formKeyPair", true);
        startActivity(forgotPwd);
    }

    public final void openTyreActivity() {
        // Restarts the Bluetooth link first when it is disconnected and isDefaultCarConfigBit1 is
        // false. The tyre screen opens in every case.
        if (!CarModelUtil.isDefaultCarConfigBit1() && !BluetoothConnectionManager.getInstance().isConnected()) {
            BluetoothConnectionManager.getInstance().restartLink();
        }
        startActivity(new Intent(SetSecurityActivity.this, TyreActivity.class));
    }

    @BindView(R.id.mLlNearUnlockForKey)
    public View mLlNearUnlockForKey;
    @BindView(R.id.mSlipNearUnlockForKey)
    public SlipButton mSlipNearUnlockForKey;

    @BindView(R.id.mLlNearUnlock)
    public View mLlNearUnlock;

    @BindView(R.id.mDistanceLevelSeekBar)
    public IndicatorSeekBar mDistanceLevelSeekBar;

    @BindView(R.id.mLlNearUnlockForBle)
    public View mLlNearUnlockForBle;
    @BindView(R.id.mSlipNearUnlockForBle)
    public SlipButton mSlipNearUnlockForBle;


    @BindView(R.id.mSpBatterySettings)
    public Spinner mSpBatterySettings;
    @BindView(R.id.rvBatterySettings)
    public View rvBatterySettings;                 //电池设置
    @BindView(R.id.tvBatterySettingsTitle)
    public View tvBatterySettingsTitle;                 //电池设置


    /**
     * Wires every switch and seek bar and seeds the alarm, volume, battery, near-unlock and
     * distance widgets from preferences. Each seek listener acts only when fromUser is set, so
     * progress set from code or from replies sends nothing to the car.
     */
    public final void initSettings() {
        mSlipButtonAnti.setOnChangedListener(checked -> {
            setAntiTheft(checked);
        });

        if (CarModelUtil.isYkrlModel()) {
            mSbSilenceFortify.setOnChangedListener(checked -> {
                setSilenceFortify(checked);
            });
        }

        mSlipButtonUnit.setOnChangedListener(checked -> {
            setUnitsEnabled(checked);

        });

        mSlipBtnSim.setOnChangedListener(checked -> {
            setSimEnabled(checked);
        });

        //报警等级
        mDiscreteSeekBar.setProgress(PrefsUtil.getDiscreteSeekbarValue(this, 0));
        mDiscreteSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.debug("BaseActivity","onProgressChanged==="+ seekParams.progress+" fromUser:"+ seekParams.fromUser);
                if(seekParams.fromUser) {
                    setAlarmLevel(seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // Volume progress is an index into BluetoothPresenter.digitChars, the same index
        // sendVolume and the GetVolume= handler use.
        mVolumeSeekBar.setProgress(PrefsUtil.getVolSeekbarValue(this, 0));
        mVolumeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.debug("BaseActivity","onProgressChanged==="+ seekParams.progress+" fromUser:"+ seekParams.fromUser);
                if(seekParams.fromUser) {
                    sendVolume(seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });



        // Looks up the saved voltage string in R.array.battery_options and selects it with
        // isNotFromUser set, so the listener skips that selection. If no entry matches, nothing is
        // selected and the flag stays false.
        if (CarModelUtil.hasBatterySettings() || CarModelUtil.isYkrlModel() || CarModelUtil.hasNearUnlockKey()) {
            String[] types = getResources().getStringArray(R.array.battery_options);

            String value = PrefsUtil.getRatedBatteryVoltage(this);
            for (int i = 0 ; i < types.length ; i++) {
                if (value.equals(types[i])) {
                    isNotFromUser = true;
                    Log.d("BaseActivity", "set isNotFromUser=true");
                    mSpBatterySettings.setSelection(i);
                    break;
                }
            }
            // Attached after the selection call; the listener reads and clears the activity's
            // isNotFromUser flag.
            mSpBatterySettings.setOnItemSelectedListener(new BatterySelectListener(this, types));
        }

        // YKRL models keep one BLE switch backed by the 0F preference. Near-unlock-key models
        // share the 0E value, where 1 checks the key switch, 2 the BLE switch and 0 neither, so at
        // most one shows as checked.
        if (CarModelUtil.hasNearUnlockKey() || CarModelUtil.isYkrlModel()) {
            //附近解锁
            if (CarModelUtil.isYkrlModel()) {
                mSlipNearUnlockForBle.setCheck(PrefsUtil.isSupportNearUnlock0F(this));
                mSlipNearUnlockForBle.setOnChangedListener(checked -> {
                    setBleNearUnlockEnabled(checked);
                });
            } else if (CarModelUtil.hasNearUnlockKey()) {
                mSlipNearUnlockForKey.setCheck("1".equals(PrefsUtil.getNearUnlock0E(this)));
                mSlipNearUnlockForBle.setCheck("2".equals(PrefsUtil.getNearUnlock0E(this)));
                mSlipNearUnlockForKey.setOnChangedListener(checked -> {
                    setNearUnlockKey(checked);
                });
                mSlipNearUnlockForBle.setOnChangedListener(checked -> {
                    setNearUnlockBle(checked);
                });
            }
            mDistanceLevelSeekBar.setProgress(PrefsUtil.getDistanceLevel(this));
            mDistanceLevelSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    Logger.debug("BaseActivity","onProgressChanged==="+ seekParams.progress+" fromUser:"+ seekParams.fromUser);
                    if(seekParams.fromUser) {
                        // Progress is one above the level sent, for example progress 3 sends 2
                        // through setChannel or setDistanceLevel. YKRL saves the progress in its
                        // success callback, and near-unlock-key models save it on a
                        // distanceLevel=OK reply.
                        if (CarModelUtil.isYkrlModel()) {
                            YKRLBleProtocol.getInstance().setChannel(seekParams.progress - 1, new YKRLBleProtocol.Callback() {
                                @Override
                                public void onCallback(boolean v, MeterStatus data) {
                                    if (v) {
                                        showToastResId(R.string.settings_success);
                                        PrefsUtil.setDistanceLevel(SetSecurityActivity.this, seekParams.progress);
                                    }
                                }
                            });
                        } else if (CarModelUtil.hasNearUnlockKey()) {
                            presenter.setDistanceLevel(seekParams.progress - 1);
                        } else {
                            PrefsUtil.setDistanceLevel(SetSecurityActivity.this, seekParams.progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });
            // The seat cushion switch gets its listener only for models that pass the near-unlock
            // check above.
            mSbOpenSeatCushion.setOnChangedListener(checked -> {
                setOpenSeatCushion(checked);
            });
        }
    }

    /**
     * Only turning the switch on sends anything, a queryLevel call whose success shows a toast.
     * Turning it off, or a failed call, leaves the switch as the user set it.
     */
    private void setOpenSeatCushion(boolean checked) {
        if (checked) {
            YKRLBleProtocol.getInstance().queryLevel(new YKRLBleProtocol.Callback() {
                @Override
                public void onCallback(boolean v, MeterStatus data) {
                    if (v) {
                        showToastResId(R.string.settings_success);
                    }
                }
            });
        }
    }

    /**
     * On sends getVoltage and off sends getFaultCode. Only a successful callback saves checked to
     * the 0F preference, and a failure does not revert the switch.
     */
    private void setBleNearUnlockEnabled(boolean checked) {
        if (checked) {
            YKRLBleProtocol.getInstance().getVoltage(new YKRLBleProtocol.Callback() {
                @Override
                public void onCallback(boolean v, MeterStatus data) {
                    if (v) {
                        showToastResId(R.string.settings_success);
                        PrefsUtil.setNearUnlock0F(SetSecurityActivity.this, checked);
                    }
                }
            });
        } else {
            YKRLBleProtocol.getInstance().getFaultCode(new YKRLBleProtocol.Callback() {
                @Override
                public void onCallback(boolean v, MeterStatus data) {
                    if (v) {
                        showToastResId(R.string.settings_success);
                        PrefsUtil.setNearUnlock0F(SetSecurityActivity.this, checked);
                    }
                }
            });
        }
    }

    /**
     * progress indexes BluetoothPresenter.digitChars, so the volume bar's max must stay below that
     * array's length. The command is SetVolume= followed by that entry and $.
     */
    public final void sendVolume(int progress) {
        String s = BluetoothPresenter.digitChars[progress];
        presenter.sendCommandText("SetVolume=" + s + "$", false);
    }

    /**
     * Last step of the read chain. Only near-unlock-key models ask for near-unlock status, which
     * is answered by a getNear= reply.
     */
    public final void requestVolumeState() {
        if (presenter == null) {
            return;
        }

        if (CarModelUtil.hasNearUnlockKey()) {
            presenter.getNearStatus();
        }
    }

    private void setNearUnlockBle(boolean checked) {
        Logger.debug("bluetooth_log", "setNeedReconnectDevice "+checked);

        // When disconnected, the switch is set back, the user is told to connect first and a
        // connection is started; nothing is saved or sent.
        if(!BluetoothConnectionManager.getInstance().isConnected()) {
            mSlipNearUnlockForBle.setCheck(!checked);
            showToastResId(R.string.connect_scooter_first);
            presenter.connectOrDiscover();
        } else {
            // Stores 2 or 0 in the shared 0E value and unchecks the key switch when turning on. It
            // also marks the device for reconnect and sends the same mode to the car.
            PrefsUtil.setNearUnlock0E(this, checked ? "2" : "0");
            if (checked) {
                mSlipNearUnlockForKey.setCheck(false);
            }
            PrefsUtil.setNeedReconnectDevice(this, checked);
            presenter.setNearUnlock(!checked ? "0" : "2");
        }
    }

    private void setNearUnlockKey(boolean checked) {
        Logger.debug("bluetooth_log", "setNeedReconnectDevice "+checked);

        if(!BluetoothConnectionManager.getInstance().isConnected()) {
            mSlipNearUnlockForKey.setCheck(!checked);
            showToastResId(R.string.connect_scooter_first);
            presenter.connectOrDiscover();
        } else {
            // Same shape as the BLE variant, using mode 1 for the key.
            PrefsUtil.setNearUnlock0E(this, checked ? "1" : "0");
            PrefsUtil.setNeedReconnectDevice(this, checked);
            presenter.setNearUnlock(!checked ? "0" : "1");
        }
    }

    public final void requestAlarmState() {
        if (presenter == null) {
            return;
        }

        // Power models without a remote key stop here; the others go on to the network state.
        if (!CarModelUtil.isPowerModel() || CarModelUtil.hasRemoteKey()) {
            // The GetNet= reply to this continues with requestNetState.
            presenter.getNetStatus();
        }
    }

    /**
     * Runs after a UnitsState reply and asks for other settings. The OtherSet= reply continues
     * with requestAlarmState.
     */
    public final void requestUnitsState() {
        if (presenter == null) {
            return;
        }
        presenter.getOtherSettings();
    }

    /**
     * Runs after a GetNet= reply and asks for the volume. The GetVolume= reply continues with
     * requestVolumeState.
     */
    public final void requestNetState() {
        if (presenter == null) {
            return;
        }
        presenter.getVolume();
    }

    /**
     * Runs after a GetFortify reply. Models that are neither power nor remote-key ask for units
     * state next. Remote-key models skip units and ask for other settings. Power models without a
     * remote key end the chain here.
     */
    public final void refreshFortify() {
        if (presenter == null) {
            return;
        }

        if (!CarModelUtil.isPowerModel() && !CarModelUtil.hasRemoteKey()) {
            presenter.getUnitsState();
        } else if (CarModelUtil.hasRemoteKey()) {
            loadSettings();
        }
    }

    /**
     * Sends the same request as requestUnitsState. It is used for remote-key models and after an
     * APN= reply.
     */
    public final void loadSettings() {
        if (presenter == null) {
            return;
        }

        presenter.getOtherSettings();
    }

    /**
     * Initializes YKRLBleProtocol with this activity and sends a heartbeat. Failure or missing
     * data posts 1011. Success posts 1000 or 1001 depending on isPaused, then 1024, then fills the
     * widgets from MeterStatus.
     */
    public final void syncBleStatus() {
        YKRLBleProtocol.getInstance().initialize(SetSecurityActivity.this);

        YKRLBleProtocol.getInstance().sendHeartbeat(new YKRLBleProtocol.Callback() {
            @Override
            public void onCallback(boolean v, MeterStatus data) {
                Log.d("bt", "v: " + v + " data: " + (data != null));
                if (!v || data == null) {
                    EventBus.getDefault().post(new BluetoothEvent(1011, ""));
                } else {
                    Log.d("bt", "isPowerOn: " + data.isPaused());
                    EventBus.getDefault().post(new BluetoothEvent(data.isPaused() ? 1000 : 1001, ""));
                    EventBus.getDefault().post(new BluetoothEvent(1024, ""));

                    mSlipButtonAnti.setCheck(data.isActive());
                    mSbSilenceFortify.setCheck(data.isDone());

                    // The seek listeners act only on fromUser changes, so progress set here is not
                    // sent back to the car.
                    mDiscreteSeekBar.setProgress(data.getPower());
                    // Spinner positions line up with levels here and with
                    // R.array.battery_options in BatterySelectListener. Both lists must keep the
                    // same order.
                    for (int i = 0 ; i < YKRLBleProtocol.levels.length ; i ++) {
                        if (YKRLBleProtocol.levels[i] == data.getLevel()) {
                            mSpBatterySettings.setSelection(i);
                            break;
                        }
                    }

                    //附近解锁
                    mSlipNearUnlockForBle.setCheck(data.isEnabled());
                    // Progress comes straight from getHighBits, while the listener subtracts 1
                    // from progress when it calls setChannel.
                    mDistanceLevelSeekBar.setProgress(data.getHighBits());
                }
            }
        });
    }

    public final void loadPreferences() {
        // Both values are keyed by the presenter's car serial, so they are kept per car. The SIM
        // switch always starts off until a GetNet= reply.
        setAntiTheftChecked(PrefsUtil.isAntiOn(this, presenter.getCarSn()));
        setUnitsChecked(PrefsUtil.isImperialUnit(this, presenter.getCarSn()));
        setSimChecked(false);
    }

    public final void setAlarmLevel(int progress) {
        if (CarModelUtil.isYkrlModel()) {
            // Worked example: YKRL progress 3 calls setPower(2). Non-YKRL progress 2 sends
            // SetAlarm=3$, the inverse of the OtherSet= parsing, so a value read back lands on the
            // same progress.
            YKRLBleProtocol.getInstance().setPower(progress - 1, new YKRLBleProtocol.Callback() {
                @Override
                public void onCallback(boolean v, MeterStatus data) {
                    if (v) {
                        showToastResId(R.string.settings_success);
                    }
                }
            });
            return;
        }

        int state = 5 - progress;
        presenter.sendCommandText("SetAlarm=" + state + "$", false);
    }


    /**
     * unitsOn is stored before sending so that the SetUnits= replies can save or revert it.
     */
    private void setUnitsEnabled(boolean checked) {
        unitsOn = checked;
        // If sendCommandText returns false the switch flips back at once, because no reply will
        // come.
        if (!presenter.sendCommandText("SetUnits=" + (checked ? 1 : 0) + "$", true)) {
            mSlipButtonUnit.setCheck(!checked);
        }
    }


    private void setAntiTheft(boolean enabled) {
        antiTheftOn = enabled;

        // YKRL cars: enabling calls unlockDevice and disabling calls lockDevice, and a failed
        // callback flips the switch back. A successful disable also unchecks the silent fortify
        // switch. Other models go through sendFortify, answered by Fortify=Ok or Fortify=Fail
        // replies.
        if (CarModelUtil.isYkrlModel()) {
            if (enabled) {
                //启用防盗功能
                YKRLBleProtocol.getInstance().unlockDevice(new YKRLBleProtocol.Callback() {
                    @Override
                    public void onCallback(boolean v, MeterStatus data) {
                        if (v) {
                            showToastResId(R.string.settings_success);
                        } else {
                            mSlipButtonAnti.setCheck(!enabled);
                        }
                    }
                });
            } else {
                YKRLBleProtocol.getInstance().lockDevice(new YKRLBleProtocol.Callback() {
                    @Override
                    public void onCallback(boolean v, MeterStatus data) {
                        if (v) {
                            mSbSilenceFortify.setCheck(false);
                            showToastResId(R.string.settings_success);
                        } else {
                            mSlipButtonAnti.setCheck(!enabled);
                        }
                    }
                });
            }

            return;
        }

        // A false return from sendFortify reverts the switch at once. With a null presenter
        // nothing is sent and the switch stays as the user set it.
        if (presenter != null && !presenter.sendFortify(enabled)) {
            mSlipButtonAnti.setCheck(!enabled);
        }
    }

    private void setSilenceFortify(boolean enabled) {
        // Enabling calls getMeter. Success also checks the anti-theft switch and shows a toast;
        // failure unchecks the silent switch again.
        if (enabled) {
            YKRLBleProtocol.getInstance().getMeter(new YKRLBleProtocol.Callback() {
                @Override
                public void onCallback(boolean v, MeterStatus data) {
                    if (v) {
                        mSlipButtonAnti.setCheck(enabled);
                        showToastResId(R.string.settings_success);
                    } else {
                        mSbSilenceFortify.setCheck(!enabled);
                    }
                }
            });
        } else {
            mSbSilenceFortify.setCheck(!enabled);
        }
    }


    public final void saveUnits(boolean value) {
        // Stores 1 or 0 under the car's serial, then posts MessageEvent 10001.
        PrefsUtil.setDisUnit(this, presenter.getCarSn(), value ? 1 : 0);

        EventBus.getDefault().post(new MessageEvent(10001, ""));
    }

    public final void setAntiTheftChecked(boolean checked) {
        mSlipButtonAnti.setCheck(checked);
    }

    public final void setUnitsChecked(boolean checked) {
        mSlipButtonUnit.setCheck(checked);
    }


    //偏好存在手机，不在车辆通路上
    public final void saveFortify(boolean value) {
        PrefsUtil.setAntiOn(this, presenter.getCarSn(), value);
    }

    private void setSimEnabled(boolean checked) {
        // simOn is set before sending so that a later SetNet= reply can confirm it or set the
        // opposite.
        simOn = checked;

        boolean handled = sendSimState(checked);
        if (!handled) {
            mSlipBtnSim.setCheck(!checked);
        }
    }

    public final void setSimChecked(boolean value) {
        mSlipBtnSim.setCheck(value);
    }

    public final void showApnDialog() {
        // The dialog cannot be cancelled by tapping outside or pressing back, so only OK or Cancel
        // closes it. The label is not updated here; it changes on the next APN= reply.
        dialog = CenterDialog.newInstance(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.layout_dialog_apn);

        dialog.setCancelOutside(false);
        dialog.setCancelable(false);

        dialog.setViewListener(new CenterDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                try {
                    final EditText etApn = (EditText) view.findViewById(R.id.et_apn);
                    etApn.setText(apnName);

                    view.findViewById(R.id.btn_ok)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Empty input is ignored and the dialog stays open.
                                    if (TextUtils.isEmpty(etApn.getText().toString())) {
                                        return;
                                    }

                                    boolean hasSent = sendApnSetting(etApn.getText().toString());

                                    // A send that did not go out keeps the dialog open so the user
                                    // can retry.
                                    if (!hasSent) {

                                        return;
                                    }

                                    // dialog is nulled after dismissing so the field never points
                                    // at a closed dialog.
                                    dialog.dismiss();
                                    dialog = null;

                                    KeyboardUtil.hideSoftInput(SetSecurityActivity.this);
                                }
                            });
                    view.findViewById(R.id.btn_cancel)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    dialog = null;
                                    KeyboardUtil.hideSoftInput((SetSecurityActivity.this));
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog();
    }

    public final boolean sendApnSetting(String apn) {
        if (presenter == null) {
            return false;
        }

        // Example: internet becomes SAPN=internet&u=NULL&p=NULL$.
        apn = "SAPN=" + apn + "&u=NULL&p=NULL$";

        // Returns false when the presenter is detached or reports the command was not sent.
        return presenter.sendCommandText(apn, true);
    }

    public final boolean sendSimState(boolean enabled) {
        if (presenter == null) {
            return false;
        }
        // The presenter's boolean decides whether setSimEnabled flips the switch back.
        return presenter.setNetMode(enabled);
    }

    public final void onApnChanged() {
        // Asks for the other settings again, which runs the chain from OtherSet= onward.
        loadSettings();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, requestConfig and the other null-checked helpers return early instead of
        // sending.
        presenter.detachView();
        presenter = null;
    }
}
