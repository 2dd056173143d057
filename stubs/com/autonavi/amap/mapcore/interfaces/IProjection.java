// Stand-in for the AMap 3D map SDK's interface com.autonavi.amap.mapcore.interfaces.IProjection: referenced by name only.
package com.autonavi.amap.mapcore.interfaces;

public interface IProjection {
}
