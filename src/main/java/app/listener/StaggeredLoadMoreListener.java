/*
 * Triggers paging for a StaggeredGridLayoutManager, using only the last visible position of the
 * first span. It fires loadMore with the next page when the child count plus that position reaches
 * the item count. There is no visibleThreshold, and only loadMoreEnabled gates it.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class StaggeredLoadMoreListener extends LoadMoreListener {

    //当前已见item个数
    public int visibleItemCount = 0;
    //所有item个数
    public int totalItemCount = 0;
    //当前显示的最后item位置
    public int lastVisibleItem = 0;

    public StaggeredGridLayoutManager layoutManager;


    public StaggeredLoadMoreListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (isLoading()) {
            return;
        }

        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();

        int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
        // A null or empty array leaves lastVisibleItem at its value from the previous scroll.
        if (lastVisibleItems != null && lastVisibleItems.length > 0) {
            lastVisibleItem = lastVisibleItems[0];
        }

        if (!loadMoreEnabled) {
            return;
        }

        if ((visibleItemCount + lastVisibleItem) >= totalItemCount) {
            loading = true;
            loadMore(++currentPage, pageSize);
        }
    }

    public abstract void loadMore(int page, int pageSize);
}
