/*
 * Draws one vertical rounded bar for each entry of values, left to right in fixed 100 px slots,
 * with the value and unit above each bar and the matching label below. Bars are scaled so the
 * largest value fills the usable height. The constructor reads colors from XML attributes, and
 * initPaints converts margins and text sizes from dp; onLayout records the size and sets the slot
 * and bar widths that onDraw uses. onDraw also sets maxScrollX, so horizontal dragging only
 * becomes possible after a draw with data. Horizontal drags pass through dispatchTouchEvent to
 * ChartGestureListener, which keeps scrollX within 0..maxScrollX and calls updateScrollPosition to
 * scroll and schedule a redraw.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.common.framework.R;

import app.util.DensityUtil;
import app.util.Logger;
import app.util.MainHandler;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向柱状图
 */

public class ScrollBarChartView extends View {
    /**
     * The constructor always calls initPaints, which replaces these four defaults with dp-based
     * sizes, so these numbers never reach onDraw.
     */
    public int topMargin = 75;//上边距
    public int bottomMargin = 40;//下边距（x轴坐标边距）

    public int labelTextSize = 30;//x轴坐标文本字体大小
    public int valueTextSize = 25;//数字文本字体大小
    public String unit = "km";
    /**
     * Used in px only when a bar is taller than it; shorter bars use barWidth / 5 instead.
     */
    public int cornerRadius = 20;
    public int labelColor = Color.WHITE;//数字颜色

    /**
     * Each entry gets one bar, drawn in list order. onDraw draws nothing when this list is null or
     * empty, and a null element makes Collections.max throw.
     */
    public List<Float> values = new ArrayList<>();//数值
    /**
     * Labels are matched to values by index; a value without a label gets an empty label.
     */
    public List<String> labels = new ArrayList<>();//x轴坐标名称
    public int xLimit = 1000;

    /**画柱状图用的*/
    public int slotWidth;//每个柱子刻度占的长度
    public int viewWidth;
    public int viewHeight;
    public Paint barPaint;
    public Paint labelPaint;//画x轴文本名称用的画笔
    public Paint valuePaint;//画柱状图顶部数字用的画笔
    public ArrayList<Rect> barRects;
    public Rect textBounds;

    /*********点击，滑动相关**************/
    public int selectedIndex = -1;
    /**
     * Bars at these indexes are drawn in solid highlightColor instead of the gradient.
     */
    public List<Integer> highlightedIndexes = new ArrayList<>();

    public int barCount = 7;
    public int barWidth;
    public float barSpacing;
    public int barOffset = 0;
    public getNumberListener numberListener;

    /**
     * Recomputed as the largest value at the start of every draw that has data, so the 120 default
     * is never used for scaling.
     */
    public Float maxYValue = 120f;


    public GestureDetector gestureDetector;
    public Context context;
    public int scrollX = 0; // X轴 表示要滚动到的具体位置
    public int maxScrollX = 0; // X轴 表示最大能滚动到的位置
    public float touchDownX = 0;
    public float touchDownY = 0;
    public float lastTouchOffset = 0;
    /**
     * These four colors are set only for attributes present in the XML or style; otherwise they
     * stay 0, which is fully transparent.
     */
    public int axisColor;
    public int barStartColor;
    public int barEndColor;
    public int highlightColor;


