/*
 * Keeps items in a list whose indexes are the adapter positions, and draws a load-more footer
 * through an item decoration added on attach to a RecyclerView and removed on detach. Every footer
 * change calls invalidateItemDecorations so the decoration re-measures and redraws the footer. The
 * footer shows only when it is enabled, set and reports itself showing; the decoration then pads
 * the last row's bottom by the footer's height and paints the footer in that gap.
 */
package base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetor.ecooter.ui.widget.recyclerviewutils.common.BaseLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create and bind the rows; positions are
 * item indexes. An optional load-more footer (loading / no more data) is drawn below the last row
 * by an item decoration, so it never counts as an item.
 */
public abstract class BaseAdapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items = new ArrayList<>();
    public BaseLoadMoreFooterView loadMoreFooter;
    public boolean loadMoreEnabled = true;
    public RecyclerView recyclerView;

    /** Null outside the list. */
    public T getItem(int position) {
        // For example, with 3 items, positions 0 to 2 return items, while -1 or 3 return null
        // rather than throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        // Clears without notifying, so the RecyclerView is not told until a later notify.
        items.clear();
    }

    public void addAll(List<T> list, boolean notify) {
        items.addAll(list);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        footerChanged();
    }

    public void setLoadMoreFooter(BaseLoadMoreFooterView footer) {
        loadMoreFooter = footer;
        footerChanged();
    }

    public void showLoadMoreLoading() {
        if (loadMoreFooter != null) {
            loadMoreFooter.showLoading();
            footerChanged();
        }
    }

    public void showLoadMoreEnd() {
        if (loadMoreFooter != null) {
            loadMoreFooter.showEnd();
            footerChanged();
        }
    }

    /** Hides the footer until the next load-more. */
    public void resetLoadMore() {
        if (loadMoreFooter != null) {
            loadMoreFooter.reset();
            footerChanged();
        }
    }

    public boolean isFooterShown() {
        return loadMoreEnabled && loadMoreFooter != null && loadMoreFooter.isShowing();
    }

    private void footerChanged() {
        if (recyclerView != null) {
            // Before attachment there is no RecyclerView; the footer state is read when the
            // decoration is first laid out.
            recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(footerDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(footerDecoration);
        this.recyclerView = null;
    }

    /** Makes room under the last row and draws the footer there. */
    public final RecyclerView.ItemDecoration footerDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the last item gets the extra offset; with no items, getItemCount() - 1 is -1,
            // which no child has.
            if (isFooterShown() && parent.getChildAdapterPosition(view) == getItemCount() - 1) {
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                // The footer is not a child of the RecyclerView, so it is measured at the content
                // width and laid out by hand before its height is used.
                loadMoreFooter.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                loadMoreFooter.layout(0, 0, loadMoreFooter.getMeasuredWidth(), loadMoreFooter.getMeasuredHeight());
                outRect.bottom = loadMoreFooter.getMeasuredHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (!isFooterShown()) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == getItemCount() - 1) {
                    c.save();
                    // Moves the canvas to the left padding and the last row's bottom, the gap that
                    // getItemOffsets reserved, so the footer draws at its own origin.
                    c.translate(parent.getPaddingLeft(), child.getBottom());
                    loadMoreFooter.draw(c);
                    c.restore();
                }
            }
        }
    };
}
