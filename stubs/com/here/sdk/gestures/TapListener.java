// Stand-in for HERE SDK com.here.sdk.gestures.TapListener (not served by Maven Central).
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface TapListener {
    void onTap(Point2D touchPoint);
}
