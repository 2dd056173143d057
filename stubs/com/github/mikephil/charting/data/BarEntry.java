// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting, not served by Maven Central).
// Letter names as the app's chart code calls them: h() x, e() y, l() stacked values (null when not
// stacked), i() the magnitude of the negative stacked values' sum.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x, y;
    private final float[] vals;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
        this.vals = null;
    }

    public BarEntry(float x, float[] vals) {
        float sum = 0f;
        for (float v : vals) sum += v;
        this.x = x;
        this.y = sum;
        this.vals = vals;
    }

    public float h() { return x; }

    public float e() { return y; }

    public float[] l() { return vals; }

    public float i() {
        float neg = 0f;
        if (vals != null) for (float v : vals) if (v < 0) neg -= v;
        return neg;
    }
}
