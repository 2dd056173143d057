/*
 * Hosts a CarListFragment declared in the layout and hands it the TextView that shows the car
 * count. The title bar's right action opens BindSNActivity and waits for a result, and
 * onActivityResult only logs the request and result codes.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.fragment.my.CarListFragment;

import app.util.Logger;

public class CarListActivity extends BaseActivity {

    @BindView(R.id.tv_car_sum)
    public TextView mTvCarSum;

    public CarListFragment carListFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_manage;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public final void initFragment(){
        // The fragment must be declared in activity_car_manage with the car_list_fragment id;
        // otherwise the lookup returns null and the next line throws.
        carListFragment = (CarListFragment) getSupportFragmentManager().findFragmentById(R.id.car_list_fragment);
        carListFragment.setCountView(mTvCarSum);
    }

    @Override
    public void onRightClick() {
        // The base right-click handling runs first, then the bind screen opens.
        super.onRightClick();
        openBindSn();
    }

    public final void openBindSn(){
        Intent intent = new Intent(this, BindSNActivity.class);
        Bundle bundle = new Bundle();
        // Passes FROM_CODE_KEY as "1" to BindSNActivity; request code 1 is the code that comes
        // back in onActivityResult.
        bundle.putString("FROM_CODE_KEY", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("CarListActivity", "onActivityResult  requestCode :" + requestCode + " resultCode : " + resultCode);
    }

}
