/*
 * Holds an immutable longitude and latitude pair and converts it to the toolkit's Coordinate,
 * passing longitude first, as this class's own constructor does.
 */
package app.location;

import com.wayz.location.toolkit.model.Coordinate;

/** A fence vertex or centre in degrees. */
public final class FencePoint {
    public final double longitude;
    public final double latitude;

    public FencePoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Coordinate toCoordinate() {
        return new Coordinate(longitude, latitude);
    }
}
