/*
 * Runs location jobs from the screens the app opens them from. Each test signs in, and `home`
 * picks the area in settings (`lv_cn` for the WZ map, `lv_hk` for the HERE map), returns to the
 * home tab and waits for the car status. `trips` goes on from home through car location to the
 * trips list and waits until every track is stored. `row` gives a list row after layout. `settle`
 * waits until no request is in flight and the main thread has run the answers. Expected texts such
 * as "Harbour District" are the ones the test backend serves for these accounts.
 */
package com.brimetor.ecooter.ui.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterDrivingHistoryItemHolder;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.here.sdk.mapview.MapScene;
import com.lzy.okgo.OkGo;
import com.wayz.location.WzService;

import common.BooleanUtil;
import history.DrivingHistoryFragment;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car position, trips, nearby riders, weather and addresses, each run from the screen the app opens. */
public class LocationJobsTest extends ScreenTest {
    /** The address line's text in the layout, shown until the address lookup answers. */
    private static final String PLACEHOLDER = "Car address";

    @Test
    public void carPositionOnTheWzMap() throws Exception {
        CarInfoFragment home = home(signIn(), R.id.lv_cn);
        // With `lv_cn`, `openCarLocation` leads to the WZ-map screen; the next test shows `lv_hk`
        // leading to the HERE-map one.
        CarLocationActivity location = via(home::openCarLocation);
        // Both the map fix and the address must be in, since they arrive by separate requests.
        // `contentEquals` compares the `CharSequence` directly.
        await(() -> location.wzMapView.location != null && !PLACEHOLDER.contentEquals(location.mTVAddress.getText()));
        // Coordinates are doubles, so they are compared within 1e-9 of the home screen's status.
        assertEquals(home.carStatus.getLatitude(), location.wzMapView.location.lat, 1e-9);
        assertEquals(home.carStatus.getLongitude(), location.wzMapView.location.lon, 1e-9);
        assertEquals("Harbour District", location.mTVAddress.getText().toString());
        // The backend's level (0-100) picks the signal icon.
        assertEquals(R.mipmap.car_gps_signal_2, shadowOf(location.mIVGps.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void carPositionOnTheHereMap() throws Exception {
        CarInfoFragment home = home(signIn(), R.id.lv_hk);
        // The HERE-area choice makes the same call open the HERE-map screen, which shows the car
        // as a marker.
        CarLocationGoogleMapActivity location = via(home::openCarLocation);
        await(() -> location.carMarker != null && !PLACEHOLDER.contentEquals(location.mTVAddress.getText()));
        assertEquals(home.carStatus.getLatitude(), location.carMarker.coordinates.latitude, 1e-9);
        assertEquals("Harbour District", location.mTVAddress.getText().toString());
    }

    @Test
    public void carWithoutAFixIsShownAtTheDefaultPlace() throws Exception {
        // A second account, whose car has no position fix.
        CarInfoFragment home = home(signIn("rider.nofix@example.com", "ride-531"), R.id.lv_cn);
        CarLocationActivity location = via(home::openCarLocation);
        // The first load's requests finish before the refresh, so the awaited values come from the
        // refresh.
        settle();
        location.mIVRefresh.performClick();
        // The latitude is compared exactly with `BooleanUtil.DEFAULT_LATITUDE`, so the screen must
        // use that constant as-is.
        await(() -> location.wzMapView.location != null && location.wzMapView.location.lat == BooleanUtil.DEFAULT_LATITUDE && "Capital Plain".equals(location.mTVAddress.getText().toString()));
        // With no fix, the signal icon is the level-0 one.
        assertEquals(R.mipmap.car_gps_signal_0, shadowOf(location.mIVGps.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tripListFetchesEveryTrack() throws Exception {
        DrivingHistoryFragment list = trips(R.id.lv_cn);
        for (DrivingHistoryListModel trip : list.getData()) {
            // Every listed trip must have a stored track with at least one point.
            assertFalse(UserDataUtil.getInstance().getHistoryPoint(trip.getRunHistroyId()).getRunList().isEmpty());
        }
    }

    @Test
    public void tripDeleteAsksFirst() throws Exception {
        DrivingHistoryFragment list = trips(R.id.lv_cn);
        int count = list.getData().size();
        String id = list.getData().get(0).getRunHistroyId();
        // Cleared so that the null below proves the delete tap opened no screen before confirming.
        shadowOf(app).clearNextStartedActivities();
        row(list, 0).mVDel.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        await(() -> list.getData().size() == count - 1);
        // The backend lists it no more.
        list.loadData(0);
        settle();
        assertEquals(count - 1, list.getData().size());
        for (DrivingHistoryListModel trip : list.getData()) {
            assertFalse(id.equals(trip.getRunHistroyId()));
        }
    }

    @Test
    public void tripTrackOnTheWzMap() throws Exception {
        DrivingHistoryFragment list = trips(R.id.lv_cn);
        // Tapping row 0's swipe layout opens that trip's track on the WZ map.
        HistoryLocationActivity track = via(row(list, 0).mSwipeMenuLayout::performClick);
        settle();
        // Waits for the track to be drawn, which happens after the track data arrives.
        await(() -> !track.wzMapView.polylines.isEmpty());
        assertEquals(1, track.wzMapView.polylines.size());
        // One polyline and two markers are expected for a single trip.
        assertEquals(2, track.wzMapView.markers.size());
        assertEquals(app.getColor(R.color.skyBlue), track.wzMapView.polylines.get(0).color);
        // The polyline has one point per entry in the trip's run list.
        assertEquals(track.historyModel.getRunList().size(), track.wzMapView.polylines.get(0).points.size());
    }

    @Test
    public void tripTrackOnTheHereMap() throws Exception {
        DrivingHistoryFragment list = trips(R.id.lv_hk);
        HistoryGoogleLocationActivity track = via(row(list, 0).mSwipeMenuLayout::performClick);
        settle();
        MapScene scene = track.mHMapView.getMapScene();
        // On the HERE map, the polylines and markers live in the map scene.
        assertEquals(1, scene.polylines.size());
        assertEquals(2, scene.markers.size());
        assertEquals(View.VISIBLE, track.mBottomView.getVisibility());
    }

    @Test
    public void unknownTripIsReported() throws Exception {
        signIn();
        // Trip id "1" is given directly; the backend knows no trip with it.
        HistoryLocationActivity track = open(new Intent(app, HistoryLocationActivity.class).putExtra("runHistroyId", "1"));
        settle();
        // The backend's error text is shown as a toast, and nothing is drawn.
        assertEquals("No such trip", ShadowToast.getTextOfLatestToast());
        assertTrue(track.wzMapView.polylines.isEmpty());
    }

    @Test
    public void nearbyRidersAndAVisitorProfile() throws Exception {
        CarInfoFragment home = home(signIn(), R.id.lv_cn);
        NearCarListActivity near = via(home::openNearCarList);
        await(() -> !near.fragment.getData().isEmpty());
        int i = 0;
        while (!"Evening Rider".equals(near.fragment.getData().get(i).getNickName())) i++;
        // Copied to a final local so the lambda below can use it.
        final int rider = i;
        Activity visitor = via(() -> near.fragment.onClick(null, rider));
        // The visitor profile receives the tapped rider's uid as `USER_ID_KEY`.
        assertEquals(near.fragment.getData().get(rider).getUid(), visitor.getIntent().getStringExtra("USER_ID_KEY"));
    }

    @Test
    public void weatherIsForThePhonesPlace() throws Exception {
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(31.2304);
        phone.setLongitude(121.4737);
        // The phone's location is set before home opens, so the weather request uses these
        // coordinates.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(phone);
        CarInfoFragment home = home(signIn(), R.id.lv_cn);
        await(() -> home.weatherInfo != null);
        // A refresh after the first weather answer, whose result must show the weather for the
        // phone's place.
        home.onRefresh();
        settle();
        assertEquals("Light rain", home.topCarViews.weatherInfoText.getText().toString());
    }

    @Test
    public void wayzFixBringsTheWeatherOfItsPlace() throws Exception {
        ServiceController<WzService> wz = Robolectric.buildService(WzService.class).create();
        // Binding to `WzService` receives this service's binder, so `mHelper` connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WzService.class), wz.get().onBind(null));
        CarInfoFragment home = home(signIn(), R.id.lv_cn);
        await(() -> home.mHelper.connected && home.weatherInfo != null);
        home.mHelper.executor.shutdown();
        // The helper's executor is shut down and allowed up to 15 s to drain. The assertion fails
        // if its tasks are still running by then.
        assertTrue(home.mHelper.executor.awaitTermination(15, TimeUnit.SECONDS));
        idle();
        // A WZ fix at 52.52, 13.405, which must bring its own weather and set `lastLatitude`.
        WzService.deliverLocation(52.52, 13.405);
        await(() -> "Overcast".equals(home.topCarViews.weatherInfoText.getText().toString()));
        assertEquals(52.52, BooleanUtil.lastLatitude, 1e-9);
        // The service is destroyed at the end of the test.
        wz.destroy();
    }

    @Test
    public void homeShowsTheCarsAddress() throws Exception {
        CarInfoFragment home = home(signIn(), R.id.lv_cn);
        // The home tab shows the car's address from the same lookup the location screen uses.
        await(() -> "Harbour District".equals(home.mTVAddress.getText().toString()));
    }

    /** The area picked in settings (R.id.lv_cn: WZ maps, R.id.lv_hk: HERE maps), then home with the car's status. */
    private CarInfoFragment home(MainActivity main, int area) throws Exception {
        // Settings opens from the My tab, index 3.
        SettingActivity setting = via(((MyInfoFragment) tab(main, 3))::openSetting);
        Activity picker = via(setting::openAreaSetting);
        picker.findViewById(area).performClick();
        // `tv_right` saves the area picked just before.
        picker.findViewById(R.id.tv_right).performClick();
        CarInfoFragment home = tab(main, 0);
        // Home is returned only once the car status has arrived, since the callers read it or open
        // screens that need it.
        await(() -> home.carStatus != null);
        return home;
    }

    /** Home, car location, its trips button: the default car's trips, once every track is stored. */
    private DrivingHistoryFragment trips(int area) throws Exception {
        // The car location screen's right title text is its trips button.
        BaseActivity location = via(home(signIn(), area)::openCarLocation);
        DrivingHistoryFragment list = ((DrivingHistoryActivity) via(location.getRightTextView()::performClick)).historyFragment;
        String sn = UserDataUtil.getInstance().getDefaultCarSn();
        // An empty not-downloaded list for the default car means every trip's track is stored.
        await(() -> !list.getData().isEmpty() && UserDataUtil.getInstance().getHistoryListNoDownload(sn).isEmpty());
        return list;
    }

    private AdapterDrivingHistoryItemHolder row(DrivingHistoryFragment list, int i) {
        // `idle` lets the list lay out first; otherwise the holder lookup can return null.
        idle();
        return (AdapterDrivingHistoryItemHolder) list.recyclerView.findViewHolderForAdapterPosition(i);
    }

    /** Waits until the app has no request in flight and has handled every answer. */
    private void settle() throws InterruptedException {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // OkGo's OkHttp dispatcher reports zero running calls once every request has answered.
        await(() -> requests.runningCallsCount() == 0);
        // The answers' callbacks posted to the main thread run here.
        idle();
    }
}
