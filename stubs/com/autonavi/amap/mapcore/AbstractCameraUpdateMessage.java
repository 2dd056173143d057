// Stand-in for the AMap 3D map SDK's com.autonavi.amap.mapcore.AbstractCameraUpdateMessage (not served by Maven
// Central): a camera change to apply; here it only carries the target position, if any.
package com.autonavi.amap.mapcore;

import com.amap.api.maps.model.CameraPosition;

public abstract class AbstractCameraUpdateMessage {
    public CameraPosition cameraPosition;
}
