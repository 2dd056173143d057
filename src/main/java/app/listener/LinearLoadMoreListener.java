/*
 * Uses the same paging trigger as the grid variant, but for a LinearLayoutManager. The end test
 * subtracts the child count from the item count and allows visibleThreshold positions of slack,
 * and visibleItemCount is read from the RecyclerView itself.
 */
package app.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到底部判断监听
 */
public abstract class LinearLoadMoreListener extends LoadMoreListener {

    public static String tag = "b";

    //当前已见item个数
    public int visibleItemCount = 0;
    //所有item个数
    public int totalItemCount = 0;
    //当前显示的最后item位置
    public int lastVisibleItem = 0;

    //加载阈值
    public int visibleThreshold = 1;

    public LinearLayoutManager layoutManager;

    public LinearLoadMoreListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (isLoading()) {
            return;
        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (!loadMoreEnabled) {
            return;
        }

        // Example: 30 items, 8 children, last visible position 21 and threshold 1 gives 30 > 8 and
        // 22 <= 22, so the next page loads. A list that fits on screen, where the total is not
        // above the visible count, never triggers.
        if (!loading && totalItemCount > visibleItemCount
                && (totalItemCount - visibleItemCount) <= (lastVisibleItem + visibleThreshold)) {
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
