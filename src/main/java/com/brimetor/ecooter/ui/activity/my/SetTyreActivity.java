/*
 * Screen for editing tyre high and low pressure limits, a high-temperature limit and, in one mode,
 * an alarm switch, then sending them to a connected device. The hasTyre extra picks one of two
 * paths: bluetoothPresenter with text commands such as GetTireSet$ and SetTire=...$, or
 * devicePresenter with checksummed hex frames. On create the stored values are shown, then a
 * settings request is sent from a worker thread. Replies arrive as EventBus BluetoothEvent
 * objects, and onDefalutEvent parses, shows and saves them. Limits are kept as pressure times ten
 * and whole temperature in unit index 0, while the unit selectors convert only the displayed
 * numbers.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.presenter2.BluetoothPresenter;
import app.presenter2.BluetoothSearchPresenter;

import app.util.Logger;
import app.util.MainHandler;
import app.util.StringUtils;

import butterknife.BindView;

import com.common.framework.widget.AddSubView;
import com.common.framework.widget.SlipButton;
import com.common.framework.widget.SoftKeyboardStateHelper;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.ISearchBlueView;
import com.brimetor.ecooter.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.HexCodec;

import event.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轮胎设置
 */
public class SetTyreActivity extends BaseActivity implements ISearchBlueView {


    /**
     * High and low pressure limit inputs; their numbers are in whichever unit mAsvTyreUtil
     * currently shows.
     */
    @BindView(R.id.asv_tyre_h)
    public AddSubView mAsvTyreH;
    @BindView(R.id.asv_tyre_l)
    public AddSubView mAsvTyreL;
    /**
     * String selector over tyreUnits; its index 0, 1 or 2 picks the conversion branch in
     * sendTyreSettings and onTyreUnitChanged.
     */
    @BindView(R.id.asv_tyre_util)
    public AddSubView mAsvTyreUtil;

    @BindView(R.id.asv_temp_h)
    public AddSubView mAsvTempH;
    @BindView(R.id.asv_temp_util)
    public AddSubView mAsvTempUtil;
    /**
     * The alarm switch and its row are used only when hasTyre is true; otherwise initViews hides
     * the row.
     */
    @BindView(R.id.slb_alarm)
    public SlipButton mSlbAlarm;
    @BindView(R.id.v_alarm)
    public View mVAlarm;
    public List<String> tyreUnits;
    public List<String> tempUnits;
    public @Inject
    BluetoothPresenter bluetoothPresenter;
    public @Inject
    BluetoothSearchPresenter devicePresenter;
    /**
     * Set from the has_tyre_key extra; true selects the text-command path over bluetoothPresenter,
     * false the hex-frame path over devicePresenter.
     */
    public boolean hasTyre;
    /**
     * Last sent or received limits in stored form: pressures as value times ten, temperature as a
     * whole number in unit index 0; saveSettings writes them.
     */
    public int tempValue, tyreHighValue, tyreLowValue;
    /**
     * Current selector indexes; lastTyreUnit remembers the previous tyre index so that a user
     * change knows which unit the displayed numbers are in.
     */
    public int tempUnit, tyreUnit, lastTyreUnit;
    /**
     * Unit indexes that showData re-applies after writing fresh values, so the fields switch to
     * the chosen unit.
     */
    public int savedTempUnit, savedTyreUnit;
    /**
     * Replies counted after a hex send; three frames go out, so the third matching reply triggers
     * onSetSuccess.
     */
    public int ackCount;


