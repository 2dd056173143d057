/*
 * Picks a PendingIntent flag value from the platform version and wraps creation of activity
 * PendingIntents.
 */
package os.compat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentCompat {
    /**
     * Nonzero on SDK 31 and up, or on SDK 30 with a single-letter codename from S to Z. Any longer
     * codename on SDK 30 gives 0.
     */
    public static final int MUTABLE_FLAG = ((Build.VERSION.SDK_INT >= 31 || (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) ? 33554432 : 0);

    /**
     * Flags are passed through as given; MUTABLE_FLAG is not added here.
     */
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
