// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.TextOptions (not served by Maven Central), under the
// obfuscated names this tree uses: a id, t position, w text, x typeface, u rotation, c alignment, d background
// colour, f font colour, g font size, z z-index, y visible, v attached object.
package com.amap.api.maps.model;

import android.graphics.Typeface;

public final class TextOptions {
    public String a, text;
    public LatLng position;
    public Typeface typeface;
    public float rotate, zIndex;
    public int alignX, alignY, backgroundColor, fontColor, fontSize;
    public boolean visible = true;
    public Object object;

    public TextOptions t(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions w(String text) {
        this.text = text;
        return this;
    }

    public TextOptions x(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TextOptions u(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions c(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public TextOptions d(int color) {
        backgroundColor = color;
        return this;
    }

    public TextOptions f(int color) {
        fontColor = color;
        return this;
    }

    public TextOptions g(int size) {
        fontSize = size;
        return this;
    }

    public TextOptions z(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions y(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TextOptions v(Object object) {
        this.object = object;
        return this;
    }
}
