/*
 * Drives the home screen for the default car: status from the server, live state from the
 * Bluetooth link, the user profile and a set of controls and shortcuts. Injected presenters answer
 * through the many view-interface callbacks here, for example a status load ends in
 * onGetCarStateSuccess and then updateCarStatusView. Bluetooth events arrive on the main thread
 * through EventBus: connection codes refresh the lock switch, and text replies are matched by
 * prefix and parsed. After a connection, startCarInfoQuery sets a group of pending flags and
 * starts a chain of device queries in which each reply sends the next query once. Presenters are
 * attached in onViewCreated and detached and set to null in onDestroy, so delayed posts check for
 * null before use.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.ui.base.BaseFragment2;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;

import com.common.framework.widget.ObservableScrollView;
import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarStateInfo;
import com.brimetor.ecooter.model.CarStatusModel;
import com.brimetor.ecooter.model.LKPayInfoModel;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestLBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestPlusBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationGoogleMapActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.activity.my.BatteryInfoActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.EditMusicPlanActivity;
import com.brimetor.ecooter.ui.activity.my.MarkActivity;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.activity.my.OtaActivity;
import com.brimetor.ecooter.ui.activity.my.SetLightActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.activity.my.SoundListActivity;
import com.brimetor.ecooter.ui.activity.my.TotalMileageActivity;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import com.brimetor.ecooter.ui.activity.my.UserInfoActivity;
import com.brimetor.ecooter.ui.activity.my.VersionInfoActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServiceActivity;
import com.brimetor.ecooter.ui.fragment.dialog.CarLockDialogFragment;
import com.brimetor.ecooter.ui.fragment.dialog.SimEnableDialogFragment;
import com.brimetor.ecooter.ui.view.common.ICarCommonOperateView;
import com.brimetor.ecooter.ui.view.location.CarInfoView;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.location.IUpdateCarListView;
import com.brimetor.ecooter.ui.view.login.ILoginView;
import com.brimetor.ecooter.ui.view.login.IVersionView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.ICarInfoDetailView;
import com.brimetor.ecooter.ui.view.my.IChooseCarView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.view.my.IMyInfoView;
import com.brimetor.ecooter.ui.view.service.ILKPayView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.common.StringListPopup;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.OkGo;
import com.wz.location.map.model.LatLng;

import common.AddressError;
import app.api.ApiUrl;
import common.BooleanUtil;

import factory.bluetooth.CarStatePresenter;

import app.databinding.UserCenterBinding;

import event.BluetoothEvent;
import event.LogoutEvent;
import event.MessageEvent;

import utils.KeyboardUtil;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.StringUtils;

import image.ImageLoader2;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.LocationPresenter;

import app.presenter.LoginPresenter;
import app.presenter.VersionPresenter;

import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;
import app.presenter2.MyInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.LkPayPresenter;

/**
 * Implements many view interfaces so one instance can be attached to every injected presenter;
 * callbacks that this screen does not need are left empty. State is held in public fields, several
 * of which VersionDialogListener and its click listeners read and write directly, such as
 * exitOnFail and downloadPresenter.
 */
