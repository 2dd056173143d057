/*
 * Rebuilds WzLocation objects from a Parcel and allocates typed arrays, as Android's Parcelable
 * creator contract requires.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.wayz.location.WzLocation;

public final class LocationCreator implements Parcelable.Creator<WzLocation> {
	
	@Override
	public WzLocation createFromParcel(Parcel source) {
		return new WzLocation(source);
	}

	@Override
	public WzLocation[] newArray(int size) {
		return new WzLocation[size];
	}

}
