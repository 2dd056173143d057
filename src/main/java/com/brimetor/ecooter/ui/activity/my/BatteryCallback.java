/*
 * Handles the car's answer to a rated-battery change sent through YKRLBleProtocol.setRate. On
 * success it shows a toast, saves the chosen option string and posts BluetoothEvent code 1021. On
 * failure it does nothing.
 */
package com.brimetor.ecooter.ui.activity.my;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.bluetooth.rl.YKRLBleProtocol;
import com.brimetor.ecooter.util.PrefsUtil;

import app.bluetooth3.MeterStatus;
import event.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryCallback implements YKRLBleProtocol.Callback {
    private final int position;
    private final BatterySelectListener selectListener;

    @Override
    public void onCallback(boolean v, MeterStatus data) {
        if (v) {
            selectListener.activity.showToastResId(R.string.settings_success);

            // position indexes the listener's batteryOptions array, so it must be the same spinner
            // position that was passed to setRate.
            PrefsUtil.setRatedBatteryVoltage(selectListener.activity,
                    selectListener.batteryOptions[position]);
            EventBus.getDefault().post(new BluetoothEvent(1021, ""));
        }
    }

    public BatteryCallback(BatterySelectListener selectListener,
                           int position) {
        this.selectListener = selectListener;
        this.position = position;
    }
}
