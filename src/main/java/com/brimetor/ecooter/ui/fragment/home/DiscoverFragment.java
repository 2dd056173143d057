/*
 * Fragment that shows the fragment_discover layout and opens DiscoverCollectListActivity when the
 * rightTv view is clicked.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.discover.DiscoverCollectListActivity;

import app.ui.base.BaseFragment;

public class DiscoverFragment extends BaseFragment {

    public Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cached after super.onViewCreated; onRightClick uses it as the Intent's context.
        activity = getActivity();
    }

    /**
     * Its ViewBinding class wires this to rightTv through a debouncing listener. It starts
     * DiscoverCollectListActivity with no extras.
     */
    @OnClick({R.id.rightTv})
    public void onRightClick() {
        // 收藏
        startActivity(new Intent(activity, DiscoverCollectListActivity.class));
    }
}
