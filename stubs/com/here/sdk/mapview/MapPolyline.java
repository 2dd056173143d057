// Stand-in for HERE SDK com.here.sdk.mapview.MapPolyline (not served by Maven Central): nothing is drawn; the line
// keeps its geometry and look.
package com.here.sdk.mapview;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoPolyline;

public final class MapPolyline {
    public abstract static class Representation {
        public enum InstantiationErrorCode { INVALID_COLOR }

        public static final class InstantiationException extends Exception {
            public final InstantiationErrorCode error;

            InstantiationException(InstantiationErrorCode error) {
                super(error.name());
                this.error = error;
            }
        }
    }

    public static final class SolidRepresentation extends Representation {
        public final MapMeasureDependentRenderSize lineWidth;
        public final Color lineColor;
        public final LineCap capShape;

        public SolidRepresentation(MapMeasureDependentRenderSize lineWidth, Color lineColor, LineCap capShape)
                throws InstantiationException {
            if (lineColor == null) throw new InstantiationException(InstantiationErrorCode.INVALID_COLOR);
            this.lineWidth = lineWidth;
            this.lineColor = lineColor;
            this.capShape = capShape;
        }
    }

    public final GeoPolyline geometry;
    public final Representation representation;

    public MapPolyline(GeoPolyline geometry, Representation representation) {
        this.geometry = geometry;
        this.representation = representation;
    }
}
