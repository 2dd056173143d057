/*
 * Drives the simple UI that the launcher opens when PrefsUtil's simple-UI flag is set, against a
 * backend restarted before every test. simple() signs a rider in, sets the flag, fires the app's
 * launcher intent and takes the homeFragment of the SimpleUIActivity that starts. row, words and
 * opens check that a tapped entry is visible, sized and labelled, and that it starts the expected
 * activity. linked() adds a Bluetooth link to the default car's scooter through the lock dialog,
 * which the switch and APN tests need first. The field simple is set by simple() and has to be set
 * before any row or linked call.
 */
package com.brimetor.ecooter.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.bluetooth.BluetoothConnectionManager;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestLBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.activity.my.BatteryInfoActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.EditMusicPlanActivity;
import com.brimetor.ecooter.ui.activity.my.MarkActivity;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.activity.my.OtaActivity;
import com.brimetor.ecooter.ui.activity.my.SetLightActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.activity.my.SoundListActivity;
import com.brimetor.ecooter.ui.activity.my.TotalMileageActivity;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import com.brimetor.ecooter.ui.activity.my.UserInfoActivity;
import com.brimetor.ecooter.ui.activity.my.VersionInfoActivity;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import event.BluetoothEvent;

import scooter.Scooter;

/** The simple UI, as the launcher opens it for a rider who chose it: its entries, car row, switches, APN and exit. */
@Config(qualifiers = "w360dp-h720dp")
public class SimpleUiJobsTest extends ScooterTest {
    /**
     * Set by simple(String, String) and read by every helper and assertion below.
     */
    private SimpleUIFragment simple;

    /**
     * Tests change server state, for example carRowPicksTheDefaultCarOrAddsOne moves the default
     * car to 1201. A restart before each test keeps the order of tests from mattering.
     */
    @Before
    public void freshBackend() throws Exception {
        stopBackend(); // the seed again: rider one's default car is 1004
        startBackend();
    }

    private SimpleUIFragment simple(String user, String password) throws Exception {
        signIn(user, password);
        // Set after signing in but before the launch, so the launcher routes to the simple UI
        // rather than the tabbed home.
        PrefsUtil.setUseSimpleUi(app, true);
        closeScreens();
        // Emptied so that next() returns the activity this launch starts, not one queued while
        // signing in.
        shadowOf(app).clearNextStartedActivities();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs main-looper work posted up to 1.5 s ahead, so the launcher screen has started its
        // next activity before next() is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        simple = ((SimpleUIActivity) open(next())).homeFragment;
        // Both carStatus and userInfo have to arrive before the rows show real data for the
        // assertions.
        await(() -> simple.carStatus != null && simple.userInfo != null);
        return simple;
    }

    /** A row the rider sees and taps: shown, with a size and a word, inside the scrolling page. */
    private View row(int id) {
        return row(simple.getView().findViewById(id));
    }

    private View row(View row) {
        // A view that is hidden or laid out to zero width or height fails here, even though
        // findViewById still finds it.
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        assertFalse(words(row).isEmpty());
        return row;
    }

