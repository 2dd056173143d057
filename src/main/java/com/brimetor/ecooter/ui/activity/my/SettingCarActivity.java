/*
 * Car settings menu: each row opens its own settings screen, and onCreate picks which rows to show
 * from the default car's model as reported by CarModelUtil. The model checks run in sequence and
 * each sets visibility outright. When more than one matches, the later block wins for any row both
 * touch. Rows a block does not mention keep what earlier code or the layout gave them.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.CarModelUtil;

public class SettingCarActivity extends BaseActivity {

    @BindView(R.id.v_smart)
    public View mVSmart;
    @BindView(R.id.v_other)
    public View mVOther;
    @BindView(R.id.v_security)
    public View mVSecurity;
    @BindView(R.id.v_security_l)
    public View mVSecurityL;
    @BindView(R.id.v_cast_screen)
    public View mVCastScreen;
    @BindView(R.id.v_voice)
    public View mVVoice;
    @BindView(R.id.v_panel)
    public View mVPanel;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_car;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // v_security, v_security_l and v_other all open the same security screen.
        switch (v.getId()) {
            case R.id.v_panel:
                openLightSettings();
                break;
            case R.id.v_security:
            case R.id.v_security_l:
            case R.id.v_other:
                openSecuritySettings();
                break;
            case R.id.v_smart:
                openSoundList();
                break;
            case R.id.v_voice:
                openMusicPlan();
                break;
            case R.id.v_cast_screen:
                openScreenMirroring();
                break;
        }
    }

    /**
     * addFlags keeps flags already on the intent, unlike setFlags. With CLEAR_TOP, if the screen
     * is already in the task, the activities above it are finished and no second copy is stacked
     * on top.
     */
    public final void openScreenMirroring() {
        Intent intent = new Intent(this, ScreenMirroring2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public final void openMusicPlan() {
        startActivity(new Intent(this, EditMusicPlanActivity.class));
    }

    public final void openLightSettings() {
        startActivity(new Intent(this, SetLightActivity.class));
    }

    public final void openSecuritySettings() {
        startActivity(new Intent(this, SetSecurityActivity.class));
    }

    /**
     * An empty Bundle is attached, so no arguments are passed from here.
     */
    public final void openSoundList() {
        Intent intent = new Intent(this, SoundListActivity.class);
        Bundle args = new Bundle();
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show only the rows the default car model supports
        if (CarModelUtil.isDefaultModel08() || CarModelUtil.isDefaultModel05() || CarModelUtil.isDefaultModel0f()) {
            mVSecurityL.setVisibility(View.VISIBLE);
            mVPanel.setVisibility(View.GONE);
            mVVoice.setVisibility(View.GONE);
            mVSecurity.setVisibility(View.GONE);
            mVSmart.setVisibility(View.GONE);
        } else {
            // Other models lose the smart and security rows and get the plain anti-theft row only
            // when isDefaultCarConfigBit0 is false; when it is true nothing changes here.
            if (!CarModelUtil.isDefaultCarConfigBit0()) {
                mVSmart.setVisibility(View.GONE);
                mVSecurity.setVisibility(View.GONE);
                mVOther.setVisibility(View.VISIBLE);//普通防盗
            }
        }
        // From here on each block overrides the result above; for A1, a plain anti-theft row shown
        // by the else branch is hidden again.
        if (CarModelUtil.isDefaultModelA1()) {
            mVPanel.setVisibility(View.GONE);
            mVSmart.setVisibility(View.GONE);
            mVOther.setVisibility(View.GONE);//普通防盗
            mVSecurity.setVisibility(View.GONE);
            mVSecurityL.setVisibility(View.VISIBLE);//L防盗
        }
        // This is the only block that makes the cast-screen row visible.
        if (CarModelUtil.isDefaultModel0b() || CarModelUtil.isDefaultModel0d()) {
            mVPanel.setVisibility(View.GONE);
            mVSmart.setVisibility(View.GONE);
            mVVoice.setVisibility(View.GONE);
            mVOther.setVisibility(View.GONE);//普通防盗
            mVSecurity.setVisibility(View.GONE);
            mVSecurityL.setVisibility(View.VISIBLE);//L防盗
            mVCastScreen.setVisibility(View.VISIBLE);//投屏
        }
        // This is the only block that shows the voice row, even when the first block hid it.
        if (CarModelUtil.isDefaultModel0e()) {
            mVPanel.setVisibility(View.GONE);
            mVSmart.setVisibility(View.GONE);
            mVVoice.setVisibility(View.VISIBLE);
            mVOther.setVisibility(View.GONE);//普通防盗
            mVSecurity.setVisibility(View.GONE);
            mVSecurityL.setVisibility(View.VISIBLE);//L防盗
            mVCastScreen.setVisibility(View.GONE);//投屏
        }

    }
}
