/*
 * Draws a ring chart as one stroked arc per slice, then overlays lines in the view's background
 * colour at each slice boundary so the segments look separated. init builds both paints, and
 * initPaints sets the ring width and reads the background colour. When the size changes, minSize
 * is taken and updateLayout clamps the ring width, sets a minimum tick width and the radius, and
 * sizes arcRect around center. onDraw paints only when graphData holds at least one slice.
 */
package com.brimetor.ecooter.ui.widget.charts.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.brimetor.ecooter.ui.widget.charts.inter.BaseGraph;

import java.util.List;

import chartdata.PieSlice;

import app.chart.draw.UnitUtils;

/**
 * 饼状图，各段圆弧之间用背景色的刻度线隔开；
 */
public class PieGraph extends BaseGraph {
    public float pieWidth = 20f; // 饼图圆弧的宽度
    public float padding = 1f; // 饼图外层留出的空白
    public float minSize; // 宽高中较小的一边

    // 绘图中的各种变量
    public float arcStartAngle; // 开始绘制角度
    public float radius; // 饼图的半径
    public RectF arcRect; // 饼图矩形大小
    public Paint strokePaint; // 饼状图画笔
    public Paint tickPaint;
    public float tickStrokeWidth; // 刻度的宽度
    public int backgroundColor;

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        graphType = 4;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        List<PieSlice> slices = graphData;
        if (slices != null && slices.size() > 0) {
            drawPie(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The smaller side is used so the ring fits inside both width and height.
        minSize = graphWidth > graphHeight ? graphHeight : graphWidth;
        updateLayout();
    }

    /**
     * 绘制饼图
     */
    public void drawPie(Canvas canvas) {
        // The start angle is a field, so it is reset on every draw; otherwise it would keep
        // growing from the previous frame.
        arcStartAngle = 0.0f;
        for (PieSlice slice : graphData) {
            strokePaint.setColor(slice.getColor());
            // useCenter is false, so only the stroke is drawn, straddling the radius and spanning
            // radius ± pieWidth/2.
            canvas.drawArc(arcRect, arcStartAngle,
                    slice.getSweepAngle(), false, strokePaint);
            arcStartAngle += slice.getSweepAngle();
        }

        // 绘制饼图上的刻度
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(backgroundColor);
        // save/restore keeps the tick rotations from affecting anything drawn later.
        canvas.save();
        for (PieSlice slice : graphData) {
            // The line runs from just inside the ring's inner edge (radius − pieWidth/2 − 0.25) to
            // its outer edge (radius + pieWidth/2). Rotating by each sweep moves the next tick
            // onto the next slice boundary.
            canvas.drawLine(center.x + radius - pieWidth / 2f - .25f,
                    center.y,
                    center.x + radius - pieWidth / 2f + pieWidth,
                    center.y,
                    tickPaint);
            canvas.rotate(slice.getSweepAngle(), center.x, center.y);
        }
        canvas.restore();
    }

    /**
     * 设置刻度的线宽
     */
    @Override
    public void setInterval(float interval) {
        super.setInterval(interval);
        // updateLayout may still raise this to pieWidth/10.
        tickStrokeWidth = interval;
        updateLayout();
    }

    public float getPieWidth() {
        return pieWidth;
    }

    public void setPieWidth(float pieWidth) {
        this.pieWidth = pieWidth;
        updateLayout();
    }

    public void initPaints() {
        graphSpacing = 10f;
        strokePaint.setStrokeWidth(pieWidth);
        // This placeholder rectangle is resized around center by updateLayout.
        arcRect = new RectF(0, 0, graphWidth, graphHeight);
        tickPaint.setStrokeWidth(UnitUtils.dpToPx(graphContext, 1f));

        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        } else {
            backgroundColor = Color.WHITE;
        }
    }

    public final void updateLayout() {
        // This skips the layout until the view has a real height.
        if (graphHeight > 0) {
            // For example, with minSize 200 and padding 1 the width is capped at 99, so a width of
            // 20 is kept.
            pieWidth = pieWidth > minSize / 2f - padding ?
                    minSize / 2f - padding :
                    pieWidth;
            strokePaint.setStrokeWidth(pieWidth);
            // With a width of 20, ticks are at least 2 wide.
            tickStrokeWidth = tickStrokeWidth < pieWidth / 10f ?
                    pieWidth / 10f :
                    tickStrokeWidth;
            // 200/2 − 1 − 20/2 = 89, so the outer edge sits at 99, leaving one unit of padding.
            radius = minSize / 2f - padding - pieWidth / 2f;
            arcRect.set(center.x - radius,
                    center.y - radius,
                    center.x + radius,
                    center.y + radius);
            postInvalidate();
        }
    }
}
