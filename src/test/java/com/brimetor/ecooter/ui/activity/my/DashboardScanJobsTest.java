/*
 * Drives the car-binding screen and the dashboard firmware update through Robolectric. QR codes
 * come in through scan, which queues the code CaptureActivity will return, runs the step that
 * launches it, builds that activity from the captured intent and hands its result back to the
 * screen. Each test gets its own DashboardStandIn, created in setup and closed in teardown. The
 * update test points the app at that peer's port through the scanned code. It then compares the
 * bytes the peer applied with the file the app downloaded.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import peers.DashboardStandIn;

/** QR scan (the camera stand-in hands over a code) and the dashboard firmware update over Wi-Fi. */
public class DashboardScanJobsTest extends ScreenTest {
    /**
     * A new instance per test, so port(), applied() and errors() never carry over from an earlier
     * test.
     */
    private DashboardStandIn dashboard;

    @Before
    public void dashboard() throws Exception {
        dashboard = new DashboardStandIn();
    }

    @After
    public void closeDashboard() throws Exception {
        dashboard.close();
    }

    /** The step opens the scanner, which reads code (null: cancelled) and returns to the screen. */
    private void scan(Activity screen, String code, Runnable step) {
        // Queued before the step runs, so the code is already in place when the capture activity
        // is set up further down.
        CaptureActivity.setNextScan(code);
        // Clears activities left over from navigation, so the started activity read below is the
        // scanner that this step launched.
        shadowOf(app).clearNextStartedActivities();
        step.run();
        idle();
        // The same intent is used twice: to build the capture activity, and for receiveResult,
        // which matches the result to the pending request by this intent.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, asked).setup().get();
        shadowOf(screen).receiveResult(asked, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Lets work posted by the result handler finish before the caller checks the screen.
        idle();
    }

    /**
     * Signs in with the default account, opens the fourth tab (index 3), then the car list, then
     * the bind screen.
     */
    private BindSNActivity bindScreen() throws Exception {
        MainActivity main = signIn();
        CarListActivity list = via(((MyInfoFragment) tab(main, 3))::openCarList);
        return via(list::openBindSn);
    }

    @Test
    public void scannedSnBindsCar() throws Exception {
        BindSNActivity bind = bindScreen();
        scan(bind, "EC10000002", bind.findViewById(R.id.mTvScan)::performClick);
        assertEquals("EC10000002", bind.mEdtSN.getText().toString());
        bind.findViewById(R.id.btnNext).performClick();
        // Binding is answered asynchronously, so the finish and RESULT_OK checks wait until the
        // bound flag flips.
        await(() -> bind.bound);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void scanOfCarBoundElsewhereIsRefused() throws Exception {
        BindSNActivity bind = bindScreen();
        // A cancelled scan must leave the SN field empty before the second scan fills it with a
        // code the backend refuses.
        scan(bind, null, bind.findViewById(R.id.mTvScan)::performClick);
        assertEquals("", bind.mEdtSN.getText().toString());
        scan(bind, "0D10001601", bind.findViewById(R.id.mTvScan)::performClick);
        bind.findViewById(R.id.btnNext).performClick();
        // A refusal shows only as a toast: the screen stays open and bound stays false.
        await(() -> "This car is bound to another account".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.bound);
        assertFalse(bind.isFinishing());
    }

    @Test
    public void dashboardFirmwareUpdatesOverWifi() throws Exception {
        // Uses a different account from the default signIn(), and the rest of this test relies on
        // that account's first car.
        MainActivity main = signIn("dash.rider@example.com", "ride-516");
        CarListActivity list = via(((MyInfoFragment) tab(main, 3))::openCarList);
        // The car list loads asynchronously, and get(0) below needs at least one row.
        await(() -> !list.carListFragment.getData().isEmpty());
        CarInfoDetailActivity detail = via(() -> list.carListFragment.openCarDetail(list.carListFragment.getData().get(0)));
        // carModel comes from the backend; the dashboard version screens are opened only after it
        // has arrived.
        await(() -> detail.carModel != null);
        DashboardVersionInfo2Activity summary = via(detail::startDashboardVersionInfo);
        DashboardVersionInfoDetail2Activity screen = via(summary::openDetail);

        // Storage allowed, the new dashboard image downloads and checks out; the screen asks for the dashboard's code.
        screen.mBtnUpdate.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        String hint = screen.getString(R.string.dash_text_scanDashboardHint);
        // The download's progress dialog comes first.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && hint.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).contentView.getText().toString()));
        // Exactly one access point is visible, and its SSID matches the first field of the scanned
        // code below.
        WifiManager wifi = app.getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance("Dash-0D", "02:4e:43:00:16:01", "[WPA2-PSK-CCMP]", -40, 2412)));
        // The code has four fields joined by '&'. The first matches the scan result's SSID, and
        // the last two give the local peer's host and port, so the update traffic reaches this
        // test's dashboard.
        scan(screen, "Dash-0D&ride-pass&127.0.0.1&" + dashboard.port(), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton::performClick);

        // The phone joins the dashboard's access point that the app asked for.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        // From here on, the system reports Dash-0D as the current Wi-Fi connection.
        shadowOf(joined).setSSID("Dash-0D");
        shadowOf(wifi).setConnectionInfo(joined);
        // networkCallback is private, so it is read by reflection. The assertion proves the
        // presenter registered it with ConnectivityManager.
        ConnectivityManager.NetworkCallback asked = ReflectionHelpers.getField(screen.dashboardPresenter, "networkCallback");
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().contains(asked));
        // Calling onAvailable directly plays the system's part, granting the network the app asked
        // for.
        asked.onAvailable(ShadowNetwork.newInstance(1601));
        await(() -> screen.getString(R.string.dash_text_dashboardConnected).equals(screen.mTvWifiStatus.getText().toString()));

        // A second press, now that the dashboard is connected, sends the downloaded image.
        screen.mBtnUpdate.performClick();
        await(() -> screen.getString(R.string.dash_text_updateSuccess).equals(screen.mTvWifiStatus.getText().toString()));
        // The file the app saved under its update directory must equal, byte for byte, what the
        // peer reports through applied(4).
        assertArrayEquals(Files.readAllBytes(Paths.get(AppFileUtil.getUpdateDir(null) + "IteClock.update")), dashboard.applied(4));
        assertEquals(Collections.emptyList(), dashboard.errors());
    }
}
