// Stand-in for HERE SDK com.here.sdk.core.GeoCoordinates (not served by Maven Central): a WGS84 point in degrees.
package com.here.sdk.core;

public final class GeoCoordinates {
    public final double latitude, longitude;

    public GeoCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
