/*
 * Holds one AbstractCameraUpdateMessage, such as the one CameraUpdateFactory builds, and exposes
 * it through a public field and a getter.
 */
package amap;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public final class CameraUpdateWrapper {
    public AbstractCameraUpdateMessage message;

    public CameraUpdateWrapper(AbstractCameraUpdateMessage message) {
        this.message = message;
    }


    public final AbstractCameraUpdateMessage getMessage() {
        return this.message;
    }

}
