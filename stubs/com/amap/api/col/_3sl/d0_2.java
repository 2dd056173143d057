// Stand-in for the AMap 3D map SDK's obfuscated camera-update factory (com.amap.api.col.3sl.d0, named d0_2 in this
// tree; not served by Maven Central): e() moves the camera to a position, i() changes nothing.
package com.amap.api.col._3sl;

import com.amap.api.maps.model.CameraPosition;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public final class d0_2 {
    public static AbstractCameraUpdateMessage e(CameraPosition position) {
        AbstractCameraUpdateMessage message = new AbstractCameraUpdateMessage() {};
        message.cameraPosition = position;
        return message;
    }

    public static AbstractCameraUpdateMessage i() {
        return new AbstractCameraUpdateMessage() {};
    }
}
