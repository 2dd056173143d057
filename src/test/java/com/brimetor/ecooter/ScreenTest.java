package com.brimetor.ecooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import backend.BackendServer;
import common.BooleanUtil;

import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.activity.my.CarInfoDetailActivity;
import com.brimetor.ecooter.ui.activity.my.CarVersionInfoActivity;
import com.brimetor.ecooter.ui.activity.my.CarVersionUpdateActivity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfo2Activity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoActivity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoDetailActivity;
import com.brimetor.ecooter.util.PrefsUtil;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Shared start of the screen tests: the backend stand-in, a phone with Bluetooth LE, and screens
 * opened from the Intents the app itself builds. A screen counts as open when it is not finishing
 * and its content is shown with a size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreenTest.FrameScroller.class, ScreenTest.SandboxPackageManager.class})
public abstract class ScreenTest {
    protected static BackendServer server;
    protected final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<?>> started = new ArrayDeque<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("ecooter.api_base_url", server.baseUrl());
        System.setProperty("ecooter.geocode_base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("ecooter.api_base_url");
        System.clearProperty("ecooter.geocode_base_url");
        server.stop();
    }

    @Before
    public void phone() throws Exception {
        // The user has granted what the manifest asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The app's singletons outlive a test in Robolectric's sandbox: each test starts logged out,
        // with the area read from this test's database and the Bluetooth links built again on this phone.
        UserDataUtil.getInstance().cleanUserData();
        ReflectionHelpers.setStaticField(ConfigDataUtil.class, "mInstance", null);
        BooleanUtil.lastLatitude = BooleanUtil.lastLongitude = 0; // the phone has no last location yet
        PrefsUtil.setCarInfoDetail(null); // the car detail last loaded is a static too
        BluetoothConnectionManager.instance = null;
        BluetoothConnectionHelper.instance = null;
        // Activities hosted by a LocalActivityManager launch through ActivityThread, which asks its
        // system context (unset under Robolectric) about the SDK sandbox.
        Object thread = RuntimeEnvironment.getActivityThread();
        if (ReflectionHelpers.getField(thread, "mSystemContext") == null) {
            ReflectionHelpers.setField(thread, "mSystemContext", app.getBaseContext());
        }
    }

    /** Later run: login screen, area picked on the first login, the seeded rider logs in and the main screen opens. */
    protected MainActivity signIn() throws Exception {
        return signIn("rider.one@example.com", "ride-501");
    }

    /** The same, for another seeded rider. */
    protected MainActivity signIn(String user, String password) throws Exception {
        PrefsUtil.setAlerted(app, true);
        PrefsUtil.setFirstLoading(app);
        Activity login = open(new Intent(app, LoginActivity.class));
        if (shadowOf(app).peekNextStartedActivity() != null) {
            Activity area = open(next());
            area.findViewById(R.id.lv_cn).performClick();
            area.findViewById(R.id.tv_right).performClick();
        }
        ((TextView) login.findViewById(R.id.et_username)).setText(user);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.cb_privacy_policy).performClick();
        login.findViewById(R.id.btn_login).performClick();
        await(() -> UserDataUtil.getInstance().getDefaultCarInfo() != null && shadowOf(app).peekNextStartedActivity() != null);
        return open(next());
    }

    /** Taps tab i of the main screen's bottom bar; its fragment is then the one shown. */
    @SuppressWarnings("unchecked")
    protected <F> F tab(MainActivity main, int i) {
        main.homeTitleFragment.bottomNavigationBar.tabContainer.getChildAt(i).performClick();
        idle();
        for (int k = 0; k < main.fragments.size(); k++) {
            assertEquals("tab " + k, k == i, main.fragments.get(k).isVisible());
        }
        return (F) main.fragments.get(i);
    }

    /** Each screen that a car's detail opens: edit, shares, versions and their details, the dashboard's update. */
    protected void detailScreens(CarInfoDetailActivity detail) throws Exception {
        via(detail::startCarInfoEdit);
        via(detail::startCarShare);
        via(detail::startCarShareList);
        CarVersionInfoActivity version = via(detail::startCarVersionInfo);
        via(() -> version.startDetail("FROM_CONTROL"));
        DashboardVersionInfo2Activity dashboard = via(detail::startDashboardVersionInfo);
        via(dashboard::openDetail);
        DashboardVersionInfoActivity board = open(new Intent(dashboard.getIntent()).setClass(app, DashboardVersionInfoActivity.class));
        DashboardVersionInfoDetailActivity info = via(() -> board.openDetail("FROM_DASHBOARD"));
        via(() -> info.openUpdateActivity("FROM_DASHBOARD"));
        open(new Intent(app, CarVersionUpdateActivity.class).putExtra("CAR_MODEL_KEY", detail.carModel));
    }

    /** The screen that the given step of the app starts. */
    protected <T extends Activity> T via(Runnable step) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        step.run();
        return open(next());
    }

    protected Intent next() {
        idle();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("no screen started", intent);
        } while (intent.getComponent() == null);
        return intent;
    }

    /** Creates, starts and resumes the screen the Intent names; the test's end destroys it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        started.push(screen);
        return screen.setup().get();
    }

    @After
    public void closeScreens() {
        while (!started.isEmpty()) {
            started.pop().pause().stop().destroy();
        }
        idle();
    }

    protected <T extends Activity> T open(Intent intent) throws Exception {
        T activity = start(intent);
        Class<?> type = activity.getClass();
        idle();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(type.getSimpleName() + " closed", activity.isFinishing());
        assertTrue(type.getSimpleName() + " shows nothing", content != null && content.isShown() && content.getHeight() > 0);
        return activity;
    }

    protected void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The package manager names the SDK sandbox package, which Robolectric's does not. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class SandboxPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected String getSdkSandboxPackageName() {
            return "com.android.sdksandbox";
        }
    }

    /** A frame passes between two steps of a scroll, as on a phone (the paused looper stops the clock). */
    @Implements(Scroller.class)
    public static class FrameScroller {
        @RealObject Scroller real;

        @Implementation
        protected boolean computeScrollOffset() {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            return reflector(Real.class, real).computeScrollOffset();
        }

        @ForType(Scroller.class)
        interface Real {
            @Direct
            boolean computeScrollOffset();
        }
    }
}
