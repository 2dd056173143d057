// Stand-in for the WZ map SDK's com.wz.location.map.util.WzManager (not served by Maven Central): the SDK's
// process-wide manager; it holds the application context and starts nothing.
package com.wz.location.map.util;

import android.content.Context;

public final class WzManager {
    private static WzManager instance;
    public final Context context;

    private WzManager(Context context) {
        this.context = context;
    }

    public static synchronized WzManager getInstance(Context context) {
        if (instance == null) instance = new WzManager(context.getApplicationContext());
        return instance;
    }
}
