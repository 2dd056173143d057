/*
 * Tests the YKRL scooter model, which speaks its own byte protocol over BLE. lockDialog signs in
 * that model's rider, sets whether the scooter accepts pairing, and opens the home tab's lock
 * dialog. It links the scooter with linkYkrl and returns the dialog's power button. Tests wait on
 * that button's text, the scooter's fields and stored preferences. Several values are kept by the
 * app only after the scooter confirms a change.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.util.PrefsUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The YKRL model (0f): its own byte protocol over BLE, from the home tab's lock dialog and the security settings. */
public class ScooterYkrlTest extends ScooterTest {
    /**
     * Set by lockDialog; later steps use it to close the dialog and reach the home tab's views.
     */
    private CarInfoFragment home;

    /** The rider of the YKRL car opens the lock dialog; the app scans and finds the scooter, which is linked. */
    private TextView lockDialog(boolean pairing) throws Exception {
        home = tab(signIn("rider.two@example.com", "ride-502"), 0);
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        // With pairing false the scooter refuses the session, which the refusal test relies on.
        scooterOf(car).pairing = pairing;
        home.getView().findViewById(R.id.btn_show_lock_dialog).performClick();
        linkYkrl(car.getBluetoochMac());
        // The dialog's OK button toggles power and shows the current power state as its text.
        return home.lockDialog.getView().findViewById(R.id.btn_ok);
    }

    @Test
    public void sessionPowersOn() throws Exception {
        TextView button = lockDialog(true);
        // The button reads "car on" once the session is ready, and "car off" after a successful
        // power-on.
        await(() -> app.getString(R.string.tv_car_on).contentEquals(button.getText()));
        button.performClick();
        await(() -> app.getString(R.string.tv_car_off).contentEquals(button.getText()));
        assertTrue(scooter.on);
        home.lockDialog.dismiss();
        TextView level = home.getView().findViewById(R.id.tv_distance_level);
        await(() -> "2".contentEquals(level.getText())); // the scooter's distance level
        // One plus click takes the distance level from 2 to 3; the preference, the scooter and the
        // label must all agree.
        home.getView().findViewById(R.id.rv_distance_level_plus).performClick();
        await(() -> PrefsUtil.getDistanceLevel(app) == 3); // kept once the scooter confirms
        assertEquals(3, scooter.distanceLevel);
        assertEquals("3", level.getText().toString());
    }

    @Test
    public void scooterNotPairingIsRefused() throws Exception {
        TextView button = lockDialog(false);
        await(() -> app.getString(R.string.car_auth_fail).equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 40; i++) { // 4 s of the app's heartbeats, unanswered
            // Each pass advances the main looper 100 ms and sleeps 100 ms in real time, so
            // background threads run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // After the refused session, pressing the power button must reach the scooter with no
        // command and leave it off.
        button.performClick();
        idle();
        assertFalse(scooter.on);
        assertTrue(scooter.commands.isEmpty());
    }

    @Test
    public void securityRowsFollowTheScooter() throws Exception {
        TextView button = lockDialog(true);
        // These are set before the session is ready, so the settings screen later reads them from
        // the scooter.
        scooter.distanceLevel = 5;
        scooter.alarm = 3;
        scooter.batteryType = 2;
        await(() -> app.getString(R.string.tv_car_on).contentEquals(button.getText()));
        home.lockDialog.dismiss();
        SetSecurityActivity security = open(new Intent(app, SetSecurityActivity.class));
        // Unlike the SPP model, the alarm progress equals the scooter's alarm level: 3 shows as 3.
        // Battery type 2 selects spinner position 2.
        await(() -> security.mDistanceLevelSeekBar.getProgress() == 5);
        assertEquals(3, security.mDiscreteSeekBar.getProgress());
        assertEquals(2, security.mSpBatterySettings.getSelectedItemPosition());
        // One right-key press raises the distance level by one, from 5 to 6.
        security.mDistanceLevelSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        await(() -> scooter.distanceLevel == 6);
        // One right-key press on the alarm bar raises the alarm from 3 to 4.
        security.mDiscreteSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        await(() -> scooter.alarm == 4);
        // Clicking the BLE near-unlock switch sets near mode 0 on the scooter.
        security.mSlipNearUnlockForBle.performClick();
        await(() -> scooter.nearMode == 0);
        // Spinner position 5 stores 80V only after the scooter answers, and the scooter's battery
        // type becomes 5.
        security.mSpBatterySettings.setSelection(5);
        await(() -> "80V".equals(PrefsUtil.getRatedBatteryVoltage(app))); // kept once the scooter confirms
        assertEquals(5, scooter.batteryType);
    }
}
