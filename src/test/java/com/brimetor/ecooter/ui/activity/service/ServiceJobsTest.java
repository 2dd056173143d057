/*
 * Runs the service tab's jobs against the server the app talks to: the hotline, the station list,
 * both map screens, repair and FAQ. backend posts the signed-in rider's access token plus any
 * extra pairs, fails unless the answer's code is "0" and returns its data object. collected and
 * storeIdOfPhone search the station list that backend returns, so tests can read a station's state
 * after each tap. callPopup reads the text of the shown popup and then taps one of its buttons, so
 * a shown phone number can be compared with the backend's data.
 */
package com.brimetor.ecooter.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SuccessInfoActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.fragment.service.FaqListFragment;
import com.brimetor.ecooter.ui.fragment.service.ServiceListFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PopupUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Service tab jobs: hotline, stations (list, WZ and HERE maps: collect and call), repair, FAQ. */
public class ServiceJobsTest extends ScreenTest {
    @Test
    public void hotlineDialsTheNumberItShows() throws Exception {
        // Tab index 1 is the service tab.
        ServiceInfoFragment service = tab(signIn(), 1);
        service.getView().findViewById(R.id.tv_title_action).performClick();
        // The popup's text is the number, and confirming it should start the dial.
        String number = callPopup(R.id.popup_confirm);
        // The shown text must contain only digits, plus signs, spaces and hyphens; a failure
        // reports the text itself.
        assertTrue(number, number.matches("[0-9+ -]+"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data must be the tel URI of exactly the shown number.
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void stationListCollectsUncollectsAndCalls() throws Exception {
        ServiceListFragment list = stationList();
        ServiceListModel station = list.adapter.getItem(0);
        View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Two taps: the first flips the collected state and the second restores it, so the
        // backend's station ends where it began.
        for (int i = 0; i < 2; i++) {
            // Read from the backend before each tap, so the expected toast matches the direction
            // of the flip.
            boolean was = collected(station.getStoreId());
            row.findViewById(R.id.tvCollect).performClick();
            // The backend flips before its answer reaches the list, which then updates the row.
            await(() -> collected(station.getStoreId()) != was && (station.getIsCollection() == 1) != was);
            // A station that was collected gives the cancel toast, and one that was not gives the
            // collect-success toast.
            assertEquals(app.getString(was ? R.string.cancel_collect_success : R.string.service_collect_success), ShadowToast.getTextOfLatestToast());
        }
        row.findViewById(R.id.tvCall).performClick();
        // The call popup must show the row model's phone; cancel closes it.
        assertEquals(station.getPhone(), callPopup(R.id.popup_cancel));
    }

    /** Service tab, then its station list, loaded. */
    private ServiceListFragment stationList() throws Exception {
        ServiceInfoFragment service = tab(signIn(), 1);
        ServiceListFragment list = ((ServiceListActivity) via(() -> service.getView().findViewById(R.id.tv_service_list).performClick())).listFragment;
        // Waits for at least one station, since callers use item 0.
        await(() -> list.adapter.getItemCount() > 0);
        return list;
    }

    @Test
    public void offlineCollectSaysSoAndKeepsTheStation() throws Exception {
        ServiceListFragment list = stationList();
        ServiceListModel station = list.adapter.getItem(0);
        boolean was = collected(station.getStoreId());
        // The network is taken away after the list has loaded, so only the collect tap finds no
        // connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCollect).performClick();
        idle();
        // The list's own screen shows it (the home screen behind may open its maintenance notice meanwhile).
        assertEquals(app.getString(R.string.error_no_network), ((BaseActivity) list.getActivity()).mSweetDialog.titleText);
        // Neither the backend nor the row model may change.
        assertEquals(was, collected(station.getStoreId()));
        assertEquals(was, station.getIsCollection() == 1);
    }

    @Test
    public void wzStationMapCallsAndTogglesCollect() throws Exception {
        ServiceListFragment list = stationList();
        // The WZ map opens from the station list screen's right title button.
        ServiceMapListActivity map = via(() -> list.getActivity().findViewById(R.id.tv_right).performClick());
        await(() -> !map.pageViews.isEmpty());
        // The first map page is expected to call the first station's phone.
        assertEquals(map.serviceList.get(0).getPhone(), mapPageCallsAndToggles(map.pageViews.get(0), R.id.rl_call));
    }

    @Test
    public void hereStationMapCallsAndTogglesCollect() throws Exception {
        MainActivity main = signIn();
        // Tab 3 is the my tab; its settings lead to the area setting.
        SettingActivity setting = via(((MyInfoFragment) tab(main, 3))::openSetting);
        Activity area = via(setting::openAreaSetting);
        // Choosing lv_hk and confirming with the right button changes the area; the station list's
        // map button is then expected to open ServiceGoogleMapListActivity.
        area.findViewById(R.id.lv_hk).performClick();
        area.findViewById(R.id.tv_right).performClick();
        ServiceInfoFragment service = tab(main, 1);
        ServiceListActivity list = via(() -> service.getView().findViewById(R.id.tv_service_list).performClick());
        ServiceGoogleMapListActivity map = via(() -> list.findViewById(R.id.tv_right).performClick());
        await(() -> map.viewpager.getAdapter().getCount() > 0);
        View page = map.viewpager.getChildAt(0);
        // The collect text must carry a left compound drawable, its icon.
        assertNotNull("collect icon", ((TextView) page.findViewById(R.id.tv_collect)).getCompoundDrawables()[0]);
        mapPageCallsAndToggles(page, R.id.tv_call);
    }

    /** The page's call button shows its station's number; collect flips the backend twice (the model follows). */
    private String mapPageCallsAndToggles(View page, int callId) throws Exception {
        page.findViewById(callId).performClick();
        String phone = callPopup(R.id.popup_cancel);
        // The store id is found from the shown phone, because the page view offers none; a phone
        // no station has fails with an AssertionError.
        int storeId = storeIdOfPhone(phone);
        for (int i = 0; i < 2; i++) {
            boolean was = collected(storeId);
            // The toast count taken before the tap lets the wait tell a new toast from an older
            // one.
            int toasts = ShadowToast.shownToastCount();
            page.findViewById(R.id.tv_collect).performClick();
            // The page's answer (model and toast) comes after the backend flips; the next tap reads the model.
            await(() -> collected(storeId) != was && ShadowToast.shownToastCount() > toasts);
        }
        return phone;
    }

    @Test
    public void repairRequestGoesToTheChosenStation() throws Exception {
        ServiceInfoFragment service = tab(signIn(), 1);
        RepairActivity repair = via(() -> service.getView().findViewById(R.id.tv_repair).performClick());
        ServiceListActivity pick = via(() -> repair.findViewById(R.id.tv_service_map).performClick());
        await(() -> pick.listFragment.adapter.getItemCount() > 0);
        String name = pick.listFragment.adapter.getItem(0).getStoreName();
        // Picking the first station in the list opened from repair should close that list and fill
        // the repair form's station name.
        pick.listFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(pick.isFinishing());
        assertEquals(name, ((TextView) repair.findViewById(R.id.tv_staion_name)).getText().toString());
        ((EditText) repair.findViewById(R.id.edt_repair_name)).setText("Morning Rider");
        ((EditText) repair.findViewById(R.id.edt_repair_info)).setText("Brake squeaks");
        // Cleared so that the activity checked after submit is the one the submit starts.
        shadowOf(app).clearNextStartedActivities();
        repair.findViewById(R.id.btn_submit_service).performClick();
        await(() -> repair.isFinishing());
        // A successful submit finishes repair and starts SuccessInfoActivity.
        assertEquals(SuccessInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void faqPageShowsTheChosenQuestion() throws Exception {
        ServiceInfoFragment service = tab(signIn(), 1);
        FaqListActivity faqs = via(() -> service.getView().findViewById(R.id.tv_faqs).performClick());
        // The FAQ list is a fragment placed in the layout under faq_list.
        FaqListFragment list = (FaqListFragment) faqs.getSupportFragmentManager().findFragmentById(R.id.faq_list);
        await(() -> list.adapter.getItemCount() > 0);
        FaqInfoModel faq = list.adapter.getItem(0);
        // Tapping the first row opens the FAQ page, whose title and content must equal that item's
        // video title and video content.
        FaqInfoActivity page = via(() -> list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        TextView title = page.findViewById(R.id.tv_title), content = page.findViewById(R.id.tv_content);
        assertTrue(title.isShown());
        assertEquals(faq.getVideoTitle(), title.getText().toString());
        assertEquals(faq.getVideoContent(), content.getText().toString());
    }

    /** The shown call popup's text, after tapping one of its buttons. */
    static String callPopup(int button) {
        // Drains the main looper so that a popup shown by posted work is up before it is read.
        idleMain();
        // Reads the popup held in PopupUtil.currentPopup and requires it to be showing.
        View popup = PopupUtil.currentPopup.getContentView();
        assertTrue(PopupUtil.currentPopup.isShowing());
        // The text is read before the tap, because the tap may close the popup.
        String text = ((TextView) popup.findViewById(R.id.popup_content_tv)).getText().toString();
        popup.findViewById(button).performClick();
        return text;
    }

    private static void idleMain() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The seeded stations, as the backend lists them for the signed-in rider. */
    static JsonArray stations() {
        // Stations come from the nearest-point list; each entry carries storeId, phone and
        // isCollection.
        return backend("Point/GetNearestPointList").getAsJsonArray("storeList");
    }

    /**
     * True when the backend marks the station's isCollection as 1; an unknown store id fails the
     * test rather than returning false.
     */
    static boolean collected(int storeId) {
        for (JsonElement e : stations()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("storeId").getAsInt() == storeId) return s.get("isCollection").getAsInt() == 1;
        }
        throw new AssertionError("no station " + storeId);
    }

    /**
     * Returns the id of the first station whose phone equals the shown text, so stations that
     * share a phone give the first one's id.
     */
    private static int storeIdOfPhone(String phone) {
        for (JsonElement e : stations()) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject().get("storeId").getAsInt();
        }
        throw new AssertionError("no station calls " + phone);
    }

    /** The data the backend stand-in answers the signed-in rider on this path. */
    public static JsonObject backend(String path, String... params) {
        // Every request carries the current access token, so the answers are those for the
        // signed-in rider.
        FormBody.Builder form = new FormBody.Builder().add("access_token", UserDataUtil.getInstance().getAccessToken());
        // Extra params are name and value pairs in turn: backend(path, "a", "1") adds a=1. An odd
        // count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        // Posted as a form to the server's base URL followed by the path.
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        JsonObject answer;
        try {
            // A blocking OkHttp call whose body is parsed as a JSON object.
            answer = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // IO failures become unchecked, so callers and lambdas need not declare them.
            throw new java.io.UncheckedIOException(e);
        }
        // Fails unless the code is "0", using the whole answer as the message; only then is the
        // data object returned.
        assertEquals(answer.toString(), "0", answer.get("code").getAsString());
        return answer.getAsJsonObject("data");
    }
}
