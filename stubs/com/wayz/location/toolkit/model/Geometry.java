// Stand-in for the Wayz location SDK's com.wayz.location.toolkit.model.Geometry (not served by Maven Central): a
// GeoJSON-like geometry of a geofence request.
package com.wayz.location.toolkit.model;

public abstract class Geometry<T> {
    public final String type;
    public T coordinates;

    protected Geometry(String type) {
        this.type = type;
    }

    public void setCoordinates(T coordinates) {
        this.coordinates = coordinates;
    }
}
