/*
 * Drives car jobs through the app's screens against a backend reset to its seed before each test.
 * Results are checked on the backend: api posts as a client with no app session, and mine adds the
 * signed-in rider's token. carList and detail open screens and wait until they hold data. row lays
 * out a car's list row so it can be tapped. codeDialog and confirm answer the password dialog and
 * two-button dialogs. answered waits for the screen a backend reply starts.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterChangeNameListHolder;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.fragment.my.CarListFragmentExt;
import com.brimetor.ecooter.ui.fragment.my.ChangeNameListFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import app.ui.base.ListRefreshFragment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car jobs: list and default car, shares, detail (rename, edit, unbind, authorization, remote lock), loss report. */
public class CarJobsTest extends ScreenTest {
    @Before
    public void freshBackend() throws Exception {
        // Each job starts from the seed: rider one owns 1004 (default) and 1201 (model 08), the sharing rider owns 1202.
        stopBackend();
        // Tests bind, unbind, share and transfer cars, so without a restart one test's changes
        // would be seen by the next.
        startBackend();
    }

    @Test
    public void myTabListChoosesTheDefaultCar() throws Exception {
        MyInfoFragment my = tab(signIn(), 3);
        CarListFragmentExt list = (CarListFragmentExt) my.getChildFragmentManager().findFragmentById(R.id.car_list_ext_fragment);
        // Waits for the car to appear, since its row can only be tapped once the list has loaded
        // it.
        await(() -> car(list, "1201") != null);
        row(list, "1201").findViewById(R.id.iv_car_left).performClick();
        // The list item's flag must turn to 1 before the backend is checked.
        await(() -> car(list, "1201").getIsDefault() == 1);
        // Each car's check is id == 1201 if and only if isDefault == 1, so exactly the chosen car
        // is default and every other car is not.
        for (JsonElement c : mine("car/GetMyCarList").getAsJsonObject("data").getAsJsonArray("carList")) {
            assertEquals(c.getAsJsonObject().get("car_id").getAsString().equals("1201"), c.getAsJsonObject().get("isDefault").getAsInt() == 1);
        }
    }

    @Test
    public void acceptingAShareKeepsTheCarInTheList() throws Exception {
        // The share is sent before sign-in, so the list shows car 1202 as pending with accept and
        // refuse buttons.
        riderTwoShares();
        CarListActivity screen = carList(signIn());
        row(screen.carListFragment, "1202").findViewById(R.id.btn_accept).performClick();
        await(() -> "1".equals(car(screen.carListFragment, "1202").getIs_accept()));
        // After accepting, the row's accept and refuse panel is hidden.
        assertEquals(View.GONE, row(screen.carListFragment, "1202").findViewById(R.id.lv_share_accept).getVisibility());
    }

    @Test
    public void refusingAShareTakesTheCarOffTheList() throws Exception {
        riderTwoShares();
        CarListActivity screen = carList(signIn());
        row(screen.carListFragment, "1202").findViewById(R.id.btn_refuse).performClick();
        // The car leaves the app's list first, then the backend list is checked too.
        await(() -> car(screen.carListFragment, "1202") == null);
        assertFalse(myCars().contains("1202"));
    }

