// Stand-in for the WZ map SDK's com.wz.location.map.Map (not served by Maven Central): the listener types of WZMap.
package com.wz.location.map;

import com.wz.location.map.model.Marker;

public interface Map {
    interface MapReadyListener {
        void onMapReady();
    }

    interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
