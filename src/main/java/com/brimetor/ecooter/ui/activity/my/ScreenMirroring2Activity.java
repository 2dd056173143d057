/*
 * Shows and toggles screen mirroring state through the mPresenter field of its base class, and
 * keeps a switch for the resting-screen navigation preference. refreshState reads
 * mPresenter.isMirroring() and sets the status text and cast button; it runs after creation, on
 * every resume, and after each start, stop or failure callback. The switch state comes from
 * PrefsUtil at creation and is written back on each change, together with the label and the info
 * text built by updateInfo.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.util.PrefsUtil;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import app.util.Logger;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class ScreenMirroring2Activity extends ScanBaseActivity {

    @BindView(R.id.tv_wifi_status_)
    public TextView mTvWifiStatus;

    @BindView(R.id.btn_cast_screen)
    public Button mBtnCastScreen;

    @BindView(R.id.tv_screen_mirror_)
    public TextView mTvScreenMirror;

    @BindView(R.id.tv_update_info)
    public TextView mTvUpdateInfo;

    @BindView(R.id.slb_resting_screen_nav)
    public SlipButton mSlbRestingScreenNav;


    /**
     * While mirroring, the cast button is enabled as a stop control; otherwise it is disabled, so
     * onClick only gets a running mirror to act on, and both labels show the cast text.
     */
    public final void refreshState() {
        if (mPresenter.isMirroring()) {
            mTvWifiStatus.setText(R.string.message_mirror_started);
            mBtnCastScreen.setText(R.string.btn_stop_cast);
            mBtnCastScreen.setEnabled(true);
        } else {
            mBtnCastScreen.setEnabled(false);
            mBtnCastScreen.setText(R.string.btn_cast);
            mTvWifiStatus.setText(R.string.btn_cast);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_screen_mirroring2;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean hasPresenter() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZXingLibrary.initDisplayOpinion(this);
        // The saved preference sets the label, switch and info text before the listener is
        // attached, so this setup does not write the preference back.
        boolean isNav = PrefsUtil.isSupportRestingScreenNav(this);
        mTvScreenMirror.setText(getResources().getString(isNav ? R.string.open_screen_nav : R.string.close_screen_nav));
        mSlbRestingScreenNav.setCheck(isNav);
        updateInfo(isNav);
        mSlbRestingScreenNav.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean check) {
                mTvScreenMirror.setText(getResources().getString(check ? R.string.open_screen_nav : R.string.close_screen_nav));
                updateInfo(check);
                PrefsUtil.setRestingScreenNav(ScreenMirroring2Activity.this, check);
            }
        });

        refreshState();

    }



    /**
     * With navigation on, four strings are joined with a newline after each, so the text ends with
     * a line break; with it off, only the cast-button tips string is shown.
     */
    public final void updateInfo(boolean isNav) {
        StringBuilder stringBuilder = new StringBuilder();
        if (isNav) {
            stringBuilder.append(getString(R.string.volume_for_nav)).append("\n");
            stringBuilder.append(getString(R.string.max_brightness_nav)).append("\n");
            stringBuilder.append(getString(R.string.data_mobile_traffic)).append("\n");
            stringBuilder.append(getString(R.string.open_bt_wifi)).append("\n");
            mTvUpdateInfo.setText(stringBuilder.toString());
        } else {
            mTvUpdateInfo.setText(getString(R.string.cast_screen_btn_tips));
        }
    }

    /**
     * Logs each EventBus message and changes no state.
     */
    @Subscribe
    public void onChangeEvent(MessageEvent event) {
        Logger.debug("BaseActivity", "onChangeEvent" + event.getMessage());
    }

    @Override
    public void startScreenMirrorSuccess() {
        super.startScreenMirrorSuccess();
        refreshState();
    }

    @Override
    public void stopScreenMirrorSuccess() {
        Logger.debug("ScreenMirror", "stopScreenMirrorSuccess");
        super.stopScreenMirrorSuccess();
        refreshState();
    }

    @Override
    public void startScreenMirrorException(int errorCode, String msg) {
        // refreshState runs first so that it can't overwrite the failure text; error code 3, for
        // example, shows the fail string followed by ": 3".
        super.startScreenMirrorException(errorCode, msg);
        refreshState();
        mTvWifiStatus.setText(getString(R.string.start_screen_mirror_fail) + ": " + errorCode);
    }

    @Override
    public void onBackPressed() {
        // The super call is left out, so the default back handling does not run: back opens
        // SettingCarActivity on top of this screen instead of finishing it.
        startActivity(new Intent(this, SettingCarActivity.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_cast_screen) {
            // Only a running mirror is acted on: the presenter is told it stopped, a toast shows
            // the cast text and the labels are refreshed.
            if (mPresenter.isMirroring()) {
                mPresenter.notifyMirrorStopped();
                Toast.makeText(this, getString(R.string.btn_cast), Toast.LENGTH_SHORT).show();
                refreshState();
            }
        }
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left button leads to the same screen as back.
        startActivity(new Intent(this, SettingCarActivity.class));

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }
}