    /**
     * Collects the text of shown TextViews depth first, in child order. A hidden TextView adds
     * nothing, but a ViewGroup's own visibility is not checked; a row with a shown "Battery" label
     * and a hidden "x" gives "Battery".
     */
    private static String words(View view) {
        if (view instanceof TextView && view.isShown()) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private void opens(int id, Class<?> screen) {
        opens(row(id), screen);
    }

    private void opens(View row, Class<?> screen) {
        // Cleared on every call so that next() holds only what this click started, and a wrongly
        // routed entry fails on its own line.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        simple("rider.one@example.com", "ride-501");
        // Each entry must start exactly the named activity; the helper compares class names, not
        // intent extras.
        opens(R.id.deviceNameTV, MWebViewActivity.class);
        opens(R.id.deviceVerTV, VersionInfoActivity.class);
        opens(R.id.ledSettingTv, SetLightActivity.class);
        opens(R.id.editMusicTv, EditMusicPlanActivity.class);
        opens(R.id.seeAllDevicesTV, CarListActivity.class);
        opens(R.id.tvHead, UserInfoActivity.class);
        opens(R.id.accountSafeTv, CarLocationActivity.class);
        opens(R.id.drivingHistoryTV, DrivingHistoryActivity.class);
        opens(R.id.navParking, MarkActivity.class);
        opens(R.id.messageTV, MessageListActivity.class);
        opens(R.id.usageOfBatteryTV, BatteryInfoActivity.class);
        opens(R.id.totalMileageTV, TotalMileageActivity.class);
        opens(R.id.mTyreTV, TyreActivity.class);
        opens(R.id.mOTA, OtaActivity.class);
        opens(R.id.mEditSound, SoundListActivity.class);
        opens(R.id.mSetting, SettingActivity.class);
        // The unlock row opens the lock dialog inside this fragment instead of starting an
        // activity.
        row(R.id.tvUnLock).performClick();
        idle();
        assertTrue(simple.lockDialog.isAdded());
        // The user header shows the seeded rider's name, and the U0 field must not be empty.
        assertEquals("Morning Rider", simple.binding.textViewG0.getText().toString());
        assertFalse(simple.binding.textViewU0.getText().toString().isEmpty());
    }

    @Test
    public void carRowPicksTheDefaultCarOrAddsOne() throws Exception {
        simple("rider.one@example.com", "ride-501");
        assertFalse(simple.getView().findViewById(R.id.mFortify).isShown()); // the 1004 car has no network module
        row(R.id.iv_default_car).performClick();
        // The car chooser is a popup whose content holds a ListView of the rider's cars.
        View popup = simple.carSelectPopup.popup.getContentView();
        ListView cars = popup.findViewById(R.id.list);
        int light = simple.carNameList.indexOf("Light 08");
        // The item view for "Light 08" is taken from the adapter at that car's index in
        // carNameList, and that index is passed as both the position and the id.
        cars.performItemClick(cars.getAdapter().getView(light, null, cars), light, light);
        // Picking the car makes 1201 the default locally and closes the popup.
        await(() -> "1201".equals(UserDataUtil.getInstance().getDefaultCarInfo().getCar_id()) && !simple.carSelectPopup.popup.isShowing());
        // Unlike the 1004 car, this car shows the APN row, and it may appear only after the
        // switch.
        await(() -> simple.getView().findViewById(R.id.mFortify).isShown());
        assertEquals("Light 08", simple.binding.textViewZ0.getText().toString());
        RequestBody mine = new FormBody.Builder().add("access_token", UserDataUtil.getInstance().getAccessToken()).build();
        String list = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "car/GetMyCarList").post(mine).build()).execute().body().string();
        for (JsonElement c : JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("carList")) {
            // The server must mark only 1201 as default: for every car, isDefault is 1 exactly
            // when car_id is 1201, and car 1004 with isDefault 0 gives false equals false.
            assertEquals(c.getAsJsonObject().get("car_id").getAsString().equals("1201"), c.getAsJsonObject().get("isDefault").getAsInt() == 1);
        }
        opens(row(simple.binding.sectionLayout7), TestLBlueInfoActivity.class); // the 08 car's Bluetooth test
        shadowOf(app).clearNextStartedActivities();
        row(R.id.iv_default_car).performClick();
        // The popup's bottom entry starts BindSNActivity to add another car.
        popup.findViewById(R.id.popup_bottom).performClick();
        assertEquals(BindSNActivity.class.getName(), next().getComponent().getClassName());
    }

    /** rider.five's scooter, linked from the lock dialog with its password accepted, the dialog closed again. */
    private Scooter linked() throws Exception {
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        // The fake scooter that answers for this car, returned so the caller can check its state.
        Scooter scooter = scooterOf(car);
        row(R.id.tvUnLock).performClick();
        linkSpp(car.getBluetoochMac());
        TextView button = simple.lockDialog.getView().findViewById(R.id.btn_ok);
        // The power-on label marks a finished link and an accepted password, the same signal as in
        // the home tab tests.
        await(() -> app.getString(R.string.tv_car_on).contentEquals(button.getText()));
        simple.lockDialog.getView().findViewById(R.id.ibtn_colse).performClick();
        idle();
        return scooter;
    }

    @Test
    public void switchesDriveTheLinkedScooter() throws Exception {
        simple("rider.five@example.com", "ride-505");
        // Before any link, the power switch only shows the not-connected toast and stays
        // unchecked.
        simple.binding.switchButtonP.performClick();
        assertEquals(app.getString(R.string.app_device_not_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(simple.binding.switchButtonP.getCheck());
        Scooter scooter = linked();
        simple.binding.switchButtonP.performClick();
        await(() -> scooter.on && BluetoothConnectionManager.getInstance().isCarOpen());
        simple.binding.switchButtonO.performClick(); // no alarm while the scooter is on
        assertEquals(app.getString(R.string.try_to_close_fortify), ShadowToast.getTextOfLatestToast());
        assertFalse(simple.binding.switchButtonO.getCheck());
        simple.binding.switchButtonP.performClick();
        await(() -> !scooter.on && !BluetoothConnectionManager.getInstance().isCarOpen()); // its keep-alive stops
        // With the scooter off, the alarm switch is accepted and arms the scooter.
        simple.binding.switchButtonO.performClick();
        await(() -> scooter.fortify);
    }

    @Test
    public void apnDialogSetsTheScooterApn() throws Exception {
        simple("rider.five@example.com", "ride-505");
        Scooter scooter = linked();
        row(R.id.mFortify).performClick();
        idle();
        View dialog = simple.centerDialog.getView();
        EditText input = dialog.findViewById(R.id.editText);
        // An empty APN is rejected: after OK the dialog is still added and nothing is sent.
        input.setText("");
        dialog.findViewById(R.id.okTV).performClick();
        assertTrue(simple.centerDialog != null && simple.centerDialog.isAdded());
        // The same dialog and field are reused for the valid value, which has to reach the
        // scooter's apn.
        input.setText("cmnet");
        dialog.findViewById(R.id.okTV).performClick();
        await(() -> "cmnet".equals(scooter.apn));
    }

    @Test
    public void pullToRefreshReloadsTheCarState() throws Exception {
        simple("rider.one@example.com", "ride-501");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the first load's header has closed
        // Both are cleared so that only a fresh load can satisfy the await below.
        simple.carStatus = null;
        simple.binding.textViewA0.setText("");
        simple.autoRefresh();
        await(() -> simple.carStatus != null && simple.binding.textViewA0.length() > 0);
    }

    @Test
    public void netReplyBeforeAnyStatusKeepsTheSimState() throws Exception {
        simple("rider.one@example.com", "ride-501");
        // No status has arrived, so the net reply has to create the state object itself.
        simple.carStateInfo = null;
        simple.onCarEvent(new BluetoothEvent(1004, "GetNet=1$"));
        // "GetNet=1$" gives a SIM flag of "1", and the new state takes the default car's serial.
        assertEquals("1", simple.carStateInfo.getSimEn());
        assertEquals(UserDataUtil.getInstance().getDefaultCarSn(), simple.carStateInfo.getCarSn());
    }

    @Test
    public void exitAsksThenLogsOut() throws Exception {
        simple("rider.one@example.com", "ride-501");
        shadowOf(app).clearNextStartedActivities();
        row(R.id.exitTV).performClick();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The title has to be the exit prompt. The next line taps confirmButton when its label is
        // app_confirm and cancelButton otherwise.
        assertEquals(app.getString(R.string.exit_dialog_title), ask.titleText);
        (app.getString(R.string.app_confirm).equals(ask.confirmButton.getText().toString()) ? ask.confirmButton : ask.cancelButton).performClick();
        // Logging out clears the login state and then starts LoginActivity, read from the queue
        // emptied before the tap.
        await(() -> !UserDataUtil.getInstance().isLogin());
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