    public ScrollBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }




    private void getMaxYValue() {
        if (values == null || values.isEmpty()) return;

        float max = Collections.max(values);
        maxYValue = max;
    }

    /**
     * When the chart can scroll, it consumes every event itself, feeds them to gestureDetector and
     * skips the normal dispatch to onTouchEvent. When maxScrollX is 0, normal dispatch runs and
     * the parent may intercept.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当无法滚动的时候，允许父view拦截touch事件。
        if (maxScrollX == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.dispatchTouchEvent(event);
        } else {
            float x = event.getX();
            float y = event.getY();

            //水平滑动较多时自己处理，垂直滑动较多时让父类拦截事件
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Compares the total displacement since ACTION_DOWN, not the step since the
                    // previous move. For example, 40 px sideways and 10 px down keeps the gesture
                    // in this view.
                    if (Math.abs(x - touchDownX) > Math.abs(y - touchDownY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // 当垂直方向移动较多的才，则交给父view处理。且自己的gestureDetector不处理touch事件了。
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }

                    break;
            }

            // The detector also receives ACTION_DOWN, which it needs before it can report later
            // scrolls.
            gestureDetector.onTouchEvent(event);

            return true;
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaints(){
        gestureDetector = new GestureDetector(getContext(), new ChartGestureListener());
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);//抗锯齿
        textBounds = new Rect();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);//抗锯齿
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);

        // These calls read the context field, which the constructor assigns before calling
        // initPaints.
        topMargin = DensityUtil.dp2px(context, 32.0F);
        bottomMargin = DensityUtil.dp2px(context, 18.0F);
        labelTextSize = DensityUtil.dp2px(context, 15.0F);
        valueTextSize = DensityUtil.dp2px(context, 12.0F);

        barRects = new ArrayList<>();


    }

    /**
     * 初始化Bar
     */
    public final void initBarLayout(){
        // Widths are fixed pixels, not dp: each 50 px bar is centered in a 100 px slot, so bar i
        // spans i*100+25 to i*100+75.
        if (barCount > 0) {
            //每个柱所占宽度
            slotWidth = 100;
            barWidth = 50;
            barOffset = 0;
            // onDraw also starts barOffset at 0 and advances it one slot per bar, so every draw
            // starts the bars at x 0.
            barSpacing = 50 * barCount;
        }
    }

    /**
     * 滚动到 scrollX 指定的位置，并延迟重绘
     */
    public void updateScrollPosition() {
        Logger.debug("ScrollBarChartView", "scroll to x:" + scrollX);
        // scrollTo shifts what the canvas shows, so onDraw keeps drawing bars in unscrolled
        // content coordinates.
        scrollTo(scrollX, 0); // 滚动到指定位置


        //计算能渲染的起点index与终点index，并通知重绘。
        int startI = (scrollX/ ((values.size() + 1) * slotWidth));
        int endI = (scrollX + viewWidth + values.size() * slotWidth) / ((values.size() + 1) * slotWidth);


        // invalidateView runs 50 ms later through the handler obtained from MainHandler.
        MainHandler.getInstance().getHandler().postDelayed(this::invalidateView,50);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (values == null || values.isEmpty()) {
            return;
        }
        labelPaint.setColor(axisColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(labelColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setStyle(Paint.Style.FILL);
        // Must run before the scale is computed. The usable height (viewHeight minus both margins
        // and both text sizes) is divided by this maximum; for example, 400 px over a max of 80
        // gives 5 px per unit, so a value of 20 is drawn 100 px tall.
        getMaxYValue();

        //根据值与单位高度计算每单位的值的像素高

        float barUnitHeight = (viewHeight - labelTextSize - bottomMargin - topMargin - valueTextSize) / maxYValue;

        barOffset = 0;
        //根据index画Bar
        for (int val_i = 0; val_i < values.size(); val_i++) {
            if (values.size() > 0) {
                Float val = values.get(val_i);

                int left = barOffset + slotWidth / 2 - barWidth / 2;
                // The value text and the label share the slot center, for example x 250 for the
                // third bar.
                int center = barOffset + slotWidth / 2;
                int centerName = barOffset + slotWidth / 2;

                String bottomText = val_i < labels.size() ? labels.get(val_i) : "";
                String topText = StringUtils.stripTrailingZeros(val.toString()) + unit;
                float height = val * barUnitHeight;
                // The negated comparison also catches NaN. Negative values, zero, and the NaN from
                // 0 times the Infinity scale of an all-zero chart all draw as a 10 px stub.
                if (!(height > 10)) {
                    height = 10;
                }
                // Bars grow upward from a baseline topMargin above the bottom edge. The label row
                // is centered bottomMargin above the edge, below that baseline, because topMargin
                // is set to the larger dp value.
                float top = viewHeight  - topMargin -   height;
                int bottom = viewHeight  - topMargin ;
                if (highlightedIndexes.contains( val_i)) {
                    barPaint.setShader(null);//需要重设下，不然会和之前的颜色一样
                    barPaint.setColor(highlightColor);

                }else {
                    // The gradient spans exactly this bar, from barEndColor at its bottom to
                    // barStartColor at its top, so short and tall bars both show the full color
                    // range.
                    Shader shader = new LinearGradient(left,bottom,left,top,barEndColor,barStartColor, Shader.TileMode.MIRROR);
                    barPaint.setShader(shader);
                }


                RectF rect = new RectF();
                rect.left = left;
                rect.right = left + barWidth;
                rect.bottom = bottom;
                rect.top = top;
                // Bars taller than cornerRadius get 20 px corners; shorter ones get barWidth / 5,
                // which is 10 px, as for the 10 px minimum bar.
                canvas.drawRoundRect(rect, height > cornerRadius ? cornerRadius : barWidth / 5  , height > cornerRadius ? cornerRadius : barWidth / 5, barPaint);



                //画柱状图顶部的数字
                canvas.drawText(topText, center, (int) (viewHeight  - topMargin  - (valueTextSize / 2) - (height )), valuePaint);
                // Measures the label only to place its baseline half its text height below
                // viewHeight - bottomMargin.
                labelPaint.getTextBounds(bottomText, 0, bottomText.length(), textBounds);
                //画底下的文字
                canvas.drawText(bottomText, centerName, viewHeight - bottomMargin + textBounds.height() * 1 / 2, labelPaint);

                // After the loop this equals values.size() * slotWidth, for example 500 for five
                // values. This is the only place maxScrollX becomes nonzero.
                maxScrollX = barOffset  =  barOffset+slotWidth; // 累加偏移量，同时作为最大滚动位置

            }
        }

    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // initBarLayout also runs on window focus and visibility changes; it always sets the same
        // fixed widths.
        initBarLayout();
    }

    public interface getNumberListener{
        public void getNumber(int axisX,int barX,int listNumber);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY sizes are used as given. AT_MOST or UNSPECIFIED get half the offered size, so
        // wrap_content in a 1080 px wide parent measures 540 px.
        setMeasuredDimension(
                ( widthMode == MeasureSpec.EXACTLY) ? width : width * 1 / 2,
                ( heightMode == MeasureSpec.EXACTLY) ? height : height * 1 / 2
        );
    }

    @Override
    public void onWindowFocusChanged
            (boolean
                     hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            initBarLayout();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int
                                                     visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            initBarLayout();
        }
    }

    /**
     * context is assigned before initPaints, which needs it for the dp conversions.
     */
    public ScrollBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //读取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        // Only attributes actually present are visited. Any styleable attribute other than the
        // five colors calls bringToFront.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            //通过typedArray.getColor()获取颜色，未设置时使用默认值
            if (attr == R.styleable.MyChartView_xyColor){
                axisColor=typedArray.getColor(attr,Color.BLACK);
            } else if (attr == R.styleable.MyChartView_leftColor) {
                barStartColor=typedArray.getColor(attr,Color.BLACK);
            }else if (attr == R.styleable.MyChartView_leftColorBottom) {
                barEndColor=typedArray.getColor(attr,Color.BLACK);
            }else if (attr == R.styleable.MyChartView_selectLeftColor) {
                highlightColor=typedArray.getColor(attr,Color.BLACK);
            }else if (attr == R.styleable.MyChartView_labelColor) {
                labelColor=typedArray.getColor(attr,Color.WHITE);
            }else{
                bringToFront();
            }
        }
        typedArray.recycle();//释放掉typeArray
        //初始化画笔
        initPaints();
    }

    /**
     * distanceX is the previous x minus the current x, so it is negative when the finger moves
     * right. That direction lowers scrollX; the other raises it.
     */
    public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getMaxScrollX(ScrollBarChartView.this) == 0) {
                // 当不能滚动时，把事件交给父类处理
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // 拖动时，根据滑过的距离更新滚动位置
            if (distanceX < 0) {
                //向右滑，仅在当前滚动位置大于0时允许滚动
                if (getScrollOffset(ScrollBarChartView.this) > 0) {
                    // The (int) cast truncates toward zero, so 100 + -0.6 gives 99. A result below
                    // 0 is then reset to 0.
                    setScrollOffset(ScrollBarChartView.this, (int)(getScrollOffset(ScrollBarChartView.this) + distanceX));
                    if (getScrollOffset(ScrollBarChartView.this) < 0) {
                        // 当滑到最左面边界的时候，scrollX 以为到负数，需要改为0
                        setScrollOffset(ScrollBarChartView.this, 0);
                    }
                    updateScrollPosition();
                    return true;
                }
            } else {
                //向左滑，不超过最大滚动位置
                if (getScrollOffset(ScrollBarChartView.this) <getMaxScrollX(ScrollBarChartView.this)) {
                    // Capped at maxScrollX: with scrollX 480, distanceX 30 and maxScrollX 500, the
                    // result is 500.
                    setScrollOffset
                            (ScrollBarChartView.this, getScrollOffset(ScrollBarChartView.this) + distanceX < getMaxScrollX(ScrollBarChartView.this) ? (int) (getScrollOffset(ScrollBarChartView.this) + distanceX) : getMaxScrollX(ScrollBarChartView.this));
                    updateScrollPosition();
                    return true;
                }
            }
            // Reached when the drag pushes against the edge it is already at, such as scrollX 0
            // while moving right; scrollX stays unchanged.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * These accessors work on the scrollX field, not the View's own scroll position. Setting it
     * moves nothing until updateScrollPosition calls scrollTo.
     */
    public static int getScrollOffset(ScrollBarChartView view)
    {

        return view.scrollX;
    }

    public static int getMaxScrollX(ScrollBarChartView view)
    {
        return view.maxScrollX;
    }
    public static void setScrollOffset(ScrollBarChartView view, int offset)
    {
        view.scrollX = offset;

    }
    /**
     * Wraps invalidate so it can be posted as a method reference.
     */
    private void invalidateView() {
        invalidate();
    }

    public void setListener(getNumberListener numberListener){
        this.numberListener = numberListener;
    }
}
