/*
 * Rebuilds GroundOverlayOptions from a Parcel by reading each field in a fixed order, building the
 * options through the constructor, and then attaching the bitmap.
 */
package app.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class GroundOverlayOptionsCreator implements Parcelable.Creator<GroundOverlayOptions> {
	@Override
	public GroundOverlayOptions createFromParcel(Parcel source) {
		// The read order must match the writer exactly: z-index, bitmap, location, width, height,
		// bounds, bearing, transparency, the visibility byte, then three zoom floats. Reordering
		// any read shifts every later value.
		int zIndex = source.readInt();
		BitmapDescriptor bitmapDescriptor = source.readParcelable(BitmapDescriptor.class.getClassLoader());
		LatLng location = source.readParcelable(LatLng.class.getClassLoader());
		float width = source.readFloat();
		float height = source.readFloat();
		LatLngBounds bounds = source.readParcelable(LatLngBounds.class.getClassLoader());
		float bearing = source.readFloat();
		float transparency = source.readFloat();
		// Visibility travels as a single byte, and any nonzero value reads as true.
		boolean visible = source.readByte() != 0;
		float zoomOff = source.readFloat();
		float zoomOffMin = source.readFloat();
		float zoomOffMax = source.readFloat();
		GroundOverlayOptions options = new GroundOverlayOptions(zIndex, location, width, height, bounds, bearing, transparency, visible, zoomOff, zoomOffMin, zoomOffMax);
		// The bitmap descriptor is not a constructor argument, so it is passed to g after
		// construction.
		options.g(bitmapDescriptor);
		return options;
	}

	@Override
	public GroundOverlayOptions[] newArray(int size) {
		return new GroundOverlayOptions[size];
	}
}
