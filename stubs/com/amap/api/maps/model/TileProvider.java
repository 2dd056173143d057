// Stand-in for the AMap 3D map SDK's interface com.amap.api.maps.model.TileProvider: referenced by name only.
package com.amap.api.maps.model;

public interface TileProvider {
}
