package app.overlay;

/**
 * 覆盖元素基类: an overlay on a map layer, known by its name.
 */
public abstract class OverlayEntity {
    public String overlayName;

    protected OverlayEntity(String overlayName) {
        this.overlayName = overlayName;
    }
}
