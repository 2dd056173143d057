/*
 * Shows one vehicle's info taken from the launching Intent and forwards the same values to
 * DashboardVersionInfoDetail2Activity when the info layout is clicked. onCreate calls loadCarInfo
 * after super.onCreate, and loadCarInfo uses binding and mTvDashboardNew, so both must be set by
 * then. A single "new version" label is shown when any of three version checks reports an update.
 * Event codes 7001, 7002 and 7003 close the screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import app.databinding.CarInfoDetailBinding4;
import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class DashboardVersionInfo2Activity extends BaseActivity {

    /**
     * Assigned in useCustomLayout; loadCarInfo writes carInfo into it.
     */
    public CarInfoDetailBinding4 binding;
    public CarInfoDetail carInfo;
    /**
     * These four strings are read from the launch extras only to be passed on unchanged in
     * openDetail.
     */
    public String blueName;
    public String blueMac;
    public String bluePwd;
    public String blueSn;

    //最新版本提示
    @BindView(R.id.tv_dashboard_new)
    public TextView mTvDashboardNew;

    @Override
    public int getLayoutResId() {
        return 2131492918;
    }

    @Override
    public boolean useCustomLayout(int layoutResID) {
        // DataBindingUtil.setContentView inflates the layout, makes it the activity's content and
        // returns the binding that is kept here.
        binding = DataBindingUtil.setContentView(this, layoutResID);
        return true;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first; only the info layout's id gets extra handling here.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.layout_car_dashboard_info:
                openDetail();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadCarInfo();
    }

    public final void loadCarInfo() {
        Intent intent = getIntent();
        // carInfo is null when the extra is absent, and then the label and the binding are left
        // untouched.
        carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
        blueName = intent.getExtras().getString("car_blue_name_key");
        blueMac = intent.getExtras().getString("car_blue_mac_key");
        bluePwd = intent.getExtras().getString("car_blue_pwd_key");
        blueSn = intent.getExtras().getString("car_blue_sn_key");

        if (carInfo != null) {
            // One flag is enough: if only the clock check is true, the label is still shown.
            // Nothing here hides it, so its starting visibility comes from the layout.
            if (carInfo.hasNewIteControllerVersion() || carInfo.hasNewIteFloorVersion() || carInfo.hasNewIteClockVersion())
                mTvDashboardNew.setVisibility(View.VISIBLE);
            binding.setCarInfoDetail(carInfo);
        }
    }

    /**
     * 打开车辆信息详情界面
     */
    public final void openDetail() {
        Intent it = new Intent(this, DashboardVersionInfoDetail2Activity.class);
        // Uses the same keys loadCarInfo reads, so the detail screen receives identical values,
        // including a null carInfo.
        it.putExtra("CAR_MODEL_KEY", carInfo);
        it.putExtra("car_blue_name_key", blueName);
        it.putExtra("car_blue_mac_key", blueMac);
        it.putExtra("car_blue_pwd_key", bluePwd);
        it.putExtra("car_blue_sn_key", blueSn);
        startActivity(it);
    }

    @Subscribe
    public void onChangeEvent(MessageEvent messageEvent) {
        Logger.debug("BaseActivity", "onChangeEvent" + messageEvent.getCode());

        // Any of the three listed codes finishes the screen; other codes are only logged.
        switch (messageEvent.getCode()) {
            case 7001:
            case 7002:
            case 7003:
                finish();
                break;
        }
    }
}
