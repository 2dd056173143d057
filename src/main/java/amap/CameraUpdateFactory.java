/*
 * Wraps a camera update message built from a CameraPosition; a null position is logged and falls
 * back to d0_2.i() instead of failing.
 */
package amap;

import android.util.Log;

import com.amap.api.col._3sl.d0_2;
import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    public static CameraUpdateWrapper newCameraPosition(final CameraPosition ce) {
        if (ce == null) {
            Log.w("CameraUpdateFactory", "cameraPosition is null");
            return new CameraUpdateWrapper(d0_2.i());
        }

        return new CameraUpdateWrapper(d0_2.e(ce));
    }
}
