/*
 * Rebuilds an AMapOptions from a Parcel by reading a CameraPosition, two ints and a boolean array
 * in that fixed order, then handing each value to the options' setters. The read order must match
 * the order the writer used, or every later value is misread.
 */
package amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.model.CameraPosition;

public class AMapOptionsCreator implements Parcelable.Creator<AMapOptions> {

    @Override
    public AMapOptions createFromParcel(Parcel parcel) {
        final AMapOptions mapOptions = new AMapOptions();
        CameraPosition camera = parcel.readParcelable(CameraPosition.class.getClassLoader());
        int opX = parcel.readInt();
        int opY = parcel.readInt();
        mapOptions.q(opX);
        mapOptions.p(opY);
        mapOptions.c(camera);
        // The flags are applied only when at least six are present, so a null or shorter array
        // leaves those settings untouched; indexes 6 and 7 are read only if the array reaches
        // them.
        boolean[] r = parcel.createBooleanArray();
        if (r != null && r.length >= 6) {
            mapOptions.r(r[0]);
            mapOptions.t(r[1]);
            mapOptions.u(r[2]);
            mapOptions.x(r[3]);
            mapOptions.w(r[4]);
            mapOptions.v(r[5]);
            if (r.length > 6) {
                mapOptions.d(r[6]);
            }
            if (r.length > 7) {
                mapOptions.s(r[7]);
            }
        }

        return mapOptions;
    }

    @Override
    public AMapOptions[] newArray(int size) {
        return new AMapOptions[size];
    }
}
