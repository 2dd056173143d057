/*
 * Draws a pill-shaped value label with a small pointer triangle beside a pie slice's anchor point,
 * above it or below it depending on top. The label is shifted sideways to stay within horizontal
 * bounds. dpToPx converts every size, getBubbleHeight gives the offset used when the label is
 * flipped below the anchor, and getTextHeight centres the text vertically.
 */
package app.chart.draw;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import chartdata.PieSlice;

public class BubbleDrawer {

    public static void drawBubble(Canvas canvas, @NonNull PieSlice slice, boolean top, float sideGap, float startAngle, Paint bubblePaint, Paint textPaint, boolean left) {
        // gap keeps the pointer tip away from the anchor by half of sideGap plus 2dp.
        float gap = (sideGap / 2) + dpToPx(2);
        float outerRadius = slice.getOuterRadius();
        if (outerRadius <= 0) {
            return;
        }
        PointF pointF = slice.getAnchorPoint();
        String text = String.valueOf(slice.getDisplayValue());

        //绘制箭头三角
        Path trianglePath = new Path();
        float triangleHeight = dpToPx(4);
        float triangleWidth = dpToPx(8);
        float bubbleHeight = dpToPx(20 + 1);
        float bubbleWidth = dpToPx(6);
        // The tip sits at the anchor offset by gap, and the base lies triangleHeight+1 px further
        // out, so the triangle points back toward the anchor.
        if (top) {
            trianglePath.moveTo(pointF.x, pointF.y - gap);
            trianglePath.lineTo(pointF.x - triangleWidth / 2, pointF.y - gap - triangleHeight - 1);
            trianglePath.lineTo(pointF.x + triangleWidth / 2, pointF.y - gap - triangleHeight - 1);
            trianglePath.close();
        } else {
            trianglePath.moveTo(pointF.x, pointF.y + gap);
            trianglePath.lineTo(pointF.x - triangleWidth / 2, pointF.y + gap + triangleHeight + 1);
            trianglePath.lineTo(pointF.x + triangleWidth / 2, pointF.y + gap + triangleHeight + 1);
            trianglePath.close();
        }
        canvas.drawPath(trianglePath, bubblePaint);


        float textWidth = textPaint.measureText(text);
        // The rectangle is first built above the pointer. In the bottom case it is moved down by
        // sideGap, getBubbleHeight() and a further 6dp.
        RectF bg = new RectF(pointF.x - textWidth / 2 - bubbleWidth, pointF.y - gap - triangleHeight - bubbleHeight,
                pointF.x + textWidth / 2 + bubbleWidth, pointF.y - gap - triangleHeight);
        if (!top) {
            bg.offset(0, sideGap + getBubbleHeight() + dpToPx(4) + dpToPx(2));
        }
        float dx = 0;
        // startAngle serves as the right-hand limit. Past it (dx > 0), the rectangle and the text
        // x move left by dx+1. Past the left edge, they move right instead. For example,
        // bg.left=-5 gives dx=-5, so right grows by 6, left becomes 1 and x moves right by 6.
        if (!left) {
            dx = bg.right - startAngle;
        }
        float x = pointF.x;
        if (dx > 0) {
            bg.right -= dx + 1;
            bg.left -= dx + 1;
            x = x - dx - 1;
        } else if (bg.left < 0) {
            dx = bg.left;
            bg.right -= dx - 1;
            bg.left = 1;
            x = x - dx + 1;
        }
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(bg, bg.height() / 2, bg.height() / 2, bubblePaint);
        canvas.drawText(text, x, bg.bottom - bg.height() / 2 + getTextHeight(textPaint) / 2, textPaint);
    }

    public static int dpToPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2dp at density 2.75 gives (int)(5.5+0.5)=6.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getBubbleHeight() {
        return dpToPx(20 + 1) + dpToPx(2) + dpToPx(4);//气泡高度+箭头高度+偏移的宽度
    }

    public static float getTextHeight(Paint paint) {
        // ascent is negative, so this is the height above the baseline minus the descent. Adding
        // half of it to the bubble's vertical centre puts the baseline where the text appears
        // centred.
        return -paint.ascent() - paint.descent();
    }
}
