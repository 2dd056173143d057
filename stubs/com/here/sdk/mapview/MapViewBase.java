// Stand-in for HERE SDK com.here.sdk.mapview.MapViewBase (not served by Maven Central).
package com.here.sdk.mapview;

public interface MapViewBase {
    interface MapPickCallback {
        void onPickMap(MapPickResult mapPickResult);
    }
}
