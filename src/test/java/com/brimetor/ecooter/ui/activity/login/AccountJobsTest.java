/*
 * Runs account jobs from the login screen against a local test backend. The UI is driven through
 * real views. The outcome is then checked with direct GET requests (ask) or by reading the code
 * the server issued (server.api().smsCode). loginForm prepares a first start and answers the area
 * screen. after waits until a backend answer has started the next screen and opens it. requestCode
 * fills the account and waits until the code exists. dialogOf picks a dialog by its title because
 * other dialogs may be open.
 */
package com.brimetor.ecooter.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;
import com.brimetor.ecooter.util.PrefsUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs from the login screen: register, forgot password, logout, delete account, re-binding a stored SN. */
public class AccountJobsTest extends ScreenTest {
    /**
     * This is the server's wording for a refused code, so it is compared as plain text, not as an
     * app resource.
     */
    private static final String WRONG_CODE = "Wrong or expired verification code";

    @Test
    public void registerSetsNicknameAndDeleteAccountRemovesIt() throws Exception {
        RegisterActivity register = after(loginForm().mTvRegister::performClick);
        // Type 0 is the same code type the other tests pass as msg_type=0 when they register
        // through the backend.
        String code = requestCode(register.mVerCodeTimerView, "13900000011", 0);
        register.mVerCodeTimerView.edtCode.setText(code);
        register.mEdtPwd.setText("secret-11");
        register.mCbPrivacyPolicy.setChecked(true);
        SetNickActivity nick = after(register.mBtnRegister::performClick);
        // Starting with an empty nickname only shows the hint toast; no screen is started.
        nick.mBtnStart.performClick();
        idle();
        assertEquals(app.getString(R.string.input_nickname_hint), ShadowToast.getTextOfLatestToast());
        nick.mEdtSN.setText("Night Rider");
        MainActivity main = after(nick.mBtnStart::performClick);
        // The nickname is checked on the backend, using the token stored by registering.
        assertTrue(ask("user/level?access_token=" + UserDataUtil.getInstance().getAccessToken()).contains("\"nickname\":\"Night Rider\""));
        MyInfoFragment my = tab(main, 3);
        // This row's confirm dialog leads to a password prompt held by my.dialog, which removes
        // the account once it is confirmed.
        SweetAlertDialog confirm = dialogOf(my, R.id.rv_item_logout, R.string.dialog_logout_content_title);
        assertEquals(app.getString(R.string.dialog_confirm), confirm.confirmButton.getText().toString());
        confirm.confirmButton.performClick();
        idle();
        ((TextView) my.dialog.getDialog().findViewById(R.id.et_msg)).setText("secret-11");
        assertEquals(LoginActivity.class, after(my.dialog.getDialog().findViewById(R.id.btnPositive)::performClick).getClass());
        // After removal, the same name and password are refused.
        assertTrue(ask("user/userLogin?user_name=13900000011&password=secret-11").contains("Wrong account or password"));
    }

    @Test
    public void logoutAsksFirstAndCancelKeepsTheUser() throws Exception {
        // The power row logs out, but only after its dialog is confirmed.
        MyInfoFragment my = tab(signIn(), 3);
        SweetAlertDialog dialog = dialogOf(my, R.id.rv_item_power, R.string.dialog_power_content_title);
        assertEquals(app.getString(R.string.dialog_negetive), dialog.cancelButton.getText().toString());
        dialog.cancelButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(UserDataUtil.getInstance().isLogin());
        // A fresh dialog is fetched because the cancelled one is no longer showing.
        assertEquals(LoginActivity.class, after(dialogOf(my, R.id.rv_item_power, R.string.dialog_power_content_title).confirmButton::performClick).getClass());
        assertFalse(UserDataUtil.getInstance().isLogin());
    }

