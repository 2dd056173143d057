package com.brimetor.ecooter.ui.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brimetor.ecooter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars of a battery chart, drawn over a BarCharBgView with the same margins: one bar per value,
 * evenly spread over the plot width, its height the value's share of the maximum Y value (values
 * above the maximum are drawn at the top).
 */
public class BarChart extends View {
    public double maxYValue = 100d;
    public List<String> xLabels;
    public List<Double> values = new ArrayList<>();
    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int rightMargin;
    public int bottomMargin;
    public int topMargin = 40;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomMargin = (int) getResources().getDimension(R.dimen.line_chart_x_margin) + 4;
        rightMargin = (int) getResources().getDimension(R.dimen.bar_chart_margin) + 10;
        barPaint.setColor(Color.rgb(76, 175, 80));
    }

    public void setMaxYValue(double maxYValue) {
        this.maxYValue = maxYValue;
        invalidate();
    }

    public void setData(List<String> xLabels, List<Double> values) {
        this.xLabels = xLabels;
        this.values = values == null ? new ArrayList<Double>() : values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.size();
        float plotWidth = getWidth() - rightMargin;
        float bottom = getHeight() - bottomMargin;
        float plotHeight = bottom - topMargin;
        if (count == 0 || plotWidth <= 0 || plotHeight <= 0 || maxYValue <= 0) {
            return;
        }
        float slot = plotWidth / count;
        for (int i = 0; i < count; i++) {
            double share = Math.max(0d, Math.min(1d, values.get(i) / maxYValue));
            float left = i * slot + slot * 0.2f;
            canvas.drawRect(left, bottom - (float) (plotHeight * share), left + slot * 0.6f, bottom, barPaint);
        }
    }
}
