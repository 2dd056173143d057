// Stand-in for HERE SDK com.here.sdk.mapview.MapMeasure (not served by Maven Central).
package com.here.sdk.mapview;

public final class MapMeasure {
    public enum Kind { DISTANCE_IN_METERS }

    public final Kind kind;
    public final double value;

    public MapMeasure(Kind kind, double value) {
        this.kind = kind;
        this.value = value;
    }
}