    @Test
    public void forgotPasswordChecksTheCodeThenSetsTheNewPassword() throws Exception {
        // The account is created directly on the backend: a code of type 0 is requested, then read
        // back and used to register.
        ask("user/getregsmscode?msg_type=0&phone_number=13900000012");
        ask("user/register?phone_number=13900000012&password=old-12&checkcode=" + server.api().smsCode("13900000012", 0));
        ForgotPwdActivity forgot = after(loginForm().mTvForgetPwd::performClick);
        // The forgot screen's request is read back under type 5.
        String code = requestCode(forgot.mVerCodeTimerView, "13900000012", 5);
        // Putting a digit in front makes the code wrong, so validation fails and the screen stays.
        forgot.mVerCodeTimerView.edtCode.setText("1" + code);
        forgot.mBtnValidate.performClick();
        await(() -> WRONG_CODE.equals(ShadowToast.getTextOfLatestToast()));
        forgot.mVerCodeTimerView.edtCode.setText(code);
        SetNewPwdActivity set = after(forgot.mBtnValidate::performClick);
        set.mEdtNewPwd.setText("new-12");
        set.mEdtNewPwdSame.setText("new-12");
        assertEquals(LoginActivity.class, after(set.mBtnSet::performClick).getClass());
        // Setting the new password also closes the forgot screen that came before it.
        assertTrue(forgot.isFinishing());
        assertTrue(ask("user/userLogin?user_name=13900000012&password=new-12").contains("\"code\":\"0\""));
        // The code is used up: sending it again is refused with the server's reason.
        SetNewPwdActivity again = open(set.getIntent());
        again.mEdtNewPwd.setText("newer-12");
        again.mEdtNewPwdSame.setText("newer-12");
        // Clears earlier toasts so that the earlier wrong-code toast cannot satisfy the wait
        // below.
        ShadowToast.reset();
        again.mBtnSet.performClick();
        await(() -> WRONG_CODE.equals(ShadowToast.getTextOfLatestToast()));
        ForgotPwdActivity back = open(new Intent(app, ForgotPwdActivity.class));
        // The login link closes the forgot screen.
        back.mTvLogin.performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void laterStartWithAreaStoredChecksVersionAndUpdateInstalls() throws Exception {
        // The first start shows one dialog; it is remembered so the wait below can tell a new one
        // apart.
        loginForm();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        // The second login screen starts with the area already stored and shows a different
        // dialog.
        open(new Intent(app, LoginActivity.class));
        await(() -> ShadowDialog.getLatestDialog() != first);
        // Install permission is granted on the shadow package manager before the update is
        // confirmed.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Clears the queue so the only activity peeked afterwards is the one started by the
        // update.
        shadowOf(app).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent must be a VIEW of an APK MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void rebindingAStoredSnRefreshesItsRow() throws Exception {
        MainActivity main = signIn();
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        // One query suffix carries both the token and the car id, and it is reused by both backend
        // calls.
        String sn = car.getCar_sn(), token = "access_token=" + UserDataUtil.getInstance().getAccessToken() + "&car_id=" + car.getCar_id();
        // Renamed and unbound from another phone; this phone still stores the car.
        BindSNActivity bind = after(((MyInfoFragment) tab(main, 3))::openBindSn);
        ask("Car/SetCarSimpleName?carSimpleName=Blue&" + token);
        assertTrue(ask("user/unbundlingcar?pwd=ride-501&" + token).contains("\"code\":\"0\""));
        // This SN is still stored on this phone, so binding it again should update the existing
        // row.
        bind.mEdtSN.setText(sn);
        bind.findViewById(R.id.btnNext).performClick();
        await(() -> app.getString(R.string.prompt_bind_success).equals(ShadowToast.getTextOfLatestToast()));
        // The stored row now shows the name the backend gave the car, not the old local name.
        assertEquals("Blue", UserDataUtil.getInstance().getCarInfoByCarSN(sn).getCarSimpleName());
    }

    @Test
    public void bindPhoneMakesThePhoneTheAccountName() throws Exception {
        ask("user/getregsmscode?msg_type=0&phone_number=night@example.com");
        // This registers an account whose user name is an e-mail, not a phone number.
        ask("user/register?phone_number=night@example.com&password=night-13&checkcode=" + server.api().smsCode("night@example.com", 0));
        LoginFragment form = loginForm();
        form.mUserName.setText("night@example.com");
        form.mPassword.setText("night-13");
        form.mCbPrivacyPolicy.setChecked(true);
        MainActivity main = after(form.mBtnLogin::performClick);
        SettingActivity setting = via(((MyInfoFragment) tab(main, 3))::openSetting);
        UpdateUsernameActivity update = via(setting.findViewById(R.id.rv_qrcode)::performClick);
        // The bind-phone screen's code is read back under type 1.
        update.mVerCodeTimerView.edtCode.setText(requestCode(update.mVerCodeTimerView, "13900000013", 1));
        update.mEdtPwd.setText("night-13");
        update.mBtnValidate.performClick();
        await(update::isFinishing);
        assertEquals(app.getString(R.string.bind_phone_success), ShadowToast.getTextOfLatestToast());
        // The bound phone number now logs in with the unchanged password.
        assertTrue(ask("user/userLogin?user_name=13900000013&password=night-13").contains("\"code\":\"0\""));
    }

    @Test
    public void agreementPageShowsAndAMissingPageShowsTheErrorView() throws Exception {
        LoginFragment form = loginForm();
        // The privacy text is a Spanned, and its first URLSpan opens the web page screen when
        // clicked.
        Spanned text = (Spanned) form.mTvPrivacyPolicy.getText();
        MWebViewActivity page = via(() -> text.getSpans(0, text.length(), URLSpan.class)[0].onClick(form.mTvPrivacyPolicy));
        // The checks run only after the web view has loaded a URL.
        await(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        assertEquals(View.GONE, page.errorLayout.getVisibility());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("mobile/user_notes"));
        // This URL is under the backend's base but is not served, so the page's check finds it
        // missing.
        MWebViewActivity missing = open(new Intent(app, MWebViewActivity.class).putExtra("url", server.baseUrl() + "mobile/none"));
        // The error view is laid out shown; the page's check hides the web view when the page is missing.
        await(() -> missing.webView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, missing.errorLayout.getVisibility());
    }

    /** The login screen of a first start: the area screen comes first and is answered. */
    private LoginFragment loginForm() throws Exception {
        PrefsUtil.setAlerted(app, true);
        PrefsUtil.setFirstLoading(app);
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        Intent pick = next();
        Activity area = open(pick);
        area.findViewById(R.id.lv_cn).performClick();
        area.findViewById(R.id.tv_right).performClick();
        shadowOf(login).receiveResult(pick, shadowOf(area).getResultCode(), null);
        idle();
        return (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_login);
    }

    /**
     * Types the account, taps the get-code button and returns the code the server issued for that
     * account and type. The wait needs both conditions so the screen has also finished handling
     * the answer. If no code is ever issued, the wait is what fails.
     */
    private String requestCode(VerCodeTimerView timer, String account, int type) throws Exception {
        timer.edtUserName.setText(account);
        timer.btnGetCode.performClick();
        // The screen has the answer (its toast shown, the timer started) once the button is off.
        await(() -> server.api().smsCode(account, type) != null && !timer.btnGetCode.isEnabled());
        return server.api().smsCode(account, type);
    }

    /** The open dialog titled so after tapping the row (the home tab's maintenance notice may open at any time). */
    private SweetAlertDialog dialogOf(MyInfoFragment my, int row, int title) {
        my.requireView().findViewById(row).performClick();
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof SweetAlertDialog && app.getString(title).equals(((SweetAlertDialog) d).titleText)) return (SweetAlertDialog) d;
        }
        throw new AssertionError("no dialog " + app.getString(title));
    }

    /** The screen that a step answered by the backend starts. */
    private <T extends Activity> T after(Runnable step) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        step.run();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(next());
    }

    /**
     * A plain GET with no session, so any token has to be in the query. The stream is closed by
     * try-with-resources, and the body is read as UTF-8.
     */
    private static String ask(String query) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
