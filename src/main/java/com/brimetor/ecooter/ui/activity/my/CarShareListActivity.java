/*
 * Screen that hosts a CarShareListFragment found in the contentFrame container and gives it the
 * TextView for the car count. On creation it reads the car id and Bluetooth serial from the
 * launching intent. Later intents have their extras merged into the current intent, and activity
 * results are only logged.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.util.Logger;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.CarShareListFragment;

public class CarShareListActivity extends BaseActivity {

    // set-up
    public String blueSn;
    public String carId;
    public CarShareListFragment fragment;

    // view
    @BindView(R.id.tv_car_sum)
    public TextView mTvCarSum;


    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131492908;
    }

    public final void initFragment(){
        // The fragment is looked up rather than created, then handed mTvCarSum through
        // setCountView.
        fragment = (CarShareListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        fragment.setCountView(mTvCarSum);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 Fragment
        initFragment();
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the activity expects to be started with
        // extras; a key that is absent from the Bundle yields null.
        carId = intent.getExtras().getString("CAR_ID_KEY");
        blueSn = intent.getExtras().getString("CAR_BLUE_SN_KEY");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent currentIntent = getIntent();
        // The new intent's extras are copied over the existing ones, so a later getIntent() sees
        // the new values; carId and blueSn, read once in onCreate, are not refreshed here.
        currentIntent.putExtras(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("CarShareListActivity", "onActivityResult  requestCode :" +requestCode +" resultCode : "+resultCode);
    }

}
