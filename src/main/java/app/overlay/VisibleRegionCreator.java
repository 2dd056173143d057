/*
 * Writes a VisibleRegion to a Parcel and reads it back in matching order: a version int, four
 * corner LatLngs, then the bounds.
 */
package app.overlay;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class VisibleRegionCreator implements Parcelable.Creator<VisibleRegion> {
	public static void writeRegion(VisibleRegion vr, Parcel dest, int flags) {
		// This must stay in step with createFromParcel, which reads this int back as the version.
		dest.writeInt(vr.c());
		dest.writeParcelable(vr.b, flags);
		dest.writeParcelable(vr.c, flags);
		dest.writeParcelable(vr.d, flags);
		dest.writeParcelable(vr.e, flags);
		dest.writeParcelable(vr.f, flags);
	}

	@Override
	public VisibleRegion createFromParcel(Parcel source) {
		int version = source.readInt();
		LatLng nearLeft = null;
		LatLng nearRight = null;
		LatLng farLeft = null;
		LatLng farRight = null;
		LatLngBounds latLngBounds = null;
		// If any read fails, the exception is printed and that field plus every later one stay
		// null, so a region with missing points is still built.
		try {
			nearLeft = source.readParcelable(LatLng.class.getClassLoader());
			nearRight = source.readParcelable(LatLng.class.getClassLoader());
			farLeft = source.readParcelable(LatLng.class.getClassLoader());
			farRight = source.readParcelable(LatLng.class.getClassLoader());
			latLngBounds = source.readParcelable(LatLngBounds.class.getClassLoader());
		} catch (BadParcelableException e) {
			e.printStackTrace();
		}

		VisibleRegion visibleRegion = new VisibleRegion(version, nearLeft, nearRight, farLeft, farRight, latLngBounds);
		return visibleRegion;
	}

	@Override
	public VisibleRegion[] newArray(int size) {
		return new VisibleRegion[size];
	}
}
