/*
 * Rebuilds TileOverlayOptions from a Parcel. It constructs the options from z-index, visibility
 * and transparency, then applies the provider and cache settings through setters.
 */
package app.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;

public class TileOverlayOptionsCreator implements Parcelable.Creator<TileOverlayOptions> {
	@Override
	public TileOverlayOptions createFromParcel(Parcel source) {
		// The read order is fixed: z-index, provider, visibility byte, transparency, memory and
		// disk cache sizes, cache directory, then the two enable flags.
		int zIndex = source.readInt();
		// readValue can yield null, so the provider is applied only when one is present.
		TileProvider tileProvider = (TileProvider) source.readValue(TileProvider.class.getClassLoader());
		boolean visible = source.readByte() != 0;
		float transparency = source.readFloat();
		int memCacheSize = source.readInt();
		int diskCacheSize = source.readInt();
		String diskCacheDir = source.readString();
		boolean memoryCacheEnabled = source.readByte() != 0;
		boolean diskCacheEnabled = source.readByte() != 0;

		TileOverlayOptions tooptions = new TileOverlayOptions(zIndex, visible, transparency);
		if (tileProvider != null) {
			tooptions.m(tileProvider);
		}
		tooptions.k(memCacheSize);
		tooptions.h(diskCacheSize);
		tooptions.f(diskCacheDir);
		tooptions.l(memoryCacheEnabled);
		tooptions.g(diskCacheEnabled);

		return tooptions;
	}

	@Override
	public TileOverlayOptions[] newArray(int size) {
		return new TileOverlayOptions[size];
	}
}
