/*
 * Hosts a DiscoverListFragment declared in activity_discover_list. onCreate finds it by
 * R.id.discover_list after super.onCreate and marks it to refresh.
 */
package com.brimetor.ecooter.ui.activity.discover;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.discover.DiscoverListFragment;

public class DiscoverCollectListActivity extends BaseActivity {

    public DiscoverListFragment listFragment;

    /**
     * Requires the layout to hold a DiscoverListFragment with id discover_list. If it is absent,
     * findFragmentById returns null and setNeedRefresh throws a NullPointerException.
     */
    public final void initListFragment() {
        listFragment = (DiscoverListFragment) getSupportFragmentManager().findFragmentById(R.id.discover_list);
        listFragment.setNeedRefresh(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_discover_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListFragment();

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

}
