/*
 * Holds the paging state that the scroll listeners share. Subclasses set loading and pre-increment
 * currentPage before each request, and callers clear the flag with finishLoading so scrolling can
 * fetch again. With the defaults, the first automatic fetch asks for page 2 with 15 items.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    public boolean loading = false;
    public boolean loadMoreEnabled  = true;
    public int pageSize = 15;
    public int currentPage = 1;

    public abstract boolean isListEmpty();

    public synchronized boolean isLoading() {
        return loading;
    }

    public void finishLoading() {
        this.loading = false;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
