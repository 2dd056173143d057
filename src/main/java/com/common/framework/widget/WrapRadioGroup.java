/*
 * A RadioGroup that arranges its children left to right and wraps them onto new rows when the
 * width runs out. onMeasure sums child widths per row to get the needed size, and onLayout repeats
 * the row breaking to position each child. Child margins are included in both passes. The two
 * passes check the fit differently, so their row breaks may not always match.
 */
package com.common.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 类描述:流式布局
 */
public class WrapRadioGroup extends RadioGroup {

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        // 当前行的最大高度
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 如果一行中，x坐标位置超过了ViewGreoup的宽度
            int childW = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin+ getPaddingRight() ;
            // Wraps when the child plus the right padding would pass the group width; for the
            // first child lineHeight is still 0, so an oversized first child stays on the first
            // row.
            if (childW + x > r - l) {
                x = getPaddingLeft();
                y += lineHeight;
                // Starts the new row with this child's height including its vertical margins.
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }

            int cl = x + lp.leftMargin;
            int ct = y + lp.topMargin;
            int cr = cl + child.getMeasuredWidth();
            int cb = ct + child.getMeasuredHeight();
            child.layout(cl, ct, cr, cb);
            // Advances past the child and both margins; with left padding 10, 120 px children
            // advance x to 130, then 250, and a third child wraps because 250+130 exceeds a width
            // of 300.
            x += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    public WrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int lineWidth = 0;// 第n行的流式布局的元素的宽度之和
        int lineHeight = 0;// 第n行的流式布局的元素的最大高度

        int totalWidth = 0;// 记录总的所需要的宽
        int totalHeight = 0;// 记录总的所需要的高

        // 测量子控件大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 获取子View的个数
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > sizeWidth) {
                totalWidth = Math.max(lineWidth, totalWidth);
                lineWidth = childWidth;
                totalHeight = totalHeight + lineHeight;
                lineHeight = childHeight;
            } else {
                // 未换行
                lineWidth = lineWidth + childWidth;
                // 取最大值
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //  处理最后一个子View的情况
            if (i == childCount - 1) {
                totalWidth = Math.max(lineWidth, totalWidth);
                totalHeight = totalHeight + lineHeight;
            }
        }
        // Padding is added once at the end because the per-row sums count only child widths and
        // heights.
        totalWidth = totalWidth + getPaddingLeft() + getPaddingRight();
        totalHeight = totalHeight + getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        // 精确模式时使用给定的尺寸
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        } else {
            width = totalWidth;
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else {
            height = totalHeight;
        }
        setMeasuredDimension(width, height);

    }
}
