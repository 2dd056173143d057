/*
 * Shows a four-page image guide and, once the user enters or skips it, records the first launch
 * and routes on. Logged-in users get a default config if none is stored and then go to the main
 * screen; everyone else goes to login. The start view stays hidden until the last page is
 * selected, and then it fades in.
 */
package com.brimetor.ecooter.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.util.PrefsUtil;

public class LoadingGuideActivity extends BaseActivity {

    @BindView(R.id.ml_v_start)
    public View mlVStart;
    @BindView(R.id.ml_banner_guide_content)
    public BGABanner mContentBanner;

    public final void initBanner() {
        // The four images become pages 0 to 3 in this order, and the enter-or-skip delegate sends
        // all exits through onGuideFinished.
        mContentBanner.setData(R.mipmap.ic_loading_guide_1, R.mipmap.ic_loading_guide_2, R.mipmap.ic_loading_guide_3, R.mipmap.ic_loading_guide_4);
        mContentBanner.u(R.id.ml_v_start, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                onGuideFinished();
            }
        });
        mContentBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth and last image, so the start view shows only there;
                // swiping back to pages 0 to 2 hides it again.
                if (position >= 3) {
                    mlVStart.setVisibility(View.VISIBLE);
                    // Each time the last page is selected, the view fades from alpha 0 to 1 over
                    // 1200 ms.
                    ObjectAnimator.ofFloat(mlVStart, "alpha", 0, 1).setDuration(1200).start();
                } else {
                    mlVStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void onGuideFinished() {
        // This runs before either branch, so the first-launch flag is written whether the user
        // ends up on the main screen or the login screen.
        PrefsUtil.setFirstLoading(this);
        if (UserDataUtil.getInstance().isLogin()) {
            // A config is made to exist before MainActivity is started.
            ensureConfig();
            goToMain();
        } else {
            goToLogin();
        }
    }

    public final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing here keeps the back button from returning to the guide.
        finish();
    }

    public final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // If a MainActivity is already in the task, the activities above it are closed instead of
        // stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void ensureConfig() {
        // Save a default config when none exists yet
        if (ConfigDataUtil.getInstance().getConfigModel() == null) {
            ConfigModel configModel = new ConfigModel();
            configModel.setAreaCode(1);
            ConfigDataUtil.getInstance().saveConfig(configModel);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBanner();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_loading_guide;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getStatusBarColor() {
        // Paired with isImmersionBarEnabled returning false below.
        return R.color.colorTransparent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }
}
