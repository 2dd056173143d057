package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.util.PrefsUtil;

import org.junit.Test;

/** Scooter settings over Bluetooth: lights, near unlock, alarm and battery rows, key (PKE) pairing. */
public class ScooterSettingsTest extends ScooterTest {
    private CarInfoModel car;

    private void rider() throws Exception {
        signIn();
        car = UserDataUtil.getInstance().getDefaultCarInfo();
        scooterOf(car).on = true;
    }

    @Test
    public void lightsAreSet() throws Exception {
        rider();
        scooter.lights.put("LedRatevalue", "0");
        SetLightActivity lights = open(new Intent(app, SetLightActivity.class));
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.authorised);
        lights.mSlipButtonLed.performClick();
        await(() -> "1".equals(scooter.lights.get("LedRatevalue")));
        assertEquals("8", scooter.lights.get("Brightnessvalue"));
    }

    @Test
    public void securityRowsOfTheNearUnlockModel() throws Exception {
        CarInfoFragment home = tab(signIn("rider.three@example.com", "ride-503"), 0);
        car = UserDataUtil.getInstance().getDefaultCarInfo();
        scooterOf(car);
        home.getView().findViewById(R.id.btn_show_lock_dialog).performClick(); // linked from the home tab
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.authorised);
        home.lockDialog.dismiss();
        SetSecurityActivity security = open(new Intent(app, SetSecurityActivity.class));
        security.mSlipNearUnlockForKey.performClick();
        await(() -> scooter.nearMode == 1);
        int level = security.mDiscreteSeekBar.getProgress();
        security.mDiscreteSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        await(() -> scooter.alarm == 5 - (level + 1));
        String[] types = app.getResources().getStringArray(R.array.battery_options);
        security.mSpBatterySettings.setSelection(types.length - 1);
        idle();
        assertEquals(types[types.length - 1], PrefsUtil.getRatedBatteryVoltage(app));
    }

    @Test
    public void keyPairingStartsOnceTheCodeIsValid() throws Exception {
        rider();
        ForgotPwdActivity pair = open(new Intent(app, ForgotPwdActivity.class).putExtra("formKeyPair", true));
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.authorised);
        String user = UserDataUtil.getInstance().getLoginUser().getUsername();
        pair.mVerCodeTimerView.btnGetCode.performClick();
        await(() -> server.api().smsCode(user, 10) != null);
        pair.mVerCodeTimerView.edtCode.setText(server.api().smsCode(user, 10));
        pair.mBtnValidate.performClick();
        await(() -> pair.pairDialog != null && pair.pairDialog.mVSec != null && pair.pairDialog.mVSec.getVisibility() == View.VISIBLE);
        await(() -> scooter.pke); // the scooter takes the command on its own thread
    }
}
