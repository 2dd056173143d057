// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.VisibleRegion (not served by Maven Central), under the
// obfuscated member names this tree reads: b..e the four corners, f the bounds, c() the version.
package com.amap.api.maps.model;

public final class VisibleRegion {
    private final int version;
    public final LatLng b, c, d, e;
    public final LatLngBounds f;

    public VisibleRegion(int version, LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds bounds) {
        this.version = version;
        b = nearLeft;
        c = nearRight;
        d = farLeft;
        e = farRight;
        f = bounds;
    }

    public int c() {
        return version;
    }
}
