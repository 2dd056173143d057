/*
 * Links tile overlay options to a weakly held layer under an overlay name. Construction
 * initializes the options' inner tile provider with that same layer and name. Visibility changes
 * are stored in the options and then sent back to the layer through updateOption. Equality and
 * hashing combine the name with the options.
 */
package app.overlay;

import android.text.TextUtils;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.TileOverlayOptions;
import com.autonavi.base.ae.gmap.bean.TileProviderInner;

import java.lang.ref.WeakReference;

public final class TileOverlayEntity extends OverlayEntity {

	public WeakReference<IGlOverlayLayer> layer;
	public TileOverlayOptions options;

	/**
	 * 瓦片覆盖元素实体
	 */
	public TileOverlayEntity(IGlOverlayLayer layer, TileOverlayOptions options, String overlayName) {
		super(overlayName);
		this.layer = new WeakReference<IGlOverlayLayer>(layer);
		this.options = options;
		// With null options, or with no inner provider, no provider initialization happens.
		if (options != null) {
			TileProviderInner providerInner = options.j();
			if (providerInner != null) {
				providerInner.init(layer, overlayName);
			}
		}
	}

	public final void setVisible(boolean visible) {
		options.n(visible);
		// The options change first, and then refresh sends the whole options object to the layer.
		refresh();
	}

	public final void refresh() {
		try {
			IGlOverlayLayer ITileOverlayGlDelegate = layer.get();
			// Nothing is sent when the name is null or empty or when the layer has been collected.
			// Any exception thrown by the update is discarded silently.
			if (!TextUtils.isEmpty(overlayName) && ITileOverlayGlDelegate != null) {
				ITileOverlayGlDelegate.updateOption(overlayName, options);
			}
		} catch (Throwable t) {

		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null || !(obj instanceof TileOverlayEntity)) {
			return false;
		}
		try {
			// When options are null, the result is false, even when obj is this same entity.
			if (options != null) {
				return options.equals(((TileOverlayEntity) obj).options) && overlayName.equals(((TileOverlayEntity) obj).overlayName);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines the name hash and the options hash with the usual multiplier of 31. For
		// example, a name hash of 5 and an options hash of 7 give 31*(31+5)+7 = 1123.
		if (options != null) {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((overlayName == null) ? 0 : overlayName.hashCode());
			result = prime * result + ((options == null) ? 0 : options.hashCode());
			return result;
		}
		return super.hashCode();
	}
}
