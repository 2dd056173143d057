// Stand-in for HERE SDK com.here.sdk.core.engine.SDKNativeEngine (not served by Maven Central): no native engine is
// loaded; the shared instance only keeps the options it was made with.
package com.here.sdk.core.engine;

import android.content.Context;

import com.here.sdk.core.errors.InstantiationErrorException;

public final class SDKNativeEngine {
    public static SDKNativeEngine sharedInstance;
    public final SDKOptions options;

    private SDKNativeEngine(SDKOptions options) {
        this.options = options;
    }

    public static void makeSharedInstance(Context context, SDKOptions options) throws InstantiationErrorException {
        sharedInstance = new SDKNativeEngine(options);
    }
}
