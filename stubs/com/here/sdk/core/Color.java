// Stand-in for HERE SDK com.here.sdk.core.Color (HERE SDK is not served by Maven Central): an RGBA colour, 0..1 each.
package com.here.sdk.core;

public final class Color {
    public final float red, green, blue, alpha;

    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public static Color valueOf(float red, float green, float blue, float alpha) {
        return new Color(red, green, blue, alpha);
    }
}
