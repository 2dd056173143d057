package com.brimetor.ecooter.ui.activity.discover;

import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;

import org.junit.Test;

/** The discover tab opens the collected articles, and an article opens from that list. */
public class DiscoverScreensTest extends ScreenTest {
    @Test
    public void discoverScreensOpen() throws Exception {
        DiscoverFragment discover = tab(signIn(), 2);
        DiscoverCollectListActivity collected = via(discover::onRightClick);
        DiscoverInfoModel article = new DiscoverInfoModel();
        article.setArticlesUrl(server.baseUrl());
        via(() -> collected.listFragment.openDetail(article));
    }
}
