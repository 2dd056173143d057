/*
 * Hosts the transfer list fragment from the layout and decides where back goes. When opened with
 * the back_to_main flag, which CarChangeName2Activity sets after a submit, both the system back
 * key and the left title button open the main screen instead of just closing this one.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;

/**
 * 车辆过户管理页
 */
public class CarChangeNameListActivity extends BaseActivity {

    public Fragment fragment;
    public String flag;//跳转的标识，点击手机自带返回键或顶部返回按钮，返回主页

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_change_name_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readFlag();
        getRightTextView().setText(getString(R.string.car_change_right));
        // Kept only as a reference; the fragment comes from the layout, not from code here.
        fragment = getSupportFragmentManager().findFragmentById(R.id.fl_car_change__name_fragment_holder);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void onLeftClick() {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    //点击手机自带返回键或顶部返回按钮，返回主页
    public final void handleBack(){
        // Any other or missing flag just finishes this screen.
        if (!StringUtils.isEmpty(flag) && "back_to_main".equals(flag)) {
            openMainActivity();
        }else {
            finish();
        }
    }

    public final void openMainActivity(){
        Intent intent = new Intent(CarChangeNameListActivity.this,MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity, this one and the
        // transfer steps among them; this branch does not call finish itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void readFlag(){
        flag = getIntent().getStringExtra("flag");
    }
}
