/*
 * Hosts the four home tabs in one container, showing the selected fragment and hiding the others.
 * The last selected index is kept in EApplication.retryCount, so a new instance opens on that tab.
 * onCreate sets up the map and location helpers, screen mirroring and push with the user's alias.
 * Resuming with a pending message opens the message list. Back asks whether to quit, and onDestroy
 * tears down Bluetooth and mirroring according to the stored flags and presenter state.
 */
package com.brimetor.ecooter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseFragment;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.PackageUtil;
import app.util.StringUtils;
import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import map.util.MapHelper;
import event.LogoutEvent;
import event.MessageEvent;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;
import com.brimetor.ecooter.ui.fragment.home.HomeTitleFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationBar;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;
import com.galrevan.mirror.sdk.EYMirrorSDK;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.wz.location.map.util.WzManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {


    /**
     * List order is the tab position: 0 car info, 1 service info, 2 discover, 3 my info.
     * switchFragment indexes it directly.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public HomeTitleFragment homeTitleFragment;
    /**
     * This static flag is read on resume and read again when the delayed jump runs.
     */
    public static boolean hasNewMessage;


    @Override
    public void onPreCreate() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapHelper.initHereSdk();
        WzManager.getInstance(this);
        // Fragments must be in the list before switchFragment runs; with an empty list the
        // transaction would commit nothing.
        initFragments();
        switchFragment(EApplication.retryCount);
        startScreenMirror();
        initExtras();
        initPush(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasNewMessage) {
            jumpToMessageList(this);
        }
    }

    public final void jumpToMessageList(final Context context) {
        // The check runs 500 ms later on OkGo's delivery handler and rereads hasNewMessage then,
        // so clearing the flag in the meantime cancels the jump.
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The jump is skipped when the message list is already on top, so no duplicate is
                // opened.
                boolean j = PackageUtil.isTopActivity(context, "MessageListActivity");// 是否在最顶层
                Logger.debug("MainActivity", "----isForeground :" + j + " has new msg :" + hasNewMessage);
                if (!j && hasNewMessage) {
                    if (LoadingActivity.sInstance != null)
                        LoadingActivity.sInstance.finish();
                    Logger.debug("MainActivity", "----main  jumpToMessageListActivity");
                    Intent intent = new Intent(context, MessageListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // CLEAR_TOP reuses an existing message list in the task and closes whatever
                    // sits above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 把activity之前弹出的都清除
                    context.startActivity(intent);
                }
            }
        }, 500);
    }

    public final void initPush(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());
        // The alerted flag is set to true on every creation of this activity.
        PrefsUtil.setAlerted(context, true);

        UserModel loginUser = UserDataUtil.getInstance().getLoginUser();
        if (loginUser != null && !StringUtils.isEmpty(loginUser.getPushAlias())) {
            PushManager.getInstance().bindAlias(context, loginUser.getPushAlias());
            Logger.debug("MainActivity", "设置推送别名：" + loginUser.getPushAlias());
        } else {
            // Without a logged-in user or with an empty alias, an empty alias is bound.
            PushManager.getInstance().bindAlias(context, "");
            Logger.debug("MainActivity", "设置推送别名：");
        }
    }

    public final void initExtras() {

    }

    public final void initFragments() {
        // The title fragment comes from the layout, so a missing id would fail on the next line.
        homeTitleFragment = (HomeTitleFragment) getSupportFragmentManager().findFragmentById(R.id.fg_home_title);
        homeTitleFragment.setOnTabSelectedListener(this);

        fragments.add(restoredOr(new CarInfoFragment()));
        fragments.add(restoredOr(new ServiceInfoFragment()));
        fragments.add(restoredOr(new DiscoverFragment()));
        fragments.add(restoredOr(new MyInfoFragment()));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onTabSelected(int position) {
        switchFragment(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    /**
     * For example, position 1 with fragment 1 already added hides fragments 0, 2 and 3, shows 1
     * and posts event 9001 with "1". A fragment not yet added is added instead, tagged with its
     * class's simple name. A position outside 0 to 3 hides every fragment and leaves retryCount
     * unchanged.
     */
    public final void switchFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0, count = fragments.size(); i < count; i++) {
            if (i == position) {
                if (!fragments.get(i).isAdded()) {
                    ft.add(R.id.ll_content_layout, fragments.get(i), fragments.get(i).getClass().getSimpleName());
                } else {
                    EventBus.getDefault().post(new MessageEvent(9001, String.valueOf(i)));
                }
                EApplication.retryCount = i;
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        // This commit does not throw after state is saved, but such a change can be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The cancel button only dismisses the dialog; the quit button closes the app's other
        // activities, posts a LogoutEvent and finishes this one.
        showTwoButtonDialog(getString(R.string.exit_app),
                getString(R.string.exit_app_content),
                getString(R.string.cancel),
                getString(R.string.app_quit),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog is cancelled only while the activity is still alive, so no
                        // dialog call is made on a finishing or destroyed window.
                        if (!isFinishing() && !isDestroyed()) {
                            sweetAlertDialog.cancel();
                        }
                        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                        EventBus.getDefault().post(new LogoutEvent());
                        MainActivity.this.finish();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bluetooth disconnects only when the ready flag is false, and the flag is then cleared,
        // so the next destroy disconnects unless something sets it again.
        if (!PrefsUtil.isReady()) {
            BluetoothConnectionManager.getInstance().disconnect();
            BluetoothConnectionHelper.getInstance().disconnect();
        }
        PrefsUtil.setReady(false);
        // Resetting the index means the next MainActivity starts from the default tab.
        EApplication.resetRetryCount();
        if (mPresenter != null && mPresenter.isMirroring()) {
            Logger.debug("ScreenMirror", "onDestroy stopMirror");
            EYMirrorSDK.getInstance().stopMirror();
        }
        // Stopping the mirror and releasing navigation are checked separately, so a request that
        // never started mirroring still gets released.
        if (mPresenter != null && mPresenter.isMirrorRequested()) {
            Logger.debug("ScreenMirror", "onDestroy unInitNavi");
            EYMirrorSDK.getInstance().releaseNavi();
        }
    }

    @Override
    public boolean hasPresenter() {
        return true;
    }
}
