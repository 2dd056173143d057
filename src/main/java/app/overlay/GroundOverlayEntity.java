/*
 * Pairs ground overlay options with a weakly held layer and an overlay name. Two entities count as
 * equal when the parent's equality holds or when their names match.
 */
package app.overlay;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.GroundOverlayOptions;

import java.lang.ref.WeakReference;

public final class GroundOverlayEntity extends OverlayEntity  {
	
    /**
     * Held weakly so this entity does not keep the layer alive, and get() may return null.
     */
    public WeakReference<IGlOverlayLayer> layer;
	public GroundOverlayOptions options;

    /**
     * 覆盖元素实体
     */
    public GroundOverlayEntity(IGlOverlayLayer layer, GroundOverlayOptions options, String overlayName)  {
        super(overlayName);
        this.layer = new WeakReference<IGlOverlayLayer>(layer);
        this.options = options;
    }

    /**
     * 获取覆盖元素名称
     *
     * @return 覆盖元素名称
     */
    public final String getOverlayName()  {
        try {
            return overlayName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final boolean equals(Object other)  {
        if (other == null || !(other instanceof GroundOverlayEntity)) {
            return false;
        }
        try {
            String name = getOverlayName();
            // A null name never matches by name, so equality then rests on the parent check alone;
            // two entities named the same string are equal even if their options differ.
            return super.equals(other) || (name != null && name.equals(((GroundOverlayEntity) other).getOverlayName()));
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final int hashCode()  {
        return super.hashCode();
    }
}
