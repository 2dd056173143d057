// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Tile (not served by Maven Central): one map tile image.
package com.amap.api.maps.model;

public final class Tile {
    public final int version, width, height;
    public final byte[] data;
    public final boolean flag;

    public Tile(int version, int width, int height, byte[] data, boolean flag) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.data = data;
        this.flag = flag;
    }
}
