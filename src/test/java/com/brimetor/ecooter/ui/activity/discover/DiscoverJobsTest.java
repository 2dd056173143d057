/*
 * Signs in, opens the discover tab and collects the first feed row from the row's button. It
 * checks that the backend's record and the row's model both read 1, and that the collected list
 * holds just that article. Clicking the same row opens the article page, which must load the
 * article's URL with the error layout gone. Collecting again from the page moves the value to 2,
 * and a like must raise the backend's `likenum` by one. The page shows the new count.
 */
package com.brimetor.ecooter.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.activity.service.ServiceJobsTest;
import com.brimetor.ecooter.ui.fragment.discover.DiscoverListFragment;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Discover: the feed, an article page, collecting (feed row, article page, collected list) and liking. */
public class DiscoverJobsTest extends ScreenTest {
    @Test
    public void feedArticleCollectAndLike() throws Exception {
        DiscoverFragment discover = tab(signIn(), 2);
        DiscoverListFragment feed = (DiscoverListFragment) discover.getChildFragmentManager().findFragmentById(R.id.discover_list);
        await(() -> feed.discoverAdapter.getItemCount() > 0);
        DiscoverInfoModel article = feed.discoverAdapter.getItem(0);
        // The row's view holder comes from the list's laid-out rows, so the feed must have drawn
        // position 0 by now.
        View row = feed.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.collect).performClick();
        // Both the backend's stored value and the app's model are awaited, since the model changes
        // only once the answer arrives.
        await(() -> article(article.getArticlesId(), "collect") == 1 && article.getCollect() == 1);
        DiscoverCollectListActivity collected = via(discover::onRightClick);
        await(() -> collected.listFragment.discoverAdapter.getItemCount() == 1);
        assertEquals(article.getArticlesId(), collected.listFragment.discoverAdapter.getItem(0).getArticlesId());

        // Clicking the same row opens the article page for the article collected above.
        DiscoverInfoActivity page = via(row::performClick);
        await(() -> article.getArticlesUrl().equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertEquals(View.GONE, page.errorLayout.getVisibility());
        page.collectView.performClick();
        await(() -> article(article.getArticlesId(), "collect") == 2 && page.model.getCollect() == 2);
        // The count is read before the tap, so the check is relative to whatever the backend held.
        int likes = article(article.getArticlesId(), "likenum");
        page.mTvMark.performClick();
        // The backend counts the like before its answer reaches the page.
        await(() -> article(article.getArticlesId(), "likenum") == likes + 1 && page.model.getLike() == 1);
        assertEquals(String.valueOf(likes + 1), page.mTvMark.getText().toString());
        assertTrue(page.mTvMark.isShown());
    }

    /** A field of the article as the backend stand-in lists it for the rider. */
    private static int article(String id, String field) {
        // Scans the rider's article listing for the id; when the id is absent, an `AssertionError`
        // fails the test instead of returning a default.
        for (JsonElement e : ServiceJobsTest.backend("Car/articles").getAsJsonArray("list")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("articlesId").getAsString().equals(id)) return a.get(field).getAsInt();
        }
        throw new AssertionError("no article " + id);
    }
}
