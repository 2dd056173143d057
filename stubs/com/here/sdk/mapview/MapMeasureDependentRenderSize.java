// Stand-in for HERE SDK com.here.sdk.mapview.MapMeasureDependentRenderSize (not served by Maven Central).
package com.here.sdk.mapview;

public final class MapMeasureDependentRenderSize {
    public enum InstantiationErrorCode { ILLEGAL_NEGATIVE_VALUE }

    public static final class InstantiationException extends Exception {
        public final InstantiationErrorCode error;

        InstantiationException(InstantiationErrorCode error) {
            super(error.name());
            this.error = error;
        }
    }

    public final RenderSize.Unit unit;
    public final double size;

    public MapMeasureDependentRenderSize(RenderSize.Unit unit, double size) throws InstantiationException {
        if (size < 0) throw new InstantiationException(InstantiationErrorCode.ILLEGAL_NEGATIVE_VALUE);
        this.unit = unit;
        this.size = size;
    }
}
