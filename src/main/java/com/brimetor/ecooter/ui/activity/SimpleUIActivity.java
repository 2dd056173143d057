/*
 * Hosts the simplified home screen. onCreate creates one SimpleUIFragment and adds it to the
 * content container, calls startScreenMirror, then initializes push and binds the logged-in user's
 * alias. The static hasNewMessage flag is checked on every resume and checked again after a 500 ms
 * delay before the message list is opened. Back press asks for confirmation, then finishes the
 * other activities, posts a LogoutEvent and finishes this one. onDestroy drops Bluetooth when the
 * ready flag is false and ends mirroring based on the presenter's state.
 */
package com.brimetor.ecooter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.PackageUtil;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.fragment.home.SimpleUIFragment;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationBar;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;
import com.galrevan.mirror.sdk.EYMirrorSDK;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;

import event.LogoutEvent;
import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：主界面,fragment切换
 */
public class SimpleUIActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {


    /**
     * Log tag returned by getTag and used by initPush.
     */
    public static final String TAG = SimpleUIActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance and outlives activity recreation within the
     * process. onResume and the delayed runnable in checkAndJumpToMessage both read it, and
     * nothing in this class sets it.
     */
    public static boolean hasNewMessage;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean hasPresenter() {
        return true;
    }

    /**
     * Created by initFragment and reused on every later showHomeFragment call.
     */
    public SimpleUIFragment homeFragment = null;


    /**
     * homeFragment must be created before showHomeFragment, because that method dereferences it
     * without a null check. Push setup runs after startScreenMirror.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFragment();
        showHomeFragment();

        startScreenMirror();

        initPush(this);

        afterInit();
    }

    /**
     * Initializes the push SDK with the application context rather than this activity, marks
     * alerts as set in prefs, then binds the logged-in user's push alias. With no logged-in user,
     * or an empty alias, an empty string is bound instead. Runs from onCreate and again when
     * permission request 0 comes back fully granted.
     */
    public final void initPush(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());

        PrefsUtil.setAlerted(context, true);
        UserModel userModel = UserDataUtil.getInstance().getLoginUser();
        if (userModel != null && !StringUtils.isEmpty(userModel.getPushAlias())) {
            PushManager.getInstance().bindAlias(context, userModel.getPushAlias());
            Logger.debug(TAG, "设置推送别名：" + userModel.getPushAlias());
        } else {
            PushManager.getInstance().bindAlias(context, "");
            Logger.debug(TAG, "设置推送别名：");
        }
    }

    /**
     * On the first call the fragment is added to R.id.content, tagged with its simple class name.
     * Once it is already added, a MessageEvent(9001, "0") is posted on the default EventBus
     * instead. In both cases the fragment is then shown.
     */
    public final void showHomeFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (!homeFragment.isAdded()) {
            ft.add(R.id.content, homeFragment, homeFragment.getClass().getSimpleName());
        } else {
            EventBus.getDefault().post(new MessageEvent(9001, String.valueOf(0)));
        }
        ft.show(homeFragment);
        // commitAllowingStateLoss does not throw when called after the activity state was saved,
        // but this transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    public final void initFragment() {
        homeFragment = new SimpleUIFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_simple_ui;
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onBackPressed() {
        // The left button only dismisses the dialog; the right button performs the exit.
        showTwoButtonDialog(getString(R.string.tips),
                getString(R.string.sure_exit_app),
                getString(R.string.cancel), getString(R.string.sure), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // cancel is skipped once the activity is finishing or destroyed, so the
                        // dialog is not touched after its window's activity is going away.
                        if (!isFinishing() && !isDestroyed()) {
                            sweetAlertDialog.cancel();
                        }
                        // Order matters here: other activities are finished first, then
                        // LogoutEvent is posted, and this activity finishes last.
                        ActivityStack.getInstance().finishAllExcept(SimpleUIActivity.class);
                        EventBus.getDefault().post(new LogoutEvent());
                        SimpleUIActivity.this.finish();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a pending message schedules a new delayed jump.
        if (hasNewMessage) {
            checkAndJumpToMessage(this);
        }
    }


    public final void afterInit() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0 is handled. The flag stays true unless some entry is not
        // PERMISSION_GRANTED, so an empty grantResults array also counts as granted.
        if (requestCode == 0) {
            boolean permission = true;
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    permission = false;
                    break;
                }
            }
            if (permission) {
                initPush(this);
                afterInit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both Bluetooth singletons are disconnected only when the ready flag is false. The flag
        // is then cleared unconditionally.
        if (!PrefsUtil.isReady()) {
            BluetoothConnectionManager.getInstance().disconnect();
            BluetoothConnectionHelper.getInstance().disconnect();
        }
        PrefsUtil.setReady(false);
        EApplication.resetRetryCount();
        // The two mirror checks are independent. A presenter that is both mirroring and
        // mirror-requested gets stopMirror first and releaseNavi second. A null mPresenter skips
        // both.
        if (mPresenter != null && mPresenter.isMirroring()) {
            Logger.debug("ScreenMirror", "onDestroy stopMirror");
            EYMirrorSDK.getInstance().stopMirror();
        }
        if (mPresenter != null && mPresenter.isMirrorRequested()) {
            Logger.debug("ScreenMirror", "onDestroy unInitNavi");
            EYMirrorSDK.getInstance().releaseNavi();
        }
    }

    /**
     * Posts onto OkGo's delivery handler with a 500 ms delay. The flag and the foreground check
     * are read when the runnable runs, not when it is scheduled. So a flag cleared in the
     * meantime, or a MessageListActivity already on top, cancels the jump.
     */
    public final void checkAndJumpToMessage(final Context context) {
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isForeground = PackageUtil.isTopActivity(context, "MessageListActivity");
                Logger.debug(getTag(), "----isForeground :" + isForeground + " has new msg :" + hasNewMessage);
                if (!isForeground && hasNewMessage) {
                    /**
                     * 清空
                     */
                    if (LoadingActivity.sInstance != null)
                        LoadingActivity.sInstance.finish();
                    Logger.debug(getTag(), "----main  jumpToMessageListActivity");

                    // If a static LoadingActivity instance exists, it is finished before the jump.
                    Intent intent = new Intent(context, MessageListActivity.class);
                    // NEW_TASK allows starting from a non-activity context. CLEAR_TOP brings an
                    // existing MessageListActivity forward and removes the activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        }, 500);
    }

    /**
     * Static accessor for TAG, used inside the anonymous Runnable.
     */
    public static String getTag() {
        return TAG;
    }
}
