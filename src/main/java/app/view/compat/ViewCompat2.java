/*
 * Provides two helpers: one extracts bits 8–15 of an int, and the other posts a Runnable to run on
 * a view's next animation frame. Each public method delegates to a variant annotated with an API
 * level.
 */
package app.view.compat;

import android.annotation.TargetApi;
import android.view.View;

public class ViewCompat2 {

    public static int getSecondByte(final int value) {
        return getSecondByteApi11(value);
    }

    @TargetApi(11)
    public static int getSecondByteApi11(final int value) {
        // Masks the second-lowest byte and shifts it down, so 0x12345678 gives 0x56.
        return (value & 0xFF00) >> 8;
    }

    public static void postOnAnimation(final View view, final Runnable runnable) {
        postOnAnimationApi16(view, runnable);
    }

    @TargetApi(16)
    public static void postOnAnimationApi16(final View view, final Runnable runnable) {
        // View.postOnAnimation exists from API 16, which the TargetApi annotation declares.
        view.postOnAnimation(runnable);
    }
}
