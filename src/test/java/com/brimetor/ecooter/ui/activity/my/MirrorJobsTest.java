/*
 * Covers screen mirroring and navi mode on the mirroring screen. The account used has a car with a
 * display, and the screen is reached from the car settings once MirrorUtils' listener is running.
 * Setup creates a local DisplayStandIn and passes its port, plus an address prefix, to the app
 * through system properties. Teardown stops the SDK, unregisters it, and nulls both singletons so
 * the next test builds fresh ones. announce sends the display's address and waits for the
 * activation failure status. After that, tests either start a mirror directly or go through
 * companion to open a navi session with a local NaviAppStandIn.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import app.mirror.MirrorClient;
import app.mirror.MirrorServer;
import app.presenter2.CastScreenPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.util.MirrorUtils;
import com.brimetor.ecooter.util.PrefsUtil;
import com.galrevan.mirror.sdk.EYMirrorSDK;

import java.net.DatagramSocket;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import peers.DisplayStandIn;
import peers.DisplayStandIn.Frame;
import peers.NaviAppStandIn;

/**
 * Screen mirroring to the 0d scooter's display (a UDP stand-in) and navi mode with the companion
 * navigation app (a TCP stand-in). Activation is refused by its stand-in; the mirror and navi sessions
 * begin behind that check, with what a granted activation runs.
 */
public class MirrorJobsTest extends ScreenTest {
    /**
     * A new instance per test; its port is published through a system property in setup.
     */
    private DisplayStandIn display;

    @Before
    public void display() throws Exception {
        display = new DisplayStandIn();
        // Both properties are cleared in leaveMirroring, so they only take effect for the current
        // test.
        System.setProperty("ecooter.mirror_ip_prefix", "127.");
        System.setProperty("ecooter.mirror_peer_port", String.valueOf(display.port()));
    }

    @After
    public void leaveMirroring() {
        // Stops mirroring and navi before unregistering and nulling the instance.
        // EventBus.getDefault() is process-wide, so an SDK left registered would keep receiving
        // events in later tests.
        EYMirrorSDK sdk = EYMirrorSDK.getInstance();
        sdk.stopMirror();
        sdk.releaseNavi();
        EventBus.getDefault().unregister(sdk);
        // Nulling the static instances makes the next getInstance() call build a new object
        // instead of reusing state from this test.
        EYMirrorSDK.instance = null;
        MirrorUtils.getInstance().stop();
        MirrorUtils.instance = null;
        display.close();
        System.clearProperty("ecooter.mirror_ip_prefix");
        System.clearProperty("ecooter.mirror_peer_port");
    }

    /** The rider of the 0d scooter opens screen mirroring from the car settings; the display announces itself. */
    private ScreenMirroring2Activity mirroringScreen() throws Exception {
        MainActivity main = signIn("dash.rider@example.com", "ride-516");
        await(() -> MirrorUtils.acceptRunning); // the display listener starts once the car detail has answered
        SettingCarActivity settings = via(((CarInfoFragment) main.fragments.get(0))::openCarSetting);
        View row = settings.findViewById(R.id.v_cast_screen);
        // The row is visible only for a car with a display; carWithoutDisplayOffersNoMirroring
        // checks the GONE case.
        assertEquals(View.VISIBLE, row.getVisibility());
        return via(row::performClick);
    }

    private void announce(ScreenMirroring2Activity screen) throws Exception {
        display.announce("127.0.0.1");
        // The wait ends once the status reads the mirror-start failure string followed by ":
        // -100". Every test that announces a display expects exactly this result.
        await(() -> screen.mTvWifiStatus.getText().toString().equals(screen.getString(R.string.start_screen_mirror_fail) + ": -100"));
    }

    @Test
    public void displayAnnouncementMeetsRefusedActivationAndSwitchIsStored() throws Exception {
        ScreenMirroring2Activity screen = mirroringScreen();
        announce(screen);
        // After the refusal the cast button stays disabled.
        assertFalse(screen.mBtnCastScreen.isEnabled());

        screen.mSlbRestingScreenNav.performClick();
        // Toggling the switch stores the choice in preferences and swaps the label to
        // open_screen_nav.
        assertTrue(PrefsUtil.isSupportRestingScreenNav(app));
        assertEquals(screen.getString(R.string.open_screen_nav), screen.mTvScreenMirror.getText().toString());
    }

    @Test
    public void carWithoutDisplayOffersNoMirroring() throws Exception {
        MainActivity main = signIn();
        // With a car that has no display, the listener never starts.
        assertFalse(MirrorUtils.acceptRunning);
        SettingCarActivity settings = via(((CarInfoFragment) main.fragments.get(0))::openCarSetting);
        assertEquals(View.GONE, settings.findViewById(R.id.v_cast_screen).getVisibility());
    }

