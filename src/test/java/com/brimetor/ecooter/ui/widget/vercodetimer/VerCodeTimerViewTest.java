/*
 * Checks VerCodeTimerView's countdown on Robolectric's main-looper clock: once startTimer runs,
 * the get-code button is disabled and shows the seconds left, and after the full period it is
 * enabled again with its original label.
 */
package com.brimetor.ecooter.ui.widget.vercodetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brimetor.ecooter.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a code was sent the button stays locked for 60 s, counting down, then asks again. */
@RunWith(RobolectricTestRunner.class)
public class VerCodeTimerViewTest {

    @Test
    public void getCodeButtonIsLockedForSixtySeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerCodeTimerView view = new VerCodeTimerView(activity);
        view.startTimer();
        // After 10 s of looper time the button shows 60 − 10 = 50 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(view.btnGetCode.isEnabled());
        assertEquals("50s", view.btnGetCode.getText().toString());

        // 51 more seconds make 61 in all, one past the 60 s period, so the last tick has run and
        // the button is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(view.btnGetCode.isEnabled());
        assertEquals(activity.getString(R.string.appBtnGetCode), view.btnGetCode.getText().toString());
    }
}
