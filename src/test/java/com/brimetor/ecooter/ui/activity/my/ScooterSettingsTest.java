/*
 * Tests scooter settings over a Bluetooth link built by ScooterTest. scooterOf(car) gives the
 * scooter object the app talks to, linkSpp connects it by MAC address, and scooter.authorised
 * turns true once the password exchange is done. Each test sets the scooter's state, opens a
 * settings screen and waits for the link. It then clicks controls and checks both the screen and
 * the scooter's fields and recorded commands. nearUnlockRider links a different rider's car from
 * the home tab's lock dialog, so later steps start with the home tab's own queries finished.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.List;

import org.junit.Test;

/** Scooter settings over Bluetooth: lights, near unlock, alarm and battery rows, key (PKE) pairing. */
public class ScooterSettingsTest extends ScooterTest {
    /**
     * The signed-in rider's default car. Its MAC address is used for linking and its SN appears in
     * the first command.
     */
    private CarInfoModel car;

    private void rider() throws Exception {
        signIn();
        car = UserDataUtil.getInstance().getDefaultCarInfo();
        // Powers the scooter on before any screen connects.
        scooterOf(car).on = true;
    }

    @Test
    public void lightsAreSet() throws Exception {
        rider();
        // Starts the LED rate at "0" so one click must flip it to "1".
        scooter.lights.put("LedRatevalue", "0");
        SetLightActivity lights = open(new Intent(app, SetLightActivity.class));
        // Links after the screen is open, so the screen's own session sends the light commands.
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.authorised);
        lights.mSlipButtonLed.performClick();
        await(() -> "1".equals(scooter.lights.get("LedRatevalue")));
        // Brightness "8" is written along with the LED rate change.
        assertEquals("8", scooter.lights.get("Brightnessvalue"));
    }

    /** The rider of the 0e car links it from the home tab's lock dialog. */
    private CarInfoFragment nearUnlockRider() throws Exception {
        CarInfoFragment home = tab(signIn("rider.three@example.com", "ride-503"), 0);
        car = UserDataUtil.getInstance().getDefaultCarInfo();
        scooterOf(car);
        // Opening the lock dialog starts the connection that linkSpp then completes.
        home.getView().findViewById(R.id.btn_show_lock_dialog).performClick();
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.authorised);
        home.lockDialog.dismiss();
        await(() -> home.simStatusChanged); // the home tab's status queries are over
        return home;
    }

    @Test
    public void securityRowsOfTheNearUnlockModel() throws Exception {
        nearUnlockRider();
        // Scooter state is set before the settings screen opens, because the screen reads these
        // values at start.
        scooter.alarm = 1;
        scooter.units = 1;
        scooter.simOn = false;
        scooter.nearMode = 2;
        // Counts the commands sent so far, so the final check covers only what the settings screen
        // sends.
        int asked = scooter.commands.size();
        SetSecurityActivity security = open(new Intent(app, SetSecurityActivity.class));
        await(() -> security.mSlipNearUnlockForBle.getCheck()); // getNear= answers last
        assertEquals(View.VISIBLE, security.mRvAlarm.getVisibility());
        // The seek bar shows 5 minus the alarm level: alarm 1 appears as progress 4.
        assertEquals(4, security.mDiscreteSeekBar.getProgress());
        // Units 1 shows the unit switch on, and a click must send SetUnits=0.
        assertTrue(security.mSlipButtonUnit.getCheck());
        assertEquals(View.VISIBLE, security.mRvSim.getVisibility());
        // SIM off shows the switch off, and a click must send SetNet=1.
        assertFalse(security.mSlipBtnSim.getCheck());
        // Near mode 2 is shown on the BLE near-unlock switch, not on the key switch; clicking the
        // key switch sends nearUnlock=1.
        assertFalse(security.mSlipNearUnlockForKey.getCheck());
        security.mSlipButtonUnit.performClick();
        await(() -> scooter.units == 0);
        security.mSlipBtnSim.performClick();
        await(() -> scooter.simOn);
        security.mSlipNearUnlockForKey.performClick();
        await(() -> scooter.nearMode == 1);
        security.mDiscreteSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        int level = security.mDiscreteSeekBar.getProgress();
        // The alarm sent is 5 minus the new progress; if progress drops from 4 to 3 the scooter
        // gets alarm 2.
        await(() -> scooter.alarm == 5 - level);
        // Lets the screen apply the scooter's answer before the SIM switch is checked.
        idle();
        assertTrue(security.mSlipBtnSim.getCheck());
        // The whole command sequence must match in order: the config and status reads at start,
        // then one write per control changed.
        assertEquals(List.of("car_sn=" + car.getCar_sn() + "&GetConfig", "GetState", "GetOtherSet", "GetNet", "GetVolume", "getNear",
                "SetUnits=0", "SetNet=1", "nearUnlock=1", "SetAlarm=" + (5 - level)), scooter.commands.subList(asked, scooter.commands.size()));
    }

    @Test
    public void batteryTypeKeepsTheHomeBattery() throws Exception {
        CarInfoFragment home = nearUnlockRider();
        await(() -> "100".contentEquals(home.mTVShenYuDianLiang.getText())); // 76 V of a 60 V battery
        SetSecurityActivity security = open(new Intent(app, SetSecurityActivity.class));
        // Battery choice 4 stores 72V. The home tab, still open, recomputes its remaining-charge
        // figure from 100 to 87.
        security.mSpBatterySettings.setSelection(4);
        idle();
        assertEquals("72V", PrefsUtil.getRatedBatteryVoltage(app));
        assertEquals("87", home.mTVShenYuDianLiang.getText().toString());
    }

    @Test
    public void keyPairingStartsOnceTheCodeIsValid() throws Exception {
        rider();
        // The formKeyPair extra opens the code screen for key pairing instead of password reset.
        ForgotPwdActivity pair = open(new Intent(app, ForgotPwdActivity.class).putExtra("formKeyPair", true));
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.authorised);
        String user = UserDataUtil.getInstance().getLoginUser().getUsername();
        pair.mVerCodeTimerView.btnGetCode.performClick();
        // The backend gives the code sent to the user once requested; that code is then typed in.
        await(() -> server.api().smsCode(user, 10) != null);
        pair.mVerCodeTimerView.edtCode.setText(server.api().smsCode(user, 10));
        pair.mBtnValidate.performClick();
        // A valid code opens the pairing dialog, whose mVSec view must become visible before the
        // scooter is checked.
        await(() -> pair.pairDialog != null && pair.pairDialog.mVSec != null && pair.pairDialog.mVSec.getVisibility() == View.VISIBLE);
        await(() -> scooter.pke); // the scooter takes the command on its own thread
    }
}
