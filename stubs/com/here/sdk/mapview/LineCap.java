// Stand-in for HERE SDK com.here.sdk.mapview.LineCap (not served by Maven Central).
package com.here.sdk.mapview;

public enum LineCap {
    ROUND
}
