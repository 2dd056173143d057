// Stand-in for HERE SDK com.here.sdk.core.Point2D (not served by Maven Central): a point in view pixels.
package com.here.sdk.core;

public final class Point2D {
    public final double x, y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
