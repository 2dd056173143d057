// Stand-in for HERE SDK com.here.sdk.mapview.MapCamera (not served by Maven Central): keeps the point looked at and
// the viewing distance.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinates;

public final class MapCamera {
    public GeoCoordinates target;
    public MapMeasure zoom;

    public void lookAt(GeoCoordinates target, MapMeasure zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
