// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.TileOverlayOptions (not served by Maven Central), under
// the obfuscated setter names this tree calls: m provider, k memory cache size, h disk cache size, f disk cache
// dir, l memory cache on, g disk cache on, n visible; j() gives the provider wrapped for the layer.
package com.amap.api.maps.model;

import com.autonavi.base.ae.gmap.bean.TileProviderInner;

public final class TileOverlayOptions {
    public final int zIndex;
    public final float transparency;
    public boolean visible, memoryCacheEnabled, diskCacheEnabled;
    public int memCacheSize, diskCacheSize;
    public String diskCacheDir;
    private TileProviderInner provider;

    public TileOverlayOptions(int zIndex, boolean visible, float transparency) {
        this.zIndex = zIndex;
        this.visible = visible;
        this.transparency = transparency;
    }

    public TileOverlayOptions m(TileProvider tileProvider) {
        provider = new TileProviderInner(tileProvider);
        return this;
    }

    public TileProviderInner j() {
        return provider;
    }

    public TileOverlayOptions k(int size) {
        memCacheSize = size;
        return this;
    }

    public TileOverlayOptions h(int size) {
        diskCacheSize = size;
        return this;
    }

    public TileOverlayOptions f(String dir) {
        diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions l(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions g(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions n(boolean visible) {
        this.visible = visible;
        return this;
    }
}
