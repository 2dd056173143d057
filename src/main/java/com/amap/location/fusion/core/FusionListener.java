/*
 * Declares fusion callbacks for start and stop, a looper hand-off, fused locations, and locations
 * with or without an extra boolean flag.
 */
package com.amap.location.fusion.core;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;

public interface FusionListener {

    void onStart();

    void onLocation(AmapLocation location);

    void onLocation(AmapLocation location, boolean flag);

    void onLooper(AmapLooper looper);

    void onStop();

    void onFusedLocation(AmapLocation location);
}
