// Stand-in for the AMap 3D map SDK's com.autonavi.amap.mapcore.interfaces.IUiSettings (not served by Maven Central).
package com.autonavi.amap.mapcore.interfaces;

public interface IUiSettings {
    void setZoomControlsEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    void setScrollGesturesEnabled(boolean enabled);

    void setZoomGesturesEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setTiltGesturesEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setLogoPosition(int position);
}
