/*
 * Signs in, opens the YiKu main screen by intent and walks its bottom navigation. Tapping each of
 * the five tabs must leave only that tab's fragment visible. The car tab at index 2 must then show
 * the default car's name, the smart day count from its car status and a loaded address. The tab at
 * index 1 must open repair and the service list.
 */
package com.brimetor.ecooter.ui.activity.yiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.ui.activity.service.RepairActivity;
import com.brimetor.ecooter.ui.activity.service.ServiceListActivity;
import com.brimetor.ecooter.ui.fragment.home.yiku.CarInfoYiKuFragment;

import org.junit.Test;

/** The YiKu shell (reachable by its intent): its five tabs, the car tab's car and place, the store tab's items. */
public class YiKuScreensTest extends ScreenTest {
    @Test
    public void tabsShowTheCarAndOpenTheStoreItems() throws Exception {
        signIn();
        YiKuMainActivity yiku = open(new Intent(app, YiKuMainActivity.class));
        // For each tapped tab i, every fragment k is checked, so a fragment left visible from an
        // earlier tab also fails.
        for (int i = 0; i < 5; i++) {
            yiku.homeTitleFragment.bottomNavigationBar.tabContainer.getChildAt(i).performClick();
            idle();
            for (int k = 0; k < 5; k++) assertEquals("tab " + k, k == i, yiku.fragments.get(k).isVisible());
        }
        CarInfoYiKuFragment car = (CarInfoYiKuFragment) yiku.fragments.get(2);
        yiku.homeTitleFragment.bottomNavigationBar.tabContainer.getChildAt(2).performClick();
        // Waits for the car status and for the address text to change from the literal Address.
        await(() -> car.carStatus != null && !"Address".contentEquals(car.mTVAddress.getText()));
        assertEquals(UserDataUtil.getInstance().getDefaultCarInfo().getCarName(), car.mTvCarType.getText().toString());
        assertEquals(car.carStatus.getDay(), car.mTvSmartDay.getText().toString());
        assertFalse(car.mTvErrorDesc.isClickable());
        assertNotEquals(app.getString(2131820943), car.mTVAddress.getText().toString());

        yiku.homeTitleFragment.bottomNavigationBar.tabContainer.getChildAt(1).performClick();
        idle();
        // The activity returned by via must be RepairActivity here, and ServiceListActivity for
        // the service button.
        assertEquals(RepairActivity.class, via(() -> yiku.findViewById(R.id.v_repair).performClick()).getClass());
        idle();
        assertEquals(ServiceListActivity.class, via(() -> yiku.findViewById(R.id.v_service).performClick()).getClass());
    }
}
