/*
 * Lets the user set a vehicle's light options over Bluetooth: a left and a right color from two
 * color pickers, an LED rate switch and an auto-brightness switch. onCreate asks the device for
 * its current config, then loads the saved SetLightConfigModel for the presenter's car serial and
 * shows it. A BluetoothEvent with code 1004 whose message holds a car_sn= query is parsed by
 * showConfigFromMap and shown through showConfig. Every switch and color change writes into the
 * shared config field and sends it through the presenter, so config must be non-null before any of
 * those callbacks run.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.presenter2.BluetoothPresenter;

import butterknife.BindView;

import com.common.framework.widget.ColorPickerView;
import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.SetLightConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.bluetooch.ColorConfigManager;

import app.bluetooth.BluetoothConnectionManager;
import app.util.Logger;
import app.util.StringUtils;

import java.util.Map;

import javax.inject.Inject;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetLightActivity extends BaseActivity implements IBluetoochView {
    @BindView(R.id.sb_led)
    public SlipButton mSlipButtonLed;//led同步显示/关闭
    @BindView(R.id.sb_auto)
    public SlipButton mSlipButtonAuto;//智能亮度 开/关
    @BindView(R.id.colorPickerL)
    public ColorPickerView mColorPickerL;
    @BindView(R.id.colorPickerR)
    public ColorPickerView mColorPickerR;
    @BindView(R.id.v_hint)
    public View mVHint;
    @BindView(R.id.lv_color)
    public View mLvColor;
    @BindView(R.id.lv_auto)
    public View mLvAuto;

    /**
     * The single working model shared by both color listeners, both switches and showConfig. Each
     * change edits it in place and the whole model is sent, so fields that did not change go along
     * with every send.
     */
    public SetLightConfigModel config;
    /**
     * Each manager is null until the first color pick on its side, then is reused and is released
     * in onDestroy.
     */
    public ColorConfigManager leftManager, rightManager;
    public boolean fromDevice;
    @Inject
    public BluetoothPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setlight;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);

    }

    /**
     * Copies a model onto the screen. With fromDevice true (the saved-config path in onCreate,
     * where model is config itself) only the picker positions are restored. With false (the
     * device-reply path) the auto, brightness and LED values are copied into config, while the
     * picker positions and colors stay as they were.
     */
    public final void showConfig(SetLightConfigModel model, boolean fromDevice) {
        Logger.debug("BaseActivity", "showDataConfig：" + model.toString());
        int autoValue = model.getAutoBrightnessValue();
        int ledRateValue = model.getLedRateValue();
        if (fromDevice) {
            mColorPickerL.setSelectorPosition(model.getLeftColorX(), model.getLeftColorY());
            mColorPickerR.setSelectorPosition(model.getRightColorX(), model.getRightColorY());
        } else {
            config.setAutoBrightnessValue(autoValue);
            config.setBrightnessValue(model.getBrightnessValue());
            config.setLedRateValue(ledRateValue);
        }
        this.fromDevice = fromDevice;
        // The LED switch is on only for LED_FAST; any other rate shows it off.
        boolean check = ledRateValue == SetLightConfigModel.LED_FAST;
        mSlipButtonLed.setCheck(check);

        // The auto switch is checked when auto brightness is off, which matches its listener
        // passing the inverted state. For example, autoValue NOT_AUTO_BRIGH gives checkColor true
        // and applyAutoSwitch(false), which stores NOT_AUTO_BRIGH again.
        boolean checkColor = SetLightConfigModel.NOT_AUTO_BRIGH == autoValue;
        mSlipButtonAuto.setCheck(checkColor);
        // fromDevice is passed as fromEvent, so the saved-config path sends nothing, while the
        // device-reply path sends config through sendBrightnessConfig.
        applyAutoSwitch(!checkColor, fromDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
        mColorPickerL.setColorListener(leftListener);
        mColorPickerR.setColorListener(rightListener);

        mSlipButtonAuto.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean CheckState) {
                applyAutoSwitch(!CheckState, false);
            }
        });

        mSlipButtonLed.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean CheckState) {
                applyLedSwitch(CheckState);
            }
        });
        mSlipButtonAuto.setCheck(true);
        // Every model except 01 hides the auto-brightness row and the hint view.
        if (!CarModelUtil.isDefaultModel01()) {
            mLvAuto.setVisibility(View.GONE);
            mVHint.setVisibility(View.GONE);
        }
        presenter.requestBluetoothPermission();
        queryDevice();
        // The saved config is keyed by the presenter's car serial. Without one, a fresh model is
        // used and nothing is shown.
        config = PrefsUtil.getLocalLightConfig(this,presenter.getCarSn());
        if (config == null) {
            config = new SetLightConfigModel();
        } else {
            showConfig(config, true);
        }

    }


    public final void  queryDevice()
    {
        // Models 03, 06 and 07 never query. The others query only while the Bluetooth car
        // connection reports open.
        if (CarModelUtil.isDefaultModel03Or06Or07()) {
            return;
        }
        if (BluetoothConnectionManager.getInstance().isCarOpen()) {
            presenter.getConfig();
        }
    }

    public ColorPickerView.ColorListener leftListener = new ColorPickerView.ColorListener() {
        @Override
        public void onColorSelected(int selectedColor, float localX, float localY) {
            config.setLeftColorX(localX);
            config.setLeftColorY(localY);
            config.setLeftColor(selectedColor);
            // The manager is built once per side. Its callback ignores the model it is handed and
            // sends the shared config, with true for the left side.
            if (leftManager == null) {
                leftManager = new ColorConfigManager(model -> saveConfigToDevice(model));
            }
            leftManager.sendConfig(config);
        }

        private void saveConfigToDevice(SetLightConfigModel data) {
            presenter.setLightColor(config, true);
        }
    };

    public ColorPickerView.ColorListener rightListener = new ColorPickerView.ColorListener() {
        @Override
        public void onColorSelected(int selectedColor, float localX, float localY) {
            config.setRightColorX(localX);
            config.setRightColorY(localY);
            config.setRightColor(selectedColor);
            // Same as the left side, but the color is sent with false.
            if (rightManager == null) {
                rightManager = new ColorConfigManager(model -> saveConfigToDevice(model));
            }
            rightManager.sendConfig(config);
        }

        private void saveConfigToDevice(SetLightConfigModel data) {
            presenter.setLightColor(config, false);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutEvent(BluetoothEvent event) {
        super.onDefaultEvent(event);
        // 1002 re-queries the device unless the screen is closing, 1001 and 1010 only hide the
        // loading indicator, and 1004 is used only when its message carries car_sn=. Other codes
        // go only to the base handler.
        switch (event.getCode()) {
            case 1002:
                if (isFinishing()) {
                    return;
                }
                queryDevice();
                break;
            case 1001:
            case 1010:
                hideLoading();
                break;
            case 1004:
                String message = event.getMessage();
                if (message == null) {
                    return;
                }
                if (message.contains("car_sn=")) {
                    hideLoading();
                    Map<String, String> map = StringUtils.parseQuery(message);
                    showConfigFromMap(map);
                }
                break;
        }
    }

    /**
     * Builds a model from three keys. If a key is missing, Integer.valueOf(null) or the substring
     * call throws. The exception is logged and the screen stays unchanged. An empty map returns
     * before any parsing.
     */
    public final void showConfigFromMap(Map<String, String> map) {
        if (map.isEmpty()) {
            return;
        }
        try {
            SetLightConfigModel model = new SetLightConfigModel();
            model.setBrightnessValue(Integer.valueOf(map.get("Brightnessvalue")));
            model.setLedRateValue(Integer.valueOf(map.get("LedRatevalue")));
            // Only the first character of AutoLed is used: "1x" gives 1, and an empty value throws
            // and is logged.
            model.setAutoBrightnessValue(Integer.valueOf(map.get("AutoLed").substring(0, 1)));
            showConfig(model, false);

        } catch (Exception e) {
            Logger.error("BaseActivity", "getConfigAndShow data error:" + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and cleared before the managers are released. A manager exists
        // only on a side where a color was picked.
        presenter.detachView();
        presenter = null;

        if (rightManager != null) {
            rightManager.release();
        }

        if (leftManager != null) {
            leftManager.release();
        }
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return  presenter;
    }


    @Override
    public void onBluetoothFail(String failMessage, int errorCode) {
        // Posts to the UI thread, and showMessageOnUiThread posts again. Only the message text
        // reaches the toast.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageOnUiThread(failMessage, errorCode);
            }
        });
    }

    @Override
    public void onBluetoothSuccess(String message) {
        showMessageOnUiThread(message, 0);
    }

    /**
     * ui线程回调蓝牙的消息
     */
    public void showMessageOnUiThread (final String failMessage, final int errorCode) {
        SetLightActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(failMessage);
            }
        });
    }

    @Override
    public void onSetSuccess(String message, int requestCode) {
        showToast(message);
    }

    @Override
    public void onSetFail(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();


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
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * CheckState true stores AUTO_BRIGH, otherwise NOT_AUTO_BRIGH. fromEvent true updates config
     * without sending it.
     */
    public final void applyAutoSwitch(boolean CheckState, boolean fromEvent) {
        if (CheckState) {
            config.setAutoBrightnessValue(SetLightConfigModel.AUTO_BRIGH);
        } else {
            config.setAutoBrightnessValue(SetLightConfigModel.NOT_AUTO_BRIGH);
        }
        if (!fromEvent) {
            presenter.sendBrightnessConfig(config,false);
        }

    }

    /**
     * Unlike applyAutoSwitch, this always sends, passing false as the second argument like the
     * other brightness sends here.
     */
    public final void applyLedSwitch(boolean CheckState) {
        if (CheckState) {
            config.setLedRateValue(SetLightConfigModel.LED_FAST);
        } else {
            config.setLedRateValue(SetLightConfigModel.LED_SLOW);
        }
        presenter.sendBrightnessConfig(config,false);
    }
}
