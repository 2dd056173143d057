/*
 * Adds spacing around RecyclerView items. Every side gets the quarter value by default, and the
 * full spacing when the item touches that edge of the list. getItemOffsets resolves orientation
 * and span count once and caches them in fields, with -1 meaning not yet known. It then takes the
 * item's span size and span index from the layout manager and lets applyOffsets ask four edge
 * tests which sides to widen. In a vertical list the left and right tests use span position and
 * the top and bottom tests use line position; a horizontal list swaps these.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 间距
 *
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Full spacing, applied to each side that lies on an outer edge.
     */
    public int spacing;
    //间距的四分之一
    public int halfSpacing;
    /**
     * When true, item position 0 returns early and keeps the zero offsets set by super.
     */
    public boolean includeEdge;
    /**
     * Resolved from the layout manager on the first call and reused afterwards.
     */
    public int orientation = -1;
    //列数
    public int spanCount = -1;

    /**
     * @param spacing     间距
     * @param includeEdge 是否需要边缘间距
     */
    public SpacingDecoration(int spacing, boolean includeEdge) {
        //测量值
        this.spacing = spacing;
        // Integer division drops the remainder, e.g. spacing 10 gives 2 and spacing 3 gives 0.
        this.halfSpacing = spacing / 4;
        //是否设置在内部
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect, so every early return below leaves no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        //获取当前View的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        //是否含有边缘
        if (includeEdge && itemPosition == 0) {
            return;
        }

        if (orientation == -1) {
            //获取布局方向
            orientation = getOrientation(parent);
        }
        if (spanCount == -1) {
            //获取列数
            spanCount = getSpanCount(parent);
        }
        // This is the adapter item count from the layout manager, not the number of attached child
        // views.
        int childCount = parent.getLayoutManager().getItemCount();
        //item占的列数
        int spanSize = getSpanSize(parent, itemPosition);
        //获取item index
        int spanIndex = getSpanIndex(parent, itemPosition);

        // spanCount stays -1 when the layout manager is none of the three known types, and then no
        // spacing is applied.
        if (spanCount < 1) {
            return;
        }
        applyOffsets(outRect, parent, childCount, itemPosition, spanSize, spanIndex);
    }

    /**
     * 获取列索引
     */
    public int getSpanIndex(RecyclerView parent, int itemPosition) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The span size lookup computes the index using the cached spanCount.
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Assumes items fill spans in order, e.g. position 7 with 3 spans gives index 1.
            return itemPosition % spanCount;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 0;
        }
        return -1;
    }

    /**
     * 一个item占的宽度列数
     */
    public int getSpanSize(RecyclerView parent, int itemPosition) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(itemPosition);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        return -1;
    }

    /**
     * 获取布局方向
     */
    public int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A GridLayoutManager also matches this check, since it extends LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        // Other layout managers are treated as vertical.
        return LinearLayoutManager.VERTICAL;
    }

    /**
     * 获取布局列数
     */
    public int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid is tested before Linear because GridLayoutManager extends LinearLayoutManager. In
        // the reverse order, grids would report 1 column.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
        }
        return spanCount;
    }


    public boolean isTopEdge(RecyclerView parent, int childCount, int itemPosition, int spanSize, int spanIndex) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return itemPosition == 0 || isFirstLine(itemPosition < spanCount, parent, itemPosition);
        } else {
            // In a horizontal grid the spans are rows, so span index 0 is the top row.
            return spanIndex == 0;
        }
    }

    //从当前位置向前累加占用的列数，不超过列数即在第一行
    public boolean isFirstLine(boolean withoutEmptySpace, RecyclerView parent, int first) {
        // Sums span sizes from item 0 through first; the item is on the first line if the total is
        // at most spanCount. With 3 spans, sizes 1,1,1 put position 2 at a total of 3, so it is on
        // the first line. Sizes 2,2 put position 1 at 4, so it is not. A false flag skips the loop
        // and returns false.
        int count = 0;
        if (withoutEmptySpace) {
            for (int i = first; i >= 0; --i) {
                count += getSpanSize(parent, i);
            }
        }
        return withoutEmptySpace && count <= spanCount;
    }

    public boolean isLeftEdge(RecyclerView parent, int childCount, int itemPosition, int spanSize, int spanIndex) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return spanIndex == 0;
        } else {
            return itemPosition == 0 || isFirstLine(itemPosition < spanCount, parent, itemPosition);
        }
    }

    public boolean isRightEdge(RecyclerView parent, int childCount, int itemPosition, int spanSize, int spanIndex) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The item reaches the last span, e.g. index 1 with size 2 in 3 spans.
            return spanIndex + spanSize == spanCount;
        } else {
            return isLastLine(itemPosition >= childCount - spanCount, parent, childCount, itemPosition, spanIndex);
        }
    }

    //从当前位置向后累加占用的列数，不超过剩余列数即在最后一行
    public boolean isLastLine(boolean withoutEmptySpace, RecyclerView parent, int last, int cur, int curSpanIndex) {
        // Sums span sizes from cur up to last-1, including the current item, and compares the
        // total with the spans left from curSpanIndex. With 3 spans and 5 single-span items, item
        // 3 at index 0 sums items 3 and 4 to 2, which is at most 3, so it is on the last line.
        int count = 0;
        if (withoutEmptySpace) {
            for (int i = cur; i < last; ++i) {
                count += getSpanSize(parent, i);
            }
        }
        return withoutEmptySpace && count <= spanCount - curSpanIndex;
    }

    public boolean isBottomEdge(RecyclerView parent, int childCount, int itemPosition, int spanSize, int spanIndex) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return isLastLine(itemPosition >= childCount - spanCount, parent, childCount, itemPosition, spanIndex);
        } else {
            return spanIndex + spanSize == spanCount;
        }
    }

    public void applyOffsets(Rect pos, RecyclerView parent, int childCount, int itemPosition, int spanSize, int spanIndex) {
        // All sides start at halfSpacing. The tests are independent, so one item can be widened on
        // several sides; a single-column vertical list widens both left and right.
        pos.top = halfSpacing;
        pos.bottom = halfSpacing;
        pos.left = halfSpacing;
        pos.right = halfSpacing;
        if (isTopEdge(parent, childCount, itemPosition, spanSize, spanIndex)) {
            pos.top = spacing;
        }
        if (isLeftEdge(parent, childCount, itemPosition, spanSize, spanIndex)) {
            pos.left = spacing;
        }
        if (isRightEdge(parent, childCount, itemPosition, spanSize, spanIndex)) {
            pos.right = spacing;
        }
        if (isBottomEdge(parent, childCount, itemPosition, spanSize, spanIndex)) {
            pos.bottom = spacing;
        }
    }
}
