/*
 * Checks that EYMirrorSDK.init reports a refused activation through its listener. Under
 * Robolectric with a plain Application, exactly one error code of -100 arrives, success is never
 * called, and naviStatus does not become 21.
 */
package com.galrevan.mirror.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EYMirrorSDKTest {

    @Test
    public void activationIsRefusedSoNavigationCannotStart() {
        // The list and the one-element array let the anonymous listener record calls, since
        // captured locals have to be effectively final.
        List<Integer> errors = new ArrayList<>();
        boolean[] succeeded = {false};
        EYMirrorSDK sdk = EYMirrorSDK.getInstance();

        sdk.init(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55", new EYMirrorSDK.InitResultListener() {
            @Override
            public void error(int resultCode) {
                errors.add(resultCode);
            }

            @Override
            public void success() {
                succeeded[0] = true;
            }
        });
        // The activation reply is posted to the main looper, so without idle neither listener
        // method would have run yet.
        shadowOf(Looper.getMainLooper()).idle();

        // singletonList makes the test fail on a second error call as well as on a different code.
        assertEquals(Collections.singletonList(-100), errors);
        assertFalse(succeeded[0]);
        assertNotEquals(21, sdk.naviStatus);
    }
}
