// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.GroundOverlayOptions (not served by Maven Central): the
// settings of an image laid on the ground; g() sets the image (obfuscated name used by this tree).
package com.amap.api.maps.model;

public final class GroundOverlayOptions {
    public final int zIndex;
    public final LatLng location;
    public final float width, height, bearing, transparency, zoomOff, zoomOffMin, zoomOffMax;
    public final LatLngBounds bounds;
    public final boolean visible;
    public BitmapDescriptor image;

    public GroundOverlayOptions(int zIndex, LatLng location, float width, float height, LatLngBounds bounds, float bearing,
                                float transparency, boolean visible, float zoomOff, float zoomOffMin, float zoomOffMax) {
        this.zIndex = zIndex;
        this.location = location;
        this.width = width;
        this.height = height;
        this.bounds = bounds;
        this.bearing = bearing;
        this.transparency = transparency;
        this.visible = visible;
        this.zoomOff = zoomOff;
        this.zoomOffMin = zoomOffMin;
        this.zoomOffMax = zoomOffMax;
    }

    public GroundOverlayOptions g(BitmapDescriptor image) {
        this.image = image;
        return this;
    }
}
