// Stand-in for the Wayz location SDK's com.wayz.location.toolkit.model.PointGeometry (not served by Maven Central).
package com.wayz.location.toolkit.model;

public final class PointGeometry extends Geometry<Coordinate> {
    public PointGeometry() {
        super("Point");
    }
}
