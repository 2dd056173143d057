package chartdata;

import android.graphics.PointF;

/**
 * One slice of a pie chart: its colour and sweep, the value shown in its bubble, and where the
 * bubble points (set while the pie is laid out).
 */
public class PieSlice {
    public int color;
    public float sweepAngle;
    public float outerRadius;
    public PointF anchorPoint = new PointF();
    public Object displayValue;

    public int getColor() {
        return color;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public float getOuterRadius() {
        return outerRadius;
    }

    public PointF getAnchorPoint() {
        return anchorPoint;
    }

    public Object getDisplayValue() {
        return displayValue;
    }
}
