// Stand-in for HERE SDK com.here.sdk.gestures.Gestures (not served by Maven Central): keeps the tap listener that
// the stand-in MapView calls when the view is tapped.
package com.here.sdk.gestures;

public final class Gestures {
    public TapListener tapListener;

    public void setTapListener(TapListener listener) {
        tapListener = listener;
    }
}
