/*
 * Hosts the play-setting list fragment declared in the layout and keeps a reference to it. The
 * title's right button does nothing beyond the base behaviour.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.MusicPlanListFragment;

/**
 * 播放设置
 */
@Deprecated
public class MusicPlanSettingActivity extends BaseActivity {

    public MusicPlanListFragment planListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public final void initFragment() {
        // The lookup depends on the layout having a fragment with this id; otherwise the field is
        // null.
        planListFragment = (MusicPlanListFragment) getSupportFragmentManager().findFragmentById(R.id.f_music_plan_setting);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.music_plan_setting;
    }

    @Override
    public void injectDependencies() {
        // Injection only; this screen has no presenter to attach.
        getActivityComponent().inject(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
