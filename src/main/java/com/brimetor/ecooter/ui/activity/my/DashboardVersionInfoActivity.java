/*
 * Shows one vehicle's info from the launching Intent, with three clickable sections and a separate
 * new-version label for each. Every section opens DashboardVersionInfoDetailActivity with the same
 * extras plus a source tag under "FROM_KEY". loadCarInfo runs after super.onCreate and uses
 * binding and the three labels, so they must be set by then. Event codes 7001, 7002 and 7003
 * finish the screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import app.databinding.CarInfoBinding2;
import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class DashboardVersionInfoActivity extends BaseActivity {

    /**
     * Assigned in useCustomLayout; loadCarInfo passes carInfo to it through setCarInfo.
     */
    public CarInfoBinding2 binding;
    public CarInfoDetail carInfo;
    /**
     * Copied from the launch extras only to be forwarded unchanged by openDetail.
     */
    public String blueName;
    public String blueMac;
    public String bluePwd;
    public String blueSn;

    //最新版本提示
    @BindView(R.id.tv_dashboard_new)
    public TextView mTvDashboardNew;
    /**
     * Shown by the floor version check.
     */
    @BindView(R.id.tv_mcu_new)
    public TextView mTvMcuNew;
    /**
     * Shown by the controller version check.
     */
    @BindView(R.id.tv_car_new)
    public TextView mTvCarNew;

    @Override
    public int getLayoutResId() {
        return 2131492917;
    }

    @Override
    public boolean useCustomLayout(int layoutResID) {
        binding = DataBindingUtil.setContentView(this, layoutResID);
        return true;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each section id maps to one tag: device info gives "FROM_CONTROL", MCU info gives
        // "FROM_MCU" and dashboard info gives "FROM_DASHBOARD". Other ids get only the base
        // handling.
        switch (v.getId()) {

            case R.id.layout_car_device_info:
                openDetail("FROM_CONTROL");
                break;
            case R.id.layout_car_mcu_info:
                openDetail("FROM_MCU");
                break;
            case R.id.layout_car_dashboard_info:
                openDetail("FROM_DASHBOARD");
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
        carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
        blueName = intent.getExtras().getString("car_blue_name_key");
        blueMac = intent.getExtras().getString("car_blue_mac_key");
        bluePwd = intent.getExtras().getString("car_blue_pwd_key");
        blueSn = intent.getExtras().getString("car_blue_sn_key");

        if (carInfo != null) {
            // Each check drives its own label independently. For example, controller and clock
            // true with floor false shows mTvCarNew and mTvDashboardNew and leaves mTvMcuNew as
            // the layout set it.
            if (carInfo.hasNewIteControllerVersion())
                mTvCarNew.setVisibility(View.VISIBLE);
            if (carInfo.hasNewIteFloorVersion())
                mTvMcuNew.setVisibility(View.VISIBLE);
            if (carInfo.hasNewIteClockVersion())
                mTvDashboardNew.setVisibility(View.VISIBLE);
            // The binding gets data only when carInfo is non-null.
            binding.setCarInfo(carInfo);
        }
    }

    /**
     * 打开车辆信息详情界面
     *
     * @param from 打开来源
     */
    public final void openDetail(String from) {
        Intent it = new Intent(this, DashboardVersionInfoDetailActivity.class);
        it.putExtra("CAR_MODEL_KEY", carInfo);
        it.putExtra("car_blue_name_key", blueName);
        it.putExtra("car_blue_mac_key", blueMac);
        it.putExtra("car_blue_pwd_key", bluePwd);
        it.putExtra("car_blue_sn_key", blueSn);
        // from is one of the three tags chosen in onClick; the other extras use the keys
        // loadCarInfo reads.
        it.putExtra("FROM_KEY", from);
        startActivity(it);
    }

    @Subscribe
    public void onChangeEvent(MessageEvent messageEvent) {
        Logger.debug("BaseActivity", "onChangeEvent" + messageEvent.getCode());

        // Codes 7001, 7002 and 7003 close the screen; other codes are only logged.
        switch (messageEvent.getCode()) {
            case 7001:
            case 7002:
            case 7003:
                finish();
                break;
        }
    }
}
