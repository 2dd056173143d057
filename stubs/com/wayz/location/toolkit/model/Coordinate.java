// Stand-in for the Wayz location SDK's com.wayz.location.toolkit.model.Coordinate (not served by Maven Central): one
// point of a geofence geometry, longitude first as in GeoJSON.
package com.wayz.location.toolkit.model;

public final class Coordinate {
    public final double longitude, latitude;

    public Coordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
