/*
 * The wheel is a single paint built in onSizeChanged: a sweep of hues around the centre, overlaid
 * with a radial fade from white to transparent, drawn as a circle of half the shorter side.
 * getColorAt recomputes the colour from the geometry instead of reading pixels. Down and move
 * events only redraw the selector. The listener runs once, on ACTION_UP, with the colour under the
 * point where the finger lifted.
 */
package com.common.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle around the centre is the hue, the distance from it the saturation
 * (white in the middle). Touching it moves the selector there and reports the colour with the
 * selector's position in the view; setSelectorPosition moves the selector without reporting.
 */
public class ColorPickerView extends View {
    public ColorListener listener;
    /**
     * -1 means no selector yet; onDraw skips it while either coordinate is negative.
     */
    public float selectorX = -1, selectorY = -1;
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface ColorListener {
        void onColorSelected(int selectedColor, float localX, float localY);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.WHITE);
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }

    public void setSelectorPosition(float x, float y) {
        selectorX = x;
        selectorY = y;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** Colour under a point of the view; points outside the wheel take its edge. */
    public int getColorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        // Saturation is the distance from the centre over the radius, capped at 1. With radius
        // 100, a point 50 px out gives 0.5 and one 150 px out gives 1. A zero radius, before the
        // view is measured, gives 0 (white) instead of dividing by zero.
        float sat = radius() <= 0 ? 0 : Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        // atan2 gives -180 to 180 degrees, with 0 to the right and, as y grows downwards, positive
        // values below the centre. Adding 360 and taking the remainder maps this to 0 to 360; -90
        // (straight up) becomes 270. This follows the sweep gradient's clockwise order from the
        // right.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return Color.HSVToColor(new float[]{hue, sat, 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is kept at least 1 because RadialGradient rejects a radius that is not
        // positive, as a 0×0 size would give.
        float cx = w / 2f, cy = h / 2f, r = Math.max(1f, Math.min(w, h) / 2f);
        // Seven stops at 0, 60, ..., 300 and 360 % 360 = 0, so the sweep ends on red where it
        // began and leaves no visible seam at the right.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, 1f});
        }
        // The radial layer, opaque white at the centre fading to transparent at the rim, is drawn
        // over the hue sweep (SRC_OVER). This gives white in the middle and full hues at the edge.
        wheelPaint.setShader(new ComposeShader(new SweepGradient(cx, cy, hues, null),
                new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP), PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), wheelPaint);
        if (selectorX >= 0 && selectorY >= 0) {
            // Drawn as an 8 dp ring at the stored point.
            canvas.drawCircle(selectorX, selectorY, 8 * getResources().getDisplayMetrics().density, selectorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setSelectorPosition(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // Positions are not clamped, so the selector may sit outside the wheel while the
                // reported colour is the wheel's edge colour.
                setSelectorPosition(event.getX(), event.getY());
                if (listener != null) {
                    listener.onColorSelected(getColorAt(event.getX(), event.getY()), event.getX(), event.getY());
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, go to View's own handling; a cancelled
                // drag leaves the selector moved but reports nothing.
                return super.onTouchEvent(event);
        }
    }
}
