// Stand-in for the AMap 3D map SDK's com.amap.api.maps.interfaces.IGlOverlayLayer (not served by Maven Central).
package com.amap.api.maps.interfaces;

public interface IGlOverlayLayer {
    void updateOption(String overlayName, Object options);
}
