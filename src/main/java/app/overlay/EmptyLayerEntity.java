/*
 * OverlayEntity subclass with no members that passes a null overlay name upward.
 */
package app.overlay;

/**
 * 空覆盖元素类
 */
public class EmptyLayerEntity extends OverlayEntity {
    protected EmptyLayerEntity() {
        super(null);
    }
}
