/*
 * Signs the seeded rider in through ScreenTest and walks the main screen. The home tab shows
 * first, and each tap on the bottom bar must leave only that tab's fragment visible. Settings
 * swaps to the simple UI and back, and back on the main screen must raise a dialog instead of
 * finishing.
 */
package com.brimetor.ecooter.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen opens on the home tab, each bottom tab shows its page, the simple UI swaps in and out, and back asks before leaving. */
public class MainScreensTest extends ScreenTest {
    @Test
    public void tabsAndSimpleUiOpen() throws Exception {
        MainActivity main = signIn();
        assertTrue(main.fragments.get(0) instanceof CarInfoFragment && main.fragments.get(0).isVisible());
        assertTrue(tab(main, 1) instanceof ServiceInfoFragment);
        assertTrue(tab(main, 2) instanceof DiscoverFragment);
        // tab() is generic, so this assignment casts; a wrong fragment type fails here with a
        // ClassCastException.
        MyInfoFragment my = tab(main, 3);
        assertTrue(tab(main, 0) instanceof CarInfoFragment);
        SettingActivity setting = via(my::openSetting);
        SimpleUIActivity simple = via(setting::switchUiVersion);
        assertTrue(simple.homeFragment.isVisible());
        SettingActivity again = via(simple.homeFragment::openSetting);
        // Switching again from settings must start MainActivity, closing the round trip.
        assertTrue(via(again::switchUiVersion) instanceof MainActivity);
        // open() still asserts that this screen is not finishing and shows content with a height.
        open(new android.content.Intent(app, com.brimetor.ecooter.ui.activity.yiku.YiKuMainActivity.class));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity main = signIn();
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
