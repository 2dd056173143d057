package com.brimetor.ecooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command (not part of the test run): the host's part only. It starts the backend
 * stand-in, lets Robolectric create the application from the manifest, opens the launcher screen from
 * the launcher intent, follows every screen the app starts, accepts the privacy dialog, swipes through
 * the guide, picks the area, logs in as the seeded rider on the login screen, visits the main screen's
 * tabs, then starts from the launcher again with the stored user. Each screen is printed and drawn to
 * target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ScreenTest.FrameScroller.class)
public class AppStart {
    private static BackendServer server;
    private final File dir = new File("target/screens");
    private int shots;
    private Activity current;
    private final java.util.ArrayDeque<Activity> stack = new java.util.ArrayDeque<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer().start(Integer.getInteger("backend.port", 0));
        System.setProperty("ecooter.api_base_url", server.baseUrl());
        System.setProperty("ecooter.geocode_base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            shot(privacy.getWindow().getDecorView(), "PrivacyDialog");
            privacy.findViewById(R.id.action_button).performClick();
        }
        follow();
        if (current != null && current.findViewById(R.id.ml_v_start) != null) {
            current.findViewById(R.id.ml_v_start).performClick();
            follow();
        }
        if (current != null && current.findViewById(R.id.lv_cn) != null) {
            current.findViewById(R.id.lv_cn).performClick();
            current.findViewById(R.id.tv_right).performClick();
            follow();
        }
        if (current != null && current.findViewById(R.id.et_username) != null) {
            ((TextView) current.findViewById(R.id.et_username)).setText("rider.one@example.com");
            ((TextView) current.findViewById(R.id.et_password)).setText("ride-501");
            View agree = current.findViewById(R.id.cb_privacy_policy);
            if (agree instanceof android.widget.CompoundButton) {
                ((android.widget.CompoundButton) agree).setChecked(true);
            }
            current.findViewById(R.id.btn_login).performClick();
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                idle();
            }
            follow();
        }
        BottomNavigationBar bar = current == null ? null : find(current.getWindow().getDecorView(), BottomNavigationBar.class);
        for (int i = 0; bar != null && i < bar.tabContainer.getChildCount(); i++) {
            bar.tabContainer.getChildAt(i).performClick();
            // The tab's requests answer on OkHttp's threads: give them real time to land.
            for (int k = 0; k < 10; k++) {
                Thread.sleep(100);
                idle();
            }
            shot(current.getWindow().getDecorView(), current.getClass().getSimpleName() + "-tab" + i);
        }
        // The launcher again, now with a stored user: the splash waits 1500 ms and routes on.
        stack.clear();
        current = null;
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens what the app started; when the top screen finished, returns to the one below with its result. */
    private void follow() throws Exception {
        for (int i = 0; i < 12; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A system screen (a permission or settings page): Android's own, not followed here.
                System.out.println("system screen: " + next.getAction());
            } else if (next != null) {
                open(next);
            } else if (current != null && current.isFinishing() && !stack.isEmpty()) {
                Activity done = current;
                current = stack.pop();
                shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                idle();
                shot(current.getWindow().getDecorView(), current.getClass().getSimpleName());
            } else {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (current != null && !current.isFinishing()) {
            stack.push(current);
        }
        current = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        shot(current.getWindow().getDecorView(), type.getSimpleName());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private void shot(View view, String name) throws Exception {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file);
    }
}
