/*
 * Appends segments to an android Path toward p2, continuing from the path's current point, which
 * callers are expected to have placed at p1. Both curve helpers use the midpoint x of p1 and p2
 * for both control points, so each curve leaves and arrives horizontally.
 */
package app.chart.draw;

import android.graphics.Path;
import android.graphics.PointF;

public class BezierPath {

    public static void addSmoothCurve(Path path, PointF p1, PointF p2, PointF p0, PointF p3, float tension) {
        float controlPointX = (p1.x + p2.x) / 2;
        // tension blends the neighbour y toward p1.y and p2.y: 1 gives p1.y and p2.y, and 0 gives
        // p0.y and p3.y. The endpoint y is controlPointY2, so p3.y=10, p2.y=20 and tension 0.5 end
        // the curve at y=15.
        float controlPointY1 = p0.y + (p1.y - p0.y) * tension;
        float controlPointY2 = p3.y + (p2.y - p3.y) * tension;
        path.cubicTo(controlPointX, controlPointY1, controlPointX, controlPointY2, p2.x, controlPointY2);
    }

    public static void addHorizontalCurve(Path path, PointF p1, PointF p2) {
        float controlPointX = (p1.x + p2.x) / 2;
        path.cubicTo(controlPointX, p1.y, controlPointX, p2.y, p2.x, p2.y);
    }

    public static void addSmoothLine(Path path, PointF p1, PointF p2, float tension) {
        float controlPointY2 = p2.y + (p1.y - p2.y) * tension;
        path.lineTo(p1.x, controlPointY2);
    }
}
