/*
 * Shows the loss report list hosted in the content_fragment fragment, labels the right title
 * action with the history string, and chooses where "back" goes from the "flag" extra. When the
 * flag is back_to_main, both the system back key and the left title action go to MainActivity;
 * otherwise they only finish this screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;

import app.util.StringUtils;

/**
 * 车辆挂失列表
 */
public class CarLossListActivity extends BaseActivity {

    /**
     * Looked up in onCreate and not used further in this class.
     */
    public Fragment contentFragment;


    /**
     * Read from the intent in onCreate; null when the extra is absent.
     */
    public String flag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_loss_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readFlag();
        // The right title text is set here; the right action itself does only what the base class
        // does.
        getRightTextView().setText(getString(R.string.history));
        contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onLeftClick() {
        handleBack();
    }

    public final void handleBack(){
        // Only the exact string back_to_main changes back handling; null, empty or any other value
        // just finishes.
        if(!StringUtils.isEmpty(flag) && "back_to_main".equals(flag)){
            goToMain();
        }else {
            finish();
        }
    }

    public final void goToMain(){
        Intent mIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
        // including this one, are closed instead of a new copy being stacked on top.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    public final void readFlag(){
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
