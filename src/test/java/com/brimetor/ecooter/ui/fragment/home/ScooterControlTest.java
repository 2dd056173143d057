/*
 * Exercises the home tab's Bluetooth control of a simulated Scooter from start to finish. Each
 * test signs in, opens tab 0 as a CarInfoFragment and gets a scooter that matches the default
 * car's Bluetooth name and serial. It links that scooter over SPP or GATT through lockDialog or
 * linked. The test then taps views and awaits changes on the scooter object, on
 * BluetoothConnectionManager or on the fragment's fields. The helpers fill home, car and the
 * inherited scooter field, which the test bodies then read, so a helper must run before any
 * assertion.
 */
package com.brimetor.ecooter.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.bluetooth.BluetoothConnectionManager;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import scooter.Scooter;

/** The home tab drives the scooter over Bluetooth: connect and password (SPP, GATT), power, lock, arm, status, link loss. */
public class ScooterControlTest extends ScooterTest {
    /**
     * The fragment under test; the tests read its lockDialog, simDialog, signalDialog and status
     * fields directly rather than through views alone.
     */
    private CarInfoFragment home;
    /**
     * The signed-in account's default car; its Bluetooth name, serial and MAC tie the fake scooter
     * and the link to the same record the app loads.
     */
    private CarInfoModel car;

    /** The rider opens the lock dialog on the home tab; the app searches and finds the scooter (its password given), which is linked. */
    private TextView lockDialog(boolean gatt, String password, boolean on) throws Exception {
        home = tab(signIn(), 0);
        car = UserDataUtil.getInstance().getDefaultCarInfo();
        // The scooter is built before the dialog opens and the link is made, because the link
        // targets this car's MAC. A password other than the one the app sends leaves authorised
        // false.
        scooter = new Scooter(car.getBluetoochName(), car.getCar_sn(), password);
        scooter.on = on;
        home.getView().findViewById(R.id.btn_show_lock_dialog).performClick();
        // gatt chooses a BLE link, which gattPasswordThenLock confirms through isBleType;
        // otherwise a classic SPP link is made.
        if (gatt) linkGatt(car.getBluetoochMac()); else linkSpp(car.getBluetoochMac());
        return home.lockDialog.getView().findViewById(R.id.btn_ok);
    }

    /**
     * The password the fake scooter accepts, so authorised becomes true; wrongPasswordIsShown
     * passes a different one.
     */
    private static final String PASSWORD = "931540";

    @Test
    public void sppPasswordThenPowerOn() throws Exception {
        TextView button = lockDialog(false, PASSWORD, false);
        // The button switching to the power-on label marks a finished link and an accepted
        // password, so authorised is only checked after that.
        await(() -> app.getString(R.string.tv_car_on).contentEquals(button.getText()));
        assertTrue(scooter.authorised);
        button.performClick();
        await(() -> app.getString(R.string.tv_car_off).contentEquals(button.getText()));
        assertTrue(scooter.on);
        // The app's own record follows the scooter: isCarOpen turns true once the power-on command
        // was answered.
        await(() -> BluetoothConnectionManager.getInstance().isCarOpen());
    }

    @Test
    public void gattPasswordThenLock() throws Exception {
        TextView button = lockDialog(true, PASSWORD, true);
        await(() -> app.getString(R.string.tv_car_off).contentEquals(button.getText()));
        assertTrue(scooter.authorised && BluetoothConnectionManager.getInstance().isBleType());
        button.performClick();
        // Tapping the button while the scooter is on both locks it and powers it off.
        await(() -> scooter.locked && !scooter.on);
    }

    /** Linked and password accepted, with the scooter off; the lock dialog is closed again. */
    private void linked() throws Exception {
        TextView button = lockDialog(false, PASSWORD, false);
        await(() -> app.getString(R.string.tv_car_on).contentEquals(button.getText()));
        // Closing the dialog lets later taps reach the home tab's own buttons; idle then runs the
        // pending main-thread work of the dismissal.
        home.lockDialog.getView().findViewById(R.id.ibtn_colse).performClick();
        idle();
    }

    @Test
    public void armAndDisarm() throws Exception {
        linked();
        home.getView().findViewById(R.id.rv_foir_on).performClick();
        await(() -> scooter.fortify);
        idle(); // a later tap: the bindings ignore a second tap in the same frame
        home.getView().findViewById(R.id.rv_foir_off).performClick();
        await(() -> !scooter.fortify);
    }

