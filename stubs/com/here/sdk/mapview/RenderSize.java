// Stand-in for HERE SDK com.here.sdk.mapview.RenderSize (not served by Maven Central).
package com.here.sdk.mapview;

public final class RenderSize {
    public enum Unit { PIXELS }
}
