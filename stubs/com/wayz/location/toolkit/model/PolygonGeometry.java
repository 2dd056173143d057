// Stand-in for the Wayz location SDK's com.wayz.location.toolkit.model.PolygonGeometry (not served by Maven Central).
package com.wayz.location.toolkit.model;

import java.util.List;

public final class PolygonGeometry extends Geometry<List<Coordinate>> {
    public PolygonGeometry() {
        super("Polygon");
    }
}
