/*
 * Shows the firmware versions of the default scooter and opens the update screens. onCreate
 * attaches the presenter and wires pull-to-refresh. It renders the detail cached in PrefsUtil, or
 * asks the presenter to load it when none is cached. onGetInfoSuccess stores the new detail and
 * renders again. refreshVersionInfo derives the SN, Bluetooth name and Bluetooth password fields,
 * which openDashboardVersionInfo later passes on. Clicks route to the car update screen or the
 * dashboard screen, and each re-checks its own update condition first.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter2.CarInfoDetailPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.ICarInfoDetailView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import java.util.List;

import javax.inject.Inject;

import app.databinding.RefreshListBinding;

/**
 * OTA升级
 */
public class OtaActivity extends BaseActivity implements ICarInfoDetailView {

    @Inject
    public CarInfoDetailPresenter presenter;

    public CarInfoDetail carInfoDetail;
    public static final String TAG = OtaActivity.class.getSimpleName();

    /**
     * These stay empty until refreshVersionInfo has run with a loaded detail.
     */
    public String carBlueName = "";
    public String carSn = "";
    public String carBluePwd = "";

    public final void requestCarInfo() {
        // Without a default car no request is made, and pull-to-refresh simply stops its spinner.
        CarInfoModel model = UserDataUtil.getInstance().getDefaultCarInfo();
        if (model != null) {
            presenter.loadCarInfo(model.getCar_id());
        }
    }

    public final void openCarVersionUpdate() {
        if (carInfoDetail == null) {
            return;
        }
        // Opens when a non-E5 car has a new controller version, or when any new MCU version
        // exists. The third clause adds no case beyond the second. This is looser than the entry
        // visibility in refreshVersionInfo, which also requires hasControllerNoE5 and MCU update
        // support.
        boolean needOpen = (!carInfoDetail.isE5() && carInfoDetail.hasNewCarVersion()) ||
                carInfoDetail.hasNewMcuVersion() || (carInfoDetail.isE5() && carInfoDetail.hasNewMcuVersion());
        if (needOpen) {
            Intent intent = new Intent(this, CarVersionUpdateActivity.class);
            intent.putExtra("CAR_MODEL_KEY", carInfoDetail);
            startActivity(intent);
        }
    }

    public final void openDashboardVersionInfo() {
        if (carInfoDetail == null) {
            return;
        }
        // && binds tighter than ||. So this reads (E5 and new clock version) or new floor version
        // or new controller version, and a non-E5 car with a new floor version also opens the
        // screen.
        if (carInfoDetail.isE5() && carInfoDetail.hasNewIteClockVersion()
                || carInfoDetail.hasNewIteFloorVersion()
                || carInfoDetail.hasNewIteControllerVersion()) {
            Intent intent = new Intent(OtaActivity.this, DashboardVersionInfoDetail2Activity.class);
            intent.putExtra("CAR_MODEL_KEY", carInfoDetail);
            intent.putExtra("car_blue_name_key", carBlueName);
            // The MAC comes straight from the detail, while the name, password and SN use the
            // fields derived in refreshVersionInfo.
            intent.putExtra("car_blue_mac_key", carInfoDetail.getBluetoochMac());
            intent.putExtra("car_blue_pwd_key", carBluePwd);
            intent.putExtra("car_blue_sn_key", carSn);
            startActivity(intent);
        }
    }

    public RefreshListBinding binding;

