// Stand-in for the AMap 3D map SDK's com.autonavi.base.ae.gmap.bean.TileProviderInner (not served by Maven Central):
// a tile provider bound to the overlay layer and name that it serves.
package com.autonavi.base.ae.gmap.bean;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.TileProvider;

public final class TileProviderInner {
    public final TileProvider provider;
    public IGlOverlayLayer layer;
    public String overlayName;

    public TileProviderInner(TileProvider provider) {
        this.provider = provider;
    }

    public void init(IGlOverlayLayer layer, String overlayName) {
        this.layer = layer;
        this.overlayName = overlayName;
    }
}