    @Test
    public void detailShowsTheNameAndBackSavesANewOne() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1004");
        EditText name = detail.findViewById(R.id.edt_car_name);
        assertEquals("T20", name.getText().toString());
        // Copying the SN puts it on the clipboard as the primary clip's first item.
        detail.findViewById(R.id.v_copy_sn).performClick();
        idle();
        assertEquals("EC20000004", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // For this car, the dashboard version row is hidden.
        assertEquals(View.GONE, detail.mRvDashboardVersion.getVisibility());
        via(() -> detail.findViewById(R.id.rl_car_version).performClick());
        name.setText("Blue T20");
        // Back with a changed name saves it before leaving; the new name is found in the local
        // store and the success toast is shown.
        detail.onBackPressed();
        await(detail::isFinishing);
        assertEquals("Blue T20", UserDataUtil.getInstance().getCarInfoByCarId("1004").getCarSimpleName());
        assertEquals(app.getString(R.string.str_modify_car_model_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailBackWithANewNameLeavesWhenTheServerIsOut() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1004");
        ((EditText) detail.findViewById(R.id.edt_car_name)).setText("Blue T20");
        // With the server down, back still finishes the screen and only shows the network error
        // toast.
        stopBackend();
        detail.onBackPressed();
        await(detail::isFinishing);
        assertEquals(app.getString(R.string.message_net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailBackWithoutEditingSendsNothingAndAnEmptyNameIsRefused() throws Exception {
        CarListActivity list = carList(signIn());
        CarInfoDetailActivity detail = detail(list, "1004");
        // With the name unchanged, back finishes at once and shows no toast, so nothing was sent.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        detail = detail(list, "1004");
        ((EditText) detail.findViewById(R.id.edt_car_name)).setText("");
        // An empty name is refused with a toast, and the stored name stays as it was.
        detail.onBackPressed();
        assertEquals(app.getString(R.string.message_car_nick_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("T20", UserDataUtil.getInstance().getCarInfoByCarId("1004").getCarSimpleName());
    }

    @Test
    public void carTypeRowOfModel08EditsFrameAndEngineNumbers() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1201");
        // The car type row of this model opens the edit screen with frame and engine numbers
        // filled in.
        CarInfoEditActivity edit = via(() -> detail.findViewById(R.id.v_car_type).performClick());
        assertEquals("FR0812010", edit.mEdtFrameNo.getText().toString());
        assertEquals("EN0812010", edit.mEdtEngineConfirm.getText().toString());
        edit.mEdtFrameNo.setText("FR0812099");
        // A frame number that differs from its confirmation is refused before anything is sent.
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.tips_not_same_car_frame_no), ShadowToast.getTextOfLatestToast());
        edit.mEdtFrameNoConfirm.setText("FR0812099");
        edit.findViewById(R.id.btn_confirm).performClick();
        await(edit::isFinishing);
        // The edited details come back in the result intent under CAR_MODEL_KEY and are also
        // stored on the backend.
        assertEquals("FR0812099", ((CarInfoDetail) shadowOf(edit).getResultIntent().getSerializableExtra("CAR_MODEL_KEY")).getFrameNO());
        assertEquals("FR0812099", mine("car/getCarInformation", "car_id", "1201").getAsJsonObject("data").get("frameNO").getAsString());
    }

    @Test
    public void unbindAsksThePasswordAndRefusesAWrongOne() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1201");
        // Unbinding an owned car asks for the account password in the detail screen's dialog.
        detail.findViewById(R.id.bt_unbind_car).performClick();
        codeDialog(detail, "wrong");
        // The wrong password is refused with the server's message.
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        codeDialog(detail, "ride-501");
        await(detail::isFinishing);
        assertEquals(app.getString(R.string.str_mycar_unbind_success), ShadowToast.getTextOfLatestToast());
        assertFalse(myCars().contains("1201"));
    }

    @Test
    public void sharedCarUnbindCancelsTheAuthorization() throws Exception {
        riderTwoShares();
        MainActivity main = signIn();
        // The share is accepted directly on the backend, so car 1202 opens as a shared car.
        api("car/acceptCar", "access_token", UserDataUtil.getInstance().getAccessToken(), "car_id", "1202", "is_accept", "1");
        CarInfoDetailActivity detail = detail(carList(main), "1202");
        // A shared car hides the share section, and unbinding asks for an OK and cancel confirm
        // instead of a password.
        assertEquals(View.GONE, detail.mRvCarShare.getVisibility());
        detail.findViewById(R.id.bt_unbind_car).performClick();
        confirm(app.getString(android.R.string.ok));
        await(detail::isFinishing);
        // For a shared car, unbinding cancels the sharing, and the car leaves the rider's list.
        assertEquals(app.getString(R.string.str_cancel_car_sharing_success), ShadowToast.getTextOfLatestToast());
        assertFalse(myCars().contains("1202"));
    }

    @Test
    public void remoteLockTakesThePasswordAndAWrongOneFlipsTheSwitchBack() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1004");
        // Turning the lock switch asks for the password before anything is sent.
        detail.mSlBLock.performClick();
        codeDialog(detail, "wrong");
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password turns the switch back off.
        assertFalse(detail.mSlBLock.getCheck());
        detail.mSlBLock.performClick();
        codeDialog(detail, "ride-501");
        await(() -> app.getString(R.string.settings_success).equals(ShadowToast.getTextOfLatestToast()));
        // The correct password stores remoteLock 1 on the backend.
        assertEquals(1, mine("car/getCarInformation", "car_id", "1004").getAsJsonObject("data").get("remoteLock").getAsInt());
    }

    @Test
    public void shareFromDetailThenEditRightsAndDeleteFromTheShareList() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1004");
        CarShareActivity share = via(() -> detail.findViewById(R.id.tv_right).performClick());
        // An unknown account name is refused with the server's message.
        share.mEtShareUser.setText("nobody@example.com");
        share.findViewById(R.id.button_share).performClick();
        await(() -> "No account with this name".equals(ShadowToast.getTextOfLatestToast()));
        share.mEtShareUser.setText("share.rider@example.com");
        share.findViewById(R.id.button_share).performClick();
        // Sharing with an existing account adds exactly one share of car 1004.
        await(() -> shares().size() == 1);
        CarShareListActivity list = via(() -> detail.findViewById(R.id.rl_car_share).performClick());
        await(() -> !list.fragment.getData().isEmpty());
        // The share list row keyed by car 1004 opens the share screen in edit mode.
        CarShareActivity edit = via(() -> row(list.fragment, "1004").performClick());
        edit.mSblGpsPer.performClick();
        edit.findViewById(R.id.button_share).performClick();
        await(() -> app.getString(R.string.update_rights_success).equals(ShadowToast.getTextOfLatestToast()));
        // After toggling the GPS switch and saving, the backend's rights string for the share
        // reads 1,0,1.
        assertEquals("1,0,1", shares().get(0).getAsJsonObject().get("rights").getAsString());
        // tv_right on the edit screen deletes the share once confirmed, leaving car 1004 with no
        // shares.
        edit.findViewById(R.id.tv_right).performClick();
        confirm(app.getString(android.R.string.ok));
        await(edit::isFinishing);
        assertEquals(0, shares().size());
    }

    @Test
    public void lossReportPassesBothStepsAndListsTheReport() throws Exception {
        CarLossReportActivity step1 = via(((ServiceInfoFragment) tab(signIn(), 1))::openCarLossReport);
        step1.nameRow.input.setText("Morning Rider");
        step1.findViewById(R.id.button_code).performClick();
        // The phone row is filled by the screen, and the code of type 8 goes to that number.
        String phone = step1.phoneRow.input.getText().toString();
        await(() -> server.api().smsCode(phone, 8) != null);
        step1.codeRow.input.setText(server.api().smsCode(phone, 8));
        // Submitting step one passes to step two only after the backend accepts the code.
        CarLossReport2Activity step2 = answered(() -> step1.findViewById(R.id.button_submit).performClick());
        step2.dateRow.input.setText("2026-12-01");
        step2.addressRow.input.setText("Harbour Road 8");
        step2.remarkRow.input.setText("Left at the station");
        // Tapping btn_prev on step two submits the report and opens the loss list.
        CarLossListActivity records = answered(() -> step2.findViewById(R.id.btn_prev).performClick());
        assertEquals(app.getString(R.string.loss_submit_success), ShadowToast.getTextOfLatestToast());
        // The newest report on the backend carries the default car's SN.
        assertEquals("EC20000004", mine("car/CarLostList").getAsJsonObject("data").getAsJsonArray("carLostList").get(0).getAsJsonObject().get("carSn").getAsString());
        // The list is opened with the flag extra.
        assertTrue(records.getIntent().hasExtra("flag"));
    }

    @Test
    public void lossReportStepOneRefusesAWrongCodeAndEndsTheSpinnerWithoutAServer() throws Exception {
        CarLossReportActivity step1 = via(((ServiceInfoFragment) tab(signIn(), 1))::openCarLossReport);
        step1.nameRow.input.setText("Morning Rider");
        // A code that was never issued is refused by the server.
        step1.codeRow.input.setText("000000");
        step1.findViewById(R.id.button_submit).performClick();
        await(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        stopBackend();
        step1.findViewById(R.id.button_submit).performClick();
        await(() -> app.getString(R.string.http_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After the connection fails, the shared static spinner is cleared rather than left
        // showing.
        assertEquals(null, BaseActivity.sSpinProgressHud);
    }

    @Test
    public void bindByTypedSnRefusingUnknownAndForeignCars() throws Exception {
        BindSNActivity bind = via(((MyInfoFragment) tab(signIn(), 3))::openBindSn);
        // Each pair is an SN and part of the expected refusal; contains is used because the toast
        // may carry more text.
        for (String[] sn : new String[][] {{"XX0000", "Unknown SN"}, {"0510001202", "This car is bound to another account"}}) {
            bind.mEdtSN.setText(sn[0]);
            bind.findViewById(R.id.btnNext).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(sn[1]));
        }
        // A free SN binds, and its car shows up in the rider's list.
        bind.mEdtSN.setText("EC10000001");
        bind.findViewById(R.id.btnNext).performClick();
        await(bind::isFinishing);
        assertEquals(app.getString(R.string.prompt_bind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(myCars().contains("1001"));
    }

    @Test
    public void bindByScannedSn() throws Exception {
        BindSNActivity bind = via(((MyInfoFragment) tab(signIn(), 3))::openBindSn);
        // The capture screen is preset to return this SN as its next scan.
        CaptureActivity.setNextScan("EC10000002");
        shadowOf(app).clearNextStartedActivities();
        bind.findViewById(R.id.mTvScan).performClick();
        Intent scan = next();
        Activity capture = start(scan);
        // Robolectric does not pass results between activities, so the scan result is handed to
        // the bind screen by hand.
        shadowOf(bind).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("EC10000002", bind.mEdtSN.getText().toString());
        bind.findViewById(R.id.btnNext).performClick();
        await(bind::isFinishing);
        assertTrue(myCars().contains("1002"));
    }

    @Test
    public void transferHandsTheCarOverInTwoStepsAndKeepsARecord() throws Exception {
        CarChangeNameActivity step1 = via(((ServiceInfoFragment) tab(signIn(), 1))::openChangeName);
        // Step one's code, type 6, goes to the phone number the screen fills in.
        step1.findViewById(R.id.tv_get_verify_code_btn).performClick();
        String phone = step1.phoneRow.input.getText().toString();
        await(() -> server.api().smsCode(phone, 6) != null);
        step1.ownerRow.input.setText("Morning Rider");
        // On these screens, step one's code is typed into nameInputRow and step two's into
        // phoneRow.
        step1.nameInputRow.input.setText(server.api().smsCode(phone, 6));
        step1.remarkRow.input.setText("Harbour Road 8");
        CarChangeName2Activity step2 = answered(() -> step1.findViewById(R.id.btn_submit_transfer).performClick());
        step2.nameRow.input.setText("share.rider@example.com");
        step2.findViewById(R.id.tv_get_verify_code_btn).performClick();
        // Step two's code, type 7, is sent to the receiver's account name.
        await(() -> server.api().smsCode("share.rider@example.com", 7) != null);
        step2.phoneRow.input.setText(server.api().smsCode("share.rider@example.com", 7));
        step2.ownerRow.input.setText("Sharing Rider");
        step2.carSnRow.input.setText("Bay Street 2");
        answered(() -> step2.findViewById(R.id.btn_submit_transfer).performClick());
        JsonObject record = mine("car/GetCarTransfer").getAsJsonObject("data").getAsJsonArray("transferList").get(0).getAsJsonObject();
        // The transfer record names the car's SN and the receiver, and the car has left the
        // sender's list.
        assertEquals("EC20000004 share.rider@example.com", record.get("carSn").getAsString() + " " + record.get("receiveNumber").getAsString());
        assertFalse(myCars().contains("1004"));
    }

    @Test
    public void transferStepTwoRefusesAWrongCode() throws Exception {
        signIn();
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        api("user/getregsmscode", "phone_number", "rider.one@example.com", "msg_type", "6");
        // Step one runs directly on the backend, and the order id it returns is passed to step
        // two's screen with the car.
        String order = mine("car/CarTransferStep1", "phone_number", "rider.one@example.com", "car_id", car.getCar_id(),
                "checkcode", server.api().smsCode("rider.one@example.com", 6)).getAsJsonObject("data").get("transferOrderId").getAsString();
        CarChangeName2Activity step2 = open(new Intent(app, CarChangeName2Activity.class).putExtra("transferOrderId", order).putExtra("carInfoModel", car));
        step2.nameRow.input.setText("share.rider@example.com");
        // A code that was never issued is refused on step two.
        step2.phoneRow.input.setText("000000");
        step2.ownerRow.input.setText("Sharing Rider");
        step2.carSnRow.input.setText("Bay Street 2");
        step2.findViewById(R.id.btn_submit_transfer).performClick();
        await(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transferRecordShowsTheReceiversNumber() throws Exception {
        signIn();
        api("user/getregsmscode", "phone_number", "rider.one@example.com", "msg_type", "6");
        // Both transfer steps run on the backend, so the record exists before its list opens.
        String order = mine("car/CarTransferStep1", "phone_number", "rider.one@example.com", "car_id", "1004",
                "checkcode", server.api().smsCode("rider.one@example.com", 6)).getAsJsonObject("data").get("transferOrderId").getAsString();
        api("user/getregsmscode", "phone_number", "share.rider@example.com", "msg_type", "7");
        mine("car/CarTransferStep2", "transferOrderId", order, "receivePhoneNumber", "share.rider@example.com",
                "checkcode", server.api().smsCode("share.rider@example.com", 7));
        CarChangeNameListActivity records = open(new Intent(app, CarChangeNameListActivity.class));
        ChangeNameListFragment list = (ChangeNameListFragment) records.fragment;
        await(() -> !list.getData().isEmpty());
        // Idling lets the RecyclerView bind row 0 before its holder is looked up.
        idle();
        AdapterChangeNameListHolder row = (AdapterChangeNameListHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("share.rider@example.com", row.binding.confirmText.getText().toString());
    }

    @Test
    public void fingerprintLocksWithoutThePassword() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1004");
        detail.mSlBLock.performClick();
        // A successful fingerprint check, called directly after the tap, stands in place of the
        // password dialog.
        detail.onAuthenticationSucceeded();
        await(() -> app.getString(R.string.settings_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mine("car/getCarInformation", "car_id", "1004").getAsJsonObject("data").get("remoteLock").getAsInt());
    }

    @Test
    public void fingerprintUnbindsWithoutThePassword() throws Exception {
        CarInfoDetailActivity detail = detail(carList(signIn()), "1201");
        detail.findViewById(R.id.bt_unbind_car).performClick();
        // The same check also completes an unbind without a password.
        detail.onAuthenticationSucceeded();
        await(detail::isFinishing);
        assertFalse(myCars().contains("1201"));
    }

    @Test
    public void serviceDaysLetTheNearbyCarsOpen() throws Exception {
        CarInfoFragment home = (CarInfoFragment) signIn().fragments.get(0);
        await(() -> home.carStatus != null);
        // The seeded default car lets the nearby list open.
        via(home::openNearCarList);
    }

    @Test
    public void noServiceDaysAskForRenewalInstead() throws Exception {
        String token = api("user/userLogin", "user_name", "rider.one@example.com", "password", "ride-501").getAsJsonObject("data").get("access_token").getAsString();
        // Car 1201 is made the default on the backend before sign-in, so the home tab loads that
        // car's status.
        api("Car/ChoiceCar", "access_token", token, "car_id", "1201");
        CarInfoFragment home = (CarInfoFragment) signIn().fragments.get(0);
        await(() -> home.carStatus != null);
        shadowOf(app).clearNextStartedActivities();
        home.openNearCarList();
        idle();
        // The tap starts no screen and shows a dialog with the given content instead.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SweetAlertDialog && app.getString(2131821354).equals(((SweetAlertDialog) d).contentText)));
    }

    @Test
    public void maintenanceNoticeConfirmedOnTheBackend() throws Exception {
        // This rider's car has a maintenance notice, which shows after sign-in.
        signIn("rider.nofix@example.com", "ride-531");
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof SweetAlertDialog
                && app.getString(R.string.maintenance_due_message).equals(((SweetAlertDialog) d).contentText)));
        confirm(app.getString(R.string.maintenance_go));
        // Confirming the notice changes that car's record on the backend, read through the
        // server's copy.
        await(() -> server.api().carBySnCopy("EC10001501").get("maitenance").getAsInt() == 2);
    }

    // ---- steps ----

    /** The screen a step opens once the backend has answered. */
    private <T extends Activity> T answered(Runnable step) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        step.run();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(next());
    }

    /**
     * Lists the car ids in the backend's own list for the signed-in rider, in the server's order.
     */
    private List<String> myCars() {
        List<String> ids = new ArrayList<>();
        for (JsonElement c : mine("car/GetMyCarList").getAsJsonObject("data").getAsJsonArray("carList")) {
            ids.add(c.getAsJsonObject().get("car_id").getAsString());
        }
        return ids;
    }

    /**
     * Lists the backend's shares of car 1004 for the signed-in rider.
     */
    private JsonArray shares() {
        return mine("car/carShareList", "car_id", "1004").getAsJsonObject("data").getAsJsonArray("carList");
    }

    private CarListActivity carList(MainActivity main) throws Exception {
        // Waits until the list has data, so rows can be found and tapped.
        CarListActivity list = via(((MyInfoFragment) tab(main, 3))::openCarList);
        await(() -> !list.carListFragment.getData().isEmpty());
        return list;
    }

    private CarInfoDetailActivity detail(CarListActivity list, String carId) throws Exception {
        CarInfoDetailActivity detail = via(() -> row(list.carListFragment, carId).performClick());
        // The detail screen is used only once its car model has loaded.
        await(() -> detail.carModel != null);
        return detail;
    }

    /**
     * Returns the first item with this car id, or null when the list has none; the waits for a
     * removed car rely on that null.
     */
    private static CarShareInfo car(ListRefreshFragment<CarShareInfo> list, String carId) {
        return list.getData().stream().filter(c -> carId.equals(c.getCar_id())).findFirst().orElse(null);
    }

    /** The row the list shows for a car, laid out. */
    private View row(ListRefreshFragment<CarShareInfo> list, String carId) {
        int at = list.getData().indexOf(car(list, carId));
        list.recyclerView.scrollToPosition(at);
        idle();
        return list.recyclerView.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Types a code into the password dialog of the detail screen and commits it. */
    private void codeDialog(CarInfoDetailActivity detail, String code) {
        idle();
        View dialog = detail.loadingDialog.getView();
        ((TextView) dialog.findViewById(R.id.edt_pass_code)).setText(code);
        dialog.findViewById(R.id.btn_commit).performClick();
    }

    /** Taps the button of the open two-button dialog that carries the label. */
    private void confirm(String label) {
        idle();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SweetAlertDialog && d.isShowing()).reduce((a, b) -> b).get();
        (label.contentEquals(dialog.confirmButton.getText()) ? dialog.confirmButton : dialog.cancelButton).performClick();
    }

    private void riderTwoShares() {
        // Signs in the sharing rider on the backend and shares car 1202 with rider one with
        // jurisdiction 1,1,1.
        String token = api("user/userLogin", "user_name", "share.rider@example.com", "password", "ride-512").getAsJsonObject("data").get("access_token").getAsString();
        api("car/shareCar", "access_token", token, "car_id", "1202", "user_name", "rider.one@example.com", "jurisdiction", "1,1,1");
    }

    /** A request of the signed-in rider's session. */
    private JsonObject mine(String path, String... params) {
        String[] all = Arrays.copyOf(params, params.length + 2);
        all[params.length] = "access_token";
        all[params.length + 1] = UserDataUtil.getInstance().getAccessToken();
        return api(path, all);
    }

    /** The backend as another phone calls it. */
    private static JsonObject api(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
