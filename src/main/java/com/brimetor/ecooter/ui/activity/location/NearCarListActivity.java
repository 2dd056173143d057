/*
 * Hosts the list fragment declared in the layout and uses the title bar's right text view as an
 * on/off switch. Its background shows the stored near status. A click asks the fragment to change
 * the state to the opposite of what is stored.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.location.NearCarListFragment;
import com.brimetor.ecooter.util.PrefsUtil;

/**
 * 附近好友列表
 */
public class NearCarListActivity extends BaseActivity {

    public NearCarListFragment fragment;

    public final void initFragment() {
        // The fragment comes from the layout by id, so this must run after super.onCreate sets the
        // content view. Without the fragment, the next line would throw.
        fragment = (NearCarListFragment) getSupportFragmentManager().findFragmentById(R.id.list);//通过UI控件的ID来拿到这个控件对应的fragment，关联！
        fragment.setStatusView(getRightTextView());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_near_car_list;
    }


    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFragment();
        // Only the switch's starting look is set here, from the stored preference.
        getRightTextView().setBackgroundResource(PrefsUtil.isNearStatusOn(this)? R.drawable.common_tv_switch_open :R.drawable.common_tv_switch_close  );
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Passes the inverse of the stored flag: stored on requests off, and stored off requests
        // on.
        fragment.onLocationPermission(!PrefsUtil.isNearStatusOn(this));
    }
}