    @Test
    public void statusRefreshRunsTheWholeChain() throws Exception {
        linked();
        // Set before the status chain reaches GetVer, so the version that the scooter reports is
        // this one.
        scooter.mcuVersion = "3.1.5";
        // GetNet is the last command of the chain, so waiting for it means every earlier request
        // was sent.
        await(() -> scooter.commands.contains("GetNet"));
        java.util.List<String> asked = new java.util.ArrayList<>(scooter.commands);
        // retainAll keeps the log's order and any repeats, but drops unrelated commands.
        // subList(0, 8) then checks that the first eight matches are exactly this sequence; for
        // example, GetTime logged before "get c" would fail the test.
        asked.retainAll(Arrays.asList("get c", "GetTime", "get g", "get n", "get_comm", "GetVer", "GAPN", "GetNet"));
        assertEquals(Arrays.asList("get c", "GetTime", "get g", "get n", "get_comm", "GetVer", "GAPN", "GetNet"), asked.subList(0, 8));
        // The version read over Bluetooth has to reach the server's car record for this serial, so
        // the chain ends in an upload.
        await(() -> "3.1.5".equals(server.api().carBySnCopy(car.getCar_sn()).get("mcuVersion").getAsString()));
    }

    @Test
    public void signalDialogShowsTheScootersPosition() throws Exception {
        linked();
        // -1 and an empty refresh time mean that no signal or position reply has arrived yet, so
        // the dialog is opened only after both are filled.
        await(() -> home.bleGsmState != -1 && !home.bleGpsRefreshTime.isEmpty());
        home.getView().findViewById(R.id.btn_open_car_signal_dialog).performClick();
        idle();
        // The latlng text holds "longitude,latitude", and each part is compared with the scooter's
        // value to within 1e-4 degrees.
        String[] lngLat = ((TextView) home.signalDialog.getView().findViewById(R.id.latlng)).getText().toString().split(",");
        assertEquals(scooter.longitude, Double.parseDouble(lngLat[0]), 1e-4);
        assertEquals(scooter.latitude, Double.parseDouble(lngLat[1]), 1e-4);
    }

    @Test
    public void volumeDownAndFind() throws Exception {
        linked();
        home.getView().findViewById(R.id.rv_volume_plus).performClick();
        // Plus raises the volume from 0 to 1 and minus brings it back to 0, so both directions
        // reach the scooter.
        await(() -> scooter.volume == 1);
        idle(); // a later tap: the bindings ignore a second tap in the same frame
        home.getView().findViewById(R.id.rv_volume_mimus).performClick();
        await(() -> scooter.volume == 0);
        idle();
        home.getView().findViewById(R.id.btn_send_lock_cmd).performClick();
        // The find button sends FindCar rather than a lock command.
        await(() -> scooter.commands.contains("FindCar"));
    }

    @Test
    public void simOffIsOfferedAndEnabled() throws Exception {
        home = tab(signIn(), 0);
        car = UserDataUtil.getInstance().getDefaultCarInfo();
        // SIM off before the link is made, so the app offers the SIM dialog once it has read the
        // state.
        scooterOf(car).simOn = false;
        home.getView().findViewById(R.id.btn_show_lock_dialog).performClick();
        linkSpp(car.getBluetoochMac());
        // Waits until the dialog is attached and has a view, since tapping its OK button before
        // then would fail.
        await(() -> home.simDialog != null && home.simDialog.isAdded() && home.simDialog.getView() != null);
        home.simDialog.getView().findViewById(R.id.btn_ok).performClick();
        await(() -> scooter.simOn);
    }

    @Test
    public void linkLossEndsTheConnection() throws Exception {
        linked();
        // Closing the scooter side simulates a lost link without the app asking to disconnect.
        scooter.close();
        await(() -> app.getString(R.string.not_connected_state).contentEquals(home.mTvLockCar.getText()));
        assertFalse(BluetoothConnectionManager.getInstance().isConnected());
    }

    @Test
    public void wrongPasswordIsShown() throws Exception {
        // Not the accepted password, so the app shows the car_not_match toast and the scooter
        // stays unauthorised.
        lockDialog(false, "000000", false);
        await(() -> app.getString(R.string.car_not_match_str).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(scooter.authorised);
    }
}
