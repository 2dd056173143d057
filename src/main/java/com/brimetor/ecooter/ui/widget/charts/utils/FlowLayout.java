package com.brimetor.ecooter.ui.widget.charts.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout
 * <p>
 * <p>
 * 1.support break line(auto break line)
 * 2.support vertical space
 * 3.support horizontal space
 * 4.support max lines
 * 5.support gravity center vertical in lines
 * 6.support each item to stretch value
 */
public class FlowLayout extends ViewGroup {

    public int horizontalSpacing = 20;
    public int verticalSpacing = 20;
    public boolean needsLayout = true;
    public int currentRowWidth = 0;

    public final List<FlowRow> rows = new ArrayList<>();

    public FlowRow currentRow = null;
    public int maxRows = Integer.MAX_VALUE;


    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // PUBLIC METHODS

    /**
     * Flow max line count
     *
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        // The setters request a layout only when the value actually changes.
        if (this.maxRows != maxLines) {
            this.maxRows = maxLines;
            requestRelayout();
        }
    }

    /**
     * Flow vertical margin
     *
     * @param verticalSpacing
     */
    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestRelayout();
        }
    }

    /**
     * Flow horizontal margin
     *
     * @param horizontalSpacing
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestRelayout();
        }
    }

    // INTERNAL METHODS

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lay out on the first pass and whenever the size changed
        if (!(needsLayout && !changed)) {
            needsLayout = false;
        } else {
            return;
        }
        // Rows begin at the left padding horizontally. rowTop starts at the top padding, and each
        // row moves it down by its tallest child plus verticalSpacing.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowCount = rows.size();
        int rowTop = top;
        for (int i = 0; i < rowCount; ++i) {
            FlowRow currentRow = rows.get(i);
            currentRow.layoutViews(left, rowTop);
            rowTop += currentRow.maxHeight + verticalSpacing;
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Measure the entire layout
        clearRows();
        // Rows are rebuilt from scratch on every measure pass, since measuring can run more than
        // once before a layout.
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) { // View gone ,skip it
                continue;
            }
            // Constraint child of AT_MOST
            child.measure(MeasureSpec.makeMeasureSpec(width, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode),
                    MeasureSpec.makeMeasureSpec(height, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode));
            if (currentRow == null) {
                currentRow = new FlowRow();
            }
            int childWidth = child.getMeasuredWidth();
            // currentRowWidth counts child widths plus one spacing after each placed child.
            // Example: width 300, spacing 20 and children of 100 give 240 after two children. The
            // third reaches 340 and starts a new row, which then holds 120.
            currentRowWidth += childWidth;
            // If the child fits into the current row, add it to the current line
            if (currentRowWidth <= width) {
                currentRow.addView(child);
                currentRowWidth = currentRowWidth + horizontalSpacing;
                // If currentRowWidth > width,then add current line to list ,then create a new line to add child
                if (currentRowWidth >= width && !addRow()) {
                    break;
                }
                // The child doesn't fit into the non-empty current row,then create a new line to add child
            } else if (currentRow.getViewCount() > 0) {
                if (!addRow()) {
                    break;
                }
                currentRow.addView(child);
                currentRowWidth = currentRowWidth + horizontalSpacing + childWidth;
                // The child width > width,currentRow is new row
            } else { // currentRow.size() == 0
                currentRow.addView(child);
                if (!addRow()) {
                    break;
                }
            }
        }
        // The last, partly filled row is added here. The contains check stops a row already added
        // by addRow, including on a break, from being added twice.
        if (currentRow != null && currentRow.getViewCount() > 0 && !rows.contains(currentRow)) {
            rows.add(currentRow);
        }
        // Calculate our size based on the rows
        int width2 = MeasureSpec.getSize(widthMeasureSpec);
        int rowCount = rows.size();
        int rowTop = 0;
        for (int i = 0; i < rowCount; ++i) {
            FlowRow currentRow = rows.get(i);
            rowTop += currentRow.maxHeight;
        }
        rowTop += verticalSpacing * Math.max(0, rowCount - 1) + getPaddingTop() + getPaddingBottom();
        int height2 = resolveSize(rowTop, heightMeasureSpec);
        setMeasuredDimension(width2, height2);
    }

    /**
     * Adds the current row. Returns false once maxRows rows exist; currentRow then still points at
     * the row just added.
     */
    public final boolean addRow() {
        rows.add(currentRow);
        if (rows.size() < maxRows) {
            currentRow = new FlowRow();
            currentRowWidth = 0;
            return true;
        }
        // Flow reached the max lines
        return false;
    }

    public final void clearRows() {
        rows.clear();
        currentRow = new FlowRow();
        currentRowWidth = 0;
    }

    public final void requestRelayout() {
        requestLayout();
    }

    /**
     * A row in the flow that manages layout of the views
     */
    public class FlowRow {

        public int totalWidth = 0;
        public int maxHeight = 0;

        public List<View> views = new ArrayList<>();

        /**
         * totalWidth sums measured widths without spacing. maxHeight, the tallest child, is used
         * as the row height.
         */
        public void addView(View child) {
            views.add(child);
            totalWidth = totalWidth + child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (maxHeight < childHeight) {
                maxHeight = childHeight;
            }
        }

        public int getViewCount() {
            return views.size();
        }

        /**
         * Places one row: left is the x where the row starts and top is the row's y. Every row in
         * rows holds at least one view, so childCount is never zero here.
         */
        public void layoutViews(int left, int top) {
            int childCount = getViewCount();
            // Free width of the row, shared out between its children
            int freeWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - totalWidth - horizontalSpacing * (childCount - 1);
            if (freeWidth >= 0) {
                // freeWidth is shared evenly. The integer division happens before 0.5 is added, so
                // each share is truncated. Example: content width 300, totalWidth 200, two
                // children and spacing 20 leave 80 free, so each child grows by 40.
                int offset = (int) (freeWidth / childCount + 0.5);
                for (int i = 0; i < childCount; ++i) {
                    View child = views.get(i);
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    // Centres the child vertically in the row. maxHeight 50 and childHeight 35
                    // give an offset of 8.
                    int childTop = (int) ((maxHeight - childHeight) / 2.0 + 0.5);
                    if (childTop < 0) {
                        childTop = 0;
                    }
                    childWidth += offset;
                    // The widened size is written into the layout params. When the child grew, it
                    // is measured again at that exact width and its old height.
                    child.getLayoutParams().width = childWidth;
                    if (offset > 0) { // recalculate child width,use the original child height
                        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    }
                    childTop = top + childTop;
                    child.layout(left, childTop, left + childWidth, childTop + childHeight);
                    left += childWidth + horizontalSpacing;
                }
            } else if (childCount == 1) {
                View child = views.get(0);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    /**
     * Returns the indexes of the checked CheckBox children.
     *
     * @return the indexes of the checked CheckBox children
     */
    public List getCheckedId() {
        // Indexes count all children, including gone and non-CheckBox ones, not only the
        // checkboxes.
        List checkedIds = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CheckBox && ((CheckBox) getChildAt(i)).isChecked()) {
                checkedIds.add(i);
            }
        }
        return checkedIds;

    }
}
