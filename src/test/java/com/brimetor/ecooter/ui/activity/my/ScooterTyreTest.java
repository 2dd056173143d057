/*
 * Tests tyre pressures and tyre alarm limits. The tyre screen shows the backend's last reading
 * until the scooter links; it then switches to the scooter's own values. For a scooter with no
 * tyre sensor, a separate sensor is found through a device popup, then its rear wheel is paired.
 * The two limit tests drive SetTyreActivity directly: one checks the high-pressure step stops at
 * its maximum, the other that saving and then destroying the screen throws nothing.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import scooter.TyreSensor;

/** Tyre pressures: from the backend while the scooter is out of reach, then from the scooter's tyre sensors; the alarm limits. */
public class ScooterTyreTest extends ScooterTest {
    @Test
    public void tyresFromServerThenFromScooter() throws Exception {
        CarInfoFragment home = tab(signIn(), 0);
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        // A front pressure of 2.2 on the scooter is shown as "220" once linked.
        scooterOf(car).frontPress = 2.2;
        // The home tab's tv_battery_service view opens the tyre screen.
        TyreActivity tyres = via(() -> home.getView().findViewById(R.id.tv_battery_service).performClick());
        await(() -> "240".contentEquals(tyres.mTvTyreFront.getText())); // the backend's last reading, in kPa
        linkSpp(car.getBluetoochMac());
        await(() -> "220".contentEquals(tyres.mTvTyreFront.getText()));
        assertEquals("170", tyres.mTvTyreRear.getText().toString());
    }

    @Test
    public void tyresFromTheSeparateSensorOnceItsRearWheelIsPaired() throws Exception {
        CarInfoFragment home = tab(signIn("rider.five@example.com", "ride-505"), 0); // a scooter with no tyre sensor of its own
        TyreSensor sensor = new TyreSensor("TPMS-0010");
        TyreActivity tyres = via(() -> home.getView().findViewById(R.id.tv_battery_service).performClick());
        // Links the sensor at this MAC address once the device popup appears, choosing the popup
        // list's first entry.
        linkSensor(sensor, "02:4E:43:00:01:10", () -> tyres.devicePopup != null,
                () -> ((ListView) tyres.devicePopup.popup.getContentView().findViewById(R.id.list)).performItemClick(null, 0, 0));
        // The front reading must arrive, and the rear pair button must show, before the rear wheel
        // can be paired.
        await(() -> "250".contentEquals(tyres.mTvTyreFront.getText()) && tyres.mBtnPairR.getVisibility() == View.VISIBLE);
        tyres.mBtnPairR.performClick();
        await(() -> "210".contentEquals(tyres.mTvTyreRear.getText()));
        // The sensor itself must record the rear pairing, not just the screen.
        assertTrue(sensor.rearPaired);
    }

    @Test
    public void highPressureLimitStopsThePlusStepAtItsMaximum() throws Exception {
        signIn();
        SetTyreActivity settings = open(new Intent(app, SetTyreActivity.class).putExtra("has_tyre_key", true));
        settings.mAsvTyreUtil.minusView.performClick(); // from percent to the 1.2 to 3.5 unit, step 1
        // One plus step from the starting value must not pass the top of the 1.2 to 3.5 range.
        settings.mAsvTyreH.plusView.performClick();
        assertEquals("3.5", settings.mAsvTyreH.getValue());
    }

    @Test
    public void limitsSavedJustBeforeLeaving() throws Exception {
        signIn();
        // setup runs the create, start and resume steps, so the screen is fully shown before
        // commit.
        ActivityController<SetTyreActivity> limits = Robolectric.buildActivity(SetTyreActivity.class, new Intent(app, SetTyreActivity.class).putExtra("has_tyre_key", false)).setup();
        limits.get().findViewById(R.id.tv_commit).performClick();
        // The screen is torn down right after commit; the test passes only if nothing throws while
        // the pending frames run.
        limits.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the low-pressure and temperature frames are due
    }
}