public class SimpleUIFragment extends BaseFragment2 implements View.OnClickListener, CarInfoView,
        ICarInfoDetailView, IBluetoochView, ILocationView, IVersionView, IChooseCarView, IFileDownView,
        IUpdateCarListView, ILKPayView, ObservableScrollView.ScrollViewListener, ICarCommonOperateView, IMyInfoView, ILoginView {

    /**
     * Both lists are rebuilt together by updateCarList: carInfoList holds the user's cars and
     * carNameList the names shown by the selection popup; onCarItemClick maps a popup position
     * back into carInfoList.
     */
    public List<CarInfoModel> carInfoList = new ArrayList<>();
    public List<String> carNameList = new ArrayList<>();
    /**
     * True when the status should be reloaded on the next onResume; it starts true so the first
     * resume loads, is cleared by updateCarStatusView once a status exists, and is set again by
     * message events 2001, 2002, 2003 and 2005 and by a failed status load.
     */
    public boolean needRefresh = true;

    /**
     * Filled by getComponent().inject in initViews, attached to this fragment in onViewCreated,
     * and detached and set to null in onDestroy.
     */
    @Inject
    public CarInfoPresenter carInfoPresenter;
    @Inject
    public LocationPresenter locationPresenter;
    @Inject
    public BluetoothPresenter carControlPresenter;
    @Inject
    public VersionPresenter versionPresenter;
    @Inject
    public FileDownPresenter downloadPresenter;
    @Inject
    public CarListPresenter carListPresenter;
    @Inject
    public ChooseCarPresenter carSwitchPresenter;
    @Inject
    public CarStatePresenter carStatePresenter;
    @Inject
    public CarInfoDetailPresenter carInfoDetailPresenter;
    @Inject
    public LkPayPresenter simPresenter;
    @Inject
    public MyInfoPresenter userPresenter;
    @Inject
    public LoginPresenter logoutPresenter;

    /**
     * Created once by showLockDialog and reused; onGetInfoSuccess(CarInfoDetail) forwards car
     * detail to it.
     */
    public CarLockDialogFragment lockDialog;
    public SimEnableDialogFragment simEnableDialog; // SIM卡启用状态对话框
    /**
     * Host activity captured in onViewCreated; used for intents, preferences, runOnUiThread and
     * finishing in exitToMain.
     */
    public Activity activity;
    /**
     * Set only by VersionDialogListener for a mandatory update; it also makes the dialog's cancel
     * button call exitToMain.
     */
    public boolean exitOnFail; // 下载版本失败后是否退出当前页面
    public StringListPopup carSelectPopup;
    /**
     * Stays set until an install succeeds, so onResume can try again once package installs are
     * allowed; installApk clears it on success.
     */
    public File apkFile; // 下载后的安装包
    public CenterDialog centerDialog;
    /**
     * Last APN read from the device's APN= reply; shown in textViewR0 and used to prefill the APN
     * dialog.
     */
    public String apn;
    public boolean carSharedFlag;
    public boolean resumed;
    /**
     * Guards requestNetStatus so the net status query goes out once; cleared by resetFlags and by
     * the connection codes 100, 1001, 1003, 1005 and 1011 in onCarEvent.
     */
    public boolean netStatusSent;
    /**
     * Makes onCarSharedComing show its dialog at most once per fragment instance.
     */
    public boolean carSharedShown;
    /**
     * Fortify state most recently sent by sendFortify; a Fortify=Ok reply stores it, a
     * Fortify=Fail reply stores and shows its opposite.
     */
    public boolean fortifyTarget;
    /**
     * Device state from the last comm= reply, or a fresh object made for a GetNet= reply; its SIM
     * flag is uploaded through carStatePresenter.
     */
    public CarStateInfo carStateInfo;
    /**
     * Set once a device battery reply with a non-zero first level has been shown; while it is set
     * and Bluetooth is connected, updateBatteryView keeps the device values instead of drawing the
     * server's.
     */
    public boolean batteryInfoParsed;
    /**
     * Makes handleMaintenanceMileage show its prompt at most once per fragment instance.
     */
    public boolean maintenanceShown;
    /**
     * Pending flags: startCarInfoQuery sets all of them, and each is cleared by the reply it waits
     * for, so the follow-up query it guards is sent once per round rather than on every repeated
     * reply.
     */
    public boolean batteryPending;
    public boolean gpsPending;
    public boolean fortifyPending;
    public boolean carInfoPending;
    public boolean commandPending;
    public boolean versionPending;
    public boolean mcuPending;
    public boolean volumePending;

    /**
     * Inflated in onCreateView; every view update goes through it, so methods that touch it need
     * the view to exist.
     */
    public UserCenterBinding binding;
    public UserInfoModel userInfo;
    /**
     * Latest server status for the default car; null until the first successful load, and several
     * open methods stop or show a hint while it is null.
     */
    public CarStatusModel carStatus;
    public boolean locationInited;

    /**
     * Mirrors the last updateCarState result; starts as UNCONNECTED until a connection is
     * reported.
     */
    public CarState carState = CarState.UNCONNECTED;

    /**
     * The three results of updateCarState: not connected, connected with the car open, connected
     * with the car closed.
     */
    public enum CarState {
        UNCONNECTED,
        OPENED,
        CLOSED,
    }

    /**
     * Makes showOtaUpdateDialog show at most one dialog per fragment instance; nothing in this
     * class clears it.
     */
    public boolean dialogShown = false;
    /**
     * Device position and fix state from parseGpsInfo; they stay 0 until a reply passes the range
     * check or parses.
     */
    public double gpsLat = 0;
    public double gpsLng = 0;
    public int gpsState = 0;
    public String gpsRefreshTime = "";
    /**
     * Stays -1 until parseGsmInfo reads a second field that parses as an integer.
     */
    public int gsmState = -1;
    public String gsmRefreshTime = "";

    /**
     * Posted by scheduleCarQuery two seconds after a version reply; carInfoPending lets
     * requestCarStatus go out once per query round, and the null check covers a run after
     * onDestroy has cleared the presenter.
     */
    private void requestPendingCarStatus() {
        BluetoothPresenter bluetoothPresenter = carControlPresenter;
        if (bluetoothPresenter != null && carInfoPending) {
            carInfoPending = false;
            bluetoothPresenter.requestCarStatus();
        }
    }

    /**
     * First request of a query round for models other than A1, posted 100 ms after
     * startCarInfoQuery; does nothing once the presenter is gone.
     */
    private void requestCarInfo() {
        BluetoothPresenter bluetoothPresenter = carControlPresenter;
        if (bluetoothPresenter != null) {
            bluetoothPresenter.getCarInfo();
        }
    }

    /**
     * First request of a query round for A1 models; its GetVolume= reply moves on to getFortify.
     */
    private void requestVolume() {
        BluetoothPresenter bluetoothPresenter = carControlPresenter;
        if (bluetoothPresenter != null) {
            bluetoothPresenter.getVolume();
        }
    }

    /**
     * Posted by scheduleInitialRequest; going through requestNetStatus keeps the netStatusSent
     * guard in force.
     */
    private void runNetStatusRequest() {
        requestNetStatus();
    }

    /**
     * Second half of toggleLock for model 01 addresses, run 500 ms after the disconnect: it stores
     * the car-open setting and asks the presenter for Bluetooth permission again; if the presenter
     * is already gone it only hides the loading view.
     */
    private void retryOpenCar() {
        if (carControlPresenter != null) {
            BluetoothConnectionManager.getInstance().persistCarOpen(true);
            carControlPresenter.requestBluetoothPermission();
            return;
        }
        hideLoading();
    }

    /**
     * Handles the device-state part of every 1004 reply, before onCarEvent runs its own prefix
     * checks. A NetResetMc20 message opens the SIM network dialog even while paused; every other
     * message is ignored unless the fragment is resumed. Any exception thrown while parsing is
     * swallowed so one bad reply does not stop event handling.
     */
    private void handleCarMessage(BluetoothEvent bluetoothEvent) {
        try {
            String text = bluetoothEvent.getMessage();
            if (text.contains("NetResetMc20")) {
                carControlPresenter.showSimNetDialog(getChildFragmentManager());
                return;
            }
            if (!resumed || carStatePresenter == null || TextUtils.isEmpty(text)) {
                return;
            }
            String commandText = text;
            // Only the text before the first $ is examined; for example "comm=120;85;12$x" becomes
            // "comm=120;85;12".
            if (text.indexOf("$") != -1) {
                commandText = text.substring(0, text.indexOf("$"));
            }
            if (commandText.contains("comm=")) {
                // The first comm= reply of a round moves the chain on to the version query: the
                // MCU version for A1 models, the general version for the rest.
                if (carControlPresenter != null && commandPending) {
                    commandPending = false;
                    if (CarModelUtil.isDefaultModelA1()) {
                        carControlPresenter.getMcuVersion();
                    } else {
                        carControlPresenter.getVersion();
                    }
                }
                // Fields are separated by ";". Example: "comm=120;85;12" gives items ["120", "85",
                // "12"], which fill total mileage, SOC and backup battery; fields past the end of
                // the reply stay unset on the new object.
                String commText = commandText.replace("comm=", "");
                if (TextUtils.isEmpty(commText)) {
                    return;
                }
                String[] items = commText.split(";");
                if (items == null || items.length == 0) {
                    return;
                }
                // Tagged with the SN of the car that is the default right now, so the upload goes
                // to the selected car.
                CarStateInfo parsedState = new CarStateInfo();
                parsedState.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
                if (items.length > 0) {
                    parsedState.setTotalMileage(items[0]);
                }
                if (items.length > 1) {
                    parsedState.setSocRt(items[1]);
                }
                if (items.length > 2) {
                    parsedState.setBackupBattery(items[2]);
                }
                if (items.length > 3) {
                    parsedState.setSpeed(items[3]);
                }
                if (items.length > 4) {
                    parsedState.setMoveSignal(items[4]);
                }
                if (items.length > 5) {
                    parsedState.setBatteryComm(items[5]);
                }
                if (items.length > 6) {
                    parsedState.setControllerComm(items[6]);
                }
                if (items.length > 7) {
                    parsedState.setScreenComm(items[7]);
                }
                if (items.length > 8) {
                    parsedState.setAlarmComm(items[8]);
                }
                if (items.length > 9) {
                    parsedState.setBatteryStatus(items[9]);
                }
                if (items.length > 10) {
                    parsedState.setNetworkState(items[10]);
                }
                if (items.length > 11) {
                    parsedState.setNetworkSignal(items[11]);
                }
                if (items.length > 12) {
                    parsedState.setSimState(items[12]);
                }
                if (items.length > 13) {
                    parsedState.setIccid(items[13]);
                }
                if (items.length > 14) {
                    parsedState.setImsi(items[14]);
                }
                if (items.length > 15) {
                    parsedState.setApn(items[15]);
                }
                if (items.length > 16) {
                    parsedState.setLongitude(items[16]);
                }
                if (items.length > 17) {
                    parsedState.setLatitude(items[17]);
                }
                if (items.length > 18) {
                    parsedState.setSatellite_num(items[18]);
                }
                if (items.length > 19) {
                    parsedState.setRatio(items[19]);
                }
                // Re-attaches this fragment before uploading, then keeps the parsed state so a
                // later GetNet= reply can update its SIM flag.
                carStatePresenter.attachView(this);
                carStatePresenter.uploadCarState(parsedState);
                carStateInfo = parsedState;
            } else if (commandText.contains("GetNet=")) {
                if (carStateInfo == null) {
                    carStateInfo = new CarStateInfo();
                    carStateInfo.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
                }
                // With =1 the flag becomes "1", and the upload happens only when the stored flag
                // was not already "1", so repeated replies send nothing.
                if (text.contains("=1")) {
                    if (!"1".equals(carStateInfo.getSimEn())) {
                        carStateInfo.setSimEn("1");
                        carStatePresenter.uploadCarState(carStateInfo);
                    }
                    return;
                }
                // With =4 the SIM enable dialog is shown and its result, false when no dialog
                // could be shown, becomes the flag that is uploaded.
                if (text.contains("=4")) {
                    boolean simOn = showSimEnableDialog();
                    carStateInfo.setSimEn(simOn ? "1" : "0");
                    carStatePresenter.uploadCarState(carStateInfo);
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Popup item handler. Positions past the end of carInfoList and null entries are ignored;
     * picking the car that is already the default only closes the popup, otherwise chooseCar is
     * sent and onChooseCarSuccess later closes the popup and reloads the status.
     */
    private void onCarItemClick(AdapterView adapterView, View view, int position, long id) {
        if (position >= carInfoList.size()) {
            return;
        }
        CarInfoModel selectedCar = carInfoList.get(position);
        if (selectedCar == null) {
            return;
        }
        CarInfoModel currentCar = UserDataUtil.getInstance().getDefaultCarInfo();
        if (currentCar != null && currentCar.getCar_id().equals(selectedCar.getCar_id())) {
            carSelectPopup.dismiss();
            return;
        }
        carSwitchPresenter.chooseCar(selectedCar.getCar_id());
    }

    /**
     * Restores the footer background and arrow icon that showCarSelectPopup switches to their open
     * look.
     */
    private void onCarPopupDismiss() {
        binding.footerLayout.setBackgroundResource(R.color.icon_title_bg);
        binding.iconViewZ.setImageResource(R.mipmap.icon_zero_car_switch_up);
    }

    /**
     * Opens the bind screen for a new car and closes the popup.
     */
    private void onAddCarClick(View view) {
        openBindSn();
        carSelectPopup.dismiss();
    }

    /**
     * Checks run in order and each stops with a hint: track permission, a selected car, network,
     * then the service term, where checkServiceExpired shows its own dialog.
     */
    public final void openDrivingHistory() {
        boolean grantTrackPermission = PrefsUtil.isGrantTrackPermission(getActivity());
        if (!grantTrackPermission) {
            SpeedUnitUtil.showToastText(getString(R.string.my_track_permison_hint));
            return;
        }
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(R.string.app_car_select_hint);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.app_net_error_hint);
            return;
        }
        if (checkServiceExpired()) {
            return;
        }
        Intent intent = new Intent(activity, DrivingHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * Needs a network connection; otherwise only a hint is shown.
     */
    public final void openMark() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.app_net_error_hint);
            return;
        }
        startActivity(new Intent(activity, MarkActivity.class));
    }

    public final void openMessageList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.app_net_error_hint);
            return;
        }
        Intent intent = new Intent(getActivity(), MessageListActivity.class);
        startActivity(intent);
    }

    public final void openEditMusicPlan() {
        Intent intent = new Intent(getActivity(), EditMusicPlanActivity.class);
        startActivity(intent);
    }

    public final void openOta() {
        Intent intent = new Intent(activity, OtaActivity.class);
        startActivity(intent);
    }

    public final void openSetLight() {
        Intent intent = new Intent(getActivity(), SetLightActivity.class);
        startActivity(intent);
    }

    public final void openSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    public final void openSoundList() {
        Intent intent = new Intent(getActivity(), SoundListActivity.class);
        Bundle b = new Bundle();
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Redraws the car name at once, then asks for the car list and the user's level for the
     * logged-in user id.
     */
    @Override
    public void onRefresh() {
        showCarName();
        loadCarList();

        // 获取个人信息
        String userId = UserDataUtil.getInstance().getUserId();
        userPresenter.loadUserLevel(userId);
    }

    /**
     * Passes the service fields of carStatus as extras; does nothing, without a hint, while no
     * status has loaded.
     */
    public final void openSmartService() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(R.string.app_car_select_hint);
            return;
        }
        if (null == carStatus) {
            return;
        }
        Intent intent = new Intent(activity, SmartServiceActivity.class);
        intent.putExtra("DAY", carStatus.getDay());
        intent.putExtra("icStatus", carStatus.getIcStatus());
        intent.putExtra("icPay", carStatus.getIcPay());
        intent.putExtra("icRenewal", carStatus.getIcRenewal());
        intent.putExtra("isAbroad", carStatus.isAbroad());
        startActivity(intent);
    }

    /**
     * Needs the stored Bluetooth permission flag; without it only a hint is shown.
     */
    public final void openTyre() {
        boolean bAllow = PrefsUtil.isGrantBluetoothPermission(getContext());
        if (!bAllow) {
            SpeedUnitUtil.showToastText(getActivity().getString(R.string.device_query_bluetooth_permission));
            return;
        }

        if (!CarModelUtil.isDefaultCarConfigBit1()) {
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                BluetoothConnectionManager.getInstance().disconnect();
            }
        }

        Intent intent = new Intent(activity, TyreActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the last loaded profile, which is null until onGetInfoSuccess has run.
     */
    public final void openUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        intent.putExtra("USER_KEY", userInfo);
        startActivity(intent);
    }

    public final void openVersionInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.app_net_error_hint);
            return;
        }
        Intent intent = new Intent(activity, VersionInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Same checks as openDrivingHistory apart from the track permission.
     */
    public final void openTotalMileage() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(R.string.app_car_select_hint);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.app_net_error_hint);
            return;
        }
        if (checkServiceExpired()) {
            return;
        }
        Intent intent = new Intent(activity, TotalMileageActivity.class);
        startActivity(intent);
    }

    /**
     * Hands the file to the system installer through the app's file provider authority. On success
     * apkFile is cleared, so onResume does not install it again, and the app closes down to the
     * main screen; on failure apkFile stays set for the next onResume.
     */
    public final void installApk(File file) {
        boolean success = AppFileUtil.installApk(activity, "com.brimetor.ecooter.provider", file);
        if (success) {
            apkFile = null;
            exitToMain();
        }
    }

    /**
     * Parses a C= device reply. Fields are comma separated after C=; the second holds the SOC,
     * with a dash between two values when a second pack is reported. Example:
     * "C=1234,60-40,12,0,1$" splits into ["1234", "60-40", "12", "0", "1"], the SOC part into
     * ["60", "40"], and hasSecDianChi is true because the second value is not "0". Indexes 0 to 4
     * are read without a length check, so the reply needs at least five fields.
     */
    public final void parseBatteryInfo(String bleinfo) {
        CarStateInfo carStateInfo = new CarStateInfo();
        String info = bleinfo.substring(bleinfo.indexOf("C=") + 2);
        info = info.replace("C=", "");
        info = info.replace("$", "");
        String[] batteryinfos = info.split(",");

        boolean isDianChiStatusOn = false;
        boolean isBatteryCheckNotOk = false;
        float batteryInfo1 = 0f;
        float batteryInfo2 = 0f;

        carStateInfo.setTotalMileage(batteryinfos[0]);

        String socRt = batteryinfos[1];
        carStateInfo.setSocRt(batteryinfos[1]);
        boolean hasSecDianChi = false;
        if (null != socRt && socRt.contains("-")) { // 双电池
            String[] batterys = socRt.split("-");
            batteryInfo1 = StringUtils.toFloat(batterys[0]);
            batteryInfo2 = StringUtils.toFloat(batterys[1]);
            String dualBatterySoc = batterys[1];
            if (dualBatterySoc.equals("0")) {
                hasSecDianChi = false;
            } else {
                hasSecDianChi = true;
            }
        } else {
            batteryInfo1 = StringUtils.toFloat(socRt);
        }

        float volRt = StringUtils.toFloat(batteryinfos[2]);
        carStateInfo.setBackupBattery(batteryinfos[2]);
        carStateInfo.setSpeed(batteryinfos[3]);
        carStateInfo.setMoveSignal(batteryinfos[4]);
        String dianChiStatus = "";
        // Indexes 5 and 6 are read only with more than six fields; index 5 goes to the alarm field
        // for model 05 and to battery communication otherwise, and any "1" in it marks the battery
        // check as failed.
        if (batteryinfos.length > 6) {
            isBatteryCheckNotOk = batteryinfos[5].contains("1");
            if (CarModelUtil.isDefaultModel05()) {
                carStateInfo.setAlarmComm(batteryinfos[5]);
            } else {
                carStateInfo.setBatteryComm(batteryinfos[5]);
            }
            batteryinfos[6].contains("1");
            carStateInfo.setControllerComm(batteryinfos[6]);
        }

        // Screen and alarm values at indexes 7 and 8 need more than eight fields; for model 05
        // this replaces the alarm value taken from index 5.
        if (batteryinfos.length > 8) {
            batteryinfos[7].contains("1");
            batteryinfos[8].contains("1");
            carStateInfo.setScreenComm(batteryinfos[7]);
            carStateInfo.setAlarmComm(batteryinfos[8]);
        }

        // The battery status flag is at index 9 for extended-status models and at index 7 for the
        // rest; any "1" in it turns the flag on.
        if (CarModelUtil.isExtendedStatusModel(UserDataUtil.getInstance().getDefaultCarSn())) {
            if (batteryinfos.length > 9) {
                isDianChiStatusOn = batteryinfos[9].contains("1");
                carStateInfo.setBatteryStatus(batteryinfos[9]);
            }
        } else {
            if (batteryinfos.length > 7) {
                isDianChiStatusOn = batteryinfos[7].contains("1");
                carStateInfo.setBatteryStatus(batteryinfos[7]);
            }
        }

        // Either flag makes the main status "3", otherwise it is "0"; showBatteryInfo uses it only
        // to choose a unit.
        if (isDianChiStatusOn || isBatteryCheckNotOk) {
            dianChiStatus = "3";
        } else {
            dianChiStatus = "0";
        }
        Logger.debug("CarInfoFragment", "parseBatteryInfo "
                + "batteryStatus: " + dianChiStatus
                + " hasSecBattery: " + hasSecDianChi
                + " batteryInfo1: " + batteryInfo1
                + " batteryInfo2: " + batteryInfo2
                + " dianChiStatusOut: " + isDianChiStatusOn
                + " isBatteryCheckNotOk: " + isBatteryCheckNotOk);

        // Whenever a default car exists, its stored second-battery setting, written by
        // updateBatteryView from the server status, replaces what this reply implied.
        boolean hasSecBattery = hasSecDianChi;
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        if (null != carInfo) {
            hasSecBattery = PrefsUtil.isSecBatteryOn(activity, carInfo.getCar_sn());
        }

        // A zero first level counts as no reading: nothing is shown and batteryInfoParsed keeps
        // its value. Levels are cut to whole numbers, so 60.7 shows as 60; the second status is
        // "0" with a second battery and "3" without.
        if (batteryInfo1 != 0) {
            batteryInfoParsed = true;
            showBatteryInfo(dianChiStatus, hasSecBattery ? "0" : "3", hasSecBattery, (int) batteryInfo1 + "",
                    (int) batteryInfo2 + "", "");
        }
    }

    /**
     * Parses a G= reply: strips G= and $ and splits on commas, so "G=10.5,20.25,1$" gives ["10.5",
     * "20.25", "1"]. The two coordinates are stored only when the first lies in -180..180 and the
     * second in -90..90, otherwise the previous position stays. At least two fields are needed,
     * since both are read without a length check.
     */
    public final void parseGpsInfo(String bleinfo) {
        String info = bleinfo.replace("G=", "");
        info = info.replace("$", "");
        String[] gpsInfos = info.split(",");

        float gpsLat = StringUtils.toFloat(gpsInfos[0]);
        float gpsLng = StringUtils.toFloat(gpsInfos[1]);
        if (gpsLat >= -180
                && gpsLat <= 180
                && gpsLng >= -90
                && gpsLng <= 90) {
            this.gpsLat = gpsLat;
            this.gpsLng = gpsLng;
        }

        // A missing or non-numeric third field leaves gpsState unchanged.
        if (gpsInfos.length > 2) {
            try {
                gpsState = Integer.parseInt(gpsInfos[2]);
            } catch (Exception e) {
            }
        }

        // The refresh time is the phone's local time at parsing, written on every reply whether or
        // not the position was accepted.
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        this.gpsRefreshTime = format.format(new Date());
        Logger.debug("CarInfoFragment", "parseGPSInfo"
                + " mBleGpsLat: " + this.gpsLat
                + " mBleGpsLng: " + this.gpsLng
                + " mBleGpsState: " + this.gpsState
                + " mBleGpsRefreshTime: " + this.gpsRefreshTime);
    }

    /**
     * Parses an N= reply. Example: "N=x,3$" gives ["x", "3"] and gsmState 3; with one field or a
     * non-numeric second field the old state is kept, while the refresh time is always updated.
     */
    public final void parseGsmInfo(String bleinfo) {
        String info = bleinfo.replace("N=", "");
        info = info.replace("$", "");
        String[] gsmInfos = info.split(",");
        if (gsmInfos.length > 1) {
            try {
                gsmState = Integer.parseInt(gsmInfos[1]);
            } catch (Exception e) {
            }
        }

        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        this.gsmRefreshTime = format.format(new Date());
        Logger.debug("CarInfoFragment", "parseGSMInfo"
                + " mBleGsmState: " + this.gsmState
                + " mBleGsmRefreshTime: " + this.gsmRefreshTime);
    }

    /**
     * Sends the APN command built from the input, for example "internet" becomes
     * "SAPN=internet&u=NULL&p=NULL$". Returns false without sending when the presenter is gone or
     * Bluetooth is not connected, the latter with a toast; otherwise returns what sendCommandText
     * reports, which decides whether the APN dialog closes.
     */
    public final boolean setApn(String apn) {
        if (null == carControlPresenter) {
            return false;
        }

        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            showToastResId(R.string.app_device_not_connected);
            return false;
        }

        return carControlPresenter.sendCommandText("SAPN=" + apn + "&u=NULL&p=NULL$", false);
    }

    /**
     * Runs on event 1019 using the stored car detail and does nothing when none is stored. E5 cars
     * show the update marker and a dialog when the MCU or any of the three ITE parts has a newer
     * version, adding the controller and music lines as needed. Other cars need a newer car
     * version with a non-E5 controller, or a newer MCU version that allows updates.
     */
    public final void checkOtaUpdate() {
        //显示需要 车辆升级标识
        CarInfoDetail carInfoBean = PrefsUtil.getCarInfoDetail();
        if(null != carInfoBean){
            if(carInfoBean.isE5()){
                if(carInfoBean.hasNewMcuVersion()
                        || carInfoBean.hasNewIteControllerVersion()
                        || carInfoBean.hasNewIteFloorVersion()
                        || carInfoBean.hasNewIteClockVersion()) {
                    binding.textViewJ0.setVisibility(View.VISIBLE);
                    String desc = "";
                    if (carInfoBean.hasNewMcuVersion()) {
                        desc = getResources().getString(R.string.my_ota_update_controller);
                    }
                    if (carInfoBean.hasNewIteControllerVersion()
                            || carInfoBean.hasNewIteFloorVersion()
                            || carInfoBean.hasNewIteClockVersion()) {
                        desc += "\n" + getResources().getString(R.string.my_ota_update_music);
                    }
                    showOtaUpdateDialog(desc);
                } else {
                    binding.textViewJ0.setVisibility(View.GONE);
                }
            } else {
                if((carInfoBean.hasControllerNoE5() && carInfoBean.hasNewCarVersion())
                        || (carInfoBean.hasNewMcuVersion()  && !carInfoBean.hasMcuNotSupportUpdate())) {
                    binding.textViewJ0.setVisibility(View.VISIBLE);
                    String tipsInfo = getResources().getString(R.string.my_ota_update_controller);
                    showOtaUpdateDialog(tipsInfo);
                } else {
                    binding.textViewJ0.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a non-cancellable dialog prefilled with the last APN read from the device. OK ignores
     * empty input and leaves the dialog open when setApn returns false, so the user can try again;
     * both buttons clear centerDialog and hide the keyboard when they close it. Exceptions while
     * binding views are printed and swallowed.
     */
    public final void showApnDialog() {

        centerDialog = CenterDialog.newInstance(getFragmentManager());
        centerDialog.setLayoutRes(R.layout.dialog_apn_input);
        centerDialog.setCancelOutside(false);
        centerDialog.setCancelable(false);
        centerDialog.setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        try {
                            final EditText input = view.findViewById(R.id.editText);
                            input.setText(apn);
                            View v = view.findViewById(R.id.okTV);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(input.getText().toString())) {
                                        return;
                                    }
                                    boolean bSetSuc = setApn(input.getText().toString());
                                    if (bSetSuc) {
                                        centerDialog.dismiss();
                                        centerDialog = null;
                                        KeyboardUtil.hideSoftInput(getActivity());
                                    }
                                }
                            });
                            View cancelTV = view.findViewById(R.id.cancelTV);
                            cancelTV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerDialog.dismiss();
                                    centerDialog = null;
                                    KeyboardUtil.hideSoftInput(getActivity());
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        centerDialog.showDialog();
    }

    /**
     * 显示车辆锁
     */
    public final void showLockDialog() {
        String carSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(carSn)) {
            showToastResId(R.string.app_car_select_hint);
            return;
        }

        // Stops when location permissions had to be requested, so the user has to tap again after
        // granting them.
        if (PermissionUtil.requestMissingLocationPermissions(activity)) {
            return;
        }

        // Created once with the Bluetooth and car-detail presenters and reused; isAdded keeps it
        // from being shown twice.
        if (lockDialog == null) {
            lockDialog = new CarLockDialogFragment();
            lockDialog.setBluetoothPresenter(carControlPresenter);
            lockDialog.setCarInfoPresenter(carInfoDetailPresenter);
        }
        if (!lockDialog.isAdded()) {
            lockDialog.show(getChildFragmentManager(), lockDialog.getClass().getSimpleName());
        }
    }

    /**
     * Redraws the card from carStatus after a load or event 10001. It starts screen mirroring on a
     * BaseActivity host and stops after the car name when no status exists; otherwise it clears
     * needRefresh, looks up the address for the car's position, and updates battery, feature
     * sections and the three mileage texts.
     */
    public final void updateCarStatusView() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.startScreenMirror();
        }
        hideLoading();
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        showCarName();
        if (null == carStatus) {
            return;
        }
        needRefresh = false;
        Double currentLat = new Double(0);
        Double currentLng = new Double(0);
        Double carLat = new Double(carStatus.getLatitude());
        Double carLng = new Double(carStatus.getLongitude());
        // A car position of exactly 0,0 is replaced by the last known position held in BooleanUtil
        // before the address lookup.
        if (carLat.compareTo(currentLat) == 0 && carLng.compareTo(currentLng) == 0) {
            carStatus.setLatitude(BooleanUtil.lastLatitude);
            carStatus.setLongitude(BooleanUtil.lastLongitude);
        }
        LatLng latLng = new LatLng(carStatus.getLatitude(), carStatus.getLongitude());
        locationPresenter.getAddrFromPoint(latLng);

        String date = carStatus.getGsmRefreshTime();
        date = DateUtils.switchDateFormat(date, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");

        PrefsUtil.setNearStatusOn(activity, BooleanUtil.toBoolean(carStatus.getNearStatus()));

        //initial center
        currentLat = new Double(BooleanUtil.lastLatitude);
        currentLng = new Double(BooleanUtil.lastLongitude);
        // If that last known position is itself 0,0 and locationInited is false, it is seeded from
        // the car's position instead.
        if(false == locationInited && currentLat.compareTo(new Double(0)) == 0
                && currentLng.compareTo(new Double(0)) == 0){
            BooleanUtil.lastLatitude = carStatus.getLatitude();
            BooleanUtil.lastLongitude = carStatus.getLongitude();
        }
        // Battery and feature sections are refreshed before the range and mileage texts, each
        // followed by the unit text from SpeedUnitUtil; history mileage is written only when
        // present.
        updateBatteryView();
        updateFeatureVisibility();
        binding.textViewA0.setText(carStatus.getRemainderRange() + SpeedUnitUtil.getSpeedUnitText());
        String historyMileage = carStatus.getHistoryMileage();
        if (!TextUtils.isEmpty(historyMileage)) {
            String speedText = StringUtils.stripTrailingZeros(historyMileage);
            binding.textViewH0.setText(speedText + SpeedUnitUtil.getSpeedUnitText());
        }
        String totalMileage = StringUtils.formatCount(carStatus.getMileage());
        binding.textViewM0.setText(totalMileage + SpeedUnitUtil.getSpeedUnitText());
    }

    /**
     * Shows an empty name when no default car is set.
     */
    public final void showCarName() {
        CarInfoModel defaultCarModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if (null != defaultCarModel) {
            binding.textViewZ0.setText(defaultCarModel.getCarName());
        } else {
            binding.textViewZ0.setText("");
        }
    }

    /**
     * The popup is built once, bound to carNameList and the three handlers above; later calls only
     * switch the footer to its open look and show it again.
     */
    public final void showCarSelectPopup() {
        if (carSelectPopup == null) {
            carSelectPopup = new StringListPopup(activity
                    , binding.footerLayout
                    , carNameList
                    , (adapterView, view, position, id) -> {
                onCarItemClick(adapterView, view, position, id);
            }, () -> {
                onCarPopupDismiss();
            }, (v) -> {
                onAddCarClick(v);
            });
        }
        binding.footerLayout.setBackgroundResource(R.drawable.icon_title_bg_down);
        binding.iconViewZ.setImageResource(R.mipmap.icon_zero_car_switch_down);
        carSelectPopup.show();
    }

    /**
     * Shows a network error toast when no status has loaded. For a default car with an SN it
     * stores the server's second-battery flag under that SN, which parseBatteryInfo reads later,
     * then draws the server levels unless device values have already been parsed while Bluetooth
     * is connected.
     */
    public final void updateBatteryView() {
        if (null == carStatus) {
            showToastResId(R.string.app_network_info_error);
            return;
        }

        String deviceSn = "";
        CarInfoModel defaultCarModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if (null != defaultCarModel) {
            deviceSn = defaultCarModel.getCar_sn();
            binding.textViewZ0.setText(defaultCarModel.getCarName());
        }
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }

        String batteryStatus = carStatus.getBatteryStatus() == null ? "" : carStatus.getBatteryStatus();
        String batteryStatusSec = carStatus.getBatteryStatusSec() == null ? "" : carStatus.getBatteryStatusSec();
        boolean hasSecBattery = BooleanUtil.toBoolean(carStatus.getHasSecBattery());
        PrefsUtil.setSecBatteryOn(activity, defaultCarModel.getCar_sn(), hasSecBattery);

        if (!batteryInfoParsed || !BluetoothConnectionManager.getInstance().isConnected()) {
            showBatteryInfo(batteryStatus, batteryStatusSec, BooleanUtil.toBoolean(carStatus.getHasSecBattery())
                    , carStatus.getRemainderEnergy(), carStatus.getRemainderEnergySec(), carStatus.getRemainderRange());
        }

    }

    /**
     * 提示升级或立即升级
     */
    public final void showOtaUpdateDialog(String strVersion) {
        // Only the first call in a fragment's life shows the dialog; confirming opens OtaActivity,
        // cancel only closes it.
        if (!dialogShown) {
            dialogShown = true;
            showConfirmDialog(
                    getResources().getString(R.string.app_error_tip)
                    , strVersion
                    , getResources().getString(R.string.app_error_cancle)
                    , getResources().getString(R.string.app_confirm)
                    , new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            openOta();
                        }
                    });
        }
    }

    /**
     * Maps the connection manager to a number: not connected gives 3, an open car 1, otherwise 2;
     * the switch then sets carState, the title text and switchButtonP. Only the open case also
     * clears the stored fortify button value.
     */
    public final void updateCarState() {
        int state;
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            state = 3;
        } else {
            if (BluetoothConnectionManager.getInstance().isCarOpen()) {
                state = 1;
            } else {
                state = 2;
            }
        }
        switch (state) {
            case 1:
                carState = CarState.OPENED;
                PrefsUtil.setSheFangButtonValue(activity, false);
                binding.textViewW0.setText(R.string.str_car_state_connected_title);
                binding.switchButtonP.setCheck(true);
                break;
            case 2:
                // closed
                carState = CarState.CLOSED;
                binding.textViewW0.setText(R.string.str_car_state_connected_title);
                binding.switchButtonP.setCheck(false);
                break;
            default:
                // Unconnected
                carState = CarState.UNCONNECTED;
                binding.textViewW0.setText(R.string.str_car_state_not_connected_title);
                binding.switchButtonP.setCheck(false);
        }
    }

    /**
     * Shows the SIM enable dialog when it is not already added and returns its pending state, also
     * writing it into carStateInfo as "1" or "0". Returns false without a default car SN or while
     * the dialog is already added. carStateInfo must be non-null here; handleCarMessage creates it
     * before calling.
     */
    public final boolean showSimEnableDialog() {
        String defaultSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (TextUtils.isEmpty(defaultSn)) {
            return false;
        }

        if (simEnableDialog == null) {
            simEnableDialog = new SimEnableDialogFragment();
            simEnableDialog.setPresenter(carControlPresenter);
            simEnableDialog.setCallback(simPresenter);
        }
        if (!simEnableDialog.isAdded()) {
            simEnableDialog.show(getChildFragmentManager(), simEnableDialog.getClass().getSimpleName());
            // isPending is read straight after show is requested, before the user can answer the
            // dialog.
            boolean pending = simEnableDialog.isPending();
            carStateInfo.setSimEn(pending ? "1" : "0");
            return pending;
        }
        return false;
    }

    /**
     * Disconnects both Bluetooth helpers, closes every activity except MainActivity, posts
     * LogoutEvent and finishes the host activity. Used after a successful install, a failed
     * mandatory download and a cancelled mandatory update.
     */
    public final void exitToMain() {
        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionHelper.getInstance().disconnect();
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        EventBus.getDefault().post(new LogoutEvent());
        hideLoading();
        activity.finish();
    }

    /**
     * Non-cancellable update dialog; VersionDialogListener binds its content and buttons and may
     * set exitOnFail.
     */
    public final void showVersionDialog(VersionModel versionInfo) {
        if (null == versionInfo) {
            return;
        }
        CenterDialog dialog = CenterDialog.newInstance(getFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_version);
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new VersionDialogListener(this, versionInfo, dialog));
        dialog.showDialog();
    }

    /**
     * Writes the battery label to textViewU0. Without a second battery one value is shown, in
     * volts for model 05 or for a B1 with status "4", in percent otherwise; with one it shows
     * both, so "60" and "40" give "60% - 40%". Null or blank levels show as 0, for example "0%".
     */
    public final void showBatteryInfo(String dianChiStatus, String dianChiStatusSec
            , boolean hasSecBattery, String batteryInfo1, String batteryInfo2, String canDriveDis) {

        StringBuilder sb = new StringBuilder();
        if (!hasSecBattery) {
            String unit = "%";
            if ("0".equals(dianChiStatus) || "1".equals(dianChiStatus)) {
                unit = "%";
            } else if ("2".equals(dianChiStatus)) {
                unit = "%";
            }
            if (CarModelUtil.isDefaultModel05()
                    || (CarModelUtil.isDefaultModelB1() && dianChiStatus.equals("4"))) {
                unit = "V";
            }
            String batteryShow = batteryInfo1;
            if (null == batteryInfo1 || batteryInfo1.trim().equals("")) {//后台服务器返回值为null情况下
                batteryShow = "0";
            }
            sb.append(batteryShow + unit);
            binding.textViewU0.setText(sb);
            return;
        }

        String unit1 = "%";
        String unit2 = "%";
        if ("0".equals(dianChiStatus) || "1".equals(dianChiStatus)) {
            unit1 = "%";
        } else if ("2".equals(dianChiStatus)) {
            unit1 = "%";
        }
        if ("0".equals(dianChiStatusSec) || "1".equals(dianChiStatusSec)) {
            unit2 = "%";
        } else if ("2".equals(dianChiStatusSec)) {
            unit2 = "%";
        }


        String batteryShow1 = batteryInfo1;
        if (null == batteryInfo1 || batteryInfo1.trim().equals("")) {//后台服务器返回值为null情况下
            batteryShow1 = "0";
        }
        String batteryShow2 = batteryInfo2;
        if (null == batteryInfo2 || batteryInfo2.trim().equals("")) {//后台服务器返回值为null情况下
            batteryShow2 = "0";
        }
        sb.append(batteryShow1 + unit1);
        sb.append(" - ");
        sb.append(batteryShow2 + unit2);
        binding.textViewU0.setText(sb);
    }

    /**
     * Starts a query round after event 1002. All pending flags are set first so each reply in the
     * chain fires its follow-up once, then the first request goes out 100 ms later on OkGo's
     * delivery handler: car info for most models, volume for A1. Chain: GetVolume to getFortify,
     * GetFortify to getCommConfig, comm= to the version query, version to time sync plus net
     * status after 1 s and car status after 2 s, C= to getGInfo, G= to getNSetting, N= to
     * getFortify.
     */
    public final void startCarInfoQuery() {
        fortifyPending = true;
        batteryPending = true;
        gpsPending = true;
        commandPending = true;
        versionPending = true;
        carInfoPending = true;
        mcuPending = true;
        volumePending = true;
        if (!CarModelUtil.isDefaultModelA1()) {
            OkGo.getInstance().getDelivery().postDelayed(() -> {
                requestCarInfo();
            }, 100);
        } else {
            OkGo.getInstance().getDelivery().postDelayed(() -> {
                requestVolume();
            }, 100);
        }
    }

    /**
     * Sends the net status query once until netStatusSent is cleared; the flag is set only when
     * the presenter exists, so a call after onDestroy leaves it clear.
     */
    public final void requestNetStatus() {
        if (!netStatusSent) {
            if (carControlPresenter != null) {
                netStatusSent = true;
                carControlPresenter.getNetStatus();
            }
        }
    }

    /**
     * Rebuilds both lists from the logged-in user's car list; they stay empty when nobody is
     * logged in or the user has no cars. Null entries are skipped when names are collected.
     */
    public final void updateCarList() {
        carNameList.clear();
        carInfoList.clear();
        UserModel user = UserDataUtil.getInstance().getLoginUser();
        if (null == user) {
            return;
        }
        List<CarInfoModel> carList = user.getCarList();
        if (null == carList || carList.isEmpty()) {
            return;
        }

        carInfoList.addAll(carList);
        for (CarInfoModel carInfo : carInfoList) {
            if (null == carInfo) {
                continue;
            }
            carNameList.add(carInfo.getCarName());
        }
    }

    /**
     * True when no config exists or its area code is 1; openCarLocation uses it to choose
     * CarLocationActivity over CarLocationGoogleMapActivity.
     */
    public final boolean isGaodeMap() {
        ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
        return null == configModel || configModel.getAreaCode() == 1;
    }

    /**
     * Each section is visible only while its CarModelUtil test for the default car holds; called
     * on view creation and after every status redraw, so it follows car switches.
     */
    public final void updateFeatureVisibility() {
        binding.sectionLayout17.setVisibility(CarModelUtil.isDefaultCarConfigBit0()? View.VISIBLE: View.GONE);
        binding.sectionLayout3.setVisibility(CarModelUtil.isDefaultCarStandard()? View.VISIBLE: View.GONE);
        binding.sectionLayout7.setVisibility(CarModelUtil.isDefaultCarRestricted()? View.VISIBLE: View.GONE);
        binding.sectionLayout15.setVisibility(CarModelUtil.isDefaultCarNot05Or08()? View.VISIBLE: View.GONE);
        binding.sectionLayout2.setVisibility(CarModelUtil.isDefaultCarGeneral()? View.VISIBLE: View.GONE);
    }

    /**
     * Skipped until the user has agreed to location use in preferences; the location is fetched
     * only after the permission helper reports a grant, and a denial does nothing.
     */
    public final void requestLocation() {
        if (!PrefsUtil.isUserAgreeLocationPermission(activity)) {
            return;
        }
        PermissionUtil.requestLegacyBluetoothPermission(activity, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                locationPresenter.getLocation();
            }
        });
    }

    /**
     * Bluetooth events, delivered on the main thread and switched on their code. Connection codes
     * refresh the lock switch, 1002 starts a query round for all but models 08 and 01, 1004
     * carries device text replies, and 1019 re-reads the stored car detail for the OTA and
     * maintenance prompts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(BluetoothEvent bleEvent) {
        Logger.debug("CarInfoFragment", "onCarEvent:" + bleEvent.getCode() + "  " + bleEvent.getMessage());
        switch (bleEvent.getCode()) {
            case 1015: {
                String bleinfo = bleEvent.getMessage();
                if (StringUtils.isEmpty(bleinfo)) {
                    return;
                }
                // A failed fortify command is reverted: the stored anti state and switchButtonO
                // take the opposite of fortifyTarget.
                if (bleinfo.contains("Fortify=Fail")) {
                    PrefsUtil.setAntiOn(activity, carControlPresenter.getCarSn(), !fortifyTarget);
                    binding.switchButtonO.setCheck(!fortifyTarget);
                }
            }
            break;
            // Hides the loading view only while the host activity is known and the view still
            // exists.
            case 1010:
                if (activity == null) {
                    break;
                }
                if (isViewDestroyed()) {
                    break;
                }
                hideLoading();
                break;
            // These codes also clear netStatusSent so the next resume or event 9001 can ask for
            // net status again.
            case 100:
            case 1001:
            case 1003:
            case 1005:
            case 1011:
                updateCarState();
                netStatusSent = false;
                break;
            case 1000:
            case 1006:
                updateCarState();
                break;
            case 1002:
                if (!CarModelUtil.isDefaultModel08()
                        && !CarModelUtil.isDefaultModel01()) {
                    startCarInfoQuery();
                }
                break;
            // Replies are matched by substring in a fixed order and the first match returns. APN=
            // is tested before N= because it contains N=, and handleCarMessage has already handled
            // comm= and GetNet= for the same message.
            case 1004: {
                handleCarMessage(bleEvent);

                String info = bleEvent.getMessage();
                if (StringUtils.isEmpty(info)) {
                    return;
                }

                if (info.contains("SetVolume=Ok")) {
                    showToastResId(R.string.home_fragment_car_set_control_ok_content);
                    return;
                }
                if (info.contains("GetVolume=")) {
                    if (CarModelUtil.isDefaultModelA1()) {

                        // The value lies between the 10-character GetVolume= and the last
                        // character, so "GetVolume=5$" gives "5". Its index in
                        // BluetoothPresenter.digitChars becomes the stored slider value; without a
                        // match the stored value is left as it was.
                        String strVolTemp = info.substring(info.indexOf("GetVolume=") + 10, info.length() - 1);
                        for (int i = 0; i < BluetoothPresenter.digitChars.length; i++) {
                            if (BluetoothPresenter.digitChars[i].equals(strVolTemp)) {
                                PrefsUtil.setVolSeekbarValue(activity, i);
                                break;
                            }
                        }

                        // For A1 models volume is the first reply of a round, so it moves on to
                        // the fortify query.
                        if (carControlPresenter != null && volumePending) {
                            volumePending = false;
                            carControlPresenter.getFortify();
                        }
                    }
                    return;
                }
                if (info.contains("GetFortify=")) {
                    // Same cut with the 11-character prefix: "GetFortify=1$" gives "1", which
                    // turns the fortify switch and stored values on; any other value turns them
                    // off.
                    String strVolTemp = info.substring(info.indexOf("GetFortify=") + 11, info.length() - 1);
                    if ("1".equals(strVolTemp)) {
                        PrefsUtil.setSheFangButtonValue(activity, true);
                        binding.switchButtonO.setCheck(true);
                        PrefsUtil.setAntiOn(activity, carControlPresenter.getCarSn(), true);
                    } else {
                        PrefsUtil.setSheFangButtonValue(activity, false);
                        binding.switchButtonO.setCheck(false);
                        PrefsUtil.setAntiOn(activity, carControlPresenter.getCarSn(), false);
                    }
                    if (carControlPresenter != null && fortifyPending) {
                        fortifyPending = false;
                        carControlPresenter.getCommConfig();
                    }
                    return;
                }
                if (info.contains("GetMcuVer=")) {
                    // A1 version reply: the first one of a round syncs the device time and
                    // schedules the net status query; every reply schedules the car status check
                    // and uploads the single MCU version.
                    if (CarModelUtil.isDefaultModelA1()) {
                        if (carControlPresenter != null && versionPending) {
                            versionPending = false;
                            carControlPresenter.syncDeviceTime();
                            if (mcuPending) {
                                mcuPending = false;
                                scheduleInitialRequest();
                            }
                        }
                        scheduleCarQuery();
                        String mcuVer = info.substring(info.indexOf("GetMcuVer=") + 10, info.length() - 1);
                        versionPresenter.uploadVersions(new String[]{mcuVer});
                    }
                    return;
                }

                if (info.contains("GetVer=")) {
                    // The version list after GetVer= is split on commas, so "GetVer=1.0,2.0$"
                    // uploads ["1.0", "2.0"]. Time sync and the 1 s net status request run once
                    // per round; the 2 s car status check is posted on every reply but sends only
                    // while carInfoPending is set.
                    if (carControlPresenter != null && versionPending) {
                        versionPending = false;
                        carControlPresenter.syncDeviceTime();
                        scheduleInitialRequest();
                    }
                    scheduleCarQuery();
                    String version = info.substring(info.indexOf("GetVer=") + 7, info.length() - 1);
                    String[] strs = version.split(",");
                    if (strs == null || strs.length == 0) return;
                    versionPresenter.uploadVersions(strs);
                    return;
                }

                // Battery reply; the first one of a round asks for the GPS info next.
                if (info.contains("C=")) {
                    parseBatteryInfo(info);
                    if (carControlPresenter != null && batteryPending) {
                        batteryPending = false;
                        carControlPresenter.getGInfo();
                    }
                    return;
                }
                // GPS reply; the first one of a round asks for the N setting next.
                if (info.contains("G=")) {
                    parseGpsInfo(info);
                    if (carControlPresenter != null && gpsPending) {
                        gpsPending = false;
                        carControlPresenter.getNSetting();
                    }
                    return;
                }

                // Shows the APN value taken from the query-style reply.
                if (info.contains("APN=")) {
                    apn = String.valueOf(StringUtils.parseQuery(info).get("APN"));
                    binding.textViewR0.setText(apn);
                    return;
                }

                // Network reply; for non-A1 rounds this is where the fortify query goes out, using
                // the same volumePending flag as the A1 volume reply.
                if (info.contains("N=")) {
                    parseGsmInfo(info);
                    if (carControlPresenter != null && volumePending) {
                        volumePending = false;
                        carControlPresenter.getFortify();
                    }
                    return;
                }

                // Fortify command accepted: the requested fortifyTarget becomes the stored anti
                // state.
                if (info.contains("Fortify=Ok")) {
                    PrefsUtil.setAntiOn(activity, carControlPresenter.getCarSn(), fortifyTarget);
                    showToastResId(R.string.home_fragment_car_set_control_ok_content);
                }
            }
            break;
            case 1019: {
                checkOtaUpdate();
                handleMaintenanceMileage(PrefsUtil.getCarInfoDetail());
            }
            break;
            default:
                break;
        }
    }

    /**
     * Shows the shared-car notice once per fragment instance; its only button opens the car list.
     */
    @Override
    public void onCarSharedComing() {
        if (!carSharedShown) {
            carSharedShown = true;
            showSweetDialog(null, getString(R.string.car_shared_coming_tip), -1
                    , false, false, null, getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            Intent intent = new Intent(getActivity(), CarListActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Closes the popup, shows the new default car's name and reloads its status.
     */
    @Override
    public void onChooseCarSuccess(String carSn) {
        carSelectPopup.dismiss();
        CarInfoModel defaultCarModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if (null != defaultCarModel) {
            binding.textViewZ0.setText(defaultCarModel.getCarName());
        }
        carInfoPresenter.refreshCarStatus();
    }

    /**
     * Routes clicks bound through binding.setClickListener by view id. Exit asks for confirmation
     * first, and only its confirm button calls logout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deviceNameTV: {
                openAbout();
            }
            break;
            case R.id.exitTV: {
                showConfirmDialog(getString(R.string.exit_dialog_title)
                        , getString(R.string.exit_dialog_msg)
                        , getString(R.string.app_error_cancle)
                        , getString(R.string.app_confirm), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                logoutPresenter.logout();
                            }
                        });
            }
            break;
            case R.id.deviceVerTV:
                openVersionInfo();
                break;
            case R.id.ledSettingTv:
                openSetLight();
                break;
            case R.id.editMusicTv:
                openEditMusicPlan();
                break;
            case R.id.iv_default_car:
                showCarSelectPopup();
                break;
            case R.id.seeAllDevicesTV:
                openCarList();
                break;
            case R.id.tvHead:
                openUserInfo();
                break;
            case R.id.accountSafeTv:
                openCarLocation();
                break;
            case R.id.lockSettingTv:
                openBlueInfoTest();
                break;
            case R.id.tvUnLock:
                showLockDialog();
                break;
            case R.id.drivingHistoryTV:
                openDrivingHistory();
                break;
            case R.id.navParking:
                openMark();
                break;
            case R.id.messageTV:
                openMessageList();
                break;
            case R.id.usageOfBatteryTV:
                openBatteryInfo();
                break;
            case R.id.totalMileageTV:
                openTotalMileage();
                break;
            case R.id.mTyreTV:
                openTyre();
                break;
            case R.id.mFortify:
                showApnDialog();
                break;
            case R.id.mOTA:
                openOta();
                break;
            case R.id.mEditSound:
                openSoundList();
                break;
            case R.id.mSetting:
                openSetting();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout from getLayoutId with data binding and returns the binding's root, which
     * becomes this fragment's view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * App message events on the main thread. Event 9001 asks for net status only while resumed and
     * connected; 10001 redraws from the current carStatus without loading it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(MessageEvent messageEvent) {
        Logger.debug("CarInfoFragment", "onDefaultEvent:" + messageEvent.getCode() + "  " + messageEvent.getMessage());
        switch (messageEvent.getCode()) {
            case 2001:
            case 2002:
            case 2003:
            case 2005:
                needRefresh = true;
                break;
            case 9001:
                if (resumed) {
                    if (BluetoothConnectionManager.getInstance().isConnected()) {
                        requestNetStatus();
                    }
                }
                break;
            case 7005:
                carSharedFlag = true;
                break;
            case 10001:
                updateCarStatusView();
                break;
            default:
                break;
        }
    }

    /**
     * Detaches every presenter and drops the reference. The delayed Bluetooth posts check
     * carControlPresenter for null, but code that uses the other presenters without a check must
     * not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        carControlPresenter.detachView();
        carControlPresenter = null;

        versionPresenter.detachView();
        versionPresenter = null;

        carInfoPresenter.detachView();
        carInfoPresenter = null;

        locationPresenter.detachView();
        locationPresenter = null;

        downloadPresenter.detachView();
        downloadPresenter = null;

        carListPresenter.detachView();
        carListPresenter = null;

        carSwitchPresenter.detachView();
        carSwitchPresenter = null;

        carStatePresenter.detachView();
        carStatePresenter = null;

        carInfoDetailPresenter.detachView();
        carInfoDetailPresenter = null;

        simPresenter.detachView();
        simPresenter = null;

        userPresenter.detachView();
        userPresenter = null;

        logoutPresenter.detachView();
        logoutPresenter = null;
    }

    /**
     * Download failure: shows the message and, for a mandatory update, leaves through exitToMain.
     */
    @Override
    public void onFail(String fail) {
        showMessage(fail);
        if (exitOnFail) {
            exitToMain();
        }
    }

    /**
     * Marks the status for reload on the next resume; an empty error code shows a generic network
     * message, any other code the error dialog.
     */
    @Override
    public void onGetCarStateFaile(String errorCode, String error) {
        needRefresh = true;
        hideLoading();
        if (StringUtils.isEmpty(errorCode)) {
            showMessage(getString(R.string.app_network_info_error));
        } else {
            showErrorDialog(errorCode, error);
        }
    }

    /**
     * The status is stored before redrawing because updateCarStatusView and the open methods read
     * the field.
     */
    @Override
    public void onGetCarStateSuccess(CarStatusModel carStatus) {
        this.carStatus = carStatus;
        updateCarStatusView();
    }

    /**
     * Copies the login user name into the profile before binding it, then loads the avatar and
     * nickname. The unread count shows "99+" above 99 and the number itself from 1 to 99 (7 shows
     * "7"); at 0 or below the badge is hidden.
     */
    @Override
    public void onGetInfoSuccess(UserInfoModel userInfo) {
        if (null == userInfo) {
            return;
        }
        UserModel userLogin = UserDataUtil.getInstance().getLoginUser();
        if (null != userLogin) {
            userInfo.setUserName(userLogin.getUsername());
        }
        this.userInfo = userInfo;
        binding.setUserInfo(userInfo);
        String imgUrl = userInfo.getUserHeadImgUrl();
        ImageLoader2.load(
                activity,
                imgUrl,
                binding.avatar);

        binding.textViewG0.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        
        // 更新消息数量显示
        int msgNum = userInfo.getMsgNum();
        if (msgNum > 0) {
            if (msgNum > 99) {
                binding.textViewF0.setText("99+");
            } else {
                binding.textViewF0.setText(String.valueOf(msgNum));
            }
            binding.textViewF0.setVisibility(View.VISIBLE);
        } else {
            binding.textViewF0.setVisibility(View.GONE);
        }
    }

    /**
     * Clears resumed so handleCarMessage and event 9001 skip their work while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Sets resumed, which handleCarMessage and event 9001 need. Reloads when needRefresh is set,
     * installs a pending download on Android 8.0 and later once the app may install packages, and
     * asks for net status when already connected, at most once per netStatusSent cycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (needRefresh) {
            Logger.debug("CarInfoFragment", "onResume isRefresh");
            autoRefresh();
        }
        Logger.debug("CarInfoFragment", "----onResume  mFile: " + apkFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null != apkFile && AppFileUtil.canInstallPackages(activity)) {
                installApk(apkFile);
            }
        }
        if(BluetoothConnectionManager.getInstance().isConnected()) {
            requestNetStatus();
        }
    }

    /**
     * Type 10 sends the text to the device as an APN; any other type shows it as a message.
     */
    @Override
    public void onSetSuccess(String sn, int type) {
        if (type == 10) {
            boolean bSetSuc = setApn(sn);
        } else {
            showMessage(sn);
        }
    }

    /**
     * Result of the version check made in onViewCreated; the dialog opens only when the server
     * reports a new version.
     */
    @Override
    public void onSuccess(VersionModel versionInfo) {
        if (null == versionInfo) {
            return;
        }
        boolean newVersion = BooleanUtil.toBoolean(versionInfo.getHasNewVerison());// 是否有新版本
        if (newVersion) {
            showVersionDialog(versionInfo);
        }
    }

    /**
     * A failed car update still reloads the status.
     */
    @Override
    public void onUpdateCarFaile(String errorCode, String error) {
        hideLoading();
        carInfoPresenter.refreshCarStatus();
    }

    /**
     * Rebuilds the car lists before reloading the status, so the popup names match the new list.
     */
    @Override
    public void onUpdateCarSuccess() {
        updateCarList();
        carInfoPresenter.refreshCarStatus();
    }

    /**
     * Order matters here: activity is stored first because later calls use it, and every presenter
     * is attached before any call that can answer through a view callback. After listeners and
     * flags are set it checks the app version, turns off presenter hints, asks for Bluetooth
     * permission, requests the location and sets section visibility.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();

        carInfoPresenter.attachView(this);
        locationPresenter.attachView(this);
        carControlPresenter.attachView(this);
        downloadPresenter.attachView(this);
        carSwitchPresenter.attachView(this);
        carStatePresenter.attachView(this);
        carInfoDetailPresenter.attachView(this);
        versionPresenter.attachView(this);
        carListPresenter.attachView(this);
        simPresenter.attachView(this);
        userPresenter.attachView(this);
        logoutPresenter.attachView(this);

        initListeners();
        resetFlags();

        versionPresenter.checkVersion();
        carControlPresenter.setShowHint(false);
        initData();

        carControlPresenter.requestBluetoothPermission();

        requestLocation();

        updateFeatureVisibility();
    }

    /**
     * Opens the car unless it is already open. Model 01 addresses are disconnected and retried 500
     * ms later through retryOpenCar; other cars get the fortify target and switch set off and an
     * open command.
     */
    public final void toggleLock() {
        if (BluetoothConnectionManager.getInstance().isCarOpen()) {
            showToastResId(R.string.car_unlock_tip);
            return;
        }

        hideLoading();
        if(CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())){
            BluetoothConnectionManager.getInstance().disconnect();
            new Handler().postDelayed(() -> retryOpenCar(), 500);
        }else {
            fortifyTarget = false;
            binding.switchButtonO.setCheck(false);
            carControlPresenter.openCar();
        }
    }

    /**
     * Shows the maintenance prompt at most once per fragment instance, and only when getMaitenance
     * returns 1 or 3; confirming calls confirmMaintenance, cancel only closes.
     */
    public final void handleMaintenanceMileage(CarInfoDetail carInfo) {
        if (null == carInfo) {
            return;
        }
        Logger.debug(
                "CarInfoFragment",
                "handleMaintenanceMileage getMaitenance: "
                + carInfo.getMaitenance());

        if (maintenanceShown) {
            return;
        }
        if(1 == carInfo.getMaitenance()
                || 3 == carInfo.getMaitenance()) {
            maintenanceShown = true;
            showConfirmDialog(
                    getResources().getString(R.string.app_error_tip)
                    , getResources().getString(R.string.maintenance_tip)
                    , getResources().getString(R.string.maintenance_cancel)
                    , getResources().getString(R.string.maintenance_confirm)
                    , new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            carInfoPresenter.confirmMaintenance();
                        }
                    });
        }
    }

    /**
     * Marks the fragment resumed and allows one more net status query.
     */
    public final void resetFlags() {
        resumed = true;
        netStatusSent = false;
    }

    /**
     * Sets the initial switch state from the connection, routes clicks to onClick and wires both
     * switches. Each switch flips itself back with a toast when Bluetooth is not connected.
     */
    public final void initListeners() {
        updateCarState();
        binding.setClickListener(this);
        binding.switchButtonP.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(final boolean checkState) {
                if(!BluetoothConnectionManager.getInstance().isConnected()){
                    binding.switchButtonP.setCheck(!checkState);
                    Toast.makeText(getActivity(), R.string.app_device_not_connected, Toast.LENGTH_LONG).show();
                    return;
                }
                boolean isCarOn = BluetoothConnectionManager.getInstance().isCarOpen();
                if (checkState) {
                    if (isCarOn) {
                        showToastResId(R.string.car_unlock_tip);
                    } else {
                        if(PrefsUtil.isCarRemoteLocked(getActivity())) {
                            Toast.makeText(getActivity(), R.string.rc_unlock_hint, Toast.LENGTH_LONG).show();
                            OkGo.getInstance().getDelivery().postDelayed( () -> b(), 3500);
                        }else {
                            toggleLock();
                        }
                    }
                } else if (!checkState && (isCarOn)) {
                    {
                        hideLoading();
                        // Example: SN "SN123" gives "car_sn=SN123&LockCar=1$".
                        String strLock = "car_sn=" + UserDataUtil.getInstance().getDefaultCarSn() + "&LockCar=1$";
                        carControlPresenter.sendCommandText(strLock, true);
                    }
                }

            }

            // Target of the delayed call above; runs toggleLock after the remote-lock hint.
            private void b() {
                toggleLock();
            }
        });
        binding.switchButtonO.setOnChangedListener(new SlipButton.OnChangedListener() {
            // Fortify cannot be turned on while the car is open. Otherwise the command is sent and
            // fortifyTarget records the requested state only when sending succeeded; a failed send
            // or a missing presenter flips the switch back.
            @Override
            public void onChanged(boolean checkState) {
                if (!BluetoothConnectionManager.getInstance().isConnected()) {
                    binding.switchButtonO.setCheck(!checkState);
                    Toast.makeText(getActivity(), R.string.app_device_not_connected, Toast.LENGTH_LONG).show();
                    return;
                }
                boolean isCarOn = BluetoothConnectionManager.getInstance().isCarOpen();
                if (isCarOn && checkState) {
                    binding.switchButtonO.setCheck(false);
                    Toast.makeText(getActivity(), R.string.try_to_close_fortify, Toast.LENGTH_LONG).show();
                } else {
                    boolean success = false;
                    if (carControlPresenter != null) {
                        success = carControlPresenter.sendFortify(checkState);
                    }
                    if (success) {
                        fortifyTarget = checkState;
                    } else {
                        binding.switchButtonO.setCheck(!checkState);
                    }
                }
            }
        });
    }

    /**
     * Returns true, after showing a dialog, when the loaded status has a day count of 0 or less,
     * and the caller then stops; without a loaded status it returns false. The go-on button leads
     * to openSmartService.
     */
    public final boolean checkServiceExpired() {
        if (carStatus != null && StringUtils.toInt(carStatus.getDay()) <= 0) {
            showSweetDialog(null, getString(R.string.my_expire_tip), -1
                    , true, true, getString(android.R.string.cancel), getString(R.string.app_go_on), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            openSmartService();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Opens the about page in the web view activity; needs a network connection.
     */
    public final void openAbout() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.app_net_error_hint);
            return;
        }

        Intent intent = new Intent(activity, MWebViewActivity.class);
        intent.putExtra("title", getString(R.string.about_title));
        intent.putExtra("url", ApiUrl.buildUrl("mobile/about"));
        startActivity(intent);
    }

    /**
     * Does nothing for target Bluetooth names of models 01, 05, 08 or 13; otherwise it opens only
     * when the service term has not run out.
     */
    public final void openBatteryInfo() {
        String bluetoolchName = EApplication.getInstance2().getTargetBlueName();
        if (CarModelUtil.isModel01(bluetoolchName)
                || CarModelUtil.isModel05(bluetoolchName)
                || CarModelUtil.isModel08(bluetoolchName)
                || CarModelUtil.isModel13(bluetoolchName)) {
            return;
        }

        if (checkServiceExpired()) {
            return;
        }

        Intent intent = new Intent(activity, BatteryInfoActivity.class);
        startActivity(intent);
    }

    public final void openBindSn() {
        Intent intent = new Intent(activity, BindSNActivity.class);
        Bundle b = new Bundle();
        b.putString("FROM_CODE_KEY", "1");
        intent.putExtras(b);
        startActivity(intent);
    }

    public final void openCarList() {
        Intent intent = new Intent(getActivity(), CarListActivity.class);
        startActivity(intent);
    }

    /**
     * Needs a selected car and a loaded status; passes the status position and GPS state to the
     * map screen chosen by isGaodeMap.
     */
    public final void openCarLocation() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(R.string.app_car_select_hint);
            return;
        }
        if (null == carStatus) {
            showToastResId(R.string.app_network_info_error);
            return;
        }
        Intent intent;
        if(isGaodeMap()) {
            intent = new Intent(getActivity(), CarLocationActivity.class);
        } else {
            intent = new Intent(getActivity(), CarLocationGoogleMapActivity.class);
        }
        intent.putExtra("lat", carStatus.getLatitude());
        intent.putExtra("lon", carStatus.getLongitude());
        intent.putExtra("gps_state", carStatus.getGpsState());
        startActivity(intent);
    }

    /**
     * Needs both stored car detail and a default car. Models 08, 05, 03/06 and 06 open
     * TestLBlueInfoActivity; other cars open TestPlusBlueInfoActivity only when isNewVersion
     * accepts the ARM version against V7.0, otherwise nothing opens. Before starting, the
     * connection is closed if it points to another device and this car becomes the target
     * Bluetooth device.
     */
    public final void openBlueInfoTest() {
        Intent intent = null;
        CarInfoDetail carInfo = PrefsUtil.getCarInfoDetail();
        CarInfoModel defaultCarInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        if(null != carInfo && null != defaultCarInfo) {
            if (CarModelUtil.isModel08(defaultCarInfo.getCar_sn())
                    || CarModelUtil.isModel05(defaultCarInfo.getCar_sn())
                    || CarModelUtil.isModel03Or06(defaultCarInfo.getCar_sn())
                    || CarModelUtil.isModel06(defaultCarInfo.getCar_sn())) {
                intent = new Intent(getActivity(), TestLBlueInfoActivity.class);
            } else {
                if (carInfo.isNewVersion("V7.0", carInfo.getArmVersion())) {
                    intent = new Intent(getActivity(), TestPlusBlueInfoActivity.class);
                }
            }
            Logger.debug("CarInfoFragment", "sn: " + defaultCarInfo.getCar_sn() + " name: " + defaultCarInfo.getBluetoochName() + " mac: " + defaultCarInfo.getBluetoochMac());
            if (intent != null) {
                intent.putExtra("car_blue_sn_key", defaultCarInfo.getCar_sn());
                intent.putExtra("car_blue_name_key", defaultCarInfo.getBluetoochName());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("car_blue_mac_key", defaultCarInfo.getBluetoochMac());
                intent.putExtra("is_generate_key", true);
                intent.putExtra("car_blue_pwd_key", defaultCarInfo.getBluetoochCommandPwd());

                BluetoothConnectionManager.getInstance().closeIfAddressChanged(defaultCarInfo.getBluetoochName());
                EApplication.getInstance2().setTargetBlueInfo(defaultCarInfo.getBluetoochName(), defaultCarInfo.getBluetoochMac(), defaultCarInfo.getBluetoochCommandPwd());
                startActivity(intent);
            }
        }
    }

    /**
     * Download finished: the file is kept so onResume can try again, then installed at once.
     */
    @Override
    public void onSuccess(File file) {
        this.apkFile = file;
        installApk(file);
    }

    /**
     * Forwards car detail from carInfoDetailPresenter to lockDialog, which showLockDialog creates.
     */
    @Override
    public void onGetInfoSuccess(CarInfoDetail carInfo) {
        lockDialog.onGetInfoSuccess(carInfo);
    }

    @Override
    public PtrFrameLayout getPtrFrameLayout() {
        return binding.refreshLayout;
    }

    @Override
    public ScrollView getScrollView() {
        return binding.contentScroll;
    }

    public final void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_ui;
    }

    @Override
    public void getAddrResultFaile(AddressError error) {

    }

    @Override
    public void getAddrResultSuccess(String address) {
        binding.textViewC0.setText(address);
    }

    @Override
    public void getLocation(LatLng latLng) {

    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }

    public boolean useEventBus() {
        return true;
    }

    /**
     * Posts requestPendingCarStatus 2 s later; it can be posted several times per round, but
     * carInfoPending lets only the first run send.
     */
    public final void scheduleCarQuery() {
        OkGo.getInstance().getDelivery().postDelayed(() -> {
            requestPendingCarStatus();
        }, 2000);
    }

    public final void loadCarList() {
        carListPresenter.requestCarList();
    }

    @Override
    public void loginFaile(String error) {

    }

    @Override
    public void loginSuccess(UserModel userModel) {
        BaseActivity activity = (BaseActivity) this.activity;
        if (activity != null) {
            activity.logoutToLogin();
        }
    }

    /**
     * Posts the net status query 1 s later; also used after a car state upload succeeds.
     */
    public final void scheduleInitialRequest() {
        OkGo.getInstance().getDelivery().postDelayed(() -> {
            runNetStatusRequest();
        }, 1000);
    }

    @Override
    public void onBluetoothFail(String message, int type) {
        showMessage(message);
    }

    @Override
    public void onBluetoothSuccess(String message) {
        showMessage(message);
    }

    @Override
    public void onCarInfoUploadSuccess() {
        scheduleInitialRequest();
    }

    @Override
    public void onChooseCarFail(String errorCode, String error) {
        showErrorDialog(errorCode, error);
    }

    @Override
    public void onFail(String error, String msg) {

    }

    @Override
    public void onFaile(String msg) {

    }

    @Override
    public void onGetCarInfoFail(String error, String msg) {

    }

    @Override
    public void onGetColorSuccess(List<CarColorModel> carColorModels) {

    }

    @Override
    public void onGetInfoFail(String errorCode, String error) {

    }

    @Override
    public void onGetPayInfoFail(String errorCode, String error) {
        showMessage(errorCode);
    }

    @Override
    public void onGetPayInfoSuccess(LKPayInfoModel lkPayInfoModel) {
        showToastResId(R.string.my_sim_enable_fee_ok);
    }

    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {

    }

    @Override
    public void onSetFail(String error) {
        showMessage(error);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onUnBindFail(String errorCode, String error) {

    }

    @Override
    public void onUnBindSuccess() {

    }

    @Override
    public void onUpdateCarNameFail(String errorCode, String error) {

    }

    @Override
    public void onUpdateCarNameSuccess() {

    }

    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }

    @Override
    public void gettingAddr(LatLng point) {

    }

    /**
     * Shows a toast through the base class on the UI thread, whichever thread calls it; activity
     * must already be set, which onViewCreated does.
     */
    public void showMessage(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleUIFragment.super.showToast(msg);
            }
        });
    }
}
