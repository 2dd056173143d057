/*
 * Builds a circular fence request by replacing the inherited request's geometry list with one
 * point geometry at the given centre, then storing the radius on that same request.
 */
package app.location;

import com.wayz.location.toolkit.model.Coordinate;
import com.wayz.location.toolkit.model.Geometry;
import com.wayz.location.toolkit.model.PointGeometry;

import java.util.ArrayList;

public class CircleFence extends FenceRequest {
    public CircleFence(FencePoint point, int radius) {
        super();
        this.addCircleGeometry(point);
        this.request.pointRadius = radius;
    }

    /**
     * The list is replaced rather than appended to, so a second call leaves only the newest centre
     * point.
     */
    public final void addCircleGeometry(FencePoint point) {
        request.geometries = new ArrayList<Geometry>();

        Geometry<Coordinate> geo = new PointGeometry();
        geo.setCoordinates(point.toCoordinate());
        request.geometries.add(geo);
    }
}
