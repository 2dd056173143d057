package com.brimetor.ecooter.ui.widget.recyclerviewutils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list with a LinearLayoutManager. While scrolling it reports each change
 * of the first visible item; when the list comes to rest it reports the direction of the last
 * movement (towards later items is "left" on a horizontal list, "right" the other way), with the
 * first and last visible positions.
 */
public class MRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public OnScrollListener listener;
    public int lastDelta;
    public int lastFirstVisible = -1;

    public interface OnScrollListener {
        void onScrollRight(int firstVisibleItem, int lastVisibleItem);

        void onScrollLeft(int firstVisibleItem, int lastVisibleItem);

        void onItemChanged(int firstVisibleItem, int lastVisibleItem);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            lastDelta = dx != 0 ? dx : dy;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (listener == null || manager == null) {
            return;
        }
        int first = manager.findFirstVisibleItemPosition();
        if (first != lastFirstVisible) {
            lastFirstVisible = first;
            listener.onItemChanged(first, manager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null || manager == null || lastDelta == 0) {
            return;
        }
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (lastDelta > 0) {
            listener.onScrollLeft(first, last);
        } else {
            listener.onScrollRight(first, last);
        }
        lastDelta = 0;
    }
}
