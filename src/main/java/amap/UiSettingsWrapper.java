/*
 * Forwards map UI toggles to a wrapped IUiSettings: zoom and scale controls, scroll, zoom, rotate
 * and tilt gestures, the compass and the logo position. Each setter makes exactly one call and
 * catches any Throwable, printing its stack trace. Failures therefore never reach the caller, and
 * there is no return value to check.
 */
package amap;

import com.autonavi.amap.mapcore.interfaces.IUiSettings;

public final class UiSettingsWrapper {
    public final IUiSettings uiSettings;

    /**
     * The settings object is stored as given; if it is null, every setter prints a
     * NullPointerException and returns normally.
     */
    public UiSettingsWrapper(IUiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * 设置是否显示缩放控件。
     *
     * @param enabled 是否启用缩放控件
     */

    public final void setZoomControlsEnabled(boolean enabled) {
        // Throwable is caught here and in every setter below, so Errors as well as exceptions from
        // the settings object are printed and dropped.
        try {
            this.uiSettings.setZoomControlsEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否显示比例尺控件。
     *
     * @param enabled 是否启用比例尺控件
     */

    public final void setScaleControlsEnabled(boolean enabled) {
        try {
            this.uiSettings.setScaleControlsEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否可以通过手势移动地图。
     *
     * @param enabled 是否启用滑动手势
     */
    public final void setScrollGesturesEnabled(boolean enabled) {
        try {
            this.uiSettings.setScrollGesturesEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置是否可以通过手势缩放地图。
     *
     * @param enabled 是否启用缩放手势
     */
    public final void setZoomGesturesEnabled(boolean enabled) {
        try {
            this.uiSettings.setZoomGesturesEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否可以通过手势旋转地图。
     *
     * @param enabled 是否启用旋转手势
     */
    public final void setRotateGesturesEnabled(boolean enabled) {
        try {
            this.uiSettings.setRotateGesturesEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否可以通过手势倾斜地图。
     *
     * @param enabled 是否启用倾斜手势
     */
    public final void setTiltGesturesEnabled(boolean enabled) {
        try {
            this.uiSettings.setTiltGesturesEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置指南针显示
     * @param enabled true显示指南针，false不显示指南针
     */

    public final void setCompassEnabled(boolean enabled) {
        try {
            this.uiSettings.setCompassEnabled(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * 设置Logo位置
     * @param position Logo位置
     */
    public final void setLogoPosition(int position) {
        try {
            this.uiSettings.setLogoPosition(position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
