/*
 * Drives the splash screen under Robolectric in two runs. On a first start it shows the privacy
 * dialog, whose message must contain the policy link and whose action button leads to the guide
 * screen. When the alert was already seen, leaving before the splash's delay must start no screen.
 */
package com.brimetor.ecooter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.util.PrefsUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** First start: the privacy dialog links its terms and, once agreed, the guide opens; leaving the splash early opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    @Test
    public void agreeingToPrivacyOpensGuide() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // setup() creates, starts and resumes the screen, so the dialog is already shown here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.dialog_message);
        assertTrue(message.getText().toString().contains(activity.getString(R.string.txt_privacy_policy_url)));
        ((Button) dialog.findViewById(R.id.action_button)).performClick();
        // The click's effect runs on the main looper, so the looper is drained before the started
        // Intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        // Marking the alert as seen takes this run off the first-start path that the other test
        // drives.
        PrefsUtil.setAlerted(RuntimeEnvironment.getApplication(), true);
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Advances the main looper 1500 ms past destruction, so a start delayed by up to that long
        // and still queued would run before the check.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
    }
}