    @Test
    public void mirrorModeHandshakesWithDisplayAndStops() throws Exception {
        ScreenMirroring2Activity screen = mirroringScreen();
        announce(screen);
        screen.mPresenter.startMirror(screen, "127.0.0.1");
        idle();

        await(() -> display.last(DisplayStandIn.MIRROR_START) != null);
        Frame start = display.last(DisplayStandIn.MIRROR_START);
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        // The start frame carries the short side of the screen at offset 0 and the long side at
        // offset 2, regardless of orientation. For example, a 1080x1920 screen gives 1080 and then
        // 1920.
        assertEquals(Math.min(m.widthPixels, m.heightPixels), start.u16(0));
        assertEquals(Math.max(m.widthPixels, m.heightPixels), start.u16(2));
        EYMirrorSDK sdk = EYMirrorSDK.getInstance();
        await(() -> sdk.recordConfig != null);
        // The SDK's recording config uses the same portrait width that was sent to the display.
        assertEquals(start.u16(0), sdk.recordConfig.portraitWidth);
        // The presenter asks for capture consent through startActivityForResult with request code
        // 1001.
        assertEquals(1001, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // The capture consent covers the screen and returns to it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        // Resuming after the pause is what enables the cast button here.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertTrue(screen.mBtnCastScreen.isEnabled());
        screen.mBtnCastScreen.performClick();
        idle();
        // A press disables the button again and shows btn_cast as the status.
        assertFalse(screen.mBtnCastScreen.isEnabled());
        assertEquals(screen.getString(R.string.btn_cast), screen.mTvWifiStatus.getText().toString());
        // Binding port 6001 throws if any socket still holds it, so this line checks that stopping
        // the mirror released the port.
        new DatagramSocket(6001).close();
    }

    @Test
    public void displayAnnouncedAgainWhileMirroringRestartsMirror() throws Exception {
        ScreenMirroring2Activity screen = mirroringScreen();
        announce(screen);
        screen.mPresenter.startMirror(screen, "127.0.0.1");
        idle();
        screen.mPresenter.lastStartTime -= 3001; // the first address came more than 3 s ago
        display.announce("127.0.0.1");
        await(() -> !screen.mPresenter.isMirroring()); // the running mirror stops first
        assertFalse(CastScreenPresenter.pendingRestart); // its stop callback took up the restart
        await(() -> screen.mTvWifiStatus.getText().toString().equals(screen.getString(R.string.start_screen_mirror_fail) + ": -100"));
    }

    /** Navi mode on the mirroring screen; behind the activation check the companion app connects. */
    private NaviAppStandIn companion(ScreenMirroring2Activity screen) throws Exception {
        // Navi mode is switched on before the announcement, so it is already set when the
        // activation check runs.
        screen.mSlbRestingScreenNav.performClick();
        announce(screen);
        // Starting navi needs two things set up here first: ignored battery optimizations and the
        // companion package being installed.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.galrevan.eylink";
        shadowOf(app.getPackageManager()).installPackage(companion);
        screen.mPresenter.startMirror(screen, "127.0.0.1");
        idle();
        // What launchNavi runs for a granted activation.
        EYMirrorSDK sdk = EYMirrorSDK.getInstance();
        // ready is set before clientThread starts, so the thread starts with the client already
        // marked ready.
        sdk.mirrorWorker = new MirrorClient(sdk.naviSender);
        sdk.mirrorWorker.ready = true;
        sdk.mirrorWorker.clientThread.start();
        sdk.startNaviServer();
        // The server socket is opened asynchronously; connecting before it exists would fail.
        await(() -> sdk.server.serverSocket != null);
        // Connects to the static MirrorServer.serverPort chosen when the server started.
        NaviAppStandIn navi = new NaviAppStandIn(MirrorServer.serverPort);
        // The helper returns only after the companion has received an 'H' message, so callers
        // start with a live session.
        await(() -> navi.last('H') != null);
        return navi;
    }

    @Test
    public void naviModeServesCompanionApp() throws Exception {
        ScreenMirroring2Activity screen = mirroringScreen();
        NaviAppStandIn navi = companion(screen);
        // START_NAVI with an empty payload must be answered with a 'Y' message. Its JSON carries
        // the display's FRAME_RATE as framerate.
        navi.send(NaviAppStandIn.START_NAVI, new byte[0]);
        await(() -> navi.last('Y') != null);
        assertNotNull(display.last(DisplayStandIn.MIRROR_START));
        assertTrue(navi.last('Y').json, navi.last('Y').json.contains("\"framerate\":" + DisplayStandIn.FRAME_RATE));
        navi.send(NaviAppStandIn.ARRIVED, new byte[0]);
        // After ARRIVED, the status switches to message_mirror_started.
        await(() -> screen.getString(R.string.message_mirror_started).equals(screen.mTvWifiStatus.getText().toString()));
        // The server is captured before END_NAVI so its closed flag can still be checked after the
        // session ends.
        MirrorServer server = EYMirrorSDK.getInstance().server;
        navi.send(NaviAppStandIn.END_NAVI, new byte[0]);
        // Ending navi must both close the server and disable the cast button.
        await(() -> server.closed && !screen.mBtnCastScreen.isEnabled());
    }

    @Test
    public void companionStreamEndingClosesNaviServer() throws Exception {
        NaviAppStandIn navi = companion(mirroringScreen());
        MirrorServer server = EYMirrorSDK.getInstance().server;
        // Closing the stream from the companion's side must be enough for the server to close.
        navi.endStream();
        await(() -> server.closed);
    }
}
