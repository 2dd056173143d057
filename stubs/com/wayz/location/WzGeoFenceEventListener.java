// Stand-in for the Wayz location SDK's com.wayz.location.WzGeoFenceEventListener (not served by Maven Central).
package com.wayz.location;

import java.util.List;

import app.location.GeoFenceEvent;

public interface WzGeoFenceEventListener {
    void onGeoFenceEventReceived(List<GeoFenceEvent> events);
}
