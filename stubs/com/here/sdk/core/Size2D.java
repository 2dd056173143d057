// Stand-in for HERE SDK com.here.sdk.core.Size2D (not served by Maven Central): a size in view pixels.
package com.here.sdk.core;

public final class Size2D {
    public final double width, height;

    public Size2D(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
