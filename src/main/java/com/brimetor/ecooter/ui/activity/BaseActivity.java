/*
 * Base for the app's activities. onCreate applies the saved language, builds an ActivityComponent,
 * sets the layout, lets the subclass inject, binds views, pushes itself onto ActivityStack and
 * registers with EventBus; onDestroy undoes the registrations and releases the HUDs. It also holds
 * the shared UI helpers: tracked and untracked SweetAlertDialog popups, a reused Toast, a
 * per-activity annular progress HUD and a spin HUD kept in a static field shared by all
 * activities. Screen-mirror callbacks and lifecycle hooks go to the injected CastScreenPresenter,
 * but only when a subclass makes hasPresenter return true.
 */
package com.brimetor.ecooter.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.presenter2.BluetoothPresenter;
import app.ui.base.BaseFragment;
import app.presenter2.CastScreenPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.injector.component.ActivityComponent;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.view.common.BaseView;
import com.brimetor.ecooter.ui.view.my.ICastScreen2View;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.MainThreadHandler;
import com.brimetor.ecooter.util.LanguageUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import event.CodeEvent;
import event.DefaultEvent;
import event.LogoutEvent;
import app.injector.ActivityComponentImpl;
import v4.ActivityModule;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.StringUtils;

import java.lang.reflect.Field;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements ICastScreen2View, BaseView, View.OnClickListener {

    /**
     * Closes the tracked dialog, such as the one startScreenMirrorException opens for code -4;
     * dialogs from showTwoButtonDialog are not tracked and stay open.
     */
    @Override
    public void startScreenMirrorSuccess() {
        dismissSweetDialog();
    }

    @Override
    public void stopScreenMirrorSuccess() {

    }

    @Override
    public void startScreenMirrorException(int errorCode, String errorMessage) {
        // Codes -1 and -3 open an untracked two-button dialog, and only -3 gets " ERROR_CODE=-3"
        // appended to its message. Code -4 replaces the tracked dialog, and its confirm button
        // calls openGalrevanApp. Any other code toasts the error label, the message and the code,
        // so code 7 with message "timeout" shows "<error> timeout 7".
        if (errorCode == -1 || errorCode == -3)
            BaseActivity.this.showTwoButtonDialog(getResources().getString(R.string.physical_backup),
                    getResources().getString(R.string.i_knew) + (errorCode == -3 ? " ERROR_CODE=-3" : ""),
                    getString(android.R.string.cancel), getString(android.R.string.ok),
                    null, new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
        else if (errorCode == -4)
            BaseActivity.this.showTwoButtonDialogReplacing(getResources().getString(R.string.physical_backup),
                    getResources().getString(R.string.install_app_prompt),
                    getString(android.R.string.cancel), getString(android.R.string.ok),
                    null, new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            openGalrevanApp();
                        }
                    });
        else {
            showToast(getResources().getString(R.string.error) + " " + errorMessage + " " + errorCode);
        }
    }

    @Override
    public void showProgressLoading(String text) {
        dismissSweetDialog();
        showAnnularLoadingAsync(text, false);
    }

    @Override
    public void updateLoadingCurrentProgress(int progress) {
        dismissSweetDialog();
        updateAnnularProgress(progress);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Does nothing while the HUD has not been built yet; showAnnularLoadingAsync builds it in a
     * posted task, so an update made right after a first show call, before that task runs, is
     * dropped.
     */
    public void updateAnnularProgress(int progress) {
        if (mAnnularProgressHud != null) {
            mAnnularProgressHud.o(progress);
        }
    }

    public void setTitleText(String text) {
        if (mTVTitleMid != null && text != null) {
            mTVTitleMid.setText(text);
        }
    }

    /**
     * Log tag for the lifecycle traces that the callbacks below write with the subclass's simple
     * name.
     */
    public static String LIFECYCLE_TAG = "lifescycle";

    /**
     * Built in onCreate and read by subclasses through getActivityComponent in injectDependencies;
     * null before onCreate.
     */
    public ActivityComponent mActivityComponent;

    /**
     * The only dialog dismissSweetDialog can close; only showWarningDialog, showErrorDialog and
     * showTwoButtonDialogReplacing assign it.
     */
    public SweetAlertDialog mSweetDialog;
    /**
     * Per-activity annular HUD, reused across shows until dismissAnnularLoading or onDestroy drops
     * it.
     */
    public KProgressHUD mAnnularProgressHud;
    public Toast mToast;
    public ImmersionBar mImmersionBar;
    /**
     * Title-bar views are optional: a layout without them leaves these null, so callers such as
     * setTitleText check before use.
     */
    @BindView(R.id.tv_right)
    @Nullable
    public TextView mTVRight;
    @BindView(R.id.tv_title_mid)
    @Nullable
    public TextView mTVTitleMid;
    @BindView(R.id.tv_right_L)
    @Nullable
    public TextView mTVRightL;

    /**
     * Filled by the subclass's injectDependencies; each presenter hook below reads it only when
     * hasPresenter returns true.
     */
    @Inject
    public CastScreenPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(LIFECYCLE_TAG, this.getClass().getSimpleName() + "------onCreate");
        // Runs before setContentView, so any locale it applies is already in place when the layout
        // is inflated.
        LanguageUtil.applyLanguage(this);
        // Built before onPreCreate and injectDependencies so both can use getActivityComponent.
        mActivityComponent = ActivityComponentImpl.builder().appModule(new ActivityModule(this))
                .applicationComponent(((EApplication) getApplication()).getApplicationComponent()).build();
        onPreCreate();
        // A subclass that returns true from useCustomLayout must set its own content view before
        // ButterKnife.bind below looks the views up.
        if (!useCustomLayout(getLayoutResId())) {
            setContentView(getLayoutResId());
        }
        // Injection comes after the layout and before attachPresenter, which needs mPresenter.
        injectDependencies();
        ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        // isEventBusEnabled is checked again in onDestroy, so an override must return the same
        // value both times for register and unregister to match.
        if (isEventBusEnabled())
            EventBus.getDefault().register(this);
        // Status-bar setup failures are only printed, so the activity still opens; mImmersionBar
        // then stays null or holds an uninitialised bar.
        try {
            if (isImmersionBarEnabled()) {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.fitsSystemWindows(true).statusBarColor(getStatusBarColor()).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        attachPresenter();
    }

    /**
     * Each activity registered with EventBus finishes on a LogoutEvent, which also drops it from
     * ActivityStack through finish.
     */
    @Subscribe
    public void onExitEvent(LogoutEvent logoutEvent) {
        Logger.debug("BaseActivity", "onExitEvent");
        finish();
    }

    @Subscribe
    public void onLanguageEvent(CodeEvent codeEvent) {
        codeEvent.getCode();
    }

    public boolean isEventBusEnabled() {
        return true;
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /**
     * Called once in onCreate after the layout is set, as LoadingActivity does with
     * getActivityComponent().inject(this).
     */
    public abstract void injectDependencies();

    /**
     * Passed to useCustomLayout and, unless that returns true, to setContentView.
     */
    public abstract int getLayoutResId();

    public boolean useCustomLayout(int layoutResId) {
        return false;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Read only when isImmersionBarEnabled returns true.
     */
    public int getStatusBarColor() {
        return R.color.white;
    }

    public TextView getRightTextView() {
        return mTVRight;
    }

    public void onPreCreate() {

    }

    /**
     * Drops the shared spin HUD first. The annular HUD is built only on first use, with o(0), and
     * then kept, so progress carries over between calls. A non-empty message is set with m.
     * Nothing else happens while the activity is finishing. Otherwise q runs when i() is false;
     * when i() is true, h then q run only if a message was given, so an empty message leaves the
     * current HUD as it is.
     */
    private void showAnnularProgressDialog(final String message, boolean dialogCancelable) {
        Logger.debug("BaseActivity", "showProgressAnnularDialog:" + message);
        dismissSpinLoading();
        if (mAnnularProgressHud == null) {
            mAnnularProgressHud = KProgressHUD.g(this)
                    .p(KProgressHUD.Style.ANNULAR_DETERMINATE)
                    .k(dialogCancelable)
                    .n(100)
                    .j(2)
                    .l(0.5f);
            mAnnularProgressHud.o(0);
        }
        if (!StringUtils.isEmpty(message))
            mAnnularProgressHud.m(message);
        if (isFinishing())
            return;
        if (!mAnnularProgressHud.i()) {
            mAnnularProgressHud.q();
        } else {
            if (!StringUtils.isEmpty(message)) {
                mAnnularProgressHud.h();
                mAnnularProgressHud.q();
            }
        }
    }

    private void runHideLoading() {
        hideLoading();
    }

    public void showAnnularLoadingAsync(final String message, final boolean dialogCancelable) {
        // Posts to MainThreadHandler's handler, so the HUD is built when that task runs, not
        // during this call.
        MainThreadHandler.getInstance().getHandler().post(() -> showAnnularProgressDialog(message, dialogCancelable));
    }

    /**
     * Static, so one spin HUD is shared by all activities: the activity that shows a spin HUD last
     * replaces it, and dismissSpinLoading from any activity clears it.
     */
    public static KProgressHUD sSpinProgressHud;

    // The spin HUD this activity built, so onDestroy only hides its own.
    private KProgressHUD mOwnSpinHud;

    /**
     * Because dismissSpinLoading runs first and nulls the static field unless this activity is
     * finishing, each call from a live activity builds a fresh HUD and points mOwnSpinHud at it;
     * the i(), h() and q() steps then follow the annular pattern.
     */
    private void showSpinProgressDialog(final String message, boolean dialogCancelable) {
        Logger.debug("BaseActivity", "showProgressDialog:" + message);
        dismissSpinLoading();
        if (sSpinProgressHud == null) {
            sSpinProgressHud = KProgressHUD.g(this)
                    .p(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .k(dialogCancelable)
                    .j(2)
                    .l(0.5f);
            mOwnSpinHud = sSpinProgressHud;
        }
        if (!StringUtils.isEmpty(message))
            sSpinProgressHud.m(message);
        if (isFinishing())
            return;
        if (!sSpinProgressHud.i()) {
            sSpinProgressHud.q();
        } else {
            if (!StringUtils.isEmpty(message)) {
                sSpinProgressHud.h();
                sSpinProgressHud.q();
            }
        }
    }

    // Reads the HUD's private dialog by reflection so a touch outside can cancel it
    public static void allowProgressCancelOnTouchOutside() {
        try {
            if (sSpinProgressHud != null) {
                // The name must match the HUD class's private member; if it is absent,
                // getDeclaredField throws and the catch below only prints the error.
                Field field2 = sSpinProgressHud.getClass().getDeclaredField("mProgressDialog");
                if (field2 != null) {
                    field2.setAccessible(true);
                    Dialog dialog = (Dialog) field2
                            .get(sSpinProgressHud);
                    dialog.setCanceledOnTouchOutside(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as showSpinProgressDialog. Then, 200 ms later, it enables touch-outside cancel on
     * whatever spin HUD the static field holds at that moment; if the field has been cleared by
     * then, nothing happens.
     */
    private void showSpinProgressAutoHide(final String message, boolean dialogCancelable) {
        Logger.debug("BaseActivity", "showProgressDialog:" + message);
        dismissSpinLoading();
        if (sSpinProgressHud == null) {
            sSpinProgressHud = KProgressHUD.g(this)
                    .p(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .k(dialogCancelable)
                    .j(2)
                    .l(0.5f);
            mOwnSpinHud = sSpinProgressHud;
        }
        if (!StringUtils.isEmpty(message))
            sSpinProgressHud.m(message);
        if (isFinishing())
            return;
        if (!sSpinProgressHud.i()) {
            sSpinProgressHud.q();
        } else {
            if (!StringUtils.isEmpty(message)) {
                sSpinProgressHud.h();
                sSpinProgressHud.q();
            }
        }
        MainThreadHandler.getInstance().getHandler().postDelayed(() -> allowProgressCancelOnTouchOutside(), 200);
    }

    /**
     * Clears the application's debug-mode flag on every call, even while finishing. While
     * finishing it returns early and leaves the HUD for onDestroy.
     */
    public void dismissAnnularLoading() {
        EApplication.getInstance2().setDebugMode(false);
        if (isFinishing())
            return;

        if (mAnnularProgressHud != null) {
            mAnnularProgressHud.h();
        }
        mAnnularProgressHud = null;
    }

    /**
     * Acts on the static HUD whichever activity built it. While finishing it does nothing, and
     * onDestroy then clears the HUD only if this activity owns it.
     */
    public void dismissSpinLoading() {
        if (isFinishing())
            return;

        if (sSpinProgressHud != null) {
            sSpinProgressHud.h();
        }
        sSpinProgressHud = null;
    }

    /**
     * With the application's debug mode off, both HUDs go; with it on, only the spin HUD is
     * dismissed.
     */
    public void dismissLoadingDialogs() {
        if (!EApplication.getInstance2().isDebugMode()) {
            dismissAnnularLoading();
        }
        dismissSpinLoading();
    }

    /**
     * The dialog is untracked, so dismissSweetDialog cannot close it. A sweetDialogIconRes of -1
     * means no custom image. A null or empty button text leaves that button unset and its listener
     * unused.
     */
    public void showSweetDialog(String title, String message, int sweetDialogIconRes, boolean dialogCancelable, boolean isTouchOutsideDialogCancelable, String confirmText, String cancelText, SweetAlertDialog.OnSweetClickListener confirmClickListener, SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, 4);
        if (sweetDialogIconRes != -1) {
            alertDialog.setCustomImage(sweetDialogIconRes);
        }
        alertDialog.setTitleText(title);
        alertDialog.setContentText(message);

        if (!StringUtils.isEmpty(confirmText)) {
            alertDialog.setCancelText(confirmText);
            if (confirmClickListener != null) {
                alertDialog.setCancelClickListener(confirmClickListener);
            }
        }
        if (!StringUtils.isEmpty(cancelText)) {
            alertDialog.setConfirmText(cancelText);
            if (cancelClickListener != null) {
                alertDialog.setConfirmClickListener(cancelClickListener);
            }
        }
        alertDialog.setCancelable(dialogCancelable);
        alertDialog.setCanceledOnTouchOutside(isTouchOutsideDialogCancelable);
        alertDialog.show();
    }

    /**
     * Replaces the tracked dialog, so a later dismissSweetDialog closes this one.
     */
    public void showWarningDialog(String title, String message) {
        dismissSweetDialog();
        mSweetDialog = new SweetAlertDialog(this, 2)
                .setTitleText(title)
                .setContentText(message);
        mSweetDialog.show();
    }

    /**
     * Replaces the tracked dialog in the same way as showWarningDialog.
     */
    public void showErrorDialog(String title, String message) {
        dismissSweetDialog();
        mSweetDialog = new SweetAlertDialog(this, 1)
                .setTitleText(title)
                .setContentText(message);
        mSweetDialog.show();
    }

    public void showTwoButtonDialogReplacing(String title, String message, String cancelText, String confirmText, final SweetAlertDialog.OnSweetClickListener cancelListener, final SweetAlertDialog.OnSweetClickListener confirmListener) {
        dismissSweetDialog();
        mSweetDialog = new SweetAlertDialog(this)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(cancelText)
                .setConfirmText(confirmText).setCancelClickListener(cancelListener)
                .setConfirmClickListener(confirmListener);
        mSweetDialog.show();
    }

    /**
     * Unlike showTwoButtonDialogReplacing, this neither closes nor records mSweetDialog, so
     * several can stack and dismissSweetDialog does not reach them.
     */
    public void showTwoButtonDialog(String title, String message, String cancelText, String confirmText, final SweetAlertDialog.OnSweetClickListener cancelListener, final SweetAlertDialog.OnSweetClickListener confirmListener) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(cancelText)
                .setConfirmText(confirmText).setCancelClickListener(cancelListener)
                .setConfirmClickListener(confirmListener);
        alertDialog.show();
    }

    /**
     * Uses the message as the title, with no content text and a single OK button;
     * setCancelable(false) and no outside-touch cancel mean neither back nor a tap outside closes
     * it.
     */
    public void showConfirmDialog(String message, SweetAlertDialog.OnSweetClickListener confirmListener) {
        showSweetDialog(message, null, -1, false, false,
                null, getString(android.R.string.ok), null, confirmListener);
    }

    /**
     * Reuses one Toast per activity, so a new message updates the one on screen instead of queuing
     * another; onDestroy drops it.
     */
    public void showToastResId(int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }

    /**
     * String form of showToastResId, sharing the same Toast.
     */
    public void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    /**
     * Builds a new Toast each time, so the centred gravity never carries over to mToast.
     */
    public void showCenteredToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Leaves the field set, so a second call finds the dialog not showing and does nothing.
     */
    public void dismissSweetDialog() {
        if (mSweetDialog != null && mSweetDialog.isShowing()) {
            mSweetDialog.dismiss();
        }
    }

    public void openGalrevanApp() {
        openPlayStoreApp("com.galrevan.eylink");
    }

    /**
     * Does nothing when no installed app can open the store URL, so startActivity never throws
     * ActivityNotFoundException here.
     */
    public final void openPlayStoreApp(String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The tab fragment that the fragment manager restored under the class's simple name, or the
     * given new one when there is none.
     */
    protected BaseFragment restoredOr(BaseFragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(created.getClass().getSimpleName());
        return restored instanceof BaseFragment ? (BaseFragment) restored : created;
    }

    /**
     * Code "99" always logs out. Otherwise a user marked as logged in but with an empty access
     * token is logged out too. Any other case toasts errorDesc, so ("Bad request", "400") with a
     * token present shows "Bad request".
     */
    public void handleApiError(String errorDesc, String errorCode) {
        if ("99".equals(errorCode))
            logoutToLogin();
        else if (UserDataUtil.getInstance().isLogin()
                && TextUtils.isEmpty(UserDataUtil.getInstance().getAccessToken())) {
            logoutToLogin();
        } else
            showToast(errorDesc);
    }

    /**
     * Pairs with pushActivity in onCreate; onDestroy does not call removeActivity, so only finish
     * removes the entry.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Order: user data is cleared, LoginActivity starts, and this activity finishes. Then
     * finishAllExcept closes every other stacked activity but LoginActivity, and both Bluetooth
     * links are dropped last.
     */
    public void logoutToLogin() {
        UserDataUtil.getInstance().cleanUserData();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        EApplication.resetRetryCount();
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionHelper.getInstance().disconnect();
    }

    /**
     * Runs at the end of onCreate, after injection; the view, the mirror activity and the mirror
     * SDK are set up in that order.
     */
    public void attachPresenter() {
        if (!hasPresenter())
            return;
        mPresenter.attachView(this);
        mPresenter.setActivityForMirror(this);
        mPresenter.initMirrorSdk(this);
    }

    public void startScreenMirror() {
        if (!hasPresenter())
            return;
        mPresenter.syncMirrorWithCar();
    }

    /**
     * Called from onDestroy; after detaching it nulls mPresenter.
     */
    public void detachPresenter() {
        if (!hasPresenter())
            return;
        mPresenter.detachView();
        mPresenter = null;
    }

    /**
     * Paired with resumePresenter: onPause calls clearRecvCallback and onResume calls
     * bindActivity.
     */
    public void pausePresenter() {
        if (!hasPresenter())
            return;
        mPresenter.clearRecvCallback();
    }

    public void resumePresenter() {
        if (!hasPresenter())
            return;
        mPresenter.bindActivity(this);
    }

    public void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (!hasPresenter())
            return;
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public BluetoothPresenter getNetResetPresenter() {
        return null;
    }

    /**
     * The default false turns every presenter hook into a no-op; a subclass that returns true must
     * also inject mPresenter.
     */
    public boolean hasPresenter() {
        return false;
    }

    /**
     * Forwards each result to the presenter after the framework has handled it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Marks the fragment state as not saved, so the back navigation is not rejected as
        // happening after onSaveInstanceState.
        onStateNotSaved();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // HUDs are released before super.onDestroy.
        if (mAnnularProgressHud != null) {
            mAnnularProgressHud.h();
            mAnnularProgressHud = null;
        }
        // The spin HUD is cleared only when this activity built the one the static field still
        // holds, so a HUD shown by another activity survives.
        if (sSpinProgressHud != null && sSpinProgressHud == mOwnSpinHud) {
            sSpinProgressHud.h();
            sSpinProgressHud = null;
        }
        mOwnSpinHud = null;
        super.onDestroy();
        Logger.debug(LIFECYCLE_TAG, this.getClass().getSimpleName() + "------onDestroy");
        detachPresenter();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        mToast = null;
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(LIFECYCLE_TAG, this.getClass().getSimpleName() + "------onPause");
        PrefsUtil.isAlerted(this);
        pausePresenter();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug(LIFECYCLE_TAG, this.getClass().getSimpleName() + "------onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        PrefsUtil.isAlerted(this);
        resumePresenter();
        // Records this activity as the application's current one each time it comes to the front.
        EApplication.getInstance2().setCurrentActivity(this);
        Logger.debug(LIFECYCLE_TAG, this.getClass().getSimpleName() + "------onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(LIFECYCLE_TAG, this.getClass().getSimpleName() + "------onStop");
    }

    @Subscribe
    public void onDefaultEvent(DefaultEvent defaultEvent) {
        // Only code 1004 is handled. Empty messages are ignored. A message containing
        // "NetResetMc20" opens the SIM network dialog when getNetResetPresenter is non-null.
        // Otherwise only the text before the first "$" is checked: "comm=2$x" yields "comm=2",
        // which sets the application's initialized flag once, and later matches return early;
        // "x$comm=2" yields "x" and is ignored.
        if (defaultEvent.getCode() == 1004) {
            String message = defaultEvent.getMessage();
            if (TextUtils.isEmpty(message))
                return;
            if (message.contains("NetResetMc20")) {
                if (getNetResetPresenter() != null)
                    getNetResetPresenter().showSimNetDialog(getSupportFragmentManager());
                return;
            }
            int lastIndex = message.indexOf("$");
            String startWithStr = (lastIndex == -1 ? message : message.substring(0, lastIndex));
            if (startWithStr.contains("comm=")) {
                if (EApplication.getInstance2().isInitialized())
                    return;
                EApplication.getInstance2().setInitialized(true);
            }
        }
    }

    /**
     * Bound only when the layout has iv_left; finish also removes the activity from ActivityStack.
     */
    @OnClick(R.id.iv_left)
    @Optional
    public void onLeftClick() {
        finish();
    }

    /**
     * Empty hook for subclasses, bound only when the layout has tv_right.
     */
    @OnClick(R.id.tv_right)
    @Optional
    public void onRightClick() {
    }

    @OnClick(R.id.tv_right_L)
    @Optional
    public void onRightLClick() {
    }

    @Override
    public void showNetError(View.OnClickListener onRetryListener) {

    }

    @Override
    public void showEmpty(String text, View.OnClickListener onEmptyListener) {

    }

    @Override
    public void showError(int resId, String text, String buttonText, View.OnClickListener onRetryListener) {

    }

    @Override
    public void showEmpty(String text, View.OnClickListener onEmptyListener, int resId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses the spin HUD, and the annular one only while debug mode is off.
     */
    @Override
    public void endLoading() {
        hideLoading();
    }

    @Override
    public void startLoading() {
        // Shows a cancelable spin HUD with no message.
        showLoading("");
    }

    @Override
    public void hideAnnularLoading() {
        dismissAnnularLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialogs();
    }

    /**
     * Both steps are posted to the same handler, so even with intervalMillis 0 the hide task runs
     * after the show task.
     */
    public void showLoadingDelayed(int intervalMillis) {
        showLoading("");
        BaseActivity activity = this;
        MainThreadHandler.getInstance().getHandler().postDelayed(() -> activity.runHideLoading(), intervalMillis);
    }

    @Override
    public void showLoading(final String message) {
        // Always cancelable, and uses the variant that later enables touch-outside cancel.
        showSpinLoadingPosted(message, true);
    }

    public void showSpinLoadingPosted(final String message, boolean dialogCancelable) {
        MainThreadHandler.getInstance().getHandler().post(() -> showSpinProgressAutoHide(message, dialogCancelable));
    }

    /**
     * Spin show without the touch-outside step.
     */
    public void showSpinLoadingAsync(final String message, final boolean dialogCancelable) {
        MainThreadHandler.getInstance().getHandler().post(() -> showSpinProgressDialog(message, dialogCancelable));
    }
}
