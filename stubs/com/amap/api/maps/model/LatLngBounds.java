// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.LatLngBounds (not served by Maven Central).
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds two corners, parcelled southwest then northeast as nested LatLngs and read back in that
 * order.
 */
public final class LatLngBounds implements Parcelable {
    public final LatLng southwest, northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(southwest, flags);
        dest.writeParcelable(northeast, flags);
    }

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(in.readParcelable(LatLng.class.getClassLoader()), in.readParcelable(LatLng.class.getClassLoader()));
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };
}
