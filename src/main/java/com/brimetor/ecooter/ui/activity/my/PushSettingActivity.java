/*
 * Push settings screen that inflates its layout and does nothing else beyond the base activity
 * behaviour.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;

/**
 * 推送设置
 */

public class PushSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.push_setting;
    }

    @Override
    public void injectDependencies() {
        // Only injection is done here; the screen holds no presenter.
        getActivityComponent().inject(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
