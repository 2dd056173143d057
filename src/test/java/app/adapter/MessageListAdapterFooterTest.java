/*
 * Checks that the message list adapter's load-more footer turns on and off with the loading, end
 * and reset calls. The item count and item lookup ignore the footer throughout.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.common.BaseLoadMoreFooterView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The load-more footer shows while a page loads or at the end, never counting as a row. */
@RunWith(RobolectricTestRunner.class)
public class MessageListAdapterFooterTest {

    @Test
    public void footerFollowsLoadMoreStateWithoutBecomingARow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageListAdapter adapter = new MessageListAdapter((view, position) -> { });
        // The footer needs a concrete layout to inflate, so this anonymous subclass names one and
        // inflates with the test activity as its context.
        adapter.setLoadMoreFooter(new BaseLoadMoreFooterView(activity) {
            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.load_more_footer_view;
            }
        });
        adapter.addAll(Arrays.asList(new MessageListModel(), new MessageListModel()), false);
        assertFalse(adapter.isFooterShown());

        adapter.showLoadMoreLoading();
        assertTrue(adapter.isFooterShown());
        // Two models plus a visible footer still give a count of two, so the footer is not counted
        // as an item.
        assertEquals(2, adapter.getItemCount());
        // Position 2, the slot a footer would take after two items, yields null instead of a
        // model.
        assertEquals(null, adapter.getItem(2));

        adapter.showLoadMoreEnd();
        assertTrue(adapter.isFooterShown());
        // After the end state, a reset hides the footer again, leaving the adapter as it was
        // before loading began.
        adapter.resetLoadMore();
        assertFalse(adapter.isFooterShown());
    }
}
