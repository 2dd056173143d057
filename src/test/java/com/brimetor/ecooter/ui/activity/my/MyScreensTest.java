/*
 * Smoke tests that each account, setting and car screen starts from the method the app calls to
 * open it. Each via(...) runs an opener and hands back the started activity, so that activity's
 * own openers can be chained. Screens given only a class are started from an Intent with open. The
 * tests make no assertions, so they fail only if a screen does not start or throws.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;

import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account, settings and car screens open from the places the app starts them. */
public class MyScreensTest extends ScreenTest {
    @Test
    public void accountAndSettingScreensOpen() throws Exception {
        MainActivity main = signIn();
        // Tab index 3 holds the Me tab, and index 1 (used below) the service tab.
        MyInfoFragment my = tab(main, 3);
        via(my::openMark);
        via(my::openMessageList);
        via(my::openUserInfo);
        via(my::openVersionInfo);
        via(my::openLocationLogo);
        via(my::openFeedback);
        SettingActivity setting = via(my::openSetting);
        via(setting::openPushSetting);
        via(setting::openAreaSetting);
        via(setting::openLanguageSetting);
        via(setting::openUpdateUsername);
        via(setting::openForgotPassword);
        ServiceInfoFragment service = tab(main, 1);
        CarChangeNameActivity change = via(service::openChangeName);
        via(change::openCarChangeList);
        // Opens the car change screen with the argument "1".
        via(() -> change.openCarChange("1"));
        via(service::openCarLossReport);
        open(new Intent(app, CarLossReport2Activity.class));
        open(new Intent(app, CarLossReport2GoogleMapActivity.class));
        // The boolean extra asks the ranking screen for the day ranking.
        open(new Intent(app, MileageRankingActivity.class).putExtra("is_day_ranking_key", true));
    }

    @Test
    public void carScreensOpen() throws Exception {
        MainActivity main = signIn();
        // The first of MainActivity's fragments is the home car tab.
        CarInfoFragment home = (CarInfoFragment) main.fragments.get(0);
        via(home::onBatteryInfoClick);
        via(home::openRanking);
        // OTA shows a confirm dialog before moving on, so the same step presses its confirm button
        // to let the next screen start.
        via(() -> {
            home.openOtaActivity();
            ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        });
        via(home::openMedal);
        via(home::openTotalMileage);
        TyreActivity tyre = via(home::openTyre);
        // Passes the tyre mode read from the tyre screen just opened, so the setup screen starts
        // in the matching mode.
        open(new Intent(app, SetTyreActivity.class).putExtra("has_tyre_key", tyre.isTyreMode()));
        SettingCarActivity car = via(home::openCarSetting);
        via(car::openScreenMirroring);
        via(car::openMusicPlan);
        via(car::openLightSettings);
        via(car::openSoundList);
        SetSecurityActivity security = via(car::openSecuritySettings);
        via(security::openTyreActivity);
        CarListActivity list = via(((MyInfoFragment) tab(main, 3))::openCarList);
        // The car list loads asynchronously; its first entry is needed to open a detail screen.
        await(() -> !list.carListFragment.getData().isEmpty());
        CarInfoDetailActivity detail = via(() -> list.carListFragment.openCarDetail(list.carListFragment.getData().get(0)));
        // detailScreens needs the loaded car model, so the test waits for it first.
        await(() -> detail.carModel != null);
        detailScreens(detail);
        // These screens are started directly by class with no extras.
        for (Class<?> unstarted : new Class<?>[] {MusicPlanInfoActivity.class, MusicPlanSettingActivity.class, ScreenMirroringActivity.class, SmartSettingActivity.class}) {
            open(new Intent(app, unstarted));
        }
    }
}
