/*
 * Checks how the launcher intent routes later starts and that the login screens open. With the
 * alert flag set, the first launch goes to the guide, whose start button opens login. The next
 * launch lands on login, and after sign-in a launch lands on main. With the simple UI preference
 * set, it lands on SimpleUIActivity. launch() starts the splash fresh each time and checks that it
 * finishes exactly at 1500 ms.
 */
package com.brimetor.ecooter.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.LoadingGuideActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.util.PrefsUtil;

import java.time.Duration;

import org.junit.Test;

/** Later starts wait 1500 ms and route to guide, login or main; the login screens open. */
public class LoginScreensTest extends ScreenTest {
    @Test
    public void launcherRoutesAndLoginScreensOpen() throws Exception {
        PrefsUtil.setAlerted(app, true);
        Activity guide = launch();
        assertEquals(LoadingGuideActivity.class, guide.getClass());
        // The guide's start button leads to the login screen.
        assertEquals(LoginActivity.class, via(guide.findViewById(R.id.ml_v_start)::performClick).getClass());
        LoginActivity login = (LoginActivity) launch();
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_login);
        RegisterActivity register = via(form::openRegister);
        via(register::goToSetNick);
        via(() -> register.openWebPage(register, server.baseUrl(), "terms"));
        ForgotPwdActivity forgot = via(form::openForgotPassword);
        via(forgot::gotoSetNewPwd);
        MainActivity main = signIn();
        MyInfoFragment my = tab(main, 3);
        BindSNActivity bind = via(my::openBindSn);
        via(bind::gotoSetNick);
        // Once a session exists, the launcher routes to the main screen.
        assertEquals(MainActivity.class, launch().getClass());
        PrefsUtil.setUseSimpleUi(app, true);
        // The simple UI preference takes the launcher to SimpleUIActivity instead of main.
        assertEquals(SimpleUIActivity.class, launch().getClass());
    }

    /** The launcher intent: nothing before 1500 ms, then the splash closes on the next screen. */
    private Activity launch() throws Exception {
        closeScreens(); // the earlier screens are gone, so no late answer of theirs starts or closes anything
        // Clearing the queue makes next() return the screen the splash starts, not one from
        // earlier steps.
        shadowOf(app).clearNextStartedActivities();
        long start = SystemClock.uptimeMillis();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The wait is measured from the moment before the start, so time the start itself used is
        // counted: with start at 1000 and now 1200, it idles 299 ms, up to 2499.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1499 - SystemClock.uptimeMillis()));
        assertFalse(splash.isFinishing());
        // One more millisecond reaches 1500 ms, when the splash has to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return open(next());
    }
}
