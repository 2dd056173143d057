/*
 * Launches the app from its launcher intent, declines the first-start privacy dialog, and checks
 * that the launch screen finishes without starting another screen and that the agreement flag
 * stays unset. A second launch then has to show a new privacy dialog.
 */
package com.brimetor.ecooter.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The first start's privacy dialog: declining closes the app and the next start asks again. */
public class StartJobsTest extends ScreenTest {
    @Test
    public void disagreeingClosesAndTheNextStartAsksAgain() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        // The privacy dialog is taken as the latest dialog shown, so this relies on it being the
        // last dialog opened by the launch.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.cancel_action_button).performClick();
        idle();
        assertTrue(splash.isFinishing());
        // Null here means declining started no further screen, such as the home screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(PrefsUtil.isAlerted(app));
        start(launcher);
        // A different dialog instance shows that the second launch built its own dialog, and that
        // the first one was not simply left as the latest.
        assertNotSame(privacy, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
