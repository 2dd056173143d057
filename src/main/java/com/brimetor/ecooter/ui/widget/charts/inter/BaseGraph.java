package com.brimetor.ecooter.ui.widget.charts.inter;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import chartdata.PieSlice;

/**
 * Base of the chart views: keeps the slices to draw, the view's size and centre, and the gap
 * between slices. Subclasses set up their paints in init(), which runs from the constructor.
 */
public abstract class BaseGraph extends View {
    public Context graphContext;
    public int graphType;
    public List<PieSlice> graphData = new ArrayList<>();
    public float graphWidth;
    public float graphHeight;
    public float graphSpacing;
    public float interval;
    public PointF center = new PointF();

    public BaseGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        graphContext = context;
    }

    /** Gap between neighbouring slices. */
    public void setInterval(float interval) {
        this.interval = interval;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        graphWidth = w;
        graphHeight = h;
        center.set(w / 2f, h / 2f);
    }
}
