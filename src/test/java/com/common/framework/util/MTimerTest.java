/*
 * Checks that an MTimer whose own callback calls stop() fires only once.
 */
package com.common.framework.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MTimerTest {
    /**
     * Fields rather than locals, because the lambda increments ticks and calls timer before the
     * constructor has returned.
     */
    private int ticks;
    private MTimer timer;

    @Test
    public void stopFromItsOwnTickEndsTheTimer() {
        timer = new MTimer(() -> {
            ticks++;
            timer.stop();
        });
        // The start delay is 0 and ten seconds of looper time follow; a timer still scheduled
        // would tick again within that time.
        timer.start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, ticks);
    }
}
