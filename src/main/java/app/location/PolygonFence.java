/*
 * Builds a polygon fence request by converting each FencePoint, in list order, into one coordinate
 * list and storing it as the request's only geometry.
 */
package app.location;

import com.wayz.location.toolkit.model.Coordinate;
import com.wayz.location.toolkit.model.Geometry;
import com.wayz.location.toolkit.model.PolygonGeometry;

import java.util.ArrayList;
import java.util.List;

public class PolygonFence extends FenceRequest {
    public PolygonFence() {
        super();
    }

    public PolygonFence(List<FencePoint> points) {
        this();
        addPolygonGeometry(points);
    }

    public final void addPolygonGeometry(List<FencePoint> points) {
        // The list is replaced, not appended to, so repeated calls keep only the last polygon.
        request.geometries = new ArrayList<Geometry>();

        List<Coordinate> coordinate = new ArrayList<Coordinate>();
        // A null list throws at this loop, and an empty list yields a polygon with no coordinates.
        for(FencePoint p : points) {
            coordinate.add(p.toCoordinate());
        }

        Geometry<List<Coordinate>> geo = new PolygonGeometry();
        geo.setCoordinates(coordinate);
        request.geometries.add(geo);
    }
}