    @Override
    public void onClick(View view) {
        // iv_left and iv_right both post a BluetoothEvent and close the screen, differing only in
        // the event code; tv_commit validates and sends.
        switch (view.getId()) {
            case R.id.iv_left:
                EventBus.getDefault().post(new BluetoothEvent(1016, ""));
                finish();
                break;
            case R.id.tv_commit:
                sendTyreSettings();
                break;
            case R.id.iv_right:
                EventBus.getDefault().post(new BluetoothEvent(1017, ""));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_tyre;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must run first because isTyreMode below, and initViews, depend on hasTyre.
        readIntent();
        if (!isTyreMode()) {
            // Hex path: marks the app as connecting and has the search presenter request
            // permissions and connect; the text path only requests Bluetooth permission.
            EApplication.getInstance2().setConnecting(true);
            devicePresenter.attachView(this);
            devicePresenter.setQuietMode(false);
            devicePresenter.requestPermissionsAndConnect();
        } else {
            bluetoothPresenter.attachView(this);
            bluetoothPresenter.requestBluetoothPermission();
        }
        // Views are built and stored values shown before the request, so values are visible until
        // a reply event arrives.
        initViews();
        requestTyreSettings();
    }

    /**
     * Called at creation and again on event code 100; each send runs on a new thread that first
     * sleeps 10 ms.
     */
    public final void requestTyreSettings() {
        if (isTyreMode()) {
            new Thread(SetTyreActivity.this::requestTyreSetViaBluetooth).start();
        } else {
            //请求胎压设置数据
            new Thread(SetTyreActivity.this::requestTyreSetViaDevice).start();
        }
    }

    /**
     * 初始化所有视图
     */
    public final void initViews() {
        // Builds both unit selectors, gives the three number fields one shared keyboard helper,
        // then loads stored settings; the selectors must exist first because showData sets their
        // indexes.
        if (isTyreMode()) {
            mVAlarm.setVisibility(View.VISIBLE);
            mSlbAlarm.setOnChangedListener(SetTyreActivity::onAlarmChanged);
        } else {
            mVAlarm.setVisibility(View.GONE);
        }
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.rl_content));
        tempUnits = new ArrayList<>();
        tempUnits.add(getString(R.string.ecooter_activity_set_tyre_celsius));
        tempUnits.add(getString(R.string.ecooter_activity_set_tyre_fahrenheit));
        // Temperature selector index 0 is the Celsius string and 1 the Fahrenheit string; a user
        // pick calls onTempUnitChanged with isChange true so the current number is converted.
        mAsvTempUtil.setNumberMode(false)
                .setEditable(false)
                .setStrValues(tempUnits)
                .setStrIndex(0)
                .setOnChangeValueListener(new AddSubView.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(double number, int index) {

                    }

                    @Override
                    public void onChangeStrValue(String value, int index) {
                        onTempUnitChanged(index, true);
                    }
                });

        // Tyre selector order kpa, percent, psi matches the case numbers used throughout.
        tyreUnits = new ArrayList<>();
        tyreUnits.add(getString(R.string.ecooter_mpu_kpa));
        tyreUnits.add(getString(R.string.ecooter_mpu_percent));
        tyreUnits.add(getString(R.string.ecooter_mpu_psi));
        mAsvTyreUtil.setNumberMode(false)
                .setEditable(false)
                .setStrValues(tyreUnits)
                .setStrIndex(0)
                .setOnChangeValueListener(new AddSubView.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(double number, int index) {

                    }

                    @Override
                    public void onChangeStrValue(String value, int index) {
                        onTyreUnitChanged(index, true);
                    }
                });


        mAsvTyreL.setKeyboardHelper(softKeyboardStateHelper);
        mAsvTyreH.setKeyboardHelper(softKeyboardStateHelper);
        mAsvTempH.setKeyboardHelper(softKeyboardStateHelper);
        loadSettings();


    }


    public final boolean isTyreMode() {
        return hasTyre;
    }

    /**
     * Static listener for the alarm switch; the switch state is read directly in saveSettings and
     * sendTyreSettings instead.
     */
    public static void onAlarmChanged(boolean alarmOn) {

    }

    /**
     * 重置为默认值
     */
    @Override
    public void onRightClick() {
        // Reset keeps the current units: the saved unit indexes are set to the current ones, so
        // showData converts the defaults into them.
        super.onRightClick();
        resetDefaults();
    }

    public final void resetDefaults() {
        savedTempUnit = tempUnit;
        savedTyreUnit = tyreUnit;
        // Defaults in stored form: 30 and 20 display as 3.0 and 2.0 in index 0, and 70 as the
        // temperature, before conversion to the current unit.
        showData(30, 20, 70);
        if (isTyreMode()) {
            mSlbAlarm.setCheck(true);
        }

    }

    /**
     * 加载保存的各个参数值
     */
    public final void loadSettings() {
        // Unit indexes are read before the values because showData applies them after writing the
        // values.
        savedTempUnit =PrefsUtil.getTempUnit(this);
        savedTyreUnit = PrefsUtil.getTyreUnit(this);

        int tyreHigh = PrefsUtil.getTyreHigh(this);
        int tyreLow = PrefsUtil.getTyreLow(this);
        int tempHigh = PrefsUtil.getTempHigh(this);
        showData(tyreHigh, tyreLow, tempHigh);

        if (isTyreMode()) {
            mSlbAlarm.setCheck(PrefsUtil.isTyreAlarm(this));
        }
    }


    /**
     * 保存设置的断线重连后显示值
     */
    public final void saveSettings() {
        // Units are stored as selector indexes and limits in stored form, so loadSettings can show
        // them again after a reconnect.
        PrefsUtil.setTyreUnit(this,tyreUnit);
        PrefsUtil.setTempUnit(this, tempUnit);
        PrefsUtil.setTempHigh(this, tempValue);
        PrefsUtil.setTyreHigh(this, tyreHighValue);
        PrefsUtil.setTyreLow(this, tyreLowValue);
        if (isTyreMode()) {
            PrefsUtil.setTyreAlarm(this, mSlbAlarm.getCheck());
        }
    }

    /**
     * 显示所有参数值
     *
     * @param tyreH 高压
     * @param tyreL 低压
     * @param tempH 高温
     */
    public final void showData(int tyreH, int tyreL, int tempH) {
        Logger.debug("SetTyreActivity", "showData tyreH: " + tyreH + " tyreL:" + tyreL + " tempH:" + tempH);
        // Pressure arrives in tenths, so 35 becomes 3.5; values are written in the base unit
        // first.
        mAsvTyreH.setDecimalPlaces(1).setValue(String.valueOf(Double.valueOf(tyreH) / 10));
        mAsvTyreL.setDecimalPlaces(1).setValue(String.valueOf(Double.valueOf(tyreL) / 10));
        mAsvTempH.setValue(String.valueOf(tempH));
        // isChange false tells both handlers that the fields hold base-unit values to convert, and
        // that the selectors must be moved.
        onTyreUnitChanged(savedTyreUnit, false);
        onTempUnitChanged(savedTempUnit, false);
    }


    /**
     * 发送所有参数值
     */
    public final void sendTyreSettings() {

        String tyreHigh = "", tyreLow = "", temp = "";

        int tyreIndex = mAsvTyreUtil.getStrValueIndex();
        // Low must be strictly below high in the shown unit; equal values also stop the send.
        if (mAsvTyreL.getNumber() >= mAsvTyreH.getNumber()) {
            showToastResId(R.string.ecooter_activity_set_tyre_high_more_than_low);
            return;
        }
        // Each branch turns the shown numbers back into stored tenths, so 3.0 in index 0 gives 30.
        // The hex path sends those tenths as one hex byte, and the text path sends the converted
        // decimal string.
        switch (tyreIndex) {
            case 0: //kpa


                tyreHighValue = (int) (mAsvTyreH.getNumber() * 10);
                tyreLowValue = (int) (mAsvTyreL.getNumber() * 10);
                if (!isTyreMode()) {
                    tyreHigh = HexCodec.toHexByte(tyreHighValue);
                    tyreLow = HexCodec.toHexByte(tyreLowValue);
                } else {
                    tyreHigh = mAsvTyreH.getValue();
                    tyreLow = mAsvTyreL.getValue();
                }
                break;
            case 1: //* 百分比
                // Percent and psi numbers pass through StringUtils.percentToFraction or psiToBar,
                // are scaled by ten, and the cast to int truncates them.
                tyreHighValue = (int) (Double.valueOf(StringUtils.percentToFraction(mAsvTyreH.getNumber())) * 10);
                tyreLowValue = (int) (Double.valueOf(StringUtils.percentToFraction(mAsvTyreL.getNumber())) * 10);
                if (!isTyreMode()) {
                    tyreHigh = HexCodec.toHexByte(tyreHighValue);
                    tyreLow = HexCodec.toHexByte(tyreLowValue);
                } else {
                    tyreHigh = StringUtils.percentToFraction(mAsvTyreH.getNumber());
                    tyreLow = StringUtils.percentToFraction(mAsvTyreL.getNumber());
                }
                break;
            case 2: //* psi
                tyreHighValue = (int) (Double.valueOf(StringUtils.psiToBar(mAsvTyreH.getNumber())) * 10);
                tyreLowValue = (int) (Double.valueOf(StringUtils.psiToBar(mAsvTyreL.getNumber())) * 10);
                if (!isTyreMode()) {
                    tyreHigh = HexCodec.toHexByte(tyreHighValue);
                    tyreLow = HexCodec.toHexByte(tyreLowValue);
                } else {
                    tyreHigh = StringUtils.psiToBar(mAsvTyreH.getNumber());
                    tyreLow = StringUtils.psiToBar(mAsvTyreL.getNumber());
                }
                break;
        }
        double number = mAsvTempH.getNumber();
        int tempIndex = mAsvTempUtil.getStrValueIndex();
        // Temperature is stored as a whole number in index 0: index 1 numbers go through
        // fahrenheitToCelsius and StringUtils.doubleToInt, and the text path sends the converted
        // string with trailing zeros stripped.
        switch (tempIndex) {
            case 0: //* 摄氏度
                tempValue = (int) number;
                if (!isTyreMode()) {
                    temp = HexCodec.toHexByte(tempValue);
                } else {
                    temp = mAsvTempH.getValue();
                }
                break;
            case 1: //* 华氏度
                tempValue = StringUtils.doubleToInt(Double.valueOf(StringUtils.fahrenheitToCelsius(number)));
                if (!isTyreMode()) {
                    temp = HexCodec.toHexByte(tempValue);
                } else {
                    temp = StringUtils.stripTrailingZeros(StringUtils.fahrenheitToCelsius(number));
                }
                break;
        }
        if (!isTyreMode()) {
            // Each frame is a fixed prefix ending in a field byte, then the value byte, with a
            // checksum appended by HexCodec.
            String format1 = HexCodec.appendChecksum("AA41A1086201" + tyreHigh);
            String format2 = HexCodec.appendChecksum("AA41A1086202" + tyreLow);
            String format3 = HexCodec.appendChecksum("AA41A1086203" + temp);

            // 每次发送三条指令，重新统计应答数
            ackCount = 0;
            devicePresenter.sendMessage(format1);
            // Frames are spaced 50 ms apart on the main handler; the delayed senders check
            // devicePresenter because onDestroy clears it.
            MainHandler.getInstance().getHandler().postDelayed(() -> sendTyreLowMessage(format2), 50L);
            MainHandler.getInstance().getHandler().postDelayed(() -> sendTempMessage(format3), 100L);
        } else {
            // The order is low, high, temperature, alarm flag, as in SetTire=2.0,3.0,70,1$.
            String command = "SetTire=" + tyreLow + "," + tyreHigh + "," + temp + "," + (mSlbAlarm.getCheck() ? "1" : "0") + "$";
            bluetoothPresenter.sendCommand(command);
        }
    }

    /**
     * Runs from a delayed post, possibly after onDestroy has set the presenter to null.
     */
    private void sendTempMessage(String format3) {
        if (devicePresenter != null) {
            devicePresenter.sendMessage(format3);
        }
    }

    private void sendTyreLowMessage(String format2) {
        if (devicePresenter != null) {
            devicePresenter.sendMessage(format2);
        }
    }


    /**
     * Runs on the main thread; code 100 re-requests settings, 1004 carries device replies, and
     * 1001 and 1010 only hide the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutEvent(BluetoothEvent event) {
        super.onDefaultEvent(event);
        String message = event.getMessage();
        int HANDER = event.getCode();
        switch (HANDER) {
            case 100:
                requestTyreSettings();
                break;
            case 1004:
                if (message == null) {
                    return;
                }
                if (!isTyreMode()) {
                    // A settings reply holds high, low and temperature as one hex byte each at
                    // characters 12 to 17; for example "1E" at 12 to 13 parses to 30 and shows as
                    // 3.0. A parse failure is swallowed and leaves the fields unchanged.
                    if (message.startsWith("AAA1410A")) {
                        try {
                            int tyreHigh = Integer.parseInt(message.substring(12, 14), 16);
                            int tyreLow = Integer.parseInt(message.substring(14, 16), 16);
                            int temp = Integer.parseInt(message.substring(16, 18), 16);
                            showData(tyreHigh, tyreLow, temp);
                            tyreHighValue = tyreHigh;
                            tyreLowValue = tyreLow;
                            tempValue = temp;
                            saveSettings();

                        } catch (Exception ignored) {

                        }
                    } else if (message.startsWith("AAA141071100A4")) {
                        // Each acknowledgement counts toward the three frames sent by
                        // sendTyreSettings.
                        ackCount++;
                        if (ackCount == 3) {
                            onSetSuccess();
                        }
                    }
                } else {
                    if (message.contains("TireSetState=")) {
                        // Text reply order is low, high, temperature, alarm:
                        // TireSetState=2.0,3.0,70,1$ gives low 20, high 30, temperature 70 and the
                        // switch on; replies with fewer than four fields are ignored.
                        message = message.replace("TireSetState=", "").replace("$", "");
                        String[] split = message.split(",");
                        if (split != null && split.length > 3) {
                            int hPressure = (int) (Double.valueOf(split[1]) * 10);
                            int lPressure = (int) (Double.valueOf(split[0]) * 10);
                            int temp = StringUtils.toInt(split[2]);
                            showData(hPressure, lPressure, temp);
                            mSlbAlarm.setCheck(TextUtils.equals("1", split[3]));
                            tyreHighValue = hPressure;
                            tyreLowValue = lPressure;
                            tempValue = temp;
                            saveSettings();
                        }
                    } else if (message.contains("SetTireState=0")) {
                        // On the text path a single acknowledgement leads straight to
                        // onSetSuccess, with no counting.
                        onSetSuccess();
                    }
                }
                break;
            case 1001:
            case 1010:
                hideLoading();
                break;
        }
    }


    /**
     * 温度单位改变时调用  mAsvTempUtil
     */
    public final void onTempUnitChanged(int unit, boolean isChange) {
        applyTempRange(unit);
        tempUnit = unit;
        // isChange false comes from showData, where the field holds an index-0 value, so only
        // index 1 needs converting and the selector is moved to match. isChange true comes from
        // the user, who already moved the selector, so the number is converted either way.
        if (!isChange) {
            double values = mAsvTempH.getNumber();

            switch (unit) {
                case 1: //* fe

                    mAsvTempH.setValue(StringUtils.celsiusToFahrenheit(values));
                    break;
            }
            mAsvTempUtil.setStrIndex(unit);
        } else {
            double values = mAsvTempH.getNumber();
            switch (unit) {
                case 0: //* cels
                    mAsvTempH.setValue(StringUtils.fahrenheitToCelsius(values));
                    break;
                case 1: //* fe

                    mAsvTempH.setValue(StringUtils.celsiusToFahrenheit(values));
                    break;
            }
        }
    }


    /**
     * 设置 温度数加减范围
     */
    public final void applyTempRange(int unit) {
        // Index 0 allows 15 to 100 in steps of 5 with no decimals; index 1 uses the same bounds
        // passed through celsiusToFahrenheit.
        switch (unit) {
            case 0: //* 摄氏度
                mAsvTempH.setMinValue(15.0).setBuyMax(100.0).setStep(5.0).setDecimalPlaces(0);
                break;
            case 1: //* 华氏度
                mAsvTempH.setMinValue(Double.valueOf(StringUtils.celsiusToFahrenheit(15D))).setBuyMax(Double.valueOf(StringUtils.celsiusToFahrenheit(100.0))).setStep(5.0).setDecimalPlaces(0);
                break;
        }
    }


    /**
     * 轮胎单位改变时调用  mAsvTyreUtil
     *
     * @param unit 单位下标
     */
    public final void onTyreUnitChanged(int unit, boolean isChange) {
        applyTyreRange(unit);
        tyreUnit = unit;
        // As with temperature, isChange false means the fields hold index-0 values from showData,
        // so index 0 needs no conversion; lastTyreUnit takes the new index on both branches.
        if (!isChange) {
            lastTyreUnit = unit;
            double highValue = mAsvTyreH.getNumber();
            double lowValue = mAsvTyreL.getNumber();
            switch (unit) {
                case 0:

                    break;
                case 1: //百分比
                    mAsvTyreH.setValue(StringUtils.fractionToPercent(highValue));
                    mAsvTyreL.setValue(StringUtils.fractionToPercent(lowValue));
                    break;
                case 2: //psi
                    mAsvTyreH.setValue(StringUtils.kpaToPsi(highValue));
                    mAsvTyreL.setValue(StringUtils.kpaToPsi(lowValue));
                    break;
            }
            mAsvTyreUtil.setStrIndex(unit);
        } else {
            double highValue = mAsvTyreH.getNumber();
            double lowValue = mAsvTyreL.getNumber();
            // A user change converts from the previous unit: to index 0 through percentToFraction,
            // to index 2 through kpaToPsi, and to index 1 by a method chosen by whether
            // lastTyreUnit was 0.
            switch (unit) {
                case 0:
                    mAsvTyreH.setValue(StringUtils.percentToFraction(highValue));
                    mAsvTyreL.setValue(StringUtils.percentToFraction(lowValue));

                    break;
                case 1: //百分比
                    if (lastTyreUnit == 0) {
                        mAsvTyreH.setValue(StringUtils.fractionToPercent(highValue));
                        mAsvTyreL.setValue(StringUtils.fractionToPercent(lowValue));
                    } else {
                        mAsvTyreH.setValue(StringUtils.psiToKpa(highValue));
                        mAsvTyreL.setValue(StringUtils.psiToKpa(lowValue));
                    }
                    break;
                case 2: //psi
                    mAsvTyreH.setValue(StringUtils.kpaToPsi(highValue));
                    mAsvTyreL.setValue(StringUtils.kpaToPsi(lowValue));

                    break;
            }
            lastTyreUnit = unit;
        }


    }

    /**
     * 设置轮胎控制器加减范围
     *
     * @param unit 单位下标
     */
    public final void applyTyreRange(int unit) {
        // Index 0 bounds are 1.2 to 3.5, step 1.0, one decimal. Indexes 1 and 2 take the same
        // bounds through fractionToPercent or kpaToPsi, with steps 10 and 5 and zero or two
        // decimals.
        switch (unit) {
            case 1: //百分比

                mAsvTyreH.setBuyMax(Double.valueOf(StringUtils.fractionToPercent(3.5))).setMinValue(Double.valueOf(StringUtils.fractionToPercent(1.2))).setStep(10.0).setDecimalPlaces(0);
                mAsvTyreL.setBuyMax(Double.valueOf(StringUtils.fractionToPercent(3.5))).setMinValue(Double.valueOf(StringUtils.fractionToPercent(1.2))).setStep(10.0).setDecimalPlaces(0);
                break;
            case 0:
                mAsvTyreH.setBuyMax(3.5).setMinValue(1.2).setStep(1.0).setDecimalPlaces(1);
                mAsvTyreL.setBuyMax(3.5).setMinValue(1.2).setStep(1.0).setDecimalPlaces(1);

                break;
            case 2: //psi
                mAsvTyreH.setBuyMax(Double.valueOf(StringUtils.kpaToPsi(3.5))).setMinValue(Double.valueOf(StringUtils.kpaToPsi(1.2))).setStep(5.0).setDecimalPlaces(2);
                mAsvTyreL.setBuyMax(Double.valueOf(StringUtils.kpaToPsi(3.5))).setMinValue(Double.valueOf(StringUtils.kpaToPsi(1.2))).setStep(5.0).setDecimalPlaces(2);

                break;
        }

    }

    //蓝牙连接 和 解析内容

    /**
     * 胎压设置蓝牙字符码
     */
    private void requestTyreSetViaDevice() {
        // Runs on the worker thread from requestTyreSettings: waits 10 ms, then sends the fixed
        // request frame whose reply is parsed under code 1004.
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        devicePresenter.sendMessage("AA41A1076300F6", true);
    }

    /**
     * Shared by both paths once the device confirms: shows a toast, stores the current values and
     * posts event code 10001.
     */
    public final void onSetSuccess() {
        showToastResId(R.string.ecooter_big_dial_plate_view_success);
        saveSettings();
        EventBus.getDefault().post(new BluetoothEvent(10001, ""));
    }


    @Override
    public void onSearchStart() {

    }

    /**
     * 设置成功
     *
     */
    @Override
    public void onSetSuccess(String message, int step) {
        showToast(message);
    }

    /**
     * 设置失败
     *
     */
    @Override
    public void onSetFail(String message) {
        showToast(message);
    }

    /**
     * 搜索成功
     */
    @Override
    public void onSearchSuccess(List<BluetoothDevice> pairedDevice, BluetoothDevice connectedDevice) {

    }

    @Override
    public void onFail(String address, String message) {

    }

    @Override
    public void onSearchOver() {

    }


    @Override
    public void onDestroy() {
        // Both presenters are detached and cleared, so delayed posts and later calls see null.
        super.onDestroy();
        if (devicePresenter != null) {
            devicePresenter.detachView();
            devicePresenter = null;
        }
        if (bluetoothPresenter != null) {
            bluetoothPresenter.detachView();
            bluetoothPresenter = null;
        }
    }

    public final void readIntent() {
        // Requires extras; a missing has_tyre_key reads as false, which selects the hex path.
        Bundle bundle = getIntent().getExtras();
        hasTyre = bundle.getBoolean("has_tyre_key");
    }

    @Override
    public void onBluetoothSuccess(String address) {
        onBluetoothMessage(address, 0);
    }

    @Override
    public void onBluetoothFail(String address, int code) {
        onBluetoothMessage(address, code);
    }

    public void onBluetoothMessage(String address, int code) {
        // Both connection callbacks only show the address as a toast; the code argument is not
        // used.
        showToast(address);
    }


    private void requestTyreSetViaBluetooth() {
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Text-path counterpart of requestTyreSetViaDevice; the TireSetState reply is handled
        // under event code 1004.
        bluetoothPresenter.sendCommandText("GetTireSet$", true);
    }


}
