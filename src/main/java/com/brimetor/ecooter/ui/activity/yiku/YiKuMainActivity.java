/*
 * Hosts the main screen of this variant: a title fragment found in the layout drives tab changes,
 * and five page fragments share one container, where all but the chosen one are hidden. onCreate
 * fills the page list, reopens the page whose index is kept in the static EApplication.retryCount,
 * asks for storage and phone permissions, and binds the push alias of the logged-in user. onResume
 * may open the message list after a short delay when the static hasNewMessage flag is set.
 * onDestroy disconnects both Bluetooth singletons and resets the stored page index. Confirming the
 * back-press dialog finishes every other activity, posts a LogoutEvent and closes this one.
 */
package com.brimetor.ecooter.ui.activity.yiku;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseFragment;
import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import event.LogoutEvent;
import event.MessageEvent;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.PackageUtil;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.LoadingActivity;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.yiku.CarInfoYiKuFragment;
import com.brimetor.ecooter.ui.fragment.home.yiku.HomeTitleYiKuFragment;
import com.brimetor.ecooter.ui.fragment.home.yiku.StoreFragment;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationBar;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YiKuMainActivity extends BaseActivity
        implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Title fragment from the layout; it gets this activity as its tab listener, so its tab taps
     * arrive in onTabSelected.
     */
    public HomeTitleYiKuFragment homeTitleFragment;

    /**
     * Page fragments in tab order; an index passed to showFragment is a position in this list,
     * from 0 (DiscoverFragment) to 4 (MyInfoFragment).
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    public final void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The title fragment is declared in the layout, so it is looked up by view id rather than
        // created; the cast assumes that id holds a HomeTitleYiKuFragment.
        homeTitleFragment = (HomeTitleYiKuFragment) fragmentManager.findFragmentById(R.id.homeTitleFragment);

        homeTitleFragment.setTabSelectedListener(this);

        // The order of these five calls fixes the tab order; each candidate goes through
        // restoredOr before it is stored.
        fragments.add(restoredOr(new DiscoverFragment()));
        fragments.add(restoredOr(new StoreFragment()));
        fragments.add(restoredOr(new CarInfoYiKuFragment()));
        fragments.add(restoredOr(new ServiceInfoFragment()));
        fragments.add(restoredOr(new MyInfoFragment()));
    }


    /**
     * Static and public, so other code can raise it; onResume and the delayed task in
     * jumpToMessageListIfNeeded both read it.
     */
    public static boolean hasNewMessage = false;

    public final void bindPushAlias() {
        UserModel loginUserModel = UserDataUtil.getInstance().getLoginUser();
        // With no logged-in user or an empty alias, the alias is bound to an empty string rather
        // than skipped.
        if (loginUserModel == null || StringUtils.isEmpty(loginUserModel.getPushAlias())) {
            PushManager.getInstance().bindAlias(this, "");
            Logger.debug("MainActivity", "设置推送别名：");
        } else {
            PushManager.getInstance().bindAlias(this, loginUserModel.getPushAlias());
            Logger.debug("MainActivity", "设置推送别名：" + loginUserModel.getPushAlias());
        }
    }

    /**
     * 显示指定的主页
     */
    public final void showFragment(final int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Walks every page so that one transaction both shows the chosen page and hides the rest:
        // position 2 shows CarInfoYiKuFragment and hides the four others. A position outside 0..4
        // hides all of them and leaves retryCount unchanged.
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                // A page is added on its first selection only, tagged with its simple class name;
                // on later selections it is already attached, so a MessageEvent with code 9001 is
                // posted instead, carrying the index as text.
                if (!fragments.get(i).isAdded()) {
                    ft.add(R.id.fl, fragments.get(i), fragments.get(i).getClass().getSimpleName());
                } else {
                    EventBus.getDefault().post(new MessageEvent(9001, String.valueOf(i)));
                }
                // The shown index is kept in a static, so a recreated activity reopens the same
                // page from onCreate.
                EApplication.retryCount = i;
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }


    public final void checkStoragePermission() {
        boolean isPermission = (getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);

        boolean phonePermission = getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Only the storage permission decides whether to ask; when it is missing, both permissions
        // are requested together under request code 0, which onRequestPermissionsResult matches.
        if (!isPermission) {
            requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE
                    }
                    , 0);
        } else {
            PrefsUtil.setAlerted(this, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page list is empty until initFragments runs, so it must come before showFragment, or
        // nothing would be shown.
        initFragments();
        showFragment(EApplication.retryCount);
        checkStoragePermission();
        bindPushAlias();
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both Bluetooth singletons are disconnected when this screen is destroyed, and the stored
        // page index is reset through EApplication.
        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionHelper.getInstance().disconnect();

        EApplication.resetRetryCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked here and again inside the delayed task, so it must still be set 500
        // ms later for the jump to happen.
        if (hasNewMessage) {
            jumpToMessageListIfNeeded(this);
        }
    }


    /**
     * 跳转消息界面
     */
    public final void jumpToMessageListIfNeeded(final Context context) {
        // The check runs 500 ms later on OkGo's delivery handler, so the foreground test sees the
        // activity stack as it is after that delay.
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isForeground = PackageUtil.isTopActivity(context, "MessageListActivity");
                Logger.debug("MainActivity", "----isForeground :" + isForeground + " has new msg :" + hasNewMessage);
                if (!isForeground && hasNewMessage) {
                    // A loading screen still alive is finished before the message list opens.
                    if (LoadingActivity.sInstance != null)
                        LoadingActivity.sInstance.finish();
                    Logger.debug("MainActivity", "----main  jumpToMessageListActivity");
                    Intent intent = new Intent(context, MessageListActivity.class);
                    // NEW_TASK lets the start work from a context that is not an activity, and
                    // CLEAR_TOP removes activities that sit above an existing message list in its
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        }, 500);
    }

    @Override
    public void onPreCreate() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yiku_main;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }


    @Override
    public void onBackPressed() {
        showTwoButtonDialog(getString(R.string.are_you_sure_exit),
                getString(R.string.alert_exit),
                getString(R.string.cancel),
                getString(R.string.ok),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                },
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog is only cancelled while the activity is still alive, since
                        // touching a dialog of a finishing or destroyed activity can fail.
                        if (!isFinishing() && !isDestroyed()) {
                            sweetAlertDialog.cancel();
                        }
                        // Every other activity is finished first, then LogoutEvent is posted to
                        // its listeners, then this activity closes itself.
                        ActivityStack.getInstance().finishAllExcept(YiKuMainActivity.class);
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result for request code 0 marks the prompt as shown, whether or not the user granted
        // the permissions.
        if (requestCode == 0) {
            PrefsUtil.setAlerted(this, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTabSelected(int position) {
        // Tab positions from the title fragment map straight onto indices in fragments.
        showFragment(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
