/*
 * Triggers paging for a RecyclerView laid out by a GridLayoutManager. On each scroll event it
 * reads the manager's child count, item count and last visible position, and once the end is near
 * it sets the shared loading flag and calls loadMore with the next page. The flag stays set until
 * finishLoading is called, so scrolls in the meantime are ignored.
 */
package app.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridLoadMoreListener extends LoadMoreListener {

    public static String tag = "a";

    //是否可以继续加载
    public boolean scrollLoadEnabled = true;

    //当前已见item个数
    public int visibleItemCount = 0;
    //所有item个数
    public int totalItemCount = 0;
    //当前显示的最后item位置
    public int lastVisibleItem = 0;

    public GridLayoutManager layoutManager;

    public GridLoadMoreListener(GridLayoutManager gridLayoutManager) {
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (isLoading()) {
            return;
        }

        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Example: 10 children on screen, last visible position 40 and 50 items gives 10 + 40 >=
        // 50, so page currentPage + 1 is requested. Both scrollLoadEnabled and loadMoreEnabled
        // must be true.
        if (scrollLoadEnabled && loadMoreEnabled && (visibleItemCount + lastVisibleItem) >= totalItemCount) {
            loading = true;
            loadMore(++currentPage, pageSize);
        }
    }

    @Override
    public boolean isListEmpty() {
        if (loading) {
            return false;
        }
        return layoutManager.findFirstVisibleItemPosition() == 0 || layoutManager.getChildCount() <= 0;
    }

    public abstract void loadMore(int page, int pageSize);
}
