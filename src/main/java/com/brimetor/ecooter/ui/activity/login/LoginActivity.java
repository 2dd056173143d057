/*
 * Plain login screen that shows the shared login layout with a fixed status-bar color and has its
 * dependencies injected. Each time the screen is created, it also clears the application's
 * initialized flag.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.ui.activity.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.common_login;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getStatusBarColor() {
        // A fixed color is used here, unlike the screens above that switch it by mode.
        return R.color.white_b3191d2d;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session's first-status flag is cleared on every creation of this screen, including
        // recreation after a configuration change.
        EApplication.getInstance2().setInitialized(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
