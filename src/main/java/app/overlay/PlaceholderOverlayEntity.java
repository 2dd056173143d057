/*
 * OverlayEntity subclass with no members, created with a null overlay name.
 */
package app.overlay;

/**
 * 占位覆盖元素类
 */
public class PlaceholderOverlayEntity extends OverlayEntity {
	protected PlaceholderOverlayEntity() {
		super(null);
	}
}
