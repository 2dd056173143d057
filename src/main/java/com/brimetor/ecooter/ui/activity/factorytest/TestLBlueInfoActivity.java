/*
 * Runs a factory test screen for a Bluetooth-linked vehicle. It reads target details from the
 * intent, hides rows by model, and sends text commands and sound files through the injected
 * presenter. Outside generateKeyMode, status polls run in a loop separated by 2-second delays.
 * Each reply arrives as a main-thread BluetoothEvent, and onDefalutTypeEvent parses it, colors the
 * matching rows and posts the next poll. In generateKeyMode one timed burst of queries runs
 * instead, and parsed results are uploaded through carStatePresenter. Sound tests copy an asset
 * locally and send it on a worker thread; 8008 and 1009 events advance a chain kept in
 * currentSoundType and the *Sent flags.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.presenter2.BluetoothPresenter;

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.model.CarStateInfo;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.my.SoundListActivity;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.MCountDownTimer;
import com.brimetor.ecooter.util.MainThreadHandler;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.OkGo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import utils.KeyboardUtil;
import app.util.Logger;
import app.util.StringUtils;
import app.util.ThrottledClickListener;

import app.bluetooth.BluetoothConnectionManager;
import factory.bluetooth.CarStatePresenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.BluetoothEvent;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import android.animation.ObjectAnimator;

public class TestLBlueInfoActivity extends BaseActivity implements IBluetoochView, ICommonOperateView {

    /**
     * Each view field is injected by ButterKnife from the raw resource id in its annotation. Most
     * code below uses these fields without a null check, so every id has to exist in this screen's
     * layout.
     */
    @BindView(2131296473)
    public Button btnUpdateMuc;
    @BindView(2131297286)
    public View getSimNetworkOP;
    @BindView(2131296464)
    public Button mBtnBack;
    @BindView(2131296400)
    public Button mBtnCheck;
    @BindView(2131296410)
    public Button mBtnFindCar;
    @BindView(2131296413)
    public Button mBtnGetTime;
    @BindView(2131296415)
    public Button mBtnGps;
    @BindView(2131296416)
    public Button mBtnGsm;
    @BindView(2131296420)
    public Button mBtnLockCar;
    @BindView(2131296421)
    public Button mBtnLockEv;
    @BindView(2131296433)
    public Button mBtnPoweroffCar;
    @BindView(2131296444)
    public Button mBtnResetCar;
    @BindView(2131296448)
    public Button mBtnSendAlarm;
    @BindView(2131296449)
    public Button mBtnSendAll;
    @BindView(2131296450)
    public Button mBtnSendBootUp;
    @BindView(2131296451)
    public Button mBtnSendChefang;
    @BindView(2131296452)
    public Button mBtnSendFindCar;
    @BindView(2131296453)
    public Button mBtnSendPowerOff;
    @BindView(2131296454)
    public Button mBtnSendPowerOn;
    @BindView(2131296455)
    public Button mBtnSendShefang;
    @BindView(2131296456)
    public Button mBtnSendTemple;
    @BindView(2131296457)
    public Button mBtnSendTurn;
    @BindView(2131296458)
    public Button mBtnSendTyre;
    @BindView(2131296460)
    public Button mBtnSetColor;
    @BindView(2131296427)
    public Button mBtnSimClose;
    @BindView(2131296461)
    public Button mBtnSimOpenClose;
    @BindView(2131296465)
    public Button mBtnSyncTime;
    @BindView(2131296477)
    public Button mBtnYaLi;
    @BindView(2131297409)
    public IndicatorSeekBar mDiscreteSeekBar;
    @BindView(2131296952)
    public View mLvLocationInfo;
    @BindView(2131296957)
    public View mLvNetworkInfo;
    @BindView(2131297342)
    public RelativeLayout mLvSoundDisarm;
    @BindView(2131296976)
    public LinearLayout mLvSoundSend;
    @BindView(2131297296)
    public View mResetCar;
    @BindView(2131297173)
    public RadioGroup mRgNVoiceType;
    @BindView(2131297175)
    public RadioGroup mRgType;
    @BindView(2131297174)
    public RadioGroup mRgVoice;
    @BindView(2131297212)
    public View mRv485;
    @BindView(2131297215)
    public View mRvAlarm;
    @BindView(2131297218)
    public View mRvAutoTestColorLong;
    @BindView(2131297219)
    public View mRvBatteryInfo;
    @BindView(2131297277)
    public View mRvFindCar;
    @BindView(2131297278)
    public View mRvFortify;
    @BindView(2131297240)
    public View mRvGyroscope;
    @BindView(2131297308)
    public View mRvItemTime;
    @BindView(2131297319)
    public View mRvLeftColor;
    @BindView(2131297267)
    public View mRvNetwork;
    @BindView(2131297325)
    public View mRvPairType;
    @BindView(2131297329)
    public View mRvPowerKey;
    @BindView(2131297292)
    public View mRvPoweroffCar;
    @BindView(2131297293)
    public View mRvRemotePairing1;
    @BindView(2131297294)
    public View mRvRemotePairing2;
    @BindView(2131297295)
    public View mRvRemotePairingD;
    @BindView(2131297333)
    public View mRvRightColor;
    @BindView(2131297238)
    public View mRvSendFindCar;
    @BindView(2131297331)
    public View mRvSendPowerOn;
    @BindView(2131297358)
    public View mRvSendTyre;
    @BindView(2131297340)
    public View mRvSound;
    @BindView(2131297344)
    public RelativeLayout mRvSoundSetAntiTheft;
    @BindView(2131297346)
    public View mRvSpeed;
    @BindView(2131297349)
    public View mRvSyncTime;
    @BindView(2131297355)
    public View mRvTotalMileage;
    @BindView(2131297312)
    public View mRvUpdateMuc;
    @BindView(2131297362)
    public View mRvVol;
    @BindView(2131297416)
    public SlipButton mSlipButtonAnti;
    @BindView(2131297616)
    public TextView mTVDianchi;
    @BindView(2131297612)
    public TextView mTVDianchiLeft;
    @BindView(2131297789)
    public TextView mTVPowerKey;
    @BindView(2131297974)
    public TitleView mTitleView;
    @BindView(2131297543)
    public TextView mTvAlarm;
    @BindView(2131297544)
    public TextView mTvAlarmLeft;
    @BindView(2131297547)
    public TextView mTvApnName;
    @BindView(2131297557)
    public TextView mTvBatteryCheck;
    @BindView(2131297558)
    public TextView mTvBatteryCheckLeft;
    @BindView(2131297559)
    public TextView mTvBatteryInfo;
    @BindView(2131297560)
    public TextView mTvBatteryInfoLeft;
    @BindView(2131297575)
    public TextView mTvBlueName;
    @BindView(2131297574)
    public TextView mTvConnectType;
    @BindView(2131297599)
    public TextView mTvControlCheck;
    @BindView(2131297600)
    public TextView mTvControlCheckLeft;
    @BindView(2131297636)
    public TextView mTvEvLockState;
    @BindView(2131297647)
    public TextView mTvGps;
    @BindView(2131297650)
    public TextView mTvGpsLeft;
    @BindView(2131297655)
    public TextView mTvGsmInfo;
    @BindView(2131297656)
    public TextView mTvGsmInfoLeft;
    @BindView(2131297657)
    public TextView mTvGsmLink;
    @BindView(2131297658)
    public TextView mTvGsmLinkLeft;
    @BindView(2131297664)
    public TextView mTvGyroscope;
    @BindView(2131297665)
    public TextView mTvGyroscopeLeft;
    @BindView(2131297697)
    public TextView mTvKeepLive;
    @BindView(2131297698)
    public TextView mTvKeepLiveLeft;
    @BindView(2131297709)
    public TextView mTvLed;
    @BindView(2131297710)
    public TextView mTvLedLeft;
    @BindView(2131297711)
    public TextView mTvLeftBlue;
    @BindView(2131297713)
    public TextView mTvLeftDefault;
    @BindView(2131297720)
    public TextView mTvLeftRed;
    @BindView(2131297722)
    public TextView mTvLeftYellow;
    @BindView(2131297731)
    public TextView mTvLockState;
    @BindView(2131297287)
    public TextView mTvNetworkTitle;
    @BindView(2131297805)
    public TextView mTvRightBlue;
    @BindView(2131297806)
    public TextView mTvRightDefault;
    @BindView(2131297807)
    public TextView mTvRightRed;
    @BindView(2131297808)
    public TextView mTvRightYellow;
    @BindView(2131297813)
    public TextView mTvSendAlarm;
    @BindView(2131297814)
    public TextView mTvSendBootUp;
    @BindView(2131297815)
    public TextView mTvSendChefang;
    @BindView(2131297816)
    public TextView mTvSendFindCar;
    @BindView(2131297817)
    public TextView mTvSendPowerOff;
    @BindView(2131297818)
    public TextView mTvSendPowerOn;
    @BindView(2131297819)
    public TextView mTvSendShefang;
    @BindView(2131297820)
    public TextView mTvSendTemple;
    @BindView(2131297821)
    public TextView mTvSendTurn;
    @BindView(2131297822)
    public TextView mTvSendTyre;
    @BindView(2131297839)
    public TextView mTvSimInfo;
    @BindView(2131297840)
    public TextView mTvSimInfoLeft;
    @BindView(2131297841)
    public TextView mTvSimNO;
    @BindView(2131297535)
    public TextView mTvSmartLeft;
    @BindView(2131297855)
    public TextView mTvSn;
    @BindView(2131297857)
    public TextView mTvSoundLeft;
    @BindView(2131297858)
    public TextView mTvSpeed;
    @BindView(2131297859)
    public TextView mTvSpeedLeft;
    @BindView(2131297874)
    public TextView mTvTemp;
    @BindView(2131297881)
    public View mTvTestColorTitle;
    @BindView(2131297899)
    public TextView mTvTotalMileage;
    @BindView(2131297900)
    public TextView mTvTotalMileageLeft;
    @BindView(2131297905)
    public TextView mTvTyre;
    @BindView(2131297906)
    public TextView mTvTyreEv;
    @BindView(2131297921)
    public TextView mTvWeixing;
    @BindView(2131297922)
    public TextView mTvWeixingLeft;
    @BindView(2131297923)
    public TextView mTvWheelInfo;
    @BindView(2131297924)
    public TextView mTvWheelInfoLeft;
    @BindView(2131297931)
    public TextView mTvXinzaobi;
    @BindView(2131297932)
    public TextView mTvXinzaobiLeft;
    @BindView(2131297214)
    public View mVAlarm;
    @BindView(2131296943)
    public View mVBattery;
    @BindView(2131297232)
    public View mVControlCheckLeft;
    @BindView(2131297234)
    public View mVDianchi;
    @BindView(2131297950)
    public View mVHTest;
    @BindView(2131297275)
    public View mVItemEv;
    @BindView(2131297276)
    public View mVItemEvTitle;
    @BindView(2131297692)
    public TextView mVItemTime;
    @BindView(2131297309)
    public View mVItemTimeTitle;
    @BindView(2131297280)
    public View mVKeepLive;
    @BindView(2131297317)
    public View mVLed;
    @BindView(2131296956)
    public View mVNVoice;
    @BindView(2131297285)
    public View mVName;
    @BindView(2131297771)
    public View mVNotAutoTitle;
    @BindView(2131297288)
    public View mVOpenCar;
    @BindView(2131297338)
    public View mVSmart;
    @BindView(2131297307)
    public View mVSn;
    @BindView(2131297311)
    public View mVType;
    @BindView(2131297357)
    public View mVTyre;
    @BindView(2131296987)
    public View mVVoiceTest;
    @BindView(2131297412)
    public IndicatorSeekBar mVolSeekBar;

    /**
     * Injected before use and set to null in onDestroy. The helpers that test it for null return
     * quietly after that; readIntentExtras, the color updates, sendVolume, sendAlarmLevel and
     * several click cases call it directly.
     */
    @Inject
    public BluetoothPresenter presenter;

    /**
     * Receives the CarStateInfo objects built from the C=, G=, N= and APN= replies while
     * generateKeyMode is on and uploads them. It is attached in injectDependencies and detached
     * and cleared in onDestroy.
     */
    @Inject
    public CarStatePresenter carStatePresenter;

    /**
     * Holds the sound being sent. Each prepare method sets it just before sendFile: 1 shefang, 2
     * chefang, 3 temple, 4 boot-up, 5 power-off, 6 alarm, 7 turn, 8 start-up, 9 tyre and 10
     * find-car. These are the numbers that requestSound and sendSoundIfNeeded use. The 8008 and
     * 1009 handlers read it to pick the result row and the next sound.
     */
    public int currentSoundType;
    /**
     * Only the 8008 handler sets these, once the device confirms that sound. sendSoundIfNeeded
     * skips a type whose flag is already set. allCommandsSent checks the subset the model needs
     * before exit is allowed without a prompt.
     */
    public boolean shefangSent;
    public boolean chefangSent;
    public boolean bootUpSent;
    public boolean powerOffSent;
    public boolean templeSent;
    public boolean alarmSent;
    public boolean turnSent;
    public boolean powerOnSent;
    public boolean tyreSent;
    public boolean findCarSent;
    /**
     * Last value chosen on the anti-theft slip button. The same value is persisted through
     * PrefsUtil, and initListeners reads it back on the next start.
     */
    public boolean antiTheft;
    /**
     * Shared by both color timers. Every tick increments it, and both sides take tickCount % 4 as
     * their color index. From 5, for example, the next tick gives 6 % 4 = 2 on each side, and that
     * side's triple is resent.
     */
    public int tickCount;
    public int leftColorIndex;
    public int rightColorIndex;
    /**
     * Counts 1007 events outside generateKeyMode and shows the count in the keep-live label. From
     * the third event on (count above 2), the keep-live rows get the passing color.
     */
    public int keepLiveCount;
    /**
     * Filled from the intent in readIntentExtras. blueName feeds most of the CarModelUtil checks.
     * carSn goes into the lock and color commands and the uploads, and a few model checks read it
     * instead of the name.
     */
    public String carSn;
    public String blueName;
    /**
     * When true, readIntentExtras never starts the status loop and runs scheduleTestSequence once
     * instead. setStatusColor stops coloring, and the parsed replies are uploaded through
     * carStatePresenter.
     */
    public boolean generateKeyMode;
    public String bluePwd;
    public String blueMac;
    /**
     * All four timers are cancelled and cleared in onDestroy. colorTimer and yaLiTimer are built
     * on demand by their buttons.
     */
    public MCountDownTimer timer;
    public MCountDownTimer secondTimer;
    /**
     * Track whether colorTimer and yaLiTimer are running, so that each button toggles between
     * start and stop. The timers' finish callbacks clear these flags too.
     */
    public boolean colorTesting;
    public boolean yaLiRunning;
    public MCountDownTimer colorTimer;
    public MCountDownTimer yaLiTimer;
    /**
     * Taken from the last APN= reply. showApnDialog pre-fills its input with apnName.
     */
    public String apnName;
    public String apnUser;
    public String apnPassword;
    /**
     * Code inserted into "play audio=<code>$" by sendPlayAudio. Both radio group handlers set it
     * just before sending.
     */
    public String audioCode;
    /**
     * Gate of the status loop: pollNextCommand returns at once while it is false. This is how
     * setRunning(false) and onDestroy stop a poll that is already posted.
     */
    public boolean isRunning;
    /**
     * While true, step 0 of the loop sends no car-state query. The C= handler sets it to that
     * reply's overall result. The Gyr= handler sets it to the gyroscope result combined with a
     * wheel change.
     */
    public boolean gyroFlag;
    /**
     * Each is recomputed from its own reply (N= or G=). While one is true, the matching loop step
     * skips its query and just moves on.
     */
    public boolean gsmOk;
    public boolean gpsOk;
    /**
     * smartOk is set by a Smart=Ok reply. soundOk is set by loop step 4 before its test sound, and
     * by the 8008 handler for models outside the chain lists.
     */
    public boolean smartOk;
    public boolean soundOk;
    /**
     * Baselines taken from the first reply that carries the value. A later reply with a different
     * value counts as the wheel (or battery) state having changed, which these checks need in
     * order to pass. The baseline is not updated after that first reply.
     */
    public String lastWheelState;
    public String lastBatteryState;
    /**
     * Both come from the intent and are passed on to SoundListActivity. The sound-list row refuses
     * to open while select_controller_code is empty.
     */
    public String select_controller_code;
    public String access_token;
    public boolean netOpen;
    /**
     * Latched: once a model 13 C= reply has an eleventh field without "0", it stays true. The 100
     * and 1011 events clear it.
     */
    public boolean powerKeyOk;
    /**
     * Set by clearRadioGroup. The next onTypeChecked callback only clears it again instead of
     * playing a sound.
     */
    public boolean ignoreTypeCheck;
    /**
     * The APN dialog while it is shown. Both of its buttons dismiss it and reset this field to
     * null.
     */
    public CenterDialog dialog;
    /**
     * Whether the lock button is usable. The 1000, 1006 and 1007 events clear it; the 1001 and
     * 1005 events set it.
     */
    public boolean lockReady = true;
    /**
     * Mirrors the last "lock:" reply. sendLockToggle sends the opposite, so while this is true it
     * sends "lock 0$".
     */
    public boolean lockState = true;
    /**
     * Taken from the first field of each N= reply. While it is true, showApnDialog does nothing,
     * so the APN can only be edited after a reply reported the link as not "1".
     */
    public boolean gsmConnected = true;
    /**
     * Chooses between two code sets in onTypeChecked. In every case there, the code for the other
     * voice is the male code plus 11.
     */
    public boolean maleVoice = true;
    /**
     * Starts at -1 so that the first poll increments it to 0 and runs step 0. setRunning(true)
     * resets it to -1 for the same reason.
     */
    public int cycleCount = -1;
    /**
     * The one poll of the status loop that scheduleStateQuery posts.
     */
    private final Runnable pollTask = this::pollNextCommand;
    /**
     * Last argument passed to switchNetwork. The SetNet= reply handler reads it to choose between
     * the opened and closed messages and button states.
     */
    public boolean simRequested = false;

    /**
     * Records the requested mode before the null check, so a later SetNet= reply is read against
     * it. Returns false once the presenter is gone; otherwise returns what setNetMode reports.
     */
    public final boolean switchNetwork(boolean enable) {
        simRequested = enable;
        if (presenter == null) {
            return false;
        }

        return presenter.setNetMode(enable);
    }

    /**
     * Sends the sound of the given type unless it has already been sent.
     */
    public void sendSoundIfNeeded(final int type) {
        // Types 1 to 10 are checked against their *Sent flag, so a sound the device already
        // confirmed is not sent again. Any other type passes through, and requestSound then
        // dispatches nothing for it.
        switch (type) {
            case 1:
                if (shefangSent) return;
                break;
            case 2:
                if (chefangSent) return;
                break;
            case 3:
                if (templeSent) return;
                break;
            case 4:
                if (bootUpSent) return;
                break;
            case 5:
                if (powerOffSent) return;
                break;
            case 6:
                if (alarmSent) return;
                break;
            case 7:
                if (turnSent) return;
                break;
            case 8:
                if (powerOnSent) return;
                break;
            case 9:
                if (tyreSent) return;
                break;
            case 10:
                if (findCarSent) return;
                break;
            default:
                break;
        }
        // The 150 ms wait happens on a new thread, so the event handler that called this returns
        // at once. The request then continues from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(150L);
                    requestSound(type);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends GAPN$. The answer is handled by the APN= branch of the 1004 event, which fills
     * mTvApnName and apnName.
     */
    private void queryApnName() {
        if (presenter == null) {
            return;
        }
        presenter.sendCommandText("GAPN$", false);
    }

    /**
     * Maps eight radio ids, in order, to audio codes "1" to "8" and plays the code at once. Any
     * other id, including -1 when the group is cleared, matches no case and sends nothing.
     */
    private void onNVoiceTypeChecked(RadioGroup group, int checkId) {
        switch (checkId) {
            case 2131296375:
                audioCode = "1";
                sendPlayAudio();
                break;
            case 2131296376:
                audioCode = "2";
                sendPlayAudio();
                break;
            case 2131296377:
                audioCode = "3";
                sendPlayAudio();
                break;
            case 2131296378:
                audioCode = "4";
                sendPlayAudio();
                break;
            case 2131296379:
                audioCode = "5";
                sendPlayAudio();
                break;
            case 2131296380:
                audioCode = "6";
                sendPlayAudio();
                break;
            case 2131296381:
                audioCode = "7";
                sendPlayAudio();
                break;
            case 2131296382:
                audioCode = "8";
                sendPlayAudio();
                break;
        }
    }

    /**
     * Builds the command from audioCode; code "15", for example, gives "play audio=15$". Returns
     * quietly once the presenter is gone.
     */
    public final void sendPlayAudio() {
        if (presenter == null) {
            return;
        }
        String alarmText = "play audio=" + audioCode + "$";
        presenter.sendCommandText(alarmText, false);
    }

    /**
     * The choice is saved before it is sent. If sendFortify reports false, the switch is moved
     * back to the previous position. A later GetFortify=0 or GetFortify=1 reply sets the switch to
     * the device's value.
     */
    private void onAntiTheftChanged(boolean checkState) {
        this.antiTheft = checkState;
        PrefsUtil.setSheFangButtonValue(this, checkState);
        if (presenter != null) {
            if (!presenter.sendFortify(checkState)) {
                mSlipButtonAnti.setCheck(!checkState);
            }
        }
    }

    /**
     * Changing the voice clears the type group, so picking a type again plays it in the new voice.
     * clearRadioGroup sets the flag that makes onTypeChecked skip the callback caused by that
     * clearing.
     */
    private void onVoiceChecked(RadioGroup group, int checkId) {
        switch (checkId) {
            case 2131297158:
                maleVoice = false;
                break;
            case 2131297159:
                maleVoice = true;
                break;
        }
        clearRadioGroup(mRgType);
    }

    /**
     * Skips one callback after clearRadioGroup. Otherwise each of seven ids gives a male code from
     * "1" to "7", or that code plus 11 for the other voice. The id mapped to "4", for example,
     * sends "play audio=15$" when maleVoice is false.
     */
    private void onTypeChecked(RadioGroup group, int checkId) {
        if (ignoreTypeCheck) {
            ignoreTypeCheck = false;
            return;
        }

        switch (checkId) {
            case 2131296388:
                audioCode = maleVoice ? "6" : "17";
                sendPlayAudio();
                break;
            case 2131296396:
                audioCode = maleVoice ? "1" : "12";
                sendPlayAudio();
                break;
            case 2131296407:
                audioCode = maleVoice ? "4" : "15";
                sendPlayAudio();
                break;
            case 2131296418:
                audioCode = maleVoice ? "3" : "14";
                sendPlayAudio();
                break;
            case 2131296432:
                audioCode = maleVoice ? "2" : "13";
                sendPlayAudio();
                break;
            case 2131296466:
                audioCode = maleVoice ? "5" : "16";
                sendPlayAudio();
                break;
            case 2131296470:
                audioCode = maleVoice ? "7" : "18";
                sendPlayAudio();
                break;
        }
    }

    /**
     * Clears the selection without sending the sound of the cleared item.
     */
    public void clearRadioGroup(RadioGroup group) {
        // The flag is set first because the group's change listener can run inside check(-1).
        // onTypeChecked clears it on the next callback it receives.
        ignoreTypeCheck = true;
        group.check(-1);
    }

    /**
     * Runs one status query per cycle while the loop is running.
     */
    private void pollNextCommand() {
        if (!isRunning) {
            return;
        }
        cycleCount++;

        // By default the cycle has three steps: car state, GSM and GPS. Names matching
        // isAnySpecialModel get five steps, adding the idle step 3 and the sound step 4. The list
        // below forces four steps and wins over the special check, so step 4 never runs for those
        // names. With 4 steps, cycleCount 0, 1, 2, 3, 4 gives steps 0, 1, 2, 3, 0.
        int cycleMod = CarModelUtil.isAnySpecialModel(blueName) ? 5 : 3;
        if (CarModelUtil.isModel04(blueName) || CarModelUtil.isModel07(blueName) || CarModelUtil.isModel09(blueName)
                || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName) || CarModelUtil.isModel0a(blueName)
                || CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                || CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel13(blueName)
                || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel03Or06(blueName)) {
            cycleMod = 4;
        }

        int stepIndex = cycleCount % cycleMod;
        // Each step either sends one query or calls continueQuery. The loop keeps going only
        // because something schedules the next poll. That is continueQuery here, or the handlers
        // of the C=, Gyr=, G=, N= and Smart=Ok replies. The 8008 and 1009 handlers also do it for
        // models outside their lists.
        switch (stepIndex) {
            // Step 0 queries only while gyroFlag is false, the presenter exists and the presenter
            // is not in update mode. Otherwise it moves straight on to the next poll.
            case 0:
                //查询车辆状态信息
                if (!gyroFlag && presenter != null && (!(presenter.isUpdateMode()))) {
                    queryCarState();
                } else {
                    continueQuery();
                }
                break;
            case 1:
                //查询GSM网络信息
                if (!gsmOk) {
                    queryNetworkState();
                } else {
                    continueQuery();
                }
                break;
            case 2:
                //GPS信息
                if (!gpsOk) {
                    requestUpdate();
                } else {
                    continueQuery();
                }
                break;
            case 3:
                continueQuery();
                break;

            case 4:
                // isDeviceReady reads the connection manager's car-open state. Until the car
                // reports open, step 4 just moves on.
                if (isDeviceReady()) {
                    if (!soundOk) {
                        // soundOk is set before the request, so the loop starts this test sound
                        // only once per screen. After that, step 4 only reschedules.
                        soundOk = true;
                        requestSound(3);
                    } else {
                        scheduleStateQuery();
                    }
                } else {
                    continueQuery();
                }
                break;

        }

    }

    public final void scheduleStateQuery() {
        // Every poll is posted 2 s after the call that schedules it. A poll still waiting is
        // replaced, so a restart or a reply to a button's query starts no second chain.
        MainThreadHandler.getInstance().getHandler().removeCallbacks(pollTask);
        MainThreadHandler.getInstance().getHandler().postDelayed(pollTask, 2000L);
    }

    /**
     * Asks for position data. The reply starting with G= is parsed in the 1004 handler, which sets
     * gpsOk and posts the next poll.
     */
    public final void requestUpdate() {
        if (presenter == null) {
            return;
        }
        presenter.getGInfo();
    }

    /**
     * Sends nothing while the presenter is in update mode. Otherwise "get n$" is answered by a
     * reply starting with N=, which updates gsmOk.
     */
    public final void queryNetworkState() {
        if (presenter == null) {
            return;
        }
        if (presenter.isUpdateMode()) {
            return;
        }
        presenter.sendCommandText("get n$", false);
    }

    /**
     * Exit is immediate when allCommandsSent holds. Otherwise a toast and a two-button dialog
     * appear. The first listener only dismisses the dialog, so the user stays. The second cancels
     * it and posts finish through OkGo's delivery handler.
     */
    public final void confirmExit() {
        if (!allCommandsSent()) {
            showToastResId(2131821489);
            showTwoButtonDialog("退出确认", "音频文件未发送完\n是否继续退出？", getString(2131820685), getString(2131820793)
                    , new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog confirmDialog) {
                            confirmDialog.dismiss();
                        }
                    }
                    , new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog delfirmDialog) {
                            delfirmDialog.cancel();
                            OkGo.getInstance().getDelivery().post(this::exitPage);
                        }

                        private void exitPage() {
                            TestLBlueInfoActivity.this.finish();
                        }
                    });
            return;
        }
        finish();
    }

    /**
     * Sends the inverse of the reported state. The device's "lock:" reply then updates lockState
     * and both lock labels.
     */
    public final void sendLockToggle() {
        if (presenter == null) {
            return;
        }
        String mTextValue = lockState ? "lock 0$" : "lock 1$";
        presenter.sendCommandText(mTextValue, false);
    }

    /**
     * The flag is stored before the connection check. When the link is down, the loop counts as
     * running, a Bluetooth permission request is made, and neither a poll nor the right label
     * change happens here.
     */
    public final void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
        if (isRunning) {
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                presenter.requestBluetoothPermission();
                return;
            }

            // Resetting the counter makes the first poll after a restart run step 0, whatever step
            // the last run reached.
            cycleCount = -1;
            scheduleStateQuery();

            getRightTextView().setText(2131821704);
        } else {
            getRightTextView().setText(2131821697);
        }
    }


    /**
     * Index 0 to 3 puts the same marker string on one of the four left labels and picks the RGB
     * triple sent to the device. Index 2, for example, sends "0,255,0". Index 0, and any other
     * value, keeps "0,255,255", and a value outside 0 to 3 changes no label. The true flag marks
     * the left side; updateRightColor passes false.
     */
    public final void updateLeftColor() {
        String colorVlaue = "0,255,255";
        switch (leftColorIndex) {
            case 0:
                mTvLeftDefault.setText(2131821484);
                mTvLeftRed.setText("");
                mTvLeftYellow.setText("");
                mTvLeftBlue.setText("");
                break;
            case 1:
                mTvLeftDefault.setText("");
                mTvLeftRed.setText(2131821484);
                mTvLeftYellow.setText("");
                mTvLeftBlue.setText("");
                colorVlaue = "255,0,0";
                break;
            case 2:
                mTvLeftDefault.setText("");
                mTvLeftRed.setText("");
                mTvLeftYellow.setText(2131821484);
                mTvLeftBlue.setText("");
                colorVlaue = "0,255,0";
                break;
            case 3:
                mTvLeftDefault.setText("");
                mTvLeftRed.setText("");
                mTvLeftYellow.setText("");
                mTvLeftBlue.setText(2131821484);
                colorVlaue = "0,0,255";
                break;
        }
        presenter.sendColorConfig(carSn, colorVlaue, true);
    }

    public final void updateRightColor() {
        String colorVlaue = "0,255,255";
        switch (rightColorIndex) {
            case 0:
                mTvRightDefault.setText(2131821484);
                mTvRightRed.setText("");
                mTvRightYellow.setText("");
                mTvRightBlue.setText("");
                break;
            case 1:
                mTvRightDefault.setText("");
                mTvRightRed.setText(2131821484);
                mTvRightYellow.setText("");
                mTvRightBlue.setText("");
                colorVlaue = "255,0,0";
                break;
            case 2:
                mTvRightDefault.setText("");
                mTvRightRed.setText("");
                mTvRightYellow.setText(2131821484);
                mTvRightBlue.setText("");
                colorVlaue = "0,255,0";
                break;
            case 3:
                mTvRightDefault.setText("");
                mTvRightRed.setText("");
                mTvRightYellow.setText("");
                mTvRightBlue.setText(2131821484);
                colorVlaue = "0,0,255";
                break;
        }
        presenter.sendColorConfig(carSn, colorVlaue, false);
    }

    /**
     * value is the seek bar progress and must be a valid index into digitChars. The chosen entry
     * goes into "SetVolume=<entry>$". A GetVolume= reply is mapped back to a progress by finding
     * the same entry.
     */
    public final void sendVolume(int value) {
        String vol = BluetoothPresenter.digitChars[value];
        String mVolValue = "SetVolume=" + vol + "$";
        presenter.sendCommandText(mVolValue, false);
    }

    /**
     * Only the name comes from the user; user and password are sent as the literal text NULL.
     * Input "abc", for example, gives "SAPN=abc&u=NULL&p=NULL$".
     */
    public final void sendApn(String value) {
        if (presenter == null) {
            return;
        }
        presenter.sendCommandText("SAPN=" + value + "&u=NULL&p=NULL$", false);
    }

    public final void readIntentExtras() {
        access_token = getIntent().getStringExtra("access_token");
        select_controller_code = getIntent().getStringExtra("select_controller_code");
        carSn = getIntent().getStringExtra("car_blue_sn_key");
        blueName = getIntent().getStringExtra("car_blue_name_key");
        bluePwd = getIntent().getStringExtra("car_blue_pwd_key");
        generateKeyMode = getIntent().getBooleanExtra("is_generate_key", false);
        // A missing or empty MAC becomes "-1" before it is stored and handed to setUpdatePath.
        String mac = getIntent().getStringExtra("car_blue_mac_key");
        if (TextUtils.isEmpty(mac)) {
            mac = "-1";
        }
        blueMac = mac;
        presenter.setUpdatePath(mac);
        presenter.setUpdateVersion(blueName);
        // The update block uses the password when one was passed, and otherwise the model code
        // derived from the serial.
        presenter.setUpdateBlock(TextUtils.isEmpty(bluePwd) ? CarModelUtil.getModelCode(carSn) : bluePwd);

        // The visibility rules below run in order, and later ones override earlier ones.
        // mLvSoundSend, for example, is hidden for names outside one list and shown again by the
        // 0c, 10, 13, 0e and 03Or06 checks further down.
        if (!CarModelUtil.isAnySpecialModel(blueName) && !CarModelUtil.isModel04(blueName)) {
            mVLed.setVisibility(View.GONE);
            mVAlarm.setVisibility(View.GONE);
            mVHTest.setVisibility(View.GONE);
            mVVoiceTest.setVisibility(View.GONE);
        }
        if (CarModelUtil.isModel05(blueName) || CarModelUtil.isModel08(blueName)
                || CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            mRv485.setVisibility(View.GONE);
        }
        if (!(CarModelUtil.isModel03(blueName) || CarModelUtil.isModel06(blueName))) {
            mRvSound.setVisibility(View.GONE);
        }
        if (CarModelUtil.isModel04(blueName) || CarModelUtil.isModel07(blueName) || CarModelUtil.isModel09(blueName)
                || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName) || CarModelUtil.isModel0a(blueName)
                || CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                || CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName)
                || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            mVVoiceTest.setVisibility(View.GONE);
        }
        if (!(CarModelUtil.isModel04(blueName) || CarModelUtil.isModel07(blueName) || CarModelUtil.isModel09(blueName)
                || CarModelUtil.isModel0a(blueName)
                || CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                || CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName)
                || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName))) {
            mLvSoundSend.setVisibility(View.GONE);

        }
        if (!(CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                || CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName)
                || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName))) {
            mRvVol.setVisibility(View.GONE);
            mRvFortify.setVisibility(View.GONE);
            mRvAlarm.setVisibility(View.GONE);
            mRvRemotePairing1.setVisibility(View.GONE);
            mRvRemotePairing2.setVisibility(View.GONE);
            mRvRemotePairingD.setVisibility(View.GONE);
            mRvFindCar.setVisibility(View.GONE);
            mRvUpdateMuc.setVisibility(View.GONE);
            mRvSendPowerOn.setVisibility(View.GONE);
            mRvSendTyre.setVisibility(View.GONE);
            mRvSendFindCar.setVisibility(View.GONE);
        }
        // A1 names show the gyroscope and pairing rows and hide most type, battery, network,
        // location, color and time rows. Their car-state query is Get Gyr$, which fills only the
        // wheel and gyroscope rows.
        if (CarModelUtil.isModelA1(blueName)) {
            mRvGyroscope.setVisibility(View.VISIBLE);
            mRvPairType.setVisibility(View.VISIBLE);
            getSimNetworkOP.setVisibility(View.GONE);
            mVType.setVisibility(View.GONE);
            mRvTotalMileage.setVisibility(View.GONE);
            mRvBatteryInfo.setVisibility(View.GONE);
            mRvSpeed.setVisibility(View.GONE);
            mVBattery.setVisibility(View.GONE);
            mVControlCheckLeft.setVisibility(View.GONE);
            mVLed.setVisibility(View.GONE);
            mVAlarm.setVisibility(View.GONE);
            mVDianchi.setVisibility(View.GONE);
            mLvNetworkInfo.setVisibility(View.GONE);
            mLvLocationInfo.setVisibility(View.GONE);
            mVNotAutoTitle.setVisibility(View.GONE);
            mVItemTimeTitle.setVisibility(View.GONE);
            mRvItemTime.setVisibility(View.GONE);
            mVItemEvTitle.setVisibility(View.GONE);
            mVItemEv.setVisibility(View.GONE);
            mTvTestColorTitle.setVisibility(View.GONE);
            mRvLeftColor.setVisibility(View.GONE);
            mRvRightColor.setVisibility(View.GONE);
            mBtnSetColor.setVisibility(View.GONE);
            mRvAutoTestColorLong.setVisibility(View.GONE);
            mVSmart.setVisibility(View.GONE);
            mRvAlarm.setVisibility(View.GONE);
            mTvNetworkTitle.setVisibility(View.GONE);
            mRvNetwork.setVisibility(View.GONE);
            mResetCar.setVisibility(View.GONE);
        }
        if (CarModelUtil.isModel05(blueName)) {
            mTvBatteryInfoLeft.setText(2131821798);
            mTvBatteryCheckLeft.setText(2131820614);
        } else {
            mVNVoice.setVisibility(View.GONE);
        }
        // Puts every result label in the failing color before any reply arrives. It does nothing
        // in generateKeyMode.
        hideStatusRows();
        // Only the automatic checks stay visible. The right title action is hidden, so the status
        // loop cannot be started from it. scheduleTestSequence sends the one-off queries if the
        // link is already up, and the 1002 event runs them again.
        if (generateKeyMode) {
            mVHTest.setVisibility(View.GONE);
            mVSn.setVisibility(View.GONE);
            mVName.setVisibility(View.GONE);
            mVKeepLive.setVisibility(View.GONE);
            mVOpenCar.setVisibility(View.GONE);
            mBtnBack.setVisibility(View.GONE);
            mVType.setVisibility(View.GONE);
            mVItemEvTitle.setVisibility(View.GONE);
            mVItemEv.setVisibility(View.GONE);
            mVVoiceTest.setVisibility(View.GONE);
            mVNVoice.setVisibility(View.GONE);
            mVNotAutoTitle.setVisibility(View.GONE);
            mTitleView.getTvMid().setText(2131820724);
            mRv485.setVisibility(View.GONE);
            mRvSound.setVisibility(View.GONE);
            presenter.requestBluetoothPermission();
            getRightTextView().setVisibility(View.GONE);
            scheduleTestSequence();
            mVTyre.setVisibility(View.GONE);
            mResetCar.setVisibility(View.GONE);
            mVSmart.setVisibility(View.GONE);
            if (CarModelUtil.isModel05(blueName)) {
                mVControlCheckLeft.setVisibility(View.GONE);
            }
            mVItemTimeTitle.setVisibility(View.GONE);
            mVItemTime.setVisibility(View.GONE);
            mBtnGetTime.setVisibility(View.GONE);
            mBtnSyncTime.setVisibility(View.GONE);
            mTvNetworkTitle.setVisibility(View.GONE);
            mRvNetwork.setVisibility(View.GONE);
            mRvPoweroffCar.setVisibility(View.GONE);
            getSimNetworkOP.setVisibility(View.GONE);
            mRvVol.setVisibility(View.GONE);
            mRvFortify.setVisibility(View.GONE);
            mRvAlarm.setVisibility(View.GONE);
            mRvRemotePairing1.setVisibility(View.GONE);
            mRvRemotePairing2.setVisibility(View.GONE);
            mRvRemotePairingD.setVisibility(View.GONE);
            mRvFindCar.setVisibility(View.GONE);
            mRvUpdateMuc.setVisibility(View.GONE);
        } else {
            mTvBlueName.setText(blueName);
            mTvSn.setText(carSn);

            // refreshCarState fills the connection labels. setRunning(!isRunning) then starts the
            // loop, because isRunning is still false on first entry.
            refreshCarState();

            setRunning(!isRunning);
            // This check takes the serial, unlike most checks here, which take the Bluetooth name.
            if (CarModelUtil.isModel05(carSn)) {
                mVItemEvTitle.setVisibility(View.GONE);
                mVItemEv.setVisibility(View.GONE);
                mVVoiceTest.setVisibility(View.GONE);
                mVSmart.setVisibility(View.GONE);
                mVNotAutoTitle.setVisibility(View.GONE);
                mVNVoice.setVisibility(View.GONE);
            }
            if (!CarModelUtil.isCarConfigBit1BySn(carSn, true)) {
                mVTyre.setVisibility(View.GONE);
            }
            // The power-key row exists only for model 13 names, the only model whose C= reply is
            // read for that field.
            mRvPowerKey.setVisibility(CarModelUtil.isModel13(blueName) ? View.VISIBLE : View.GONE);
        }
        if (CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            mVSmart.setVisibility(View.GONE);
        }
        if (CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            mTvTestColorTitle.setVisibility(View.GONE);
            mRvLeftColor.setVisibility(View.GONE);
            mRvRightColor.setVisibility(View.GONE);
            mBtnSetColor.setVisibility(View.GONE);
            mRvAutoTestColorLong.setVisibility(View.GONE);
        }
        if (CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel13(blueName)
                || CarModelUtil.isModel0e(blueName)) {
            mLvSoundSend.setVisibility(View.VISIBLE);
            if (!generateKeyMode) {
                mVSmart.setVisibility(View.VISIBLE);
            }
            mRvFortify.setVisibility(View.GONE);
            mRvAlarm.setVisibility(View.GONE);
            mRvRemotePairing1.setVisibility(View.GONE);
            mRvRemotePairing2.setVisibility(View.GONE);
            mRvRemotePairingD.setVisibility(View.GONE);
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            mLvSoundSend.setVisibility(View.VISIBLE);
            mRvSoundSetAntiTheft.setVisibility(View.GONE);
            mLvSoundDisarm.setVisibility(View.GONE);
        }
        // These controls are hidden for every model at the end, so no rule above can leave them
        // visible. The SIM-close and reset clicks show the reset and power-off buttons again.
        mBtnResetCar.setVisibility(View.GONE);
        mBtnPoweroffCar.setVisibility(View.GONE);
        mRvSyncTime.setVisibility(View.GONE);
        mRvUpdateMuc.setVisibility(View.GONE);
        mRvVol.setVisibility(View.GONE);
    }

    /**
     * Relabels the lock state and connection type from the connection manager's current state. It
     * also runs on the 100 event.
     */
    public final void refreshCarState() {
        hideAnnularLoading();
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            mTvLockState.setText(2131820800);
        } else {
            mTvLockState.setText(2131821457);
        }
        mBtnLockCar.setText(2131820760);
        mTvKeepLive.setText(2131821752);
        mTvConnectType.setText(BluetoothConnectionManager.getInstance().isBleType() ? "BLE" : "SPP");
    }

    /**
     * Paints each result label with the failing color. setStatusColor also returns early in
     * generateKeyMode, so the early return here only skips the calls.
     */
    public final void hideStatusRows() {
        if (isGenerateKeyMode()) {
            return;
        }
        setStatusColor(mTvKeepLiveLeft, false);
        setStatusColor(mTvKeepLive, false);
        setStatusColor(mTvBatteryCheckLeft, false);
        setStatusColor(mTvBatteryCheck, false);
        setStatusColor(mTvWheelInfoLeft, false);
        setStatusColor(mTvWheelInfo, false);
        setStatusColor(mTvGyroscope, false);
        setStatusColor(mTvGyroscopeLeft, false);
        setStatusColor(mTvControlCheckLeft, false);
        setStatusColor(mTvControlCheck, false);
        setStatusColor(mTvLedLeft, false);
        setStatusColor(mTvLed, false);
        setStatusColor(mTvControlCheckLeft, false);
        setStatusColor(mTvControlCheck, false);
        setStatusColor(mTvAlarmLeft, false);
        setStatusColor(mTvAlarm, false);
        setStatusColor(mTvGsmInfoLeft, false);
        setStatusColor(mTvGsmInfo, false);
        setStatusColor(mTvGsmLinkLeft, false);
        setStatusColor(mTvGsmLink, false);
        setStatusColor(mTvGpsLeft, false);
        setStatusColor(mTvGps, false);
        setStatusColor(mTvGps, false);
        setStatusColor(mTvWeixingLeft, false);
        setStatusColor(mTvWeixing, false);
        setStatusColor(mTvXinzaobiLeft, false);
        setStatusColor(mTvXinzaobi, false);
        setStatusColor(mTvSmartLeft, false);
        setStatusColor(mTvSoundLeft, false);
        setStatusColor(mTvBatteryInfoLeft, false);
        setStatusColor(mTvBatteryInfo, false);
        setStatusColor(mTvSimInfo, false);
        setStatusColor(mTvSimInfoLeft, false);
        setStatusColor(mTVDianchiLeft, false);
        setStatusColor(mTVDianchi, false);

        setStatusColor(mTvSendBootUp, false);
        setStatusColor(mTvSendPowerOff, false);
        setStatusColor(mTvSendTemple, false);
        setStatusColor(mTvSendAlarm, false);
        setStatusColor(mTvSendShefang, false);
        setStatusColor(mTvSendChefang, false);
        setStatusColor(mTvSendTurn, false);
        setStatusColor(mTvSendPowerOn, false);
        setStatusColor(mTvSendTyre, false);
        setStatusColor(mTvSendFindCar, false);
    }

    /**
     * false shows loading and sends a lock command carrying the serial: serial "A1B2" gives
     * "car_sn=A1B2&LockCar=1$" with the second flag true. true asks the presenter to open the car.
     * The power-off button passes false and the lock button passes true.
     */
    public final void lockCar(boolean isOpen) {
        if (!isOpen) {
            startLoading();
            String val = "car_sn=" + carSn + "&LockCar=1$";
            presenter.sendCommandText(val, true);
        } else {
            presenter.openCar();
        }

    }

    /**
     * A1 names are asked "Get Gyr$" and answer with Gyr=; the others get "get c$" and answer with
     * C=. Both reply branches set gyroFlag and post the next poll.
     */
    public final void queryCarState() {
        if (presenter == null) {
            return;
        }
        String mTextValue = CarModelUtil.isModelA1(blueName) ? "Get Gyr$" : "get c$";
        presenter.sendCommandText(mTextValue, false);
    }

    public final void stopCurrentAction() {
        if (presenter == null) {
            return;
        }
        presenter.disableSmart();
    }

    /**
     * Posts GAPN$ 200 ms later, so it goes out after the "get n$" that the GSM button sends just
     * before it.
     */
    public final void scheduleApnQuery() {
        if (presenter == null) {
            return;
        }
        MainThreadHandler.getInstance().getHandler().postDelayed(() -> queryApnName(), 200L);
    }

    /**
     * Stops the status loop if it is running.
     */
    public final void stopRunning() {
        // The sound, tyre and time buttons call it first, so no
        // periodic query is sent while they run.
        if (isRunning) {
            setRunning(false);
        }
    }

    public final boolean isGenerateKeyMode() {
        return generateKeyMode;

    }

    public final boolean isDeviceReady() {
        return BluetoothConnectionManager.getInstance().isCarOpen();
    }

    /**
     * 03Or06 names need the five sounds from boot-up on, without shefang and chefang. The A1, B1,
     * 0c, 10, 0e and 13 group needs all ten. 04, 07, 09 and 0a need seven, leaving out start-up,
     * tyre and find-car. Any other model, and generateKeyMode, counts as complete.
     */
    public final boolean allCommandsSent() {
        if (isGenerateKeyMode()) {
            return true;
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            if (!bootUpSent || !powerOffSent || !templeSent || !alarmSent || !turnSent) {
                return false;
            }
        } else if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            if (!shefangSent || !chefangSent || !bootUpSent || !powerOffSent || !templeSent || !alarmSent || !turnSent
                    || !powerOnSent || !tyreSent || !findCarSent) {
                return false;
            }
        } else if (CarModelUtil.isModel04(blueName) || CarModelUtil.isModel07(blueName) || CarModelUtil.isModel09(blueName)
                || CarModelUtil.isModel0a(blueName)) {
            if (!shefangSent || !chefangSent || !bootUpSent || !powerOffSent || !templeSent || !alarmSent || !turnSent) {
                return false;
            }
        }
        return true;
    }

    /**
     * Spaces seven queries 500 ms apart, from 500 to 3500 ms. The APN step adds its own 200 ms, so
     * GAPN$ leaves at 1700 ms. Nothing is posted while disconnected, and the 1002 event calls this
     * again.
     */
    public final void scheduleTestSequence() {
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            Runnable r1 = () -> queryCarState();
            Runnable r2 = () -> queryNetworkState();
            Runnable r3 = () -> scheduleApnQuery();
            Runnable r4 = () -> requestUpdate();
            Runnable r5 = () -> syncTime();
            Runnable r6 = () -> queryNetStatus();
            Runnable r7 = () -> queryVolume();
            OkGo.getInstance().getDelivery().postDelayed(r1, 500L);
            OkGo.getInstance().getDelivery().postDelayed(r2, 1000L);
            OkGo.getInstance().getDelivery().postDelayed(r3, 1500L);
            OkGo.getInstance().getDelivery().postDelayed(r4, 2000L);
            OkGo.getInstance().getDelivery().postDelayed(r5, 2500L);
            OkGo.getInstance().getDelivery().postDelayed(r6, 3000L);
            OkGo.getInstance().getDelivery().postDelayed(r7, 3500L);
        }
    }

    private void syncTime() {
        if (presenter != null) {
            presenter.syncDeviceTime();
        }
    }

    private void queryNetStatus() {
        if (presenter != null) {
            presenter.getNetStatus();
        }
    }

    private void queryVolume() {
        if (presenter != null) {
            presenter.getVolume();
        }
    }

    /**
     * Posts the next poll 2 s later. The steps use it when they skip their query, so the loop does
     * not wait for a reply that was never asked for.
     */
    public final void continueQuery() {
        scheduleStateQuery();
    }

    @Override
    public void onClick(View v) {
        // Case values are raw view ids. Each case maps one control to one command or screen, and
        // an id that is not listed falls to default and does nothing.
        switch (v.getId()) {
            case 2131296383:
                stopCurrentAction();
                break;
            case 2131296391:
                stopRunning();
                // Sound buttons stop the status loop first and then request their type. The
                // device's 8008 reply then chains on to later sounds that are not yet confirmed.
                requestSound(3);
                break;
            case 2131296410:
                presenter.sendCommandText("FindCar$", false);
                break;
            case 2131296427:
                // Closing the SIM network shows the reset and power-off buttons that
                // readIntentExtras hid. The SetNet= reply reports the outcome.
                showLoadingDelayed(2000);
                switchNetwork(false);
                mBtnResetCar.setVisibility(View.VISIBLE);
                mBtnPoweroffCar.setVisibility(View.VISIBLE);
                break;
            case 2131296433:
                lockCar(false);
                break;
            case 2131296444:
                // After ResetMcu$ the power-off button becomes visible, so the tester can follow a
                // reset with a power-off.
                presenter.sendCommandText("ResetMcu$", false);
                mBtnPoweroffCar.setVisibility(View.VISIBLE);
                break;
            case 2131296464:
                confirmExit();
                break;
            case 2131296471:
                // The reply containing T= fills the tyre pressure, temperature and voltage labels.
                presenter.sendCommand("get t$");
                break;
            case 2131296477:
                // Stopping cancels the timer and drops it, so the next start builds a new one.
                // Starting is refused while the car is not open. Each tick moves both sides to the
                // next of the four colors, just as colorTimer does.
                if (yaLiRunning) {
                    mBtnYaLi.setText(2131820762);
                    if (yaLiTimer != null) {
                        yaLiTimer.cancel();
                        yaLiTimer = null;
                        yaLiRunning = false;
                    }
                } else {
                    if (!BluetoothConnectionManager.getInstance().isCarOpen()) {
                        showToastResId(2131820721);
                        return;
                    }
                    if (yaLiTimer == null) {
                        yaLiTimer = new MCountDownTimer(432000000L, 100L,
                                new MCountDownTimer.CountDownTimerListener() {
                                    @Override
                                    public void onTickListener(long millisUntilFinished) {
                                        tickCount++;
                                        rightColorIndex = tickCount % 4;
                                        leftColorIndex = tickCount % 4;
                                        updateRightColor();
                                        updateLeftColor();
                                    }

                                    @Override
                                    public void onFinishListener() {
                                        yaLiRunning = false;
                                        mBtnYaLi.setText(2131820762);
                                    }
                                });
                    }
                    mBtnYaLi.setText(2131820765);
                    yaLiTimer.start();
                    yaLiRunning = true;
                }
                break;
            case 2131297217:
                // showApnDialog does nothing while gsmConnected is true.
                showApnDialog();
                break;
            case 2131297325:
                stopRunning();
                openTyreActivity();
                break;
            case 2131297338:
                // The sound list needs a controller code from the intent; without one, only a
                // toast appears.
                if (TextUtils.isEmpty(select_controller_code)) {
                    showToastResId(2131821480);
                    return;
                }
                openSoundList();
                break;
            case 2131297711:
                // The four left and four right labels set their side's index directly (by field
                // name: default 0, red 1, yellow 2, blue 3) and resend that side's triple.
                leftColorIndex = 3;
                updateLeftColor();
                break;
            case 2131297713:
                leftColorIndex = 0;
                updateLeftColor();
                break;
            case 2131297720:
                leftColorIndex = 1;
                updateLeftColor();
                break;
            case 2131297722:
                leftColorIndex = 2;
                updateLeftColor();
                break;
            case 2131296420:
                lockCar(true);
                break;
            case 2131296421:
                sendLockToggle();
                break;
            case 2131296440:
                presenter.sendCommandText("PairRemoter=1$", true);
                break;
            case 2131296441:
                presenter.sendCommandText("PairRemoter=2$", true);
                break;
            case 2131296442:
                presenter.sendCommandText("PairRemoter=0$", false);
                break;
            case 2131296448:
                stopRunning();
                requestSound(6);
                break;
            case 2131296449:
                stopRunning();
                // Send-all starts the chain at boot-up (type 4) for 03Or06 names and at shefang
                // (type 1) for the rest, matching the sets allCommandsSent expects. The chain then
                // runs, for example, 4, 5, 6, 7, 3 for 03Or06.
                if (CarModelUtil.isModel03Or06(blueName)) {
                    requestSound(4);
                } else {
                    requestSound(1);
                }
                break;
            case 2131296450:
                stopRunning();
                requestSound(4);
                break;
            case 2131296451:
                stopRunning();
                requestSound(2);
                break;
            case 2131296452:
                stopRunning();
                requestSound(10);
                break;
            case 2131296453:
                stopRunning();
                requestSound(5);
                break;
            case 2131296454:
                stopRunning();
                requestSound(8);
                break;
            case 2131296455:
                stopRunning();
                requestSound(1);
                break;
            case 2131296456:
                stopRunning();
                requestSound(3);
                break;
            case 2131296457:
                stopRunning();
                requestSound(7);
                break;
            case 2131296458:
                stopRunning();
                requestSound(9);
                break;
            case 2131296460:
                // Stopping cancels colorTimer but keeps it, so the next start reuses the same
                // instance. Starting is refused while the car is not open.
                if (colorTesting) {
                    mBtnSetColor.setText(2131821341);
                    if (colorTimer != null) {
                        colorTimer.cancel();
                    }
                } else {
                    if (!BluetoothConnectionManager.getInstance().isCarOpen()) {
                        showToastResId(2131820721);
                        return;
                    }
                    mBtnSetColor.setText(2131821340);
                    if (colorTimer == null) {
                        colorTimer = new MCountDownTimer(18000000L, 2000L,
                                new MCountDownTimer.CountDownTimerListener() {
                                    @Override
                                    public void onTickListener(long millisUntilFinished) {
                                        tickCount++;
                                        rightColorIndex = tickCount % 4;
                                        leftColorIndex = tickCount % 4;
                                        updateRightColor();
                                        updateLeftColor();
                                    }

                                    @Override
                                    public void onFinishListener() {
                                        colorTesting = false;
                                        mBtnSetColor.setText(2131820621);
                                    }
                                });
                    }
                    colorTimer.start();
                }
                // Flips after either branch. The early return when the car is not open skips it,
                // so the flag stays false.
                colorTesting = !colorTesting;
                break;
            case 2131296461:
                switchNetwork(true);
                break;
            case 2131297805:
                rightColorIndex = 3;
                updateRightColor();
                break;
            case 2131297806:
                rightColorIndex = 0;
                updateRightColor();
                break;
            case 2131297807:
                rightColorIndex = 1;
                updateRightColor();
                break;
            case 2131297808:
                rightColorIndex = 2;
                updateRightColor();
                break;
            default:
                break;
        }
    }

    /**
     * Passes name, MAC and password under the same keys this screen reads from its own intent.
     */
    public final void openTyreActivity() {
        Intent intent = new Intent(this, TyreActivity.class);
        intent.putExtra("car_blue_name_key", blueName);
        intent.putExtra("car_blue_mac_key", blueMac);
        intent.putExtra("car_blue_pwd_key", bluePwd);
        startActivity(intent);
    }

    /**
     * Opens the sound list in test mode with the token and controller code from this screen's
     * intent.
     */
    public final void openSoundList() {
        Intent intent = new Intent(this, SoundListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEST_SMART", true);
        bundle.putString("access_token", access_token);
        bundle.putString("select_controller_code", select_controller_code);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Colors the result text and hides the send button once the sound was sent.
     */
    public final void updateSendButton(TextView mTvVaule, Button mBtnSend, boolean mVisible) {
        // true hides the send button and gives the label the passing color; false shows the button
        // again. In generateKeyMode neither changes, and a null button only skips the visibility
        // part.
        setStatusColor(mTvVaule, mVisible);
        if (isGenerateKeyMode()) {
            return;
        }
        if (mBtnSend == null) {
            return;
        }
        mBtnSend.setVisibility(mVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back, the title's left action and the back button all go through confirmExit, so leaving
        // with unconfirmed sounds prompts first.
        confirmExit();
    }

    @Override
    public void onLeftClick() {
        confirmExit();
    }

    @Override
    public void onRightClick() {
        // Toggles the status loop. setRunning swaps the right label text between its two strings.
        super.onRightClick();
        setRunning(!isRunning);
    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onBluetoothFail(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void injectDependencies() {
        // readIntentExtras uses presenter without a null check, so both presenters must be
        // injected and attached before onCreate reaches it.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        carStatePresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows and the loop are set up before initListeners restores the saved switch and seek bar
        // values.
        readIntentExtras();
        initListeners();
    }

    public final void initListeners() {
        boolean value = PrefsUtil.isSheFangButtonOn(this, false);
        // The saved switch state is applied before the listener is attached, so restoring it sends
        // no fortify command.
        mSlipButtonAnti.setCheck(value);
        mSlipButtonAnti.setOnChangedListener(checkState -> this.onAntiTheftChanged(checkState));

        int discreteSeekbarValue = PrefsUtil.getDiscreteSeekbarValue(this, 0);
        mDiscreteSeekBar.setProgress(discreteSeekbarValue);
        mDiscreteSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.debug("BaseActivity", "onProgressChanged===" + seekParams.progress + " fromUser:" + seekParams.fromUser);
                if (seekParams.fromUser) {
                    // The bar is inverted: progress 2 sends "SetAlarm=3$". Only changes flagged
                    // fromUser send and persist the value.
                    int value = 5 - seekParams.progress;
                    sendAlarmLevel(value);
                    PrefsUtil.setDiscreteSeekbarValue(TestLBlueInfoActivity.this, seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        btnUpdateMuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startUpdate("", true);
            }
        });

        int volSeekbarValue = PrefsUtil.getVolSeekbarValue(this, 0);
        mVolSeekBar.setProgress(volSeekbarValue);
        mVolSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.debug("BaseActivity", "onProgressChanged===" + seekParams.progress + " fromUser:" + seekParams.fromUser);
                if (seekParams.fromUser) {
                    sendVolume(seekParams.progress);
                    PrefsUtil.setVolSeekbarValue(TestLBlueInfoActivity.this, seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // Throttled listeners guard the query buttons against repeated taps. The GSM button also
        // queues the APN query after its network query.
        mBtnCheck.setOnClickListener(new ThrottledClickListener(3000) {

            @Override
            public void onSafeClick(View view) {
                queryCarState();
            }
        });

        mBtnGsm.setOnClickListener(new ThrottledClickListener(3000) {

            @Override
            public void onSafeClick(View view) {
                queryNetworkState();
                scheduleApnQuery();
            }
        });
        mBtnGps.setOnClickListener(new ThrottledClickListener(3000) {

            @Override
            public void onSafeClick(View view) {
                requestUpdate();
            }
        });
        mRgVoice.setOnCheckedChangeListener((group, checkId) -> onVoiceChecked(group, checkId));
        mRgType.setOnCheckedChangeListener((group, checkId) -> onTypeChecked(group, checkId));
        mRgNVoiceType.setOnCheckedChangeListener((group, checkId) -> onNVoiceTypeChecked(group, checkId));

        mBtnGetTime.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSafeClick(View view) {
                // Both time buttons stop the loop before reading or syncing the device clock. The
                // GetTime= reply colors the time row.
                stopRunning();
                if (presenter == null) {
                    return;
                }
                presenter.getDeviceTime();
            }
        });
        mBtnSyncTime.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onSafeClick(View view) {
                stopRunning();
                if (presenter == null) {
                    return;
                }
                presenter.syncDeviceTime();
            }
        });

    }

    public final void showApnDialog() {
        // Opens only after an N= reply reported the link as not "1". The input starts with
        // apnName, confirming with empty input is ignored, and confirm sends SAPN with the typed
        // name.
        if (gsmConnected) {
            return;
        }
        dialog = CenterDialog.newInstance(getSupportFragmentManager());
        dialog.setLayoutRes(2131493058);
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new CenterDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                try {
                    EditText et = (EditText) v.findViewById(2131296587);
                    et.setText(apnName);
                    v.findViewById(2131296429).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et.getText().toString())) {
                                return;
                            }
                            sendApn(et.getText().toString());
                            dialog.dismiss();
                            dialog = null;
                            KeyboardUtil.hideSoftInput(TestLBlueInfoActivity.this);
                        }
                    });
                    v.findViewById(2131296402).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dialog = null;
                            KeyboardUtil.hideSoftInput(TestLBlueInfoActivity.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog();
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
    public void onSuccess() {
    }

    @Override
    public void onFail(String msg, String errorCode) {
    }

    @Override
    public void onSetSuccess(String successMsg, int type) {

    }

    @Override
    public void onSetFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutTypeEvent(BluetoothEvent event) {
        Logger.debug("BaseActivity", "onDefaultTypeEvent" + event.getCode());
        // Delivered on the main thread, so every branch may touch views. The 1004 text reply
        // carries most of the test data; the other codes drive lock, loading and sound chain
        // state.
        switch (event.getCode()) {
            case 100:
                refreshCarState();
                // The power-key latch is cleared together with the relabel, so the next C= reply
                // decides it again.
                powerKeyOk = false;
                break;
            case 1013:
                // Marks the car closed in the connection manager. This makes isDeviceReady false
                // and blocks the color and timer tests.
                BluetoothConnectionManager.getInstance().persistCarOpen(false);
                mBtnLockCar.setText(2131820708);
                hideLoading();
                break;
            case 1018:
                presenter.onReconnectedStartUpdate();
                break;
            case 8008: {
                //音频文件发送成功
                if (presenter != null) {
                    // The presenter finishes the pending command, or, when the presenter is
                    // already gone, the loading indicator is hidden directly.
                    presenter.onCommandFinished();
                } else {
                    hideLoading();
                }
                showToastResId(2131821491);
                if (!CarModelUtil.isModel04(blueName) && !CarModelUtil.isModel07(blueName) && !CarModelUtil.isModel09(blueName)
                        && !CarModelUtil.isModel0b(blueName) && !CarModelUtil.isModel0d(blueName) && !CarModelUtil.isModel0a(blueName)
                        && !CarModelUtil.isModelA1(blueName) && !CarModelUtil.isModelB1(blueName)
                        && !CarModelUtil.isModel0c(blueName) && !CarModelUtil.isModel10(blueName)
                        && !CarModelUtil.isModel0e(blueName) && !CarModelUtil.isModel13(blueName)
                        && !CarModelUtil.isModel03Or06(blueName)) {
                    soundOk = true;
                    setStatusColor(mTvSoundLeft, true);
                    scheduleStateQuery();
                } else {
                    // Each confirmed type requests the next one: 1, 2, 4, 5, 6, 7, 3, then 8, 9
                    // and 10 for the A1, B1, 0c, 10, 0e and 13 group. 03Or06 names stop after 3.
                    // 04, 07, 09 and 0a names also stop at 3, because the step to 8 is limited to
                    // that group. Each case sets its own flag and sendSoundIfNeeded checks the
                    // next type's flag, so the order of those two steps doesn't matter.
                    switch (currentSoundType) {
                        case 1:
                            updateSendButton(mTvSendShefang, mBtnSendShefang, true);
                            sendSoundIfNeeded(2);
                            shefangSent = true;
                            break;
                        case 2:
                            updateSendButton(mTvSendChefang, mBtnSendChefang, true);
                            sendSoundIfNeeded(4);
                            chefangSent = true;
                            break;
                        case 3:
                            updateSendButton(mTvSendTemple, mBtnSendTemple, true);
                            if (CarModelUtil.isModel03Or06(blueName)) {
                                templeSent = true;
                                break;
                            }
                            if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                                    || CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName)
                                    || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
                                sendSoundIfNeeded(8);
                            }
                            templeSent = true;
                            break;
                        case 4:
                            updateSendButton(mTvSendBootUp, mBtnSendBootUp, true);
                            if (!powerOffSent) {
                                sendSoundIfNeeded(5);
                            }
                            bootUpSent = true;
                            break;
                        case 5:
                            updateSendButton(mTvSendPowerOff, mBtnSendPowerOff, true);
                            sendSoundIfNeeded(6);
                            powerOffSent = true;
                            break;
                        case 6:
                            updateSendButton(mTvSendAlarm, mBtnSendAlarm, true);
                            sendSoundIfNeeded(7);
                            alarmSent = true;
                            break;
                        case 7:
                            updateSendButton(mTvSendTurn, mBtnSendTurn, true);
                            turnSent = true;
                            sendSoundIfNeeded(3);
                            break;
                        case 8:
                            updateSendButton(mTvSendPowerOn, mBtnSendPowerOn, true);
                            sendSoundIfNeeded(9);
                            powerOnSent = true;
                            break;
                        case 9:
                            updateSendButton(mTvSendTyre, mBtnSendTyre, true);
                            sendSoundIfNeeded(10);
                            tyreSent = true;
                            break;
                        case 10:
                            updateSendButton(mTvSendFindCar, mBtnSendFindCar, true);
                            findCarSent = true;
                            break;
                        default:
                            break;
                    }
                    // Once the model's required set is confirmed, the send-all button is hidden.
                    if (allCommandsSent()) {
                        mBtnSendAll.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 1000:
            case 1006:
                hideLoading();
                // 1000 and 1006 disable the lock button and show the same label on it and on the
                // state text.
                mTvLockState.setText(2131820707);
                mBtnLockCar.setText(2131820707);
                mBtnLockCar.setEnabled(false);
                lockReady = false;
                break;
            case 1001:
            case 1005:
                hideLoading();
                mTvLockState.setText(2131820706);
                mBtnLockCar.setText(2131820760);
                mBtnLockCar.setEnabled(true);
                lockReady = true;
                break;
            case 1002:
                // Reruns the one-off query burst; it sends nothing while disconnected.
                scheduleTestSequence();
                break;
            case 1004:
                try {
                    String response = event.getMessage();
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    String str;
                    // Everything from the first $ is cut, so "N=1,25$" becomes "N=1,25". The
                    // PairRemoterState, OtherSet=, SetNet=, GetTime= and GetVolume= checks below
                    // still test the raw response.
                    if (response.indexOf("$") != -1) {
                        str = response.substring(0, response.indexOf("$"));
                    } else {
                        str = response;
                    }

                    // Branches are tested in this order and most of them return, so a reply is
                    // handled by the first prefix it contains. Fortify, volume, pairing and the
                    // first OtherSet= branch fall through to later checks.
                    if (str.contains("Smart=Ok")) {
                        showToastResId(2131821520);
                        smartOk = true;
                        setStatusColor(mTvSmartLeft, true);
                        scheduleStateQuery();
                        return;
                    }
                    if (str.contains("GetFortify=0")) {
                        setAntiTheftChecked(false);
                        return;
                    }
                    if (str.contains("GetFortify=1")) {
                        setAntiTheftChecked(true);
                    } else if (str.contains("Fortify=Ok")) {
                        showToastResId(2131821623);
                    } else if (str.contains("SetVolume=Ok")) {
                        showToastResId(2131821623);
                    } else if (str.contains("Gyr=")) {
                        // Spaces are removed before splitting, so "Gyr=1, 1" gives wheel "1" and
                        // gyro "1". A field containing "0" shows the negative text.
                        String[] infomation = str.replace("Gyr=", "").replace("$", "").replace(" ", "").split(",");

                        String wheel = infomation[0];
                        String gyr = infomation[1];

                        mTvWheelInfo.setText(wheel.contains("0") ? getString(2131821615) : getString(2131821601));
                        mTvGyroscope.setText(gyr.contains("0") ? getString(2131821613) : getString(2131821611));

                        // The first reply only records the baseline and never counts as a change.
                        // A later wheel value that differs from that baseline colors the wheel
                        // rows and counts as changed.
                        boolean wheelChanged;
                        if (!TextUtils.isEmpty(lastWheelState)) {
                            if (lastWheelState.equals(wheel)) {
                                wheelChanged = false;
                            } else {
                                setStatusColor(mTvWheelInfo, true);
                                setStatusColor(mTvWheelInfoLeft, true);
                                wheelChanged = true;
                            }
                        } else {
                            wheelChanged = true;
                        }
                        if (TextUtils.isEmpty(lastWheelState)) {
                            lastWheelState = wheel;
                            wheelChanged = false;
                        }

                        // The result becomes true only when the gyroscope field has no "0" and the
                        // wheel changed. Step 0 therefore keeps asking until both are seen.
                        boolean mResult = false;
                        if (!gyr.contains("0")) {
                            setStatusColor(mTvGyroscope, true);
                            setStatusColor(mTvGyroscopeLeft, true);
                            mResult = wheelChanged;
                        } else {
                            setStatusColor(mTvGyroscope, false);
                            setStatusColor(mTvGyroscopeLeft, false);
                        }
                        // gyroFlag true stops step 0 of the status loop from querying again. As in
                        // the C= branch, the next poll is scheduled.
                        gyroFlag = mResult;
                        scheduleStateQuery();
                        return;
                    }

                    if (response.contains("PairRemoterState")) {
                        showToastResId(2131821623);
                    }
                    if (response.contains("OtherSet=")) {
                        // The first ;-separated field is the alarm level, and the seek bar shows 5
                        // minus it: "OtherSet=2;1" gives progress 3. An empty field sends
                        // "SetAlarm=0$" instead. A1 and B1 names outside generateKeyMode also get
                        // the alarm row shown.
                        String[] infomation = str.replace("OtherSet=", "").split(";");
                        if (infomation == null) {
                            return;
                        }
                        if (!generateKeyMode && (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName))) {
                            mRvAlarm.setVisibility(View.VISIBLE);
                        }
                        String alarmLightValue = infomation[0];
                        if (TextUtils.isEmpty(alarmLightValue)) {
                            sendAlarmLevel(0);
                        } else {
                            mDiscreteSeekBar.setProgress(5 - Integer.valueOf(alarmLightValue));
                        }
                    }
                    if (str.contains("T=")) {
                        // "T=2.5,30,3.1" shows 2.5Bar, 30℃ and 3.1V. With fewer than three fields
                        // nothing changes, but the branch still returns.
                        String[] array = str.replace("T=", "").replace("$", "").split(",");
                        if (array != null && array.length > 2) {
                            mTvTyre.setText(array[0] + "Bar");
                            mTvTemp.setText(array[1] + "℃");
                            mTvTyreEv.setText(array[2] + "V");
                            animateAlphaIn(mTvTyre);
                            animateAlphaIn(mTvTemp);
                            animateAlphaIn(mTvTyreEv);
                        }
                        return;
                    }
                    // "lock:1" sets lockState true and "lock:0" sets it false. With neither digit,
                    // only the fade runs.
                    if (str.contains("lock:")) {
                        if (str.contains("lock:1")) {
                            mBtnLockEv.setText(2131820767);
                            mTvEvLockState.setText(2131821609);
                            lockState = true;
                        } else if (str.contains("lock:0")) {
                            mTvEvLockState.setText(2131821616);
                            mBtnLockEv.setText(2131820766);
                            lockState = false;
                        }
                        animateAlphaIn(mTvEvLockState);
                        return;
                    }
                    if (str.contains("G=") && !(str.contains("comm="))) {
                        // Replies containing comm= are left to the later branches. The fields are
                        // longitude, latitude, satellite count and then the remaining values:
                        // "G=113.9,22.5,8,30,28" shows "113.9,22.5", "8" and "30,28".
                        String[] infomation = str.replace("G=", "").replace("$", "").split(",");

                        float x = StringUtils.toFloat(infomation[0]);
                        float y = StringUtils.toFloat(infomation[1]);

                        boolean mResult;
                        // The position passes when the first field is within ±180 and the second
                        // within ±90. gpsOk takes that result, so step 2 stops asking after a
                        // passing reply.
                        if (x >= -180 && x <= 180 && y >= -90 && y <= 90) {
                            setStatusColor(mTvGps, true);
                            setStatusColor(mTvGpsLeft, true);
                            setStatusColor(mTvWeixingLeft, true);
                            setStatusColor(mTvWeixing, true);
                            setStatusColor(mTvXinzaobi, true);
                            setStatusColor(mTvXinzaobiLeft, true);
                            mResult = true;
                        } else {
                            setStatusColor(mTvGps, false);
                            setStatusColor(mTvGpsLeft, false);
                            setStatusColor(mTvWeixingLeft, false);
                            setStatusColor(mTvWeixing, false);
                            setStatusColor(mTvXinzaobi, false);
                            setStatusColor(mTvXinzaobiLeft, false);
                            mResult = false;
                        }

                        String gs = infomation[0] + "," + infomation[1];
                        String xinzaobi = "";
                        for (int index = 3; index < infomation.length; index++) {
                            if (index != (infomation.length - 1)) {
                                xinzaobi = xinzaobi + infomation[index] + ",";
                            } else {
                                xinzaobi = xinzaobi + infomation[index];
                            }
                        }

                        mTvGps.setText(gs);
                        mTvWeixing.setText(infomation[2]);
                        mTvXinzaobi.setText(xinzaobi);
                        animateAlphaIn(mTvGps);
                        animateAlphaIn(mTvWeixing);
                        animateAlphaIn(mTvXinzaobi);
                        gpsOk = mResult;
                        scheduleStateQuery();
                        if (generateKeyMode) {
                            // In generateKeyMode the parsed position, satellite count and the
                            // joined remaining values are uploaded with the serial.
                            CarStateInfo info = new CarStateInfo();
                            info.setLongitude(infomation[0]);
                            info.setLatitude(infomation[1]);
                            info.setSatellite_num(infomation[2]);
                            info.setRatio(xinzaobi);
                            info.setCarSn(carSn);
                            carStatePresenter.uploadCarState(info);
                        }
                        return;
                    }
                    if (str.startsWith("N=")) {
                        // n4R starts true. A link field other than "1", a signal below 20 or a SIM
                        // field other than "1" clears it, and missing trailing fields leave it
                        // unchanged. "N=1,25,1", for example, passes and shows "25%".
                        boolean n4R = true;
                        CarStateInfo mGsmStateInfo = new CarStateInfo();
                        String[] infomation = str.replace("N=", "").replace("$", "").split(",");
                        int length = infomation.length;
                        if (length > 0) {
                            String netState = getString(2131821457);
                            if ("1".equals(infomation[0])) {
                                netState = getString(2131820800);
                                setStatusColor(mTvGsmLink, true);
                                setStatusColor(mTvGsmLinkLeft, true);
                                gsmConnected = true;
                                n4R = true;
                            } else {
                                gsmConnected = false;
                                setStatusColor(mTvGsmLink, false);
                                setStatusColor(mTvGsmLinkLeft, false);
                                n4R = false;
                            }
                            mGsmStateInfo.setNetworkState(infomation[0]);

                            mTvGsmLink.setText(netState);
                        }

                        if (length > 1) {
                            if (StringUtils.toInt(infomation[1]) >= 20) {
                                setStatusColor(mTvGsmInfo, true);
                                setStatusColor(mTvGsmInfoLeft, true);
                            } else {
                                setStatusColor(mTvGsmInfo, false);
                                setStatusColor(mTvGsmInfoLeft, false);
                                n4R = false;
                            }

                            mTvGsmInfo.setText(infomation[1] + "%");
                            mGsmStateInfo.setNetworkSignal(infomation[1]);
                        }

                        if (length > 2) {
                            String simState = getString(2131821610);
                            if ("1".equals(infomation[2])) {
                                mTvSimInfo.setText(getString(2131821617));
                                setStatusColor(mTvSimInfo, true);
                                setStatusColor(mTvSimInfoLeft, true);
                            } else {
                                mTvSimInfo.setText(simState);
                                n4R = false;
                            }
                            mGsmStateInfo.setSimState(infomation[2]);
                        }

                        if (length > 3) {
                            String temp = infomation[3];
                            // Masks the middle of the ICCID
                            if (!TextUtils.isEmpty(temp) && temp.length() > 6) {
                                // "1234567890" becomes "1234**7890": the two characters before the
                                // last four are replaced, so the length stays the same. The upload
                                // keeps the unmasked value.
                                temp = temp.substring(0, temp.length() - 6) + "**" + temp.substring(temp.length() - 4, temp.length());
                            }
                            mTvSimNO.setText(temp);
                            mGsmStateInfo.setIccid(infomation[3]);
                        }

                        animateAlphaIn(mTvGsmInfo);
                        animateAlphaIn(mTvSimInfo);
                        animateAlphaIn(mTvSimNO);
                        animateAlphaIn(mTvGsmLink);
                        // gsmOk takes the combined result, so step 1 keeps sending "get n$" until
                        // a reply passes every present field.
                        gsmOk = n4R;
                        if (generateKeyMode) {
                            if (length > 4) {
                                mGsmStateInfo.setImsi(infomation[4]);
                            }
                            mGsmStateInfo.setCarSn(carSn);
                            carStatePresenter.uploadCarState(mGsmStateInfo);
                        }
                        scheduleStateQuery();
                        return;
                    }
                    if (str.contains("C=")) {
                        CarStateInfo mCarStateInfo = new CarStateInfo();
                        // Text after the first C= is split into mileage, battery, backup voltage,
                        // speed and wheel. Optional fields follow: battery and controller comm
                        // flags, LED and alarm flags, and then either battery state and power key
                        // (0b and 0d) or a charging flag at index 7.
                        String[] info = str.substring(str.indexOf("C=") + 2).replace("C=", "").replace("$", "").split(",");

                        mTvTotalMileage.setText(info[0] + "km");
                        mCarStateInfo.setTotalMileage(info[0]);

                        String temp = info[1];
                        mCarStateInfo.setSocRt(temp);
                        float mBatteryEv = 0;
                        float mBattery;
                        // A value such as "48-60" carries two battery readings. The row passes
                        // when either reading is above zero and the backup voltage is at least 3.
                        // "C=120,80,3.7,0,1", for example, passes and reads "80%,3.7V" ("80V,3.7V"
                        // on model 05).
                        if (temp != null && temp.contains("-")) {
                            String[] values = temp.split("-");
                            mBattery = StringUtils.toFloat(values[0]);
                            mBatteryEv = StringUtils.toFloat(values[1]);
                        } else {
                            mBattery = StringUtils.toFloat(temp);
                        }

                        float mBatteryBackup = StringUtils.toFloat(info[2]);
                        mCarStateInfo.setBackupBattery(info[2]);
                        boolean stateOk;
                        if ((mBattery > 0 || mBatteryEv > 0) && mBatteryBackup >= 3) {
                            setStatusColor(mTvBatteryInfo, true);
                            setStatusColor(mTvBatteryInfoLeft, true);
                            stateOk = true;
                        } else {
                            setStatusColor(mTvBatteryInfo, false);
                            setStatusColor(mTvBatteryInfoLeft, false);
                            stateOk = false;
                        }
                        mTvBatteryInfo.setText(temp + (CarModelUtil.isModel05(blueName) ? "V," : "%,") + info[2] + "V");

                        // Model 05 values below 20 turn the battery row back to the failing color.
                        if (CarModelUtil.isModel05(blueName) && Float.parseFloat(temp) < 20) {
                            setStatusColor(mTvBatteryInfo, false);
                            setStatusColor(mTvBatteryInfoLeft, false);
                        }
                        mTvSpeed.setText(info[3] + "km/h");
                        mCarStateInfo.setSpeed(info[3]);

                        String mStrWheelState = info[4];
                        mCarStateInfo.setMoveSignal(mStrWheelState);
                        mTvWheelInfo.setText(info[4].contains("0") ? getString(2131821615) : getString(2131821601));

                        // Same baseline rule as the Gyr= branch. A wheel value equal to the
                        // baseline, or the first reply itself, clears stateOk.
                        if (!TextUtils.isEmpty(lastWheelState)) {
                            if (!(lastWheelState.equals(mStrWheelState))) {
                                setStatusColor(mTvWheelInfo, true);
                                setStatusColor(mTvWheelInfoLeft, true);
                            } else {
                                stateOk = false;
                            }
                        }
                        if (TextUtils.isEmpty(lastWheelState)) {
                            //首次进入不提示报警
                            lastWheelState = mStrWheelState;
                            stateOk = false;
                        }

                        // Index 5 is stored as battery comm (alarm comm on model 05) and index 6
                        // as controller comm. A "1" in either fails its row and clears stateOk.
                        if (info.length > 6) {
                            boolean batteryCommFlag = info[5].contains("1");
                            mTvBatteryCheck.setText(batteryCommFlag ? getString(2131821611) : getString(2131821613));
                            if (CarModelUtil.isModel05(blueName)) {
                                mCarStateInfo.setAlarmComm(info[5]);
                            } else {
                                mCarStateInfo.setBatteryComm(info[5]);
                            }

                            animateAlphaIn(mTvBatteryCheck);
                            animateAlphaIn(mTvControlCheck);
                            if (batteryCommFlag) {
                                setStatusColor(mTvBatteryCheck, false);
                                setStatusColor(mTvBatteryCheckLeft, false);
                                stateOk = false;
                            } else {
                                setStatusColor(mTvBatteryCheck, true);
                                setStatusColor(mTvBatteryCheckLeft, true);
                            }

                            boolean controllerCommFlag = info[6].contains("1");
                            mTvControlCheck.setText(controllerCommFlag ? getString(2131821611) : getString(2131821613));
                            mCarStateInfo.setControllerComm(info[6]);
                            if (controllerCommFlag) {
                                setStatusColor(mTvControlCheck, false);
                                setStatusColor(mTvControlCheckLeft, false);
                                stateOk = false;
                            } else {
                                setStatusColor(mTvControlCheck, true);
                                setStatusColor(mTvControlCheckLeft, true);
                            }
                            animateAlphaIn(mTvControlCheck);
                        }

                        // LED and alarm comm flags follow the same rule: a "1" fails the row and
                        // clears stateOk.
                        if (info.length > 8) {
                            boolean ledFlag = info[7].contains("1");
                            boolean alarmFlag = info[8].contains("1");
                            mTvLed.setText(ledFlag ? getString(2131821611) : getString(2131821613));
                            mTvAlarm.setText(alarmFlag ? getString(2131821611) : getString(2131821613));
                            animateAlphaIn(mTvLed);
                            animateAlphaIn(mTvAlarm);
                            mCarStateInfo.setScreenComm(info[7]);
                            mCarStateInfo.setAlarmComm(info[8]);
                            if (ledFlag) {
                                setStatusColor(mTvLed, false);
                                setStatusColor(mTvLedLeft, false);
                                stateOk = false;
                            } else {
                                setStatusColor(mTvLed, true);
                                setStatusColor(mTvLedLeft, true);
                            }

                            if (alarmFlag) {
                                setStatusColor(mTvAlarm, false);
                                setStatusColor(mTvAlarmLeft, false);
                                stateOk = false;
                            } else {
                                setStatusColor(mTvAlarm, true);
                                setStatusColor(mTvAlarmLeft, true);
                            }
                        }

                        // For 0b and 0d, index 9 is the battery state, with its own baseline like
                        // the wheel. When it is absent, that row is hidden.
                        if (CarModelUtil.isModel0bOr0d(blueName)) {
                            if (info.length > 9) {
                                String dianchiValue = info[9];
                                mTVDianchi.setText(dianchiValue.contains("1") ? 2131821600 : 2131821599);
                                mCarStateInfo.setBatteryStatus(info[9]);
                                animateAlphaIn(mTVDianchi);

                                mVDianchi.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(lastBatteryState)) {
                                    if (!(lastBatteryState.equals(dianchiValue))) {
                                        setStatusColor(mTVDianchi, true);
                                        setStatusColor(mTVDianchiLeft, true);
                                    } else {
                                        stateOk = false;
                                    }
                                }
                                if (TextUtils.isEmpty(lastBatteryState)) {
                                    //首次进入不提示报警
                                    lastBatteryState = dianchiValue;
                                    stateOk = false;
                                }
                            } else {
                                mVDianchi.setVisibility(View.GONE);
                            }
                            // Model 13 reads index 10 into the latched powerKeyOk. The label and
                            // its color show the latched value, not just this reply.
                            if (CarModelUtil.isModel13(blueName) && info.length > 10) {
                                if (!powerKeyOk) {
                                    powerKeyOk = !info[10].contains("0");
                                }
                                Logger.debug("bluetooth_log", "stateInfoArr[10]: " + info[10] + " - " + info[10].contains("1") + " isPowerKeyOk: " + powerKeyOk);
                                mTVPowerKey.setText(powerKeyOk ? 2131821405 : 2131821407);
                                mTVPowerKey.setTextColor(powerKeyOk ? getResources().getColor(2131099692) : getResources().getColor(2131100522));
                            }
                        } else if (info.length > 7) {
                            boolean isCharging = info[7].contains("1");
                            mTVDianchi.setText(isCharging ? 2131821600 : 2131821599);
                            mCarStateInfo.setBatteryStatus(info[7]);
                            animateAlphaIn(mTVDianchi);

                            mVDianchi.setVisibility(View.VISIBLE);
                            setStatusColor(mTVDianchi, !isCharging);
                            setStatusColor(mTVDianchiLeft, !isCharging);
                        } else {
                            mVDianchi.setVisibility(View.GONE);
                        }

                        animateAlphaIn(mTvTotalMileage);
                        animateAlphaIn(mTvBatteryInfo);
                        animateAlphaIn(mTvSpeed);
                        animateAlphaIn(mTvWheelInfo);

                        // stateOk reaches gyroFlag, so step 0 stops sending "get c$" only after a
                        // reply in which every present check passed and the wheel (and battery
                        // state, where read) changed since its baseline.
                        gyroFlag = stateOk;
                        scheduleStateQuery();
                        if (generateKeyMode) {
                            mCarStateInfo.setCarSn(carSn);
                            carStatePresenter.uploadCarState(mCarStateInfo);
                        }
                        return;
                    }
                    if (str.contains("APN=")) {
                        // APN, u and p are read from the parsed query. String.valueOf turns a
                        // missing APN or u into the text "null".
                        Map params = StringUtils.parseQuery(str);
                        String apn = apnName = String.valueOf(params.get("APN"));
                        mTvApnName.setText(apn);
                        apnUser = String.valueOf(params.get("u"));
                        apnPassword = String.valueOf(params.get("p").toString());

                        animateAlphaIn(mTvApnName);
                        if (generateKeyMode) {
                            CarStateInfo carStateInfo = new CarStateInfo();
                            carStateInfo.setApn(apnName);
                            carStateInfo.setCarSn(carSn);
                            carStatePresenter.uploadCarState(carStateInfo);
                        }
                        return;
                    }
                    if (response.contains("SetNet=")) {
                        // Only replies containing "=Ok$" change anything. simRequested decides
                        // whether the network counts as opened, with the button disabled, or
                        // closed, with the button enabled.
                        if (response.contains("=Ok$")) {
                            if (simRequested) {
                                netOpen = true;
                                showCenteredToast(getResources().getString(2131821551));
                                mBtnSimOpenClose.setText(2131821553);
                                mBtnSimOpenClose.setEnabled(false);
                            } else {
                                netOpen = false;
                                showCenteredToast("网络已关闭");
                                mBtnSimOpenClose.setText(2131821552);
                                mBtnSimOpenClose.setEnabled(true);
                            }
                        }
                        return;
                    }
                    if (response.contains("GetTime=")) {
                        // The text after the first = must be 11 to 20 characters. Its last
                        // character is dropped before it is parsed as yyyy-MM-dd HH:mm:ss, so a
                        // 20-character value ending in $ leaves 19.
                        String timeString = response.substring(response.indexOf("=") + 1);
                        if (timeString.length() > 10 && timeString.length() < 21) {
                            timeString = timeString.substring(0, timeString.length() - 1);
                            mVItemTime.setText(timeString);
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date dateOut = formatter.parse(timeString);

                            //得到系统当前时间
                            Date now = new Date(System.currentTimeMillis());
                            long time = now.getTime() - dateOut.getTime();
                            // Integer division by 86,400,000 ms truncates toward zero. The row
                            // therefore passes when the device clock is less than one day ahead of
                            // or behind the phone.
                            long day = time / 86400000L;
                            setStatusColor(mVItemTime, day == 0);
                        }
                        return;
                    }
                    if (response.contains("OtherSet=")) {
                        // Runs only when no earlier branch returned. "OtherSet=" is nine
                        // characters and the last character is dropped: "OtherSet=2;1$" gives
                        // level 2, progress 3, and that progress is saved.
                        String[] arr = response.substring(9, (response.length() - 1)).split(";");
                        if (arr.length > 0) {
                            int alarmLight = Integer.parseInt(arr[0]);
                            mDiscreteSeekBar.setProgress(5 - alarmLight);
                            PrefsUtil.setDiscreteSeekbarValue(this, 5 - alarmLight);
                        }
                        return;
                    }
                    if (response.contains("GetVolume=")) {
                        // "GetVolume=" is ten characters. The matching digitChars index becomes
                        // the progress and is saved; when nothing matches, the bar stays as it
                        // was.
                        String vol = response.substring(10, (response.length() - 1));
                        String[] volArr = BluetoothPresenter.digitChars;
                        for (int index = 0; index < volArr.length; index++) {
                            if (volArr[index].equals(vol)) {
                                mVolSeekBar.setProgress(index);
                                PrefsUtil.setVolSeekbarValue(this, index);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A reply with too few fields or an unparsable number throws inside this
                    // block, and the exception is only printed.
                    e.printStackTrace();
                }
                break;
            case 1007:
                // Keep-live events disable the lock button outside generateKeyMode, count up in
                // the label and show the SIM-close button.
                lockReady = false;
                if (!isGenerateKeyMode()) {
                    mTvLockState.setText(2131820707);
                    mBtnLockCar.setText(2131820707);
                    mBtnLockCar.setEnabled(false);
                    keepLiveCount++;
                    mTvKeepLive.setText(getString(2131820968) + keepLiveCount);
                    if (keepLiveCount > 2) {
                        setStatusColor(mTvKeepLive, true);
                        setStatusColor(mTvKeepLiveLeft, true);
                    }
                    animateAlphaIn(mTvKeepLive);
                    mBtnSimClose.setVisibility(View.VISIBLE);
                }
                break;
            case 1009:
                if (presenter != null) {
                    presenter.onCommandFinished();
                } else {
                    hideLoading();
                }
                // This is the 1009 branch. Models outside this list just resume polling. The list
                // is the one of the 8008 branch, so 0d and isModel03Or06 models also take the chain
                // handling below.
                if (!CarModelUtil.isModel04(blueName) && !CarModelUtil.isModel07(blueName) && !CarModelUtil.isModel09(blueName)
                        && !CarModelUtil.isModel0b(blueName) && !CarModelUtil.isModel0d(blueName) && !CarModelUtil.isModel0a(blueName)
                        && !CarModelUtil.isModelA1(blueName) && !CarModelUtil.isModelB1(blueName)
                        && !CarModelUtil.isModel0c(blueName) && !CarModelUtil.isModel10(blueName)
                        && !CarModelUtil.isModel0e(blueName) && !CarModelUtil.isModel13(blueName)
                        && !CarModelUtil.isModel03Or06(blueName)) {
                    scheduleStateQuery();
                    return;
                }
                //发送音频文件回调
                switch (currentSoundType) {
                    // Same chain as the 8008 branch, but the label keeps the failing color and the
                    // send button stays visible. No *Sent flag is set, so allCommandsSent still
                    // counts this sound as missing and its button can resend it.
                    case 1:
                        updateSendButton(mTvSendShefang, mBtnSendShefang, false);
                        sendSoundIfNeeded(2);
                        break;
                    case 2:
                        updateSendButton(mTvSendChefang, mBtnSendChefang, false);
                        sendSoundIfNeeded(4);
                        break;
                    case 3:
                        updateSendButton(mTvSendTemple, mBtnSendTemple, false);
                        if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName)
                                || CarModelUtil.isModel0c(blueName) || CarModelUtil.isModel10(blueName)
                                || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
                            sendSoundIfNeeded(8);
                        }
                        break;
                    case 4:
                        updateSendButton(mTvSendBootUp, mBtnSendBootUp, false);
                        sendSoundIfNeeded(5);
                        break;
                    case 5:
                        updateSendButton(mTvSendPowerOff, mBtnSendPowerOff, false);
                        sendSoundIfNeeded(6);
                        break;
                    case 6:
                        updateSendButton(mTvSendAlarm, mBtnSendAlarm, false);
                        sendSoundIfNeeded(7);
                        break;
                    case 7:
                        updateSendButton(mTvSendTurn, mBtnSendTurn, false);
                        sendSoundIfNeeded(3);
                        break;
                    case 8:
                        updateSendButton(mTvSendPowerOn, mBtnSendPowerOn, false);
                        sendSoundIfNeeded(9);
                        break;
                    case 9:
                        updateSendButton(mTvSendTyre, mBtnSendTyre, false);
                        sendSoundIfNeeded(10);
                        break;
                    case 10:
                        updateSendButton(mTvSendFindCar, mBtnSendFindCar, false);
                        break;
                    default:
                        break;
                }
                break;
            case 1010:
                hideLoading();
                break;
            case 1011:
                hideLoading();
                mTvLockState.setText(getString(2131821457));
                mBtnLockCar.setText(getString(2131821457));
                mBtnLockCar.setEnabled(true);
                // Stops the status loop and clears the power-key latch, and the lock texts show
                // the same string as when disconnected at start.
                setRunning(false);
                powerKeyOk = false;
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131492978;
    }


    public final void sendAlarmLevel(int value) {
        // Level 3, for example, gives "SetAlarm=3$". There is no null check, so this needs a live
        // presenter.
        String alramValue = "SetAlarm=" + value + "$";
        presenter.sendCommandText(alramValue, false);
    }

    /**
     * Starts sending the sound of the given type once the permission is granted.
     */
    public void requestSound(final int type) {
        PermissionUtil.requestStoragePermission(this, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                // Dispatch happens only in onGranted. When storage permission is denied, nothing
                // is sent and no flag changes.
                switch (type) {
                    case 1:
                        startShefangThread();
                        break;
                    case 2:
                        startChefangThread();
                        break;
                    case 3:
                        startTempleThread();
                        break;
                    case 4:
                        startBootUpThread();
                        break;
                    case 5:
                        startPowerOffThread();
                        break;
                    case 6:
                        startAlarmThread();
                        break;
                    case 7:
                        startTurnThread();
                        break;
                    case 8:
                        startStartUpThread();
                        break;
                    case 9:
                        startTireThread();
                        break;
                    case 10:
                        startFindCarThread();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDenied() {
            }
        });
    }

    //设防
    public final void startShefangThread() {
        // Each start method runs its prepare step on a new thread, so the asset copy and the send
        // do not run on the calling thread.
        new Thread(() -> prepareShefangSound()).start();
    }

    private void prepareShefangSound() {
        String sheFangString;
        // 09, 0b and 0d names use the .wav asset and all others the .mp3. The local copy sits
        // under the sound directory with the same relative name.
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            sheFangString = "sf.wav";
        } else {
            sheFangString = "sf.mp3";
        }

        String fileToSdCard = AppFileUtil.getSoundDir("t/") + sheFangString;

        File file = new File(fileToSdCard);
        // The asset is copied only when no local file exists, so later runs reuse the copy. A
        // failed copy is printed, and the send still goes ahead with that path.
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + sheFangString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Must be set before sendFile, because the 8008 or 1009 event that follows reads it to
        // pick the result row and the next sound.
        currentSoundType = 1;
        sendFile(fileToSdCard, "SheFang.mp3");

    }

    //撤防
    public final void startChefangThread() {
        new Thread(() -> prepareChefangSound()).start();
    }

    private void prepareChefangSound() {
        String cheFangString;
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            cheFangString = "cf.wav";
        } else {
            cheFangString = "cf.mp3";
        }

        String fileToSdCard = AppFileUtil.getSoundDir("t/") + cheFangString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + cheFangString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 2;
        // The name sent to the device is fixed per type, whatever the format of the local file.
        sendFile(fileToSdCard, "CheFang.mp3");
    }

    //报警
    public final void startAlarmThread() {
        new Thread(() -> prepareAlarmSound()).start();
    }

    private void prepareAlarmSound() {
        String baoJingString;
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            baoJingString = "bj.wav";
        } else {
            baoJingString = "bj.mp3";
        }
        // Later checks override earlier ones: the A1 group gets bj_a1b1.mp3, and 03Or06 names then
        // get the .pcm file.
        if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            baoJingString = "bj_a1b1.mp3";
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            baoJingString = "0306baojin.pcm";
        }
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + baoJingString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + baoJingString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 6;
        sendFile(fileToSdCard, "Alarm.mp3");
    }

    //开机
    public final void startStartUpThread() {
        new Thread(() -> prepareStartUpSound()).start();
    }

    public final void startBootUpThread() {
        new Thread(() -> prepareBootUpSound()).start();
    }

    public final void startPowerOffThread() {
        new Thread(() -> preparePowerOffSound()).start();
    }

    public final void startFindCarThread() {
        new Thread(() -> prepareFindCarSound()).start();
    }

    private void prepareStartUpSound() {
        // Start-up uses one asset for every model.
        String startUp = "StartUp.mp3";
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + startUp;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + startUp);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 8;
        sendFile(fileToSdCard, "StartUp.mp3");
    }

    private void prepareBootUpSound() {
        // Starts from qd.mp3. The .wav, the A1-group file and the 03Or06 .pcm each replace it in
        // turn, so the last matching check wins.
        String qidongString = "qd.mp3";
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            qidongString = "qd.wav";
        }
        if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            qidongString = "qd_a1b1.mp3";
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            qidongString = "0306qidong.pcm";
        }
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + qidongString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + qidongString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 4;
        sendFile(fileToSdCard, "BootUp.mp3");
    }

    private void prepareFindCarSound() {
        // Only the A1, B1, 0c, 10, 0e and 13 group gets a model-specific find-car file.
        String findCarString = "Find.mp3";

        if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            findCarString = "xc_a1b1.mp3";
        }
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + findCarString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + findCarString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 10;
        sendFile(fileToSdCard, "Find.mp3");
    }



    private void preparePowerOffSound() {
        // Same override order as boot-up: .wav for 09, 0b and 0d, then the A1-group file, then the
        // 03Or06 .pcm.
        String guanjiString = "gj.mp3";
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            guanjiString = "gj.wav";
        }
        if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            guanjiString = "gj_a1b1.mp3";
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            guanjiString = "0306guanji.pcm";
        }
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + guanjiString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + guanjiString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 5;
        sendFile(fileToSdCard, "PowerOff.mp3");
    }

    //转向
    public final void startTurnThread() {
        new Thread(() -> prepareTurnSound()).start();
    }

    private void prepareTurnSound() {
        // Same override order as boot-up and power-off.
        String zhuanxiangString = "zx.mp3";
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            zhuanxiangString = "zx.wav";
        }
        if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            zhuanxiangString = "zx_a1b1.mp3";
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            zhuanxiangString = "0306zhuanxiang.pcm";
        }
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + zhuanxiangString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + zhuanxiangString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 7;
        sendFile(fileToSdCard, "Turn.mp3");
    }

    //边撑
    public final void startTempleThread() {
        new Thread(() -> prepareTempleSound()).start();
    }

    private void prepareTempleSound() {
        // b03.HEX is kept only for names that match none of the lists below. 03Or06 names get the
        // .pcm file last.
        String bianchenString = "b03.HEX";
        if (CarModelUtil.isModel09(blueName) || CarModelUtil.isModel0b(blueName) || CarModelUtil.isModel0d(blueName)) {
            bianchenString = "bc.wav";
        } else if (CarModelUtil.isModel04(blueName) || CarModelUtil.isModel07(blueName) || CarModelUtil.isModel0a(blueName)) {
            bianchenString = "bc.mp3";
        } else if (CarModelUtil.isModelA1(blueName) || CarModelUtil.isModelB1(blueName) || CarModelUtil.isModel0c(blueName)
                || CarModelUtil.isModel10(blueName) || CarModelUtil.isModel0e(blueName) || CarModelUtil.isModel13(blueName)) {
            bianchenString = "bc_a1b1.mp3";
        }
        if (CarModelUtil.isModel03Or06(blueName)) {
            bianchenString = "0306bianchen.pcm";
        }
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + bianchenString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + bianchenString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 3;
        sendFile(fileToSdCard, "Temple.mp3");
    }

    public final void startTireThread() {
        new Thread(() -> playTireSound()).start();
    }

    private void playTireSound() {
        // Tyre uses one asset for every model.
        String sheFangString = "Tire.mp3";
        String fileToSdCard = AppFileUtil.getSoundDir("t/") + sheFangString;

        File file = new File(fileToSdCard);
        if (!file.exists()) {
            try {
                InputStream in = this.getAssets().open("t/" + sheFangString);
                AppFileUtil.writeStreamToFile(in, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        currentSoundType = 9;
        sendFile(fileToSdCard, "Tire.mp3");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // In generateKeyMode the connection is passed to closeIfAddressChanged with the name.
        // Otherwise it is dropped, and a toast is shown.
        if (generateKeyMode) {
            BluetoothConnectionManager.getInstance().closeIfAddressChanged(blueName);
        } else {
            BluetoothConnectionManager.getInstance().disconnect();
            showToastResId(2131820660);
        }
        presenter.clearTargetInfo();
        presenter.detachView();
        // This ends the status loop: each poll still posted sees it and schedules no other.
        isRunning = false;
        // After this, the null-checked helpers become no-ops. Posts still waiting see isRunning
        // false and stop.
        presenter = null;

        // All four timers are cancelled and cleared so that no tick runs after teardown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }

        if (colorTimer != null) {
            colorTimer.cancel();
            colorTimer = null;
        }

        if (yaLiTimer != null) {
            yaLiTimer.cancel();
            yaLiTimer = null;
        }

        carStatePresenter.detachView();
        carStatePresenter = null;
    }

    public final void setStatusColor(TextView view, boolean playSound) {
        // true picks one color resource and false the other, and throughout this class true marks
        // a passing check. Null views and generateKeyMode are ignored.
        if (isGenerateKeyMode()) {
            return;
        }
        if (view == null) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(this, playSound ? 2131100575 : 2131100522));
    }

    public final void setAntiTheftChecked(boolean success) {
        mSlipButtonAnti.setCheck(success);
    }


    public final void animateAlphaIn(Object target) {
        if (target == null) {
            return;
        }
        // Fades the target from transparent to opaque over 700 ms through its alpha property.
        ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                .setDuration(700L)
                .start();
    }

    public final void sendFile(String sdCardFile, String fileName) {
        try {
            // Runs on a new RxJava thread. sendFileInfo announces the file by name and serial, and
            // the upload starts only when that call returns true. The boolean is only logged on
            // the main thread; the device's 8008 or 1009 event carries the outcome to the screen.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    Logger.debug("bluetooth_log", "发送文件:" + sdCardFile);
                    // The file sent is the path that getPcmFlagPath derives from the prepared file
                    // with argument 2.
                    File awFile = new File(AppFileUtil.getPcmFlagPath(sdCardFile, 2));
                    boolean sent = presenter.sendFileInfo(fileName, awFile, carSn);
                    if (sent) {
                        presenter.uploadFile(awFile);
                    }
                    subscriber.onNext(sent);
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        Logger.debug("BaseActivity", "文件发送成功");
                    } else {
                        Logger.debug("BaseActivity", "文件发送失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                    Logger.debug("BaseActivity", throwable.getMessage());
                    throwable.printStackTrace();

                }
            });
        } catch (Exception exception) {
            // Only errors raised while building the chain land here. Failures inside it go to the
            // error action above.
            Logger.debug("BaseActivity", "sendFile e :" + exception);
            exception.printStackTrace();
        }

    }
}
