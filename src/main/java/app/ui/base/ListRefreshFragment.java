/*
 * Builds a pull-to-refresh, paged RecyclerView list on top of BaseFragment, where T is the type of
 * the items the adapter holds. onViewCreated wires a grid or linear layout manager, an optional
 * horizontal divider, a load-more scroll listener, and the pull-to-refresh header and handler. A
 * pull calls loadFirstPage() and reaching the end of the list calls loadNextPage(); both go to the
 * subclass's loadData(). onLoadSuccess() replaces or appends the adapter data and sets noMoreData,
 * which the load-more listener reads the next time it fires, and endLoading() stops both
 * indicators. bindAdapter() uses recyclerView, and the load callbacks use adapter.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseAdapter2;
import ui.decoration.SpacingDecoration;
import app.listener.GridLoadMoreListener;
import app.listener.LinearLoadMoreListener;
import app.listener.LoadMoreListener;
import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.widget.pullrefresh.PtrClassicDefaultHeader;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.common.BaseLoadMoreFooterView;
import com.lzy.okgo.OkGo;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.List;

public abstract class ListRefreshFragment<T> extends BaseFragment {
    public RecyclerView recyclerView;
    public BaseAdapter2 adapter;
    public PtrFrameLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    /**
     * False while a pull-to-refresh is running, from onUIRefreshBegin until onUIReset;
     * refreshIfEnabled skips an automatic refresh during that time.
     */
    public boolean refreshEnabled = true;
    public boolean autoRefreshEnabled = true;
    public boolean loadingMore;
    /**
     * Read once in onViewCreated to decide whether the load-more scroll listener is added, so
     * changing it afterwards does not affect the current view.
     */
    public boolean loadMoreEnabled = true;
    public LoadMoreListener loadMoreHelper;

    public boolean dataLoaded;
    /**
     * Set by onLoadSuccess when a page returns fewer than 15 items; while it is true, the
     * load-more listener shows the end footer instead of loading another page.
     */
    public boolean noMoreData = false ;

    /**
     * true 代表可见 false代表不可见
     */
    public boolean visibleToUser = false ;
    /**
     * 是否自动刷新
     */
    public void setAutoRefreshEnabled(boolean autoRefreshEnabled){
        this.autoRefreshEnabled = autoRefreshEnabled;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView comes from this class's onCreateView; initViews has already run inside
        // super.onViewCreated, so during initViews these fields do not yet refer to this view.
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.list_container_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_recycler);
        // The error page's tap loads the list again when the presenter offers no retry of its own.
        setRetryListener(v -> onRetry());

        // A span count above zero selects a grid: for example, 3 gives a three-column
        // GridLayoutManager, while the default of 0 gives a LinearLayoutManager.
        if (isGridMode()) {
            layoutManager = new GridLayoutManager(getActivity(), getGridSpanCount());
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(layoutManager);
        setupGridSpan();

        // A null config adds no divider; the two branches below differ only in showLastDivider().
        DividerConfig dividerConfig = createDividerConfig();
        if (dividerConfig != null) {
            if (dividerConfig.isLastDividerEnabled()) {
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(dividerConfig.getDividerColorRes()))
                        .size(dividerConfig.getDimension(dividerConfig.getDividerHeightRes()))
                        .margin(dividerConfig.getDimension(dividerConfig.getLeftPaddingRes()), dividerConfig.getDimension(dividerConfig.getRightPaddingRes()))
                        .showLastDivider()
                        .build());
            } else {
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(dividerConfig.getDividerColorRes()))
                        .size(dividerConfig.getDimension(dividerConfig.getDividerHeightRes()))
                        .margin(dividerConfig.getDimension(dividerConfig.getLeftPaddingRes()), dividerConfig.getDimension(dividerConfig.getRightPaddingRes()))
                        .build());
            }
        }

        if (!isGridMode()) {
            // Both listener variants behave the same way: during a pull-to-refresh they only end
            // the load-more state; otherwise they show the footer spinner and call loadNextPage(),
            // or they show the end footer once noMoreData is set.
            loadMoreHelper = new LinearLoadMoreListener(layoutManager){
                @Override
                public void loadMore(int current_page, int totalItemsCount) {
                    Logger.debug(LinearLoadMoreListener.tag,"onLoadMore");
                    if (getRefreshLayout().isRefreshing()) { //正在下拉刷新
                        if (loadMoreHelper != null) {
                            loadMoreHelper.finishLoading();
                        }
                        return;
                    }
                    if (!noMoreData){
                        adapter.showLoadMoreLoading();
                        loadNextPage();
                    }else{
                        adapter.showLoadMoreEnd();
                        if (loadMoreHelper != null) {
                            loadMoreHelper.finishLoading();
                        }
                    }


                }
            };
        } else {
            loadMoreHelper = new GridLoadMoreListener((GridLayoutManager) layoutManager) {
                @Override
                public void loadMore(int current_page, int totalItemsCount) {
                    Logger.debug(GridLoadMoreListener.tag,"onLoadMore");
                    if (getRefreshLayout().isRefreshing()) { //正在下拉刷新
                        if (loadMoreHelper != null) {
                            loadMoreHelper.finishLoading();
                        }
                        return;
                    }
                    if (!noMoreData){
                        adapter.showLoadMoreLoading();
                        loadNextPage();
                    }else{
                        adapter.showLoadMoreEnd();
                        if (loadMoreHelper != null) {
                            loadMoreHelper.finishLoading();
                        }
                    }

                }
            };
        }

        recyclerView.setHasFixedSize(false);
        final PtrClassicDefaultHeader header = createHeader();
        // The header serves both as the header view and as a UI handler, so it follows the pull
        // progress.
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setEnabledNextPtrAtOnce(false);
        refreshLayout.setPinContent(false);

        refreshLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                Logger.debug("ListRefreshFragment", "onUIRefreshPrepare");
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                Logger.debug("ListRefreshFragment", "onUIRefreshBegin");
                // Blocks refreshIfEnabled while this refresh runs; onUIReset lifts the block.
                refreshEnabled = false;

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                Logger.debug("ListRefreshFragment", "onUIRefreshComplete");
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                Logger.debug("ListRefreshFragment", "onUIPositionChange");
            }

            @Override
            public void onUIReset(PtrFrameLayout frame) {
                Logger.debug("ListRefreshFragment", "onUiReset");
                refreshEnabled = true;
            }
        });

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when canRefresh() returns true and the load-more
                // listener's isListEmpty() also returns true.
                if (canRefresh()){
                    return loadMoreHelper.isListEmpty();
                }else{
                    return false;
                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.debug("ListRefreshFragment", "onRefreshBegin:" + frame);
                // Resets the load-more listener's page to 1 and scrolls to the top before the
                // first page is requested again.
                loadMoreHelper.setCurrentPage(1);
                recyclerView.scrollToPosition(0);

                loadFirstPage();
            }

        });

        // Without this listener, loadMore never fires, so no page after the first is requested.
        if (isLoadMoreEnabled()) {
            recyclerView.addOnScrollListener(loadMoreHelper);
        }

    }

    public void setupGridSpan() {
        if (!isGridMode()) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        // Rows whose getItem(position) is null take the full width: with a span count of 3, data
        // items take 1 column each and such a row takes 3. The lookup reads the adapter field at
        // call time, so it also works with an adapter bound later.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItem(position) == null) {
                    return getGridSpanCount();
                }
                return 1;
            }
        });
    }

    public int getGridSpanCount() {
        return 0;
    }

    /**
     * Chooses only the layout resource in getLayoutId; whether the list is a grid depends on
     * getGridSpanCount().
     */
    public boolean useGridLayout() {
        return false;
    }

    /**
     * Called from setUserVisibleHint when the page becomes visible, and forwards to the onLoadMore
     * hook, which is empty by default.
     */
    public void onVisible() {
        Logger.debug("ListRefreshFragment", "onVisible");
        onLoadMore();
    }

    /**
     * Used as the error page's tap handler; it goes through scheduleAutoRefresh, so it does
     * nothing while a refresh is running.
     */
    public void onRetry() {
        scheduleAutoRefresh();
    }

    public void onInvisible() {
    }

    /**
     * Any page <= 1 counts as a first page: it clears the adapter, and if the list there is empty
     * or null the empty page is also shown. For example, a first page of 10 items clears the
     * adapter, adds 10, resets the footer and sets noMoreData, while a later page of 20 appends
     * them and leaves noMoreData false.
     */
    public void onLoadSuccess(int page, List<T> list) {
        dataLoaded = true;
        // Hides any error or empty page from an earlier result before the new data decides what to
        // show.
        hideStubs();
        if ((list == null || list.isEmpty()) && page <= 1) {
            showEmpty("", null);
        }
        if (page <= 1) {
            adapter.clear();
        }
        if (list != null) {
            // onDataAppended gets the last item already held, or null when the adapter is empty,
            // before the new items are added.
            if (adapter.getData().size() <= 0) {
                onDataAppended(null, list);
            } else {
                int size = adapter.getData().size();
                onDataAppended((T) adapter.getData().get(size - 1), list);
            }
        }
        if (list != null && list.size() > 0) {
            adapter.addAll(list, false);
        }
        // Fewer than 15 items marks the end; on a first page the footer is reset rather than
        // showing the end marker. A null list falls to the else branch and leaves noMoreData
        // false.
        if (list != null && list.size() < 15) {
            if (page <= 1) {
                adapter.resetLoadMore();
            } else {
                adapter.showLoadMoreEnd();
            }
            noMoreData = true;
        } else {
            noMoreData = false;
            adapter.resetLoadMore();
        }
        // Receives the whole adapter list after the merge, not just the page that just arrived.
        onDataReady(adapter.getData());
        adapter.notifyDataSetChanged();
    }

    public void onDataReady(List<T> list) {

    }

    public void onLoadMore() {
    }

    public void onDataAppended(T last, List<T> newData) {

    }

    public abstract void loadData(int page);

    /**
     * loadData gets 0 here and 1 from loadNextPage rather than a running page count; onLoadSuccess
     * treats any page <= 1 as a first page, so the page later passed there decides whether data is
     * replaced or appended.
     */
    public void loadFirstPage() {
        loadData(0);
    }

    public void loadNextPage() {
        loadData(1);
    }

    /**
     * Returning null here makes onViewCreated add no divider.
     */
    public DividerConfig createDividerConfig() {
        return new DividerConfig();
    }

    @NonNull
    public final PtrClassicDefaultHeader createHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(params);
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        if (useDefaultHeaderBg()) {
            header.setBgType(1);
        }
        return header;
    }

    public boolean useDefaultHeaderBg() {
        return true;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Needs recyclerView, so it works only after onViewCreated has assigned it; it also installs
     * the load-more footer that loadMore and onLoadSuccess switch between states.
     */
    public void bindAdapter(BaseAdapter2 adapter) {
        this.adapter = adapter;
        adapter.setLoadMoreFooter(new BaseLoadMoreFooterView(getActivity()) {
            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.load_more_footer_view;
            }
        });
        recyclerView.setAdapter(this.adapter);

    }


    public void addSpacing(int spacing, boolean hasDate) {
        recyclerView.addItemDecoration(new SpacingDecoration(spacing, hasDate));
    }

    @Override
    public int getLayoutId() {
        // Picks the grid layout resource from useGridLayout(), independent of the span count.
        return useGridLayout() ? R.layout.layout_grid_list_recycler : R.layout.layout_list_recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated view in rootView, which onViewCreated uses to find the list views;
        // BaseFragment's own onCreateView does not set this field.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showError(int status, String content, String errorcode, OnClickListener retryListener) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                Logger.debug("ListRefreshFragment", "currentThread:" + Thread.currentThread());
                if("99".equals(errorcode)){
                    if (getActivity() != null){
                        ((BaseActivity)getActivity()).showErrorDialog(content,errorcode);
                    }
                }else {
                    if (adapter.getItemCount() > 0) {
                        showToast(TextUtils.isEmpty(content) ? ListRefreshFragment.this.getActivity().getResources().getString(R.string.error_data) : content);
                    } else {
                        callSuperShowError(status, content, errorcode, retryListener);
                    }

                }

            }
        });
    }

    /**
     * Inside the anonymous Runnable, super would refer to Runnable's superclass, so this helper is
     * what reaches BaseFragment.showError. That method posts to the UI thread again, and
     * runOnUiThread runs the task at once when already on that thread.
     */
    private void callSuperShowError(int status, String content, String errorcode, OnClickListener retryListener) {
        super.showError(status, content, errorcode, retryListener);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
        // Ends both the pull-to-refresh and the load-more state, so one call covers whichever kind
        // of load just finished.
        if (getRefreshLayout() != null) {
            getRefreshLayout().refreshComplete();
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.finishLoading();
        }
        setLoadingMore(false);
    }

    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    public List<T> getData() {
        return (List<T>) adapter.getData();
    }
    public boolean canRefresh(){
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Keeps visibleToUser in step with the hint and calls onVisible or onInvisible on every
        // change.
        if (getUserVisibleHint()) {   //可见
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    /**
     * Non-static so that getDimension can use the fragment's resources; the padding resources
     * default to -1, which getDimension maps to 0 px, so by default the divider has no side
     * margins.
     */
    public class DividerConfig {
        public int dividerColorRes = R.color.mainBackGround;
        public int leftPaddingRes = -1;
        public int rightPaddingRes = -1;
        public int dividerHeightRes = R.dimen.margin_marginXSmll;
        /**
         * Chooses between the two divider builds in onViewCreated, the first of which also draws a
         * divider after the last row.
         */
        public boolean drawLastDivider = true;

        public int getDividerColorRes() {
            return dividerColorRes;
        }

        public void setLeftPaddingRes(int leftPaddingRes) {
            this.leftPaddingRes = leftPaddingRes;
        }

        public int getDividerHeightRes() {
            return dividerHeightRes;
        }


        public int getLeftPaddingRes() {
            return leftPaddingRes;
        }

        public int getRightPaddingRes() {
            return rightPaddingRes;
        }


        public boolean isLastDividerEnabled() {
            return drawLastDivider;
        }

        public void setDrawLastDivider(boolean drawLastDivider) {
            this.drawLastDivider = drawLastDivider;
        }

        /**
         * -1 is the marker for no resource, and it is never passed to getDimensionPixelSize.
         */
        public boolean isValidResource(int resId) {
            return -1 != resId;
        }

        public int getDimension(int resId) {
            if (!isValidResource(resId)) {
                return 0;
            }
            return getResources().getDimensionPixelSize(resId);
        }
    }

    /**
     * Skips while a pull-to-refresh is already running; otherwise it hides the empty and error
     * pages and triggers the header, which leads through onRefreshBegin to loadFirstPage().
     */
    private void refreshIfEnabled() {
        if (!refreshEnabled) {
            return;
        }
        super.hideStateViews();
        refreshLayout.autoRefresh(true);
    }

    public final void scheduleAutoRefresh() {
        // Posts the refresh to OkGo's delivery handler with a 30 ms delay instead of running it
        // inline.
        OkGo.getInstance().getDelivery().postDelayed(() -> refreshIfEnabled(), 30);
    }

    /**
     * Final, so grid behaviour always follows getGridSpanCount(): any value above zero selects the
     * grid layout manager, the span lookup and the grid load-more listener.
     */
    public final boolean isGridMode() {
        return getGridSpanCount() > 0;
    }


}
