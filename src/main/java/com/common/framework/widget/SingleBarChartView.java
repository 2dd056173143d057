/*
 * Draws a simple bar chart with up to barCount bars, each with its value and unit above it and a
 * text label below, and lets the user select a bar by touching it. Colors come from the
 * MyChartView XML attributes. onLayout captures the view size and derives the slot and bar widths,
 * and onDraw scales every bar against the largest value. onTouchEvent hit-tests the slots, records
 * the touched bar in selectedIndices, reports it to the listener and redraws. Callers fill values
 * and labels directly and must invalidate the view themselves.
 */
package com.common.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.framework.R;

import app.util.DensityUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleBarChartView extends View {

    public Context context;

    public Paint textPaint;
    public Paint barPaint;
    public Paint valuePaint;
    public Rect textBounds;


    /**
     * 底部底线上的间距
     */
    public int bottomMargin = 75;

    /**
     * 坐标刻度值 和 坐标轴 之间的间距
     */
    public int labelMargin = 40;

    /**
     * 坐标刻度字体大小
     */
    public int topMargin = 30;

    /**
     * 柱子上方数值的字体大小
     */
    public int valueTextSize = 25;

    /**
     * 坐标轴单位示例（km）
     */
    public String unit = "km";

    /**
     * 柱子的圆角
     */
    public int cornerRadius = 20;

    /**
     * 柱子上方数值的颜色
     */
    public int valueColor = Color.WHITE;

    /**
     * Copied from getWidth/getHeight in onLayout; both drawing and touch hit-testing read these
     * copies.
     */
    public int viewWidth;
    public int viewHeight;

    public int barWidth;

    /**
     * 插槽和插槽宽度
     */
    public int slotOffset;
    /**
     * Each bar gets one slot of width/barCount pixels; slotOffset is the left edge of the slot
     * being drawn.
     */
    public int slotWidth;

    public List<Float> values = new ArrayList<>();
    public List<String> labels = new ArrayList<>();

    public getNumberListener listener;

    public int touchedIndex = 1000;
    public int selectedIndex = -1;
    /**
     * Bars whose index is in this list are filled with selectLeftColor instead of the gradient; a
     * touch replaces the whole list with the single touched index.
     */
    public List<Integer> selectedIndices = new ArrayList<>();

    public int xyColor;
    public int leftColor;
    public int leftColorBottom;
    public int selectLeftColor;
    public int barCount = 7;
    /**
     * Overwritten by the largest value before each non-empty draw, so the tallest bar always fills
     * the available height.
     */
    public Float maxValue = 120f;

    /**
     * Delegates to the three-argument constructor, which reads the attributes and builds the
     * paints.
     */
    public SingleBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SingleBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Only attributes present in the XML are visited, so any color left out keeps the int
        // default of 0, except valueColor, which stays white.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MyChartView, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MyChartView_xyColor) {
                xyColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_leftColor) {
                leftColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_leftColorBottom) {
                leftColorBottom = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_selectLeftColor) {
                selectLeftColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.MyChartView_labelColor) {
                valueColor = a.getColor(attr, Color.WHITE);
            } else {
                bringToFront();
            }
        }
        a.recycle();
        initPaints();

    }

    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textBounds = new Rect();
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        //设置边距的地方
        bottomMargin = DensityUtil.dp2px(context, 32.0F);
        labelMargin = DensityUtil.dp2px(context, 18.0F);
        topMargin = DensityUtil.dp2px(context, 15.0F);
        valueTextSize = DensityUtil.dp2px(context, 12.0F);

    }

    public final void updateBarWidth() {
        if (barCount > 0) {
            // Integer division: a 700 px wide view with 7 bars gives slotWidth 100 and barWidth
            // 100/3+10 = 43.
            slotWidth = getWidth() / barCount;
            barWidth = slotWidth / 3 + 10;
            slotOffset = 0;
        }
    }

    /**
     * 获取Y点最大的数值
     */
    private void getMaxYValue() {
        if (values != null && !values.isEmpty()) {
            // 获得Y轴最大值
            maxValue = Collections.max(values);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null || values.isEmpty()) {
            return;
        }
        textPaint.setColor(xyColor);
        textPaint.setTextSize(topMargin);
        textPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        barPaint.setStyle(Paint.Style.FILL);
        getMaxYValue();
        //计算除最大值所在的比例
        float rates = (viewHeight - topMargin - labelMargin - bottomMargin - valueTextSize) / maxValue;

        // 每次绘制都从最左侧的插槽开始
        slotOffset = 0;
        // Draws at most barCount bars even when more values are supplied; extra values are
        // ignored.
        for (int bar = 0; bar < barCount && bar < values.size(); bar++) {
            if (values.size() > 0) {
                // At most barCount bars are drawn; a missing label is drawn empty.
                Float value = values.get(bar);
                // Centers the bar in its slot: with slotWidth 100 and barWidth 43, the first bar
                // spans 29 to 72.
                int left = slotOffset + slotWidth / 2 - barWidth / 2;
                int centerHorizontal = slotOffset + slotWidth / 2;

                int textValueX = slotOffset + slotWidth / 2;
                String label = bar < labels.size() ? labels.get(bar) : "";

                String formatNumber = StringUtils.stripTrailingZeros(value.toString()) + unit;
                float calculateBarHeight = value * rates;
                // Bars shorter than 10 px, including zero values, are drawn 10 px tall so they
                // stay visible and their value text sits above the baseline.
                float realBarHeight = 10;
                if (calculateBarHeight > 10) {
                    realBarHeight = calculateBarHeight;
                }
                float top = viewHeight - bottomMargin - realBarHeight;
                if (selectedIndices.contains(bar)) {
                    barPaint.setShader(null);
                    barPaint.setColor(selectLeftColor);
                } else {
                    // The gradient runs vertically from leftColorBottom at the baseline to
                    // leftColor at the bar top and is rebuilt per bar because each top differs.
                    LinearGradient linearGradient = new LinearGradient(left, viewHeight - bottomMargin, left, top, leftColorBottom, leftColor, Shader.TileMode.MIRROR);
                    barPaint.setShader(linearGradient);
                }
                RectF rectf = new RectF();
                rectf.left = left;
                rectf.right = left + barWidth;
                rectf.bottom = viewHeight - bottomMargin;
                rectf.top = top;
                // A 20 px corner radius is used only when the bar is taller than that; shorter
                // bars use barWidth/5 so the rounding does not exceed the bar.
                canvas.drawRoundRect(rectf, realBarHeight > cornerRadius ? cornerRadius : barWidth / 5, realBarHeight > cornerRadius ? cornerRadius : barWidth / 5, barPaint);

                //线上方的文字
                canvas.drawText(formatNumber, textValueX, (int) (viewHeight - bottomMargin - valueTextSize / 2 - realBarHeight), valuePaint);

                // x轴坐标数据
                textPaint.getTextBounds(label, 0, label.length(), textBounds);
                // The label is vertically centered on a line labelMargin above the bottom edge,
                // using the measured text height.
                canvas.drawText(label, centerHorizontal, viewHeight - labelMargin + textBounds.height() * 1 / 2, textPaint);
                slotOffset += slotWidth;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateBarWidth();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In AT_MOST or UNSPECIFIED mode the view takes half of the offered size; only EXACTLY
        // uses the full size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = widthSize * 1 / 2;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = heightSize * 1 / 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (barCount > 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int sLeft = 0;
            // Each touch slot spans the full slot width from the top of the view down to the bar
            // baseline, so touches on the x-axis labels select nothing.
            int sRight = viewWidth / barCount;
            int sBottom = viewHeight - bottomMargin;
            int sTop = 0;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < barCount; i++) {
                    Rect rect = new Rect(sLeft, sTop, sRight, sBottom);
                    sLeft += viewWidth / barCount;
                    sRight += viewWidth / barCount;
                    // The selection only changes when a listener is set; the listener receives the
                    // slot index and the raw touch coordinates.
                    if (rect.contains(x, y) && listener != null) {
                        listener.getNumber(i, x, y);
                        touchedIndex = i;
                        selectedIndex = i;
                        selectedIndices.clear();
                        selectedIndices.add(selectedIndex);
                        invalidate();
                    }
                }
            }
        }
        // Always consumes the event, so parent views never receive these touches.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus1) {
        super.onWindowFocusChanged(hasWindowFocus1);
        if (hasWindowFocus1) {
            // Recomputes the slot and bar widths from the current width, which may have changed
            // since the last layout.
            updateBarWidth();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            updateBarWidth();
        }
    }

    /**
     * 获取点的值
     */
    public interface getNumberListener {
        void getNumber(int whichLine, int x, int y);
    }

    public void setListener(getNumberListener listener) {
        this.listener = listener;
    }

}
