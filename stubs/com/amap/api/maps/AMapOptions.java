// Stand-in for the AMap 3D map SDK's com.amap.api.maps.AMapOptions (not served by Maven Central): the settings of a
// map view, kept under the obfuscated setter names this tree calls (c camera, q and p two ints, r..x and d, s the
// boolean switches, in the order AMapOptionsCreator reads them).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class AMapOptions {
    public CameraPosition camera;
    public int q, p;
    public boolean r, t, u, x, w, v, d, s;

    public AMapOptions c(CameraPosition camera) { this.camera = camera; return this; }
    public AMapOptions q(int value) { q = value; return this; }
    public AMapOptions p(int value) { p = value; return this; }
    public AMapOptions r(boolean value) { r = value; return this; }
    public AMapOptions t(boolean value) { t = value; return this; }
    public AMapOptions u(boolean value) { u = value; return this; }
    public AMapOptions x(boolean value) { x = value; return this; }
    public AMapOptions w(boolean value) { w = value; return this; }
    public AMapOptions v(boolean value) { v = value; return this; }
    public AMapOptions d(boolean value) { d = value; return this; }
    public AMapOptions s(boolean value) { s = value; return this; }
}
