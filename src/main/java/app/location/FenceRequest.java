package app.location;

import com.wayz.location.toolkit.model.Geometry;

import java.util.List;

/** Base of the geofence requests: the geometries of the fence and, for a circle, its radius. */
public abstract class FenceRequest {
    public final Request request = new Request();

    public static final class Request {
        public List<Geometry> geometries;
        public int pointRadius;
    }
}
