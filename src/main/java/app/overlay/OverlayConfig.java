/*
 * Holds one display configuration: order, color and text are fixed at construction, while z-index,
 * stroke width and visibility can change afterwards. Two static level values are shared by every
 * instance.
 */
package app.overlay;

import com.autonavi.base.amap.mapcore.jbinding.JBindingExclude;
import com.autonavi.base.amap.mapcore.jbinding.JBindingInclude;

@JBindingInclude
public class OverlayConfig {
    /**
     * These statics are shared across all instances and are marked JBindingExclude, unlike the
     * instance fields.
     */
    @JBindingExclude
    public static int minLevel = 3;
    @JBindingExclude
    public static int maxLevel = 4;
    public final String text;
    public final int color;
    public final int order;
    public int zIndex = 3;
    public int strokeWidth = 20;
    public boolean visible = true;

    public OverlayConfig(int order, int color, String text) {
        this.text = text;
        this.color = color;
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Despite the parameter's name, only strokeWidth is set here; zIndex stays unchanged.
     */
    public void setStrokeWidth(int zIndex) {
        strokeWidth = zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
