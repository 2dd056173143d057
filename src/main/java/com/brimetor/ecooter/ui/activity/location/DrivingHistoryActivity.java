/*
 * Hosts the driving history screen: onCreate places a new DrivingHistoryFragment into the
 * fl_main_content container. Because the fragment is added with replace on every creation, a
 * recreated activity swaps a fresh fragment in for any that the fragment manager restored.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import history.DrivingHistoryFragment;

public class DrivingHistoryActivity extends BaseActivity  {
    /**
     * The fragment from the latest showHistoryFragment call.
     */
    public DrivingHistoryFragment historyFragment;
    public final void showHistoryFragment(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        historyFragment = new DrivingHistoryFragment();
        fragmentTransaction.replace(R.id.fl_main_content,historyFragment);
        fragmentTransaction.commit();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHistoryFragment();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_driving_history;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
