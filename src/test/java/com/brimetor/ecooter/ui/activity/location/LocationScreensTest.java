/*
 * Walks the car location screens from a signed-in main screen. It first opens the location,
 * driving history, a history row and the nearby list with the first area stored. It then picks
 * another area in the settings and opens the location screen again, which now has to be the Google
 * map screen.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.app.Activity;
import android.view.View;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;

import org.junit.Test;

/** Car location, trip history and nearby riders open, with the map of either area. */
public class LocationScreensTest extends ScreenTest {
    @Test
    public void locationScreensOpen() throws Exception {
        MainActivity main = signIn();
        CarInfoFragment home = (CarInfoFragment) main.fragments.get(0);
        // Screens are opened from the home tab only once it has loaded the car status.
        await(() -> home.carStatus != null);
        CarLocationActivity location = via(home::openCarLocation);
        DrivingHistoryActivity history = via(location::openDrivingHistory);
        // The history row is tapped only after the list has data, since position 0 must exist.
        await(() -> !history.historyFragment.getData().isEmpty());
        via(() -> history.historyFragment.onItemClick(null, new View(app), 0, 0));
        via(home::openNearCarList);
        SettingActivity setting = via(((MyInfoFragment) tab(main, 3))::openSetting);
        Activity area = via(setting::openAreaSetting);
        // Picking the lv_hk row and committing with tv_right stores the other area before the home
        // tab's location entry is used again.
        area.findViewById(R.id.lv_hk).performClick();
        area.findViewById(R.id.tv_right).performClick();
        // The result is assigned as the Google map screen, so the cast fails if the area change
        // did not switch the screen.
        CarLocationGoogleMapActivity abroad = via(home::openCarLocation);
        // This reuses the history fragment of the first history screen, which stays in memory.
        via(() -> history.historyFragment.onItemClick(null, new View(app), 0, 0));
        via(abroad::openDrivingHistory);
    }
}
