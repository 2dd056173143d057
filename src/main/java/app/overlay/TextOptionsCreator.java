/*
 * Rebuilds TextOptions from a Parcel by reading each value in a fixed order and passing it to the
 * matching setter on a fresh instance.
 */
package app.overlay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TextOptions;

public class TextOptionsCreator implements Parcelable.Creator<TextOptions> {

	@Override
	public TextOptions createFromParcel(Parcel source) {
		TextOptions to = new TextOptions();
		to.a = source.readString();
		// The position arrives as a Bundle holding "lat" and "lng" doubles.
		Bundle latlon = source.readBundle();
		LatLng latLng = new LatLng(latlon.getDouble("lat"), latlon.getDouble("lng"));
		to.t(latLng);
		to.w(source.readString());

		// The stored int is a Typeface style, which is turned back into the default typeface for
		// that style.
		Typeface aDefault = Typeface.defaultFromStyle(source.readInt());
		to.x(aDefault);
		to.u(source.readFloat());
		to.c(source.readInt(), source.readInt());
		to.d(source.readInt());
		to.f(source.readInt());
		to.g(source.readInt());
		to.z(source.readFloat());
		to.y(source.readByte() == 1);

		// The trailing Bundle may hold a Parcelable under "obj". Any failure while reading it is
		// printed, and the options are returned without it.
		try {
			Parcelable o = source.readBundle().getParcelable("obj");
			if (o != null) {
				to.v(o);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return to;
	}

	@Override
	public TextOptions[] newArray(int size) {
		return new TextOptions[size];
	}
}
