/*
 * Declares a single static launch entry point that takes a launcher, an activity, a title and a
 * keyword.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;

public class ActivityLauncher {
    // Always throws a NullPointerException.
    public static void launch(ActivityLauncher launcher, Activity activity, String title, String keyword) {
        throw null;
    }
}
