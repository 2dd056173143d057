/*
 * Checks that the staggered-grid load-more listener asks for no page once paging is turned off,
 * even when the list's last row is on screen. The test lays out a two-column grid of four
 * fixed-height rows in an 800-pixel-high list. It then calls onScrolled directly with a downward
 * step and expects no loadMore call and an unchanged current page.
 */
package app.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A staggered list scrolled to its end asks for the next page only while paging is enabled. */
@RunWith(RobolectricTestRunner.class)
public class StaggeredLoadMoreListenerTest {

    @Test
    public void noPageIsRequestedOnceLoadMoreIsDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is fixed at 100 px tall, so the row heights and the visible range are
                // known ahead of time.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Four rows in two spans make two lines of 100 px, 200 px in all, which fits in 800 px:
        // every position, the last included, is laid out and visible.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        List<Integer> pages = new ArrayList<>();
        // isListEmpty returns false, so an empty list cannot be the reason no page is asked for;
        // only the disabled flag can be.
        StaggeredLoadMoreListener listener = new StaggeredLoadMoreListener(layoutManager) {
            @Override
            public boolean isListEmpty() {
                return false;
            }

            @Override
            public void loadMore(int page, int pageSize) {
                pages.add(page);
            }
        };
        listener.loadMoreEnabled = false; // the last page has come

        // A positive dy is a downward scroll, the direction in which the listener looks for the
        // end of the list.
        listener.onScrolled(list, 0, 10);

        assertEquals(0, pages.size());
        // currentPage stays at its starting value of 1 because no page was counted.
        assertEquals(1, listener.currentPage);
    }
}
