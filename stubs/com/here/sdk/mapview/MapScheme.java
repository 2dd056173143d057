// Stand-in for HERE SDK com.here.sdk.mapview.MapScheme (not served by Maven Central).
package com.here.sdk.mapview;

public enum MapScheme {
    NORMAL_DAY
}
