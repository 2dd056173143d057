package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.brimetor.ecooter.ui.widget.pullrefresh.PtrClassicDefaultHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A page that scrolls in a ScrollView inside a pull-to-refresh layout. A pull from the top, or
 * autoRefresh(), runs onRefresh(); the next endLoading() closes the refresh header.
 */
public abstract class BaseFragment2 extends BaseFragment {

    public abstract PtrFrameLayout getPtrFrameLayout();

    public abstract ScrollView getScrollView();

    /** Reloads the page's data. */
    public void onRefresh() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PtrFrameLayout refreshLayout = getPtrFrameLayout();
        if (refreshLayout == null) {
            return;
        }
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only while the page is scrolled to its top.
                ScrollView scrollView = getScrollView();
                return scrollView == null || scrollView.getScrollY() <= 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });
    }

    public boolean isViewDestroyed() {
        return getView() == null;
    }

    /** Shows the refresh header and runs onRefresh(), as a pull would. */
    public void autoRefresh() {
        if (getPtrFrameLayout() != null) {
            getPtrFrameLayout().autoRefresh();
        }
    }

    @Override
    public void endLoading() {
        super.endLoading();
        if (getPtrFrameLayout() != null) {
            getPtrFrameLayout().refreshComplete();
        }
    }
}
