/*
 * Parcelable creator for Tile objects. The interface methods delegate to static helpers that build
 * a single Tile or an empty Tile array.
 */
package app.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator {

	/**
	 * 实例化Tile对象
	 * 
	 * @param source 序列化的Tile数据
	 * @return 实例化后的Tile对象
	 */
	public static Tile readTile(Parcel source) {
		// Arguments are evaluated left to right, so the parcel is read as three ints, then a byte
		// array, then an int in which 1 means true.
		return new Tile(source.readInt(), source.readInt(), source.readInt(), source.createByteArray(), source.readInt() == 1);
	}

	public static Tile[] newTileArray(int len) {
		return new Tile[len];
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return readTile(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return newTileArray(size);
	}
}
