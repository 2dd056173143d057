/*
 * Tests the Me tab's settings and profile jobs. Each one starts from the screen's row, acts on it,
 * then checks the result in the preferences, the config store or the backend's own answer.
 * setting() signs in and opens the settings screen. token() reads the signed-in user's access
 * token. answer() fetches a backend query over HTTP and returns the data object of its JSON reply,
 * so tests can check what the backend stored and not only what the screen shows.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.PushSettingModel;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.my.PushSettingListFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;
import com.common.framework.widget.SlipButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and profile jobs of the Me tab, each from its row through the backend stand-in. */
public class SettingJobsTest extends ScreenTest {
    @Test
    public void hubClearsCacheHidesSnAndSwitchesToSimpleUi() throws Exception {
        File cached = new File(app.getCacheDir(), "page.cache");
        // A 4096-byte cache file makes the cache non-empty, so clearing it is visible both on disk
        // and in the label.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = setting();
        setting.findViewById(R.id.rv_clear_cache).performClick();
        // Lets the confirm dialog appear before it is read as the latest dialog.
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertFalse(cached.exists());
        // After clearing, the cache label reads "0KB".
        assertEquals(app.getString(R.string.cache_, "0KB"), setting.mTvCache.getText().toString());
        // The SN switch stores the hide-car-info preference right away.
        setting.mSlbSn.performClick();
        assertTrue(PrefsUtil.isCarInfoHidden(app));
        // The simple UI row starts SimpleUIActivity and stores the simple UI preference.
        assertEquals(SimpleUIActivity.class, via(setting.mRvSimpleUI::performClick).getClass());
        assertTrue(PrefsUtil.isUseSimpleUi(app));
    }

    @Test
    public void languageRowNamesThePickedLanguage() throws Exception {
        SettingLanguageActivity language = via(setting().findViewById(R.id.rv_language)::performClick);
        language.findViewById(R.id.rl_fr).performClick();
        language.findViewById(R.id.tv_right).performClick();
        // Confirming a language restarts MainActivity, which is the next started intent.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // A freshly opened settings screen must name French in its language row.
        assertEquals(app.getString(R.string.setting_language_fr), ((SettingActivity) open(new Intent(app, SettingActivity.class))).mTvLanguage.getText().toString());
    }

    @Test
    public void regionPickIsStoredAndShown() throws Exception {
        SettingAreaActivity area = via(setting().findViewById(R.id.rv_area)::performClick);
        area.findViewById(R.id.lv_hk).performClick();
        area.findViewById(R.id.tv_right).performClick();
        // Picking Hong Kong stores area code 2 in the config store.
        assertEquals(2, ConfigDataUtil.getInstance().getConfigModel().getAreaCode());
        SettingActivity again = open(new Intent(app, SettingActivity.class));
        assertEquals(app.getString(R.string.setting_area_hk), again.mTvArea.getText().toString());
    }

    @Test
    public void pushSettingsListAndSwitch() throws Exception {
        PushSettingActivity push = via(setting().findViewById(R.id.rv_push_setting)::performClick);
        PushSettingListFragment list = (PushSettingListFragment) push.getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        // Needs both an adapter item and a laid-out row before the first switch can be found.
        await(() -> list.adapter.getItemCount() > 0 && list.recyclerView.getChildCount() > 0);
        PushSettingModel first = list.adapter.getItem(0);
        SlipButton button = list.recyclerView.getChildAt(0).findViewById(R.id.btnPush);
        // The switch state is read before the click, so the check does not depend on the seed
        // value.
        boolean was = button.getCheck();
        button.performClick();
        await(() -> app.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = null;
        // Finds the backend entry whose pushTypeId matches the first item, comparing both as
        // strings.
        for (JsonElement e : answer("user/GetMsgPushSettingList?access_token=" + token()).getAsJsonArray("msgPushSettingList")) {
            if (e.getAsJsonObject().get("pushTypeId").getAsString().equals(String.valueOf(first.getPushTypeId()))) {
                stored = e.getAsJsonObject();
            }
        }
        // isReceive is stored as 2 when the switch was on before the click and 1 when it was off;
        // stored stays null if no entry matched.
        assertEquals(was ? 2 : 1, stored.get("isReceive").getAsInt());
    }

    @Test
    public void profileSavesTheNickname() throws Exception {
        MyInfoFragment my = tab(signIn(), 3);
        // The Me tab must have its user info before the profile screen opens.
        await(() -> my.userInfo != null);
        UserInfoActivity profile = via(my::openUserInfo);
        profile.binding.nicknameEdit.setText("Evening Star");
        profile.binding.companyEdit.setText("Star");
        // Clicking the binding's logoutButton saves the edits and finishes the profile screen, and
        // the backend then reports the new nickname.
        profile.binding.logoutButton.performClick();
        await(profile::isFinishing);
        assertEquals("Evening Star", answer("user/level?access_token=" + token()).get("nickname").getAsString());
    }

    @Test
    public void visitorLikesARider() throws Exception {
        signIn();
        // Opens the visitor profile of user 512 by the USER_ID_KEY extra.
        VisitorUserInfoActivity visitor = open(new Intent(app, VisitorUserInfoActivity.class).putExtra("USER_ID_KEY", "512"));
        await(() -> visitor.userInfo != null);
        int likes = visitor.userInfo.getLikeCount();
        visitor.mTvMark.performClick();
        // The like button turns selected once the like is accepted.
        await(visitor.mTvMark::isSelected);
        // Queries user 512 as seen by the signed-in user (p_id), so the reply carries this user's
        // like status.
        JsonObject rider = answer("user/level?user_id=512&p_id=" + UserDataUtil.getInstance().getLoginUser().getUserId() + "&access_token=" + token());
        assertEquals(1, rider.get("likeStauts").getAsInt());
        // The like count must be exactly one higher than the value shown before the click.
        assertEquals(likes + 1, rider.get("likeCount").getAsInt());
    }

    private SettingActivity setting() throws Exception {
        // Each call signs in again and opens settings from the Me tab.
        return via(((MyInfoFragment) tab(signIn(), 3))::openSetting);
    }

    private static String token() {
        return UserDataUtil.getInstance().getAccessToken();
    }

    /** The data of the backend stand-in's answer to a request. */
    private static JsonObject answer(String query) throws Exception {
        // Builds the URL from the backend base address plus the query, reads the whole body as
        // UTF-8, and returns its data member; try-with-resources closes the stream even when
        // parsing fails.
        try (InputStream in = new URL(server.baseUrl() + query).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
