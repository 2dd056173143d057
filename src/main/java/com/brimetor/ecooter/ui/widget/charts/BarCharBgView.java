/*
 * Draws a chart backdrop: horizontal grid lines with a label from textArray at the right end of
 * each, and vertical lines with time or weekday labels below them. The constructor reads colour,
 * text size and label arrays from XML attributes and works out the margins. onDraw recomputes the
 * spacing from the canvas size on every draw. getXLabel or getWeekDayName supplies the bottom
 * labels, chosen by textType. Each setter changes a field and calls postInvalidate so that the
 * next draw uses the new value.
 */
package com.brimetor.ecooter.ui.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brimetor.ecooter.R;

import java.util.Calendar;
import java.util.List;

/**
 * 柱状图背景：横向网格线（右侧刻度文字）与竖线（底部时间或星期文字）
 */
public class BarCharBgView extends View {
    public int lineColor = 0xFF696969;
    public float strokeWidth = 3.0f;
    public int textSize = 35;
    public int canvasWidth;
    public int canvasHeight;
    public Paint paint;
    public CharSequence[] textArray;
    public CharSequence[] xTextArray;

    //右侧刻度文字预留宽度
    public int rightPadding = 120;
    //数值：40 -- Y下方距离
    public int bottomPadding = 40;

    public BarCharBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarCharBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bottomPadding = (int) getResources().getDimension(R.dimen.line_chart_x_margin);
        rightPadding = (int) getResources().getDimension(R.dimen.bar_chart_margin);

        // Field initializers run before this body, so the margins they set use the default
        // paddings; they are recomputed here from the dimension resources just read.
        bottomMargin = bottomPadding + 4;
        rightMargin = rightPadding + 10;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BarCharBgView);

        lineColor = a.getInteger(R.styleable.BarCharBgView_bcv_lineColor, lineColor);
        textSize = a.getInteger(R.styleable.BarCharBgView_bcv_textSize, textSize);
        textArray = a.getTextArray(R.styleable.BarCharBgView_bcv_textArray);
        xTextArray = a.getTextArray(R.styleable.BarCharBgView_x_textArray);

        if (textArray != null) {
            // There is one more label than row intervals: five labels give four rows and five
            // horizontal lines, with textArray[0] on the top line.
            gridRowCount = textArray.length - 1;
        }
        // Leaves room above the top line for its label, because the label is drawn with the line
        // as its baseline.
        topMargin = textSize + 5;
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);

        a.recycle();
    }

    public int gridRowCount = 4; //行数
    public int verticalLineCount = 8;//竖线
    public int leftMargin = 0;
    public int rightMargin = rightPadding + 10;
    public int topMargin = textSize + 5;
    public int bottomMargin = bottomPadding + 4;

    public TextType textType = TextType.HOUR;

    public enum TextType {
        HOUR,WEEK
    }



    public final String getXLabel(int index){
        if(this.xTextArray == null){
            Calendar cal = Calendar.getInstance();
            // Steps back three hours per index. At 14:00, index 8 gives 14 (24 hours back), index
            // 7 gives 17 and index 1 gives 11.
            cal.add(Calendar.HOUR_OF_DAY, -index * 3);// 24小时制
            return  String.format("%02d", cal.get(Calendar.HOUR_OF_DAY));

        }else{
            // Index 1, the rightmost labelled line, takes the first entry; an index beyond the
            // array gives an empty label.
            int idx = index - 1;
            if(idx >= 0 && idx < this.xTextArray.length){
                return  this.xTextArray[idx].toString();
            }else{
                return  "";
            }

        }
    }

    public final String getWeekDayName(int index){
        Calendar cal = Calendar.getInstance();
        // Index 1 is today and index 8 is seven days back, which is the same weekday as today.
        cal.add(Calendar.DAY_OF_WEEK,  -index + 1);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        String[] dayOfWeekNames = getResources().getStringArray(R.array.day_of_week_names);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the names array is read with Sunday at
        // position 0.
        return dayOfWeekNames[dayOfWeek - 1];

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        // Integer division: a 500 px high canvas with margins 40 and 44 and 4 rows gives a rowStep
        // of 104; any remainder is left below the last line.
        int rowStep = (canvasHeight - bottomMargin - topMargin) / gridRowCount;
        int colStep = (canvasWidth - rightMargin - leftMargin) / verticalLineCount;

        float startX = leftMargin;
        float startY = topMargin;
        float stopX = canvasWidth - rightMargin;
        float stopY = topMargin;

        //画横线
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        if (textArray != null && textArray.length > 0) {
            canvas.drawText(textArray[0].toString(), stopX + 4, stopY, paint);
        }


        for (int i = 0; i < gridRowCount; i++) {
            startY += rowStep;
            stopY += rowStep;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            if (textArray != null && i < textArray.length - 1) {
                canvas.drawText(textArray[i + 1].toString(), stopX + 4, stopY, paint);
            }
        }


        //画竖线
        startX = leftMargin;
        startY = topMargin;

        stopX = leftMargin;
        stopY = canvasHeight - bottomMargin;

        canvas.drawLine(startX, startY, stopX, stopY, paint);

        if(textType == TextType.HOUR){
            String h = getXLabel(verticalLineCount);
            canvas.drawText(h, stopX + colStep / 3, stopY + bottomPadding, paint);
        }else if(textType == TextType.WEEK){

            String w = getWeekDayName(verticalLineCount);

            canvas.drawText(w, stopX + colStep / 4, stopY + bottomPadding, paint);
        }

        for (int i = 0; i < verticalLineCount; i++) {
            startX += colStep;
            stopX += colStep;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            // Labels count down to index 1 as the lines move right; the rightmost line, at
            // canvasWidth minus rightMargin, gets no label.
            if(i < verticalLineCount - 1){
                if(textType == TextType.HOUR){
                    String h = getXLabel(verticalLineCount - i  - 1);
                    canvas.drawText(h, stopX + colStep / 3, stopY + bottomPadding, paint);
                }else if(textType == TextType.WEEK){

                    String w = getWeekDayName(verticalLineCount - i - 1);

                    canvas.drawText(w, stopX + colStep / 4, stopY + bottomPadding, paint);
                }
            }

        }


    }


    public void setTextArray(int resId){
        // A zero id is ignored and the current labels are kept.
        if(resId == 0){
            return;
        }
        textArray = getResources().getTextArray(resId);

        if (textArray != null) {
            gridRowCount = textArray.length - 1;
            postInvalidate();
        }
    }

    public void setTextType(TextType textType){
        this.textType = textType;
        postInvalidate();
    }


    public void setTextArray(CharSequence[] textArray_) {
        textArray = textArray_;
        // A null array is stored, but gridRowCount stays the same and no redraw is requested.
        if (textArray != null) {
            gridRowCount = textArray.length - 1;
            postInvalidate();
        }
    }

    /**
     * Sets the number of column intervals; verticalLineCount + 1 vertical lines are drawn.
     */
    public void setVerticalLine(int verticalLine) {
        verticalLineCount = verticalLine;
        postInvalidate();
    }

    public void setXTextArray(List<String> xTextArray){
        // Copies the list into the array that getXLabel reads, starting from index 1.
        this.xTextArray = new String[xTextArray.size()];

        for(int i = 0; i < xTextArray.size(); i++){
            this.xTextArray[i] = xTextArray.get(i);
        }
        postInvalidate();
    }
}
