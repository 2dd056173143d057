// Stand-in for the Wayz location SDK's com.wayz.location.WzLocation (not served by Maven Central): a position fix as
// WzService delivers it (Bundle keys BUNDLE_LATITUDE / BUNDLE_LONGITUDE); the stand-in recognises no scenes.
package com.wayz.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.wayz.location.toolkit.model.LocationResult;

import app.location.LocationCreator;
import app.location.Poi;

public final class WzLocation implements Parcelable {
    public static final Creator<WzLocation> CREATOR = new LocationCreator();
    private double latitude, longitude;
    private Poi mainScene, subScene;

    public WzLocation(LocationResult result) {
        latitude = result.latitude;
        longitude = result.longitude;
    }

    public WzLocation(Bundle bundle) {
        latitude = bundle.getDouble("BUNDLE_LATITUDE");
        longitude = bundle.getDouble("BUNDLE_LONGITUDE");
    }

    public WzLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Poi getMainScene() {
        return mainScene;
    }

    public Poi getSubScene() {
        return subScene;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
