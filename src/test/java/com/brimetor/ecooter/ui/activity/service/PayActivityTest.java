/*
 * Starts the Alipay pay activity on its own with an order_info extra and, with no payment
 * answered, expects it to finish by itself without starting a result screen.
 */
package com.brimetor.ecooter.ui.activity.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void unpaidAlipayOrderClosesThePageWithoutAResultScreen() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("order_info", "order");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Polls up to 200 times, sleeping 10 ms and draining the main looper on each pass, so work
        // done elsewhere can post its finish back; the wait is about 2 seconds at most.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