    public final void refreshVersionInfo() {
        if (carInfoDetail == null) {
            return;
        }
        carSn = carInfoDetail.getCar_sn();
        // The Bluetooth name is the SN cut to 15 characters. An 18-character SN keeps its first
        // 15, and a 12-character SN is used whole. getCar_sn must not be null here.
        if (carSn.length() >= 15) {
            carBlueName = carSn.substring(0, 15);
        } else {
            carBlueName = carSn;
        }
        // 蓝牙密码：默认 0000，否则由 SN 计算
        if (CarModelUtil.isModel01(carSn)) {
            carBluePwd = "0000";
        } else {
            carBluePwd = CarModelUtil.calcChecksumHex(carSn);
        }
        // Shows the update entry for three cases: a non-E5 car with a controller and a new
        // controller version, a new MCU version that supports update, or an E5 car with any new
        // MCU version.
        boolean needUpdate = (!carInfoDetail.isE5() && carInfoDetail.hasNewCarVersion() && carInfoDetail.hasControllerNoE5()) ||
                (carInfoDetail.hasNewMcuVersion() && !carInfoDetail.hasMcuNotSupportUpdate()) ||
                (carInfoDetail.isE5() && carInfoDetail.hasNewMcuVersion());
        if (needUpdate) {
            binding.carNewVersionTag.setVisibility(View.VISIBLE);
            binding.carLatestVersionTag.setVisibility(View.INVISIBLE);
            binding.carUpdateEntry.setVisibility(View.VISIBLE);
        } else {
            binding.carNewVersionTag.setVisibility(View.INVISIBLE);
            binding.carLatestVersionTag.setVisibility(View.VISIBLE);
            binding.carUpdateEntry.setVisibility(View.GONE);
        }
        // Each present component adds a current-version line, a latest-version line and a blank
        // line. BMS adds only its current version. With no components the text is empty.
        String carCurrentVersionInfo = "";
        if (!carInfoDetail.isE5() && carInfoDetail.hasController()) {
            carCurrentVersionInfo = getString(R.string.mid_controller_version) + ": " +
                    carInfoDetail.getCarVersion() + "\n" +
                    getString(R.string.latest_version) + ": " + carInfoDetail.getCarNewVersion() + "\n\n";
        }
        if (carInfoDetail.hasMcu()) {
            carCurrentVersionInfo += getString(R.string.mcu_hint) + ": " + carInfoDetail.getMcuVersion() + "\n" +
                    getString(R.string.latest_version) + ": " + carInfoDetail.getMcuNewVersion() + "\n\n";
        }
        if (carInfoDetail.hasArm()) {
            carCurrentVersionInfo += "ARM" + ": " + carInfoDetail.getArmVersion() + "\n" +
                    getString(R.string.latest_version) + ": " + carInfoDetail.getArmNewVersion() + "\n\n";
        }
        if (carInfoDetail.hasBMS()) {
            String bmsVersion = "BMS" + ": " + carInfoDetail.getBmsVersion() + "\n";
            carCurrentVersionInfo += bmsVersion;
        }
        binding.carVersionInfo.setText(carCurrentVersionInfo);

        // The dashboard section is visible only on E5 cars, and its tag and entry follow any new
        // clock, floor or controller version.
        if (carInfoDetail.isE5()) {
            binding.dashboardContainer.setVisibility(View.VISIBLE);
            if (carInfoDetail.hasNewIteClockVersion() || carInfoDetail.hasNewIteFloorVersion() || carInfoDetail.hasNewIteControllerVersion()) {
                binding.dashboardNewVersionTag.setVisibility(View.VISIBLE);
                binding.dashboardLatestVersionTag.setVisibility(View.INVISIBLE);
                binding.dashboardUpdateEntry.setVisibility(View.VISIBLE);
            } else {
                binding.dashboardNewVersionTag.setVisibility(View.INVISIBLE);
                binding.dashboardLatestVersionTag.setVisibility(View.VISIBLE);
                binding.dashboardUpdateEntry.setVisibility(View.GONE);
            }
        } else {
            binding.dashboardContainer.setVisibility(View.GONE);
        }
        // The dashboard text is built and set even when the container is hidden.
        String carDashboardCurrentVersionInfo = getString(R.string.real_machine_version) + ": " +
                carInfoDetail.getIteClockVersion() + "\n" +
                getString(R.string.latest_version) + ": " + carInfoDetail.getIteClockNewVersion() + "\n\n" +
                getString(R.string.icon_version) + ": " + carInfoDetail.getIteFloorVersion() + "\n" +
                getString(R.string.latest_version) + ": " + carInfoDetail.getIteFloorNewVersion() + "\n\n" +
                getString(R.string.mid_controller_version) + ": " + carInfoDetail.getIteControllerVersion() + "\n" +
                getString(R.string.latest_version) + ": " + carInfoDetail.getIteControllerNewVersion() + "\n";
        binding.dashboardVersionInfo.setText(carDashboardCurrentVersionInfo);
    }

    @Override
    public boolean useCustomLayout(int layoutResID) {
        binding = DataBindingUtil.setContentView(this, layoutResID);
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Two ids map to each action, so either view opens the same screen.
            case R.id.gl_car_lock:
            case R.id.update:
                openCarVersionUpdate();
                break;
            case R.id.rfrsh:
            case R.id.i_dashborad_rfrsh:
                openDashboardVersionInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
        // The spinner is stopped at once, not when the reload finishes, and the result arrives
        // later through onGetInfoSuccess.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCarInfo();
                binding.refreshLayout.setRefreshing(false);
            }
        });
        // A cached detail is shown without a network request; only a missing cache triggers
        // loadCarInfo.
        carInfoDetail = PrefsUtil.getCarInfoDetail();
        if (carInfoDetail != null) {
            refreshVersionInfo();
        } else {
            requestCarInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onGetCarInfoFail(String errorCode, String message) {

    }

    @Override
    public void onGetInfoSuccess(CarInfoDetail model) {
        // Replaces the detail so the derived SN, name and password are recomputed before the next
        // click.
        carInfoDetail = model;
        refreshVersionInfo();
    }

    @Override
    public void onUnBindFail(String errorCode, String message) {

    }

    @Override
    public void onUnBindSuccess() {

    }

    @Override
    public void onUpdateCarNameFail(String errorCode, String message) {

    }

    @Override
    public void onUpdateCarNameSuccess() {

    }

    @Override
    public void onGetColorSuccess(List<CarColorModel> data) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ota;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
