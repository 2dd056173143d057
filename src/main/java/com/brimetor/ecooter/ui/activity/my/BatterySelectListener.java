/*
 * Reacts to selections in the rated-battery spinner of SetSecurityActivity. A selection made from
 * code is skipped once through the activity's isNotFromUser flag. A user selection on YKRL models
 * goes to the car through setRate, and BatteryCallback saves it only if the car confirms. Other
 * models save the option and post BluetoothEvent 1021 at once.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.util.Log;
import android.view.View;

import com.brimetor.ecooter.bluetooth.rl.YKRLBleProtocol;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import event.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;

public class BatterySelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SetSecurityActivity activity;
    final String[] batteryOptions;

    public BatterySelectListener(SetSecurityActivity activity,
                                 String[] types) {
        this.activity = activity;
        this.batteryOptions = types;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parentView, View selectedItemView, int position, long id) {
        Log.d("BaseActivity", "battery level: " + position + " isNotFromUser: " + activity.isNotFromUser);
        // The flag is cleared by the first callback it blocks, so it suppresses exactly one
        // selection event.
        if(activity.isNotFromUser) {
            activity.isNotFromUser = false;
        } else {
            if (CarModelUtil.isYkrlModel()) {
                YKRLBleProtocol.getInstance().setRate(position, new BatteryCallback(
                        BatterySelectListener.this, position));
            } else {
                // Non-YKRL models have no round trip to the car. The option string is saved and
                // the event posted right away, the same steps BatteryCallback takes on success.
                PrefsUtil.setRatedBatteryVoltage(activity, batteryOptions[position]);
                EventBus.getDefault().post(new BluetoothEvent(1021, ""));
            }
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

    }
}
