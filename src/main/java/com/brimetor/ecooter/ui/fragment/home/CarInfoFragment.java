/*
 * Drives the home-screen card for the default vehicle: battery level, range, lock and fortify
 * state, weather, address and a map marker, plus service hints and shortcuts to other screens. The
 * injected presenters report back through the view-interface callbacks this class implements.
 * EventBus MessageEvent and BluetoothEvent posts bring Bluetooth replies and app state changes
 * onto the main thread. Battery and weather data are written to three places at once, the main
 * card and the top and small CarInfoViews copies, and onScrollChanged fades the small copy in as
 * the main card scrolls away. A Bluetooth status sweep runs as a chain: scheduleStatusQuery raises
 * a set of pending flags, and each reply parsed in onCarEvent or handleCarMessage clears one flag
 * and asks for the next item.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.base.BaseFragment2;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.LocationPresenter;
import app.presenter.car.WeatherPresenter;

import com.common.framework.widget.ObservableScrollView;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.rl.YKRLBleProtocol;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarStateInfo;
import com.brimetor.ecooter.model.CarStatusModel;
import com.brimetor.ecooter.model.LKPayInfoModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.model.WeatherInfoModel;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationGoogleMapActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.activity.location.NearCarListActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.activity.my.BatteryInfoActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.MedalActivity;
import com.brimetor.ecooter.ui.activity.my.OtaActivity;
import com.brimetor.ecooter.ui.activity.my.RankingActivity;
import com.brimetor.ecooter.ui.activity.my.SettingCarActivity;
import com.brimetor.ecooter.ui.activity.my.TotalMileageActivity;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServiceActivity;
import com.brimetor.ecooter.ui.fragment.dialog.CarLockDialogFragment;
import com.brimetor.ecooter.ui.fragment.dialog.CarSignalDialogFragment;
import com.brimetor.ecooter.ui.fragment.dialog.SimEnableDialogFragment;
import com.brimetor.ecooter.ui.view.common.ICarCommonOperateView;
import com.brimetor.ecooter.ui.view.location.CarInfoView;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.location.IUpdateCarListView;
import com.brimetor.ecooter.ui.view.location.WeatherView;
import com.brimetor.ecooter.ui.view.login.IVersionView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.ICarInfoDetailView;
import com.brimetor.ecooter.ui.view.my.IChooseCarView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.view.service.ILKPayView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.common.StringListPopup;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.ResourceIdMapper;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.TapListener;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapView;
import com.lzy.okgo.OkGo;
import com.wayz.location.WzLocation;
import com.wayz.location.WzLocationListener;
import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.view.WZMap;

import common.AddressError;
import common.BooleanUtil;

import event.BluetoothEvent;
import event.LogoutEvent;
import event.MessageEvent;

import app.util.ActivityStack;
import app.util.ClickUtil;
import app.util.DateUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ScreenUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import image.ImageLoader2;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.location.ClientOptions;
import app.location.LocationClient;
import app.location.LocationError;

import map.util.MapHelper;
import map.util.WZMapHelper;

import app.bluetooth3.MeterStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.LkPayPresenter;

import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;

import factory.bluetooth.CarStatePresenter;

import app.presenter.VersionPresenter;

/**
 * 车辆信息
 */
public class CarInfoFragment extends BaseFragment2 implements CarInfoView,
        ICarInfoDetailView, IBluetoochView, WeatherView, ILocationView,
        IVersionView, IChooseCarView, IFileDownView, IUpdateCarListView, ILKPayView,
        ObservableScrollView.ScrollViewListener, ICarCommonOperateView, WzLocationListener, Map.MapReadyListener {

    private static final String TAG = "CarInfoFragment";

    @Inject
    public CarInfoPresenter carInfoPresenter;
    @Inject
    public CarListPresenter carListPresenter;
    @Inject
    public WeatherPresenter weatherPresenter;
    @Inject
    public LocationPresenter locationPresenter;
    /**
     * Sends the Bluetooth commands whose replies this fragment parses in onCarEvent. The same
     * instance is handed to the lock dialog and the SIM dialog, so those dialogs drive the same
     * link.
     */
    @Inject
    public BluetoothPresenter controlPresenter;
    @Inject
    public VersionPresenter versionPresenter;
    @Inject
    public FileDownPresenter downloadPresenter;
    @Inject
    public ChooseCarPresenter carSwitchPresenter;
    /**
     * Uploads CarStateInfo objects built from Bluetooth replies. handleCarMessage attaches this
     * fragment again before each comm= upload.
     */
    @Inject
    public CarStatePresenter carStatePresenter;
    @Inject
    public CarInfoDetailPresenter carInfoDetailPresenter;
    @Inject
    public LkPayPresenter lkPayPresenter;
    /**
     * Bound to the same layout id that onViewCreated looks up again with findViewById to resize
     * the left button block.
     */
    @BindView(2131297194)
    public RelativeLayout mRl_left_buttonView;
    /**
     * tab栏布局
     */
    @BindView(2131296929)
    public View mViewTitle;

    @BindView(2131297014)
    public PtrFrameLayout mPtrFrameLayout;
    /**
     * 滚动布局
     */
    @BindView(2131297468)
    public ObservableScrollView mScrollView;
    /**
     * 车型布局
     */
    @BindView(2131296944)
    public View mVCarType;
    /**
     * 车型名称
     */
    @BindView(2131297588)
    public TextView mTvCarType;
    /**
     * 车辆图片
     */
    @BindView(2131296784)
    public ImageView mIVCar;
    /**
     * Map container. updateCarInfoViews hides it for volume and distance-level models and shows it
     * for every other model.
     */
    @BindView(2131297961)
    public View mViewMap;
    /**
     * HERE map, used outside the domestic area. switchMapView shows either this view or wzMapView
     * and hides the other, and the lifecycle overrides forward resume, pause, save-state and
     * destroy calls to it.
     */
    @BindView(2131296677)
    public MapView mHMapView;
    /**
     * Map used in the domestic area. It gets its own onCreate, start, stop, low-memory, resume,
     * pause and destroy calls from this fragment's lifecycle methods.
     */
    @BindView(2131298008)
    public WZMap wzMapView;
    /**
     * Overlay above the map. updateMap hides it whenever the marker is drawn on the domestic map.
     */
    @BindView(2131297962)
    public View mVMapTop;
    @BindView(2131297539)
    public TextView mTVAddress;
    /**
     * Written only when the server refresh time converts to a non-empty string, so a failed
     * conversion leaves the previous text on screen.
     */
    @BindView(2131297661)
    public TextView mTVGsmRefreshTime;
    /**
     * 车型图标
     */
    @BindView(2131296789)
    public ImageView mIvCarType;
    @BindView(2131296918)
    public LinearLayout mLLInfo;
    /**
     * 电量布局
     */
    @BindView(2131296911)
    public View mLLDianLiangDes;
    /**
     * Battery figure on the main card. Battery-icon models hide it and show mTVShenYuDianLiangIcon
     * in its place.
     */
    @BindView(2131297833)
    public TextView mTVShenYuDianLiang;
    /**
     * Level image for battery-icon models. updateBatteryDisplay picks one of several backgrounds
     * by the parsed percentage.
     */
    @BindView(2131297831)
    public ImageView mTVShenYuDianLiangIcon;
    /**
     * Unit label beside the battery figure: "V" in voltage display, "%" otherwise. Statuses "1"
     * and "2" also put a status drawable on its right side.
     */
    @BindView(2131297832)
    public TextView mTVShenYuDianLiangInfo;
    @BindView(2131297828)
    public TextView mTVShenYuDianLiangDesc;
    /**
     * 第二块电池布局
     */
    @BindView(2131296912)
    public View mLLDianLiangTwo;
    @BindView(2131297567)
    public ImageView mIvBatteryState;
    /**
     * 电池1信息
     */
    @BindView(2131297834)
    public TextView mTVShenYuDianLiang1;
    /**
     * 电池2信息
     */
    @BindView(2131297835)
    public TextView mTVShenYuDianLiang2;
    @BindView(2131297830)
    public TextView mTVShenYuDianLiangDescTwo;

    /**
     * 距离布局
     */
    @BindView(2131296914)
    public View mVDistance;
    /**
     * 续航布局
     */
    @BindView(2131296922)
    public View mLLKeXuHang;
    /**
     * Range value. It is filled only from server data; when usingBle is true it becomes INVISIBLE,
     * keeping its space in the layout.
     */
    @BindView(2131297701)
    public TextView mTVKeXuHang;
    @BindView(2131297699)
    public TextView mTVKeXuHangUnit;
    /**
     * 车锁布局
     */
    @BindView(2131296953)
    public View mVLock;
    /**
     * 车锁图标
     */
    @BindView(2131296825)
    public ImageView mIVLock;
    /**
     * Second lock image, updated together with mIVLock and mTvLockCar in updateLockState.
     */
    @BindView(2131296736)
    public ImageView mImgLockCar;
    @BindView(2131297732)
    public TextView mTvLockCar;
    /**
     * 车况信息布局
     */
    @BindView(2131296919)
    public LinearLayout mLLInfoError;
    @BindView(2131297680)
    public TextView mTvErrorInfo;
    @BindView(2131297678)
    public TextView mTvErrorDesc;
    /**
     * Dual-battery block on the main card. updateBatteryDisplay shows it only for an update that
     * reports a second battery.
     */
    @BindView(2131296902)
    public View mVBatteryInfoTwo;
    /**
     * 暂无电池
     */
    @BindView(2131297768)
    public TextView mTvNoBatteryTwo;
    /**
     * Divider below the battery block. updateCarInfoViews hides it for no-line and isModel13 cars.
     */
    @BindView(2131296361)
    public View batteryBottomLine;

    @BindView(2131296901)
    public View mVBatteryInfoOne;
    /**
     * 天气
     */
    @BindView(2131297888)
    public TextView mTVTianQi;
    @BindView(2131297887)
    public TextView mTVTianQiDanwei;
    /**
     * Tyre shortcut. It is hidden for volume and distance-level models.
     */
    @BindView(2131297907)
    public TextView mTvTyre;
    /**
     * Standard bottom button row. updateCarInfoViews shows either this row or mA1BottonView,
     * choosing by car model.
     */
    @BindView(2131296908)
    public View mBottomButtonView;
    /**
     * 历史轨迹布局
     */
    @BindView(2131297243)
    public View mHistoryView;
    @BindView(2131297668)
    public TextView mTvHisNum;
    @BindView(2131297670)
    public TextView mTvHisUnit;
    @BindView(2131297669)
    public TextView mTvHisTime;
    /**
     * 智能服务提示布局
     */
    @BindView(2131297970)
    public View mVSmartServiceHint;
    @BindView(2131297854)
    public TextView mTvSmartHint;
    @BindView(2131297850)
    public TextView mTvSmartDay;
    /**
     * New-medal badge. onCarStateLoaded shows it from the status medal flag, and openMedal hides
     * it before opening the medal screen.
     */
    @BindView(2131296961)
    public View mLvNewMedal;
    @BindView(2131297796)
    public TextView mTvRanking;
    @BindView(2131297754)
    public TextView mTvMileage;
    @BindView(2131297705)
    public TextView mTvKm;

    /**
     * Close button of the service hint. Its click stores the current time through
     * setSmartServiceHintTime, and onCarStateLoaded compares against that time before showing the
     * hint again.
     */
    @BindView(2131296808)
    public ImageButton mIbtSmartHintClose;

    /**
     * Banner image, hidden once in initCarViews.
     */
    @BindView(2131296771)
    public ImageView mIVAd;
    /**
     * Car picture area. initCarViews may force its height when it is measured too small or the
     * screen is very tall.
     */
    @BindView(2131297223)
    public View mRVCar;
    @BindView(2131296872)
    public ImageView mIVWeatherBig;
    @BindView(2131296845)
    public ImageView mIVRefres;

    /**
     * OTA badge, shown or hidden by updateOtaIcon from the stored car detail.
     */
    @BindView(2131296838)
    public View mIvOtaNewVersion;
    /**
     * Background and content of the compact card. onScrollChanged shows and fades them in as the
     * main card scrolls up under the title bar.
     */
    @BindView(2131297947)
    public View mVSmallCarTopBg;
    @BindView(2131297946)
    public View mVSmallCarInfo;

    /**
     * 蓝牙图标
     */
    @BindView(2131296906)
    public View mLLBleIcon;

    @BindView(2131297182)
    public View mA1BottonView;
    /**
     * Root view of topCarViews. onScrollChanged makes it visible only at full alpha.
     */
    @BindView(2131297353)
    public View mViewTopCarInfo;

    /**
     * Volume pill. Its background swaps between one pressed look for plus, another for minus, and
     * an idle look, driven by touch listeners set in initCarViews.
     */
    @BindView(2131297201)
    public View mRvVolume;

    /**
     * Shows the stored volume, which the plus and minus buttons keep between 0 and 5.
     */
    @BindView(2131297916)
    public TextView mTvVol;

    @BindView(2131297992)
    public View mRvVolumemMinus;

    @BindView(2131297991)
    public View mRvVolumePlus;

    /**
     * Fortify on and off touch targets. Their clicks reach onButtonClick with true and false
     * through onClick.
     */
    @BindView(2131296657)
    public View mRvForiOn;

    @BindView(2131296656)
    public View mRvForiOff;

    @BindView(2131297640)
    public TextView mTvFori;

    /**
     * Distance level label, kept between 1 and 7 by setDistanceLevel.
     */
    @BindView(2131297621)
    public TextView mTvDistanceLevel;

    @BindView(2131297184)
    public View mRvDistanceLevel;

    @BindView(2131296571)
    public View mRvDistanceLevelMinus;

    @BindView(2131296570)
    public View mRvDistanceLevelPlus;
    @BindView(2131297202)
    public View mRvFori;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        // Must have run before onViewCreated, which calls attachView on every presenter.
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for later callbacks and read by initCarViews and requestLocationPermission below,
        // so it is set before either runs.
        hostActivity = getActivity();

        // Every presenter is attached before any call below can send a result back to this view.
        carInfoPresenter.attachView(this);
        weatherPresenter.attachView(this);
        locationPresenter.attachView(this);
        controlPresenter.attachView(this);
        downloadPresenter.attachView(this);
        carSwitchPresenter.attachView(this);
        carStatePresenter.attachView(this);
        carInfoDetailPresenter.attachView(this);
        versionPresenter.attachView(this);
        carListPresenter.attachView(this);
        lkPayPresenter.attachView(this);

        // WZMap gets onCreate before its ready listener is set. The HERE view receives the same
        // saved state.
        wzMapView.onCreate(savedInstanceState);
        wzMapView.setMapReadyListener(this);
        mHMapView.onCreate(savedInstanceState);

        // Starts a single location request. Its fix flows through onLocationReceived into
        // getLocation and from there into the weather request.
        initLocationService();
        // On first creation lastLatLng is still null here, because only updateMap sets it.
        updateMapTarget();

        switchMapView();

        // Builds topCarViews and smallCarViews. Every later display update dereferences them, so
        // this call must come before any of those updates.
        initCarViews();

        resetFlags();

        //检查版本更新
        versionPresenter.checkVersion();

        //关闭连接状态提示
        controlPresenter.setShowHint(false);

        initExtra();

        requestLocationPermission();

        // Sizes the left and right button blocks to half of the screen width minus 30 dp. For
        // example, a width of 1080 px at density 3 gives (1080 - 90) / 2 = 495 px for each block.
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        float density = getResources().getDisplayMetrics().density;
        int mWidthPixels = dm2.widthPixels;

        // Looks the left block up by id again instead of using mRl_left_buttonView; both refer to
        // the same layout id.
        RelativeLayout left_buttonView = view.findViewById(2131297194);
        ViewGroup.LayoutParams left_buttonView_layoutParams = left_buttonView.getLayoutParams();
        left_buttonView_layoutParams.height = (int) ((dm2.widthPixels - 30 * density) / 2);

        RelativeLayout right_buttonView = view.findViewById(2131297200);
        ViewGroup.LayoutParams right_buttonView_layoutParams = right_buttonView.getLayoutParams();
        right_buttonView_layoutParams.height = (int) ((dm2.widthPixels - 30 * density) / 2);
    }

    /**
     * Set by queryCarStatus so a second sweep cannot start. It is cleared by lock events 100,
     * 1001, 1003, 1005 and 1011 and by resetFlags.
     */
    public boolean refreshing;
    /**
     * Limits the shared-car dialog in onCarSharedComing to one showing per fragment instance.
     */
    public boolean shareDialogShown;
    /**
     * Set in onResume and resetFlags and cleared in onPause. Each 9001 event flips it, and a flip
     * to true while Bluetooth is connected starts a status query.
     */
    public boolean resumed;
    /**
     * Last CarStateInfo built from a comm= reply. The GetNet= branch of handleCarMessage edits and
     * uploads it again.
     */
    public CarStateInfo carStateInfo;

    /**
     * 电量信息是否来自蓝牙
     */
    public boolean usingBle;
    /**
     * Limits the maintenance dialog in checkMaintenance to one showing.
     */
    public boolean maintenanceShown;

    public final void reportLocation(double lng, double lat) {
        // Takes longitude first, and every caller here passes (lng, lat) in that order. The result
        // comes back through the WeatherView callbacks below.
        weatherPresenter.requestWeather(lng, lat);
    }

    public final void showBleBatteryInfo() {
        // Setting usingBle first makes updateBatteryDisplay hide the range views, and it stops
        // updateBatteryViews from overwriting the figure with server data. With status "0" and no
        // second battery the call takes the single-battery default branch.
        usingBle = true;
        String battery = "" + MeterStatus.getInstance().getLowBits();
        updateBatteryDisplay("0", "3", false, "" + battery, "", "");
    }

    /**
     * Updates the large card, the top card and the small card with the same data. batteryStatus
     * and secondBatteryStatus are status strings: "1" and "2" show a note with an icon, "3" means
     * error or no battery, "4" means voltage on voltage models, and anything else is the normal
     * display. Needs initCarViews to have run first, because topCarViews and smallCarViews are
     * dereferenced without checks.
     */
    public final void updateBatteryDisplay(String batteryStatus, String secondBatteryStatus, boolean hasSecondBattery,
                                           String electricity, String electricity2, String remainderRange) {
        // On percent-convert models the incoming value is stored through setCurrentBatteryVoltage,
        // which event 1021 reads back to recompute the percentage. Every display below then gets
        // the result of calcBatteryPercent instead of the raw value.
        String electricityString = electricity;
        if (CarModelUtil.isPercentConvertModel()) {
            PrefsUtil.setCurrentBatteryVoltage(getActivity(), electricity);
            electricityString = CarModelUtil.calcBatteryPercent(getActivity(), electricity);
        }
        // The same text goes to all three cards so they stay in step.
        mTVShenYuDianLiang.setText(electricityString);
        topCarViews.batteryLevelText.setText(electricityString);
        smallCarViews.batteryLevelText.setText(electricityString);

        // Range comes only from server data. With Bluetooth data the range views become INVISIBLE
        // rather than GONE, so the card keeps its size.
        if (!usingBle) {
            mLLKeXuHang.setVisibility(View.VISIBLE);
            mTVKeXuHang.setVisibility(View.VISIBLE);
            topCarViews.rangeText.setVisibility(View.VISIBLE);
            smallCarViews.rangeText.setVisibility(View.VISIBLE);
            topCarViews.rangeUnitText.setVisibility(View.VISIBLE);
            smallCarViews.rangeUnitText.setVisibility(View.VISIBLE);
            mTVKeXuHangUnit.setVisibility(View.VISIBLE);

            mTVKeXuHang.setText(remainderRange);
            topCarViews.rangeText.setText(remainderRange);
            smallCarViews.rangeText.setText(remainderRange);

            // Unit labels are set through SpeedUnitUtil rather than fixed text.
            SpeedUnitUtil.setSpeedUnitText(topCarViews.rangeUnitText);
            SpeedUnitUtil.setSpeedUnitText(smallCarViews.rangeUnitText);
            SpeedUnitUtil.setSpeedUnitText(mTVKeXuHangUnit);

        } else {
            mLLKeXuHang.setVisibility(View.INVISIBLE);
            mTVKeXuHang.setVisibility(View.INVISIBLE);
            topCarViews.rangeText.setVisibility(View.INVISIBLE);
            smallCarViews.rangeText.setVisibility(View.INVISIBLE);
            topCarViews.rangeUnitText.setVisibility(View.INVISIBLE);
            smallCarViews.rangeUnitText.setVisibility(View.INVISIBLE);
            mTVKeXuHangUnit.setVisibility(View.INVISIBLE);
        }

        // 状态 "4" 时以电压显示
        if (CarModelUtil.isVoltageModel() && batteryStatus.equals("4")) {
            // Only voltage models with status "4" reach this branch. Rewriting "4" to "0" sends
            // the switch below to its default, normal branch; on other models "4" goes to that
            // default branch anyway.
            if (batteryStatus.equals("4")) {
                batteryStatus = "0";
            }
            mTVShenYuDianLiangInfo.setText("V");
            mVDistance.setVisibility(View.INVISIBLE);
            smallCarViews.distanceView.setVisibility(View.INVISIBLE);
            smallCarViews.batteryInfoUnitText.setText("V");
            topCarViews.distanceView.setVisibility(View.INVISIBLE);
            topCarViews.batteryInfoUnitText.setText("V");
        } else {
            mTVShenYuDianLiangInfo.setText("%");
            // Battery-icon models leave mVDistance as earlier calls set it, instead of forcing it
            // visible.
            if (!CarModelUtil.isBatteryIconModel()) {
                mVDistance.setVisibility(View.VISIBLE);
            }
            smallCarViews.distanceView.setVisibility(View.VISIBLE);
            topCarViews.distanceView.setVisibility(View.VISIBLE);
            topCarViews.batteryInfoUnitText.setText("%");
            smallCarViews.batteryInfoUnitText.setText("%");
        }

        if (!hasSecondBattery) { //单电池
            if (CarModelUtil.isBatteryIconModel()) {
                mTVShenYuDianLiang.setVisibility(View.GONE);
                mTVShenYuDianLiangInfo.setVisibility(View.GONE);
                mTVShenYuDianLiangIcon.setVisibility(View.VISIBLE);

                // A parse failure leaves v at 0, which selects the lowest step. For example, "87"
                // selects the >= 80 image, while "-5" matches no branch and keeps the initial
                // image.
                float v = 0;
                try {
                    v = Float.parseFloat(electricityString);
                } catch (Exception e) {
                }
                int batteryIconId = 2131623977;
                if (v >= 95) {
                    batteryIconId = 2131624124;
                } else if (v >= 80) {
                    batteryIconId = 2131624129;
                } else if (v >= 60) {
                    batteryIconId = 2131624128;
                } else if (v >= 40) {
                    batteryIconId = 2131624127;
                } else if (v >= 20) {
                    batteryIconId = 2131624126;
                } else if (v >= 0) {
                    batteryIconId = 2131624123;
                }
                mTVShenYuDianLiangIcon.setBackground(ContextCompat.getDrawable(hostActivity, batteryIconId));
            } else {
                mTVShenYuDianLiang.setVisibility(View.VISIBLE);
                mTVShenYuDianLiangInfo.setVisibility(View.VISIBLE);
                mTVShenYuDianLiangIcon.setVisibility(View.GONE);
            }
            // Each single-battery update starts by showing the info and error cards on every copy;
            // the switch below then narrows them by status.
            topCarViews.batteryOneView.setVisibility(View.VISIBLE);
            smallCarViews.batteryOneView.setVisibility(View.VISIBLE);
            if (CarModelUtil.isBatteryInfoHidden()) {
                mVBatteryInfoOne.setVisibility(View.INVISIBLE);
            } else {
                mVBatteryInfoOne.setVisibility(View.VISIBLE);
            }
            mLLInfo.setVisibility(View.VISIBLE);

            // setErrorInfoVisible may still force the main error block to GONE on A1 and
            // hidden-info models.
            setErrorInfoVisible(View.VISIBLE);
            smallCarViews.infoLayout.setVisibility(View.VISIBLE);
            topCarViews.infoLayout.setVisibility(View.VISIBLE);
            topCarViews.errorLayout.setVisibility(View.VISIBLE);
            smallCarViews.errorLayout.setVisibility(View.VISIBLE);

            // Hides every dual-battery element so that leftovers from an earlier dual-battery
            // update do not stay on screen.
            smallCarViews.batteryTwoView.setVisibility(View.GONE);
            topCarViews.batteryTwoView.setVisibility(View.GONE);

            mVBatteryInfoTwo.setVisibility(View.GONE);
            mTvNoBatteryTwo.setVisibility(View.GONE);
            topCarViews.noBatteryTwoText.setVisibility(View.GONE);
            smallCarViews.noBatteryTwoText.setVisibility(View.GONE);

            // Statuses "1" and "2" show the info card with a note and a drawable on the unit
            // label, "3" swaps it for the error card, and any other value, including "0", is the
            // normal display.
            switch (batteryStatus) {
                case "1":
                    mLLInfo.setVisibility(View.VISIBLE);
                    topCarViews.infoLayout.setVisibility(View.VISIBLE);
                    smallCarViews.infoLayout.setVisibility(View.VISIBLE);
                    setErrorInfoVisible(View.GONE);
                    topCarViews.errorLayout.setVisibility(View.GONE);
                    smallCarViews.errorLayout.setVisibility(View.GONE);
                    mTVShenYuDianLiangDesc.setText(2131820883);
                    topCarViews.batteryDescText.setText(2131820883);
                    smallCarViews.batteryDescText.setText(2131820883);
                    Drawable dianLiangDrawable = ContextCompat.getDrawable(getContext(), 2131624130);
                    if (dianLiangDrawable != null) {
                        // Bounds are set explicitly because setCompoundDrawables draws nothing for
                        // a drawable that has no bounds, unlike the WithIntrinsicBounds variant.
                        dianLiangDrawable.setBounds(0, 0, dianLiangDrawable.getMinimumWidth(), dianLiangDrawable.getMinimumHeight());
                        mTVShenYuDianLiangInfo.setCompoundDrawables(null, null, dianLiangDrawable, null);
                    }
                    break;
                case "2":
                    mLLInfo.setVisibility(View.VISIBLE);
                    topCarViews.infoLayout.setVisibility(View.VISIBLE);
                    smallCarViews.infoLayout.setVisibility(View.VISIBLE);
                    setErrorInfoVisible(View.GONE);
                    topCarViews.errorLayout.setVisibility(View.GONE);
                    smallCarViews.errorLayout.setVisibility(View.GONE);
                    mTVShenYuDianLiangDesc.setText(2131820882);
                    topCarViews.batteryDescText.setText(2131820882);
                    smallCarViews.batteryDescText.setText(2131820882);
                    Drawable dianLiangDrawable2 = ContextCompat.getDrawable(getContext(), 2131624134);
                    if (dianLiangDrawable2 != null) {
                        dianLiangDrawable2.setBounds(0, 0, dianLiangDrawable2.getMinimumWidth(), dianLiangDrawable2.getMinimumHeight());
                        mTVShenYuDianLiangInfo.setCompoundDrawables(null, null, dianLiangDrawable2, null);
                    }
                    break;
                case "3":
                    mLLInfo.setVisibility(View.GONE);
                    topCarViews.infoLayout.setVisibility(View.GONE);
                    smallCarViews.infoLayout.setVisibility(View.GONE);
                    setErrorInfoVisible(View.VISIBLE);

                    topCarViews.errorLayout.setVisibility(View.VISIBLE);
                    smallCarViews.errorLayout.setVisibility(View.VISIBLE);

                    mTvErrorInfo.setText(2131821328);
                    topCarViews.errorInfoText.setText(2131821328);
                    smallCarViews.errorInfoText.setText(2131821328);

                    mTvErrorDesc.setText(2131821329);
                    topCarViews.errorDescText.setText(2131821329);
                    smallCarViews.errorDescText.setText(2131821329);

                    break;
                default:
                    mLLInfo.setVisibility(View.VISIBLE);
                    topCarViews.infoLayout.setVisibility(View.VISIBLE);
                    smallCarViews.infoLayout.setVisibility(View.VISIBLE);
                    setErrorInfoVisible(View.GONE);
                    // On battery-icon models the main card's description stays empty, while the
                    // top and small cards still get the normal text.
                    if (CarModelUtil.isBatteryIconModel()) {
                        mTVShenYuDianLiangDesc.setText("");
                    } else {
                        mTVShenYuDianLiangDesc.setText(2131820877);
                    }
                    topCarViews.batteryDescText.setText(2131820877);
                    smallCarViews.batteryDescText.setText(2131820877);
                    topCarViews.errorLayout.setVisibility(View.GONE);
                    smallCarViews.errorLayout.setVisibility(View.GONE);
                    // Clears any status drawable left on the unit label by an earlier "1" or "2"
                    // update.
                    mTVShenYuDianLiangInfo.setCompoundDrawables(null, null, null, null);
                    break;
            }
        } else { //双电池
            // Dual battery: the single-battery block and the error cards are hidden, and both
            // figures appear as "NN%" labels on their own backgrounds.
            mVBatteryInfoOne.setVisibility(View.GONE);
            setErrorInfoVisible(View.GONE);
            smallCarViews.errorLayout.setVisibility(View.GONE);

            topCarViews.batteryOneView.setVisibility(View.GONE);
            smallCarViews.batteryOneView.setVisibility(View.GONE);
            topCarViews.errorLayout.setVisibility(View.GONE);
            if (CarModelUtil.isBatteryInfoHidden()) {
                mVBatteryInfoTwo.setVisibility(View.INVISIBLE);
            } else {
                mVBatteryInfoTwo.setVisibility(View.VISIBLE);
            }

            smallCarViews.batteryTwoView.setVisibility(View.VISIBLE);
            topCarViews.batteryTwoView.setVisibility(View.VISIBLE);
            if (!CarModelUtil.isBatteryIconModel()) {
                mVDistance.setVisibility(View.VISIBLE);
            }

            topCarViews.distanceView.setVisibility(View.VISIBLE);
            smallCarViews.distanceView.setVisibility(View.VISIBLE);

            mTvNoBatteryTwo.setVisibility(View.GONE);
            mLLInfo.setVisibility(View.VISIBLE);
            topCarViews.noBatteryTwoText.setVisibility(View.GONE);
            smallCarViews.noBatteryTwoText.setVisibility(View.GONE);
            // Statuses "0" to "2" show the figure, and "3" blanks it and uses the empty background
            // below. A status outside "0" to "3" leaves the label with its previous text and
            // background.
            if ("0".equals(batteryStatus) || "1".equals(batteryStatus) || "2".equals(batteryStatus)) {
                mTVShenYuDianLiang1.setText(electricityString + "%");
                smallCarViews.battery1Text.setText(electricityString + "%");
                topCarViews.battery1Text.setText(electricityString + "%");
                mTVShenYuDianLiang1.setBackground(ContextCompat.getDrawable(hostActivity, 2131623975));
                smallCarViews.battery1Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623975));
                topCarViews.battery1Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623975));
            }
            if ("0".equals(secondBatteryStatus) || "1".equals(secondBatteryStatus) || "2".equals(secondBatteryStatus)) {
                mTVShenYuDianLiang2.setText(electricity2 + "%");
                smallCarViews.battery2Text.setText(electricity2 + "%");
                topCarViews.battery2Text.setText(electricity2 + "%");

                mTVShenYuDianLiang2.setBackground(ContextCompat.getDrawable(hostActivity, 2131623976));
                smallCarViews.battery2Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623976));
                topCarViews.battery2Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623976));
            }
            if ("3".equals(secondBatteryStatus)) {
                mTVShenYuDianLiang2.setText("");
                smallCarViews.battery2Text.setText("");
                topCarViews.battery2Text.setText("");
                mTVShenYuDianLiang2.setBackground(ContextCompat.getDrawable(hostActivity, 2131623977));
                smallCarViews.battery2Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623977));
                topCarViews.battery2Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623977));
            }

            if ("3".equals(batteryStatus)) {
                mTVShenYuDianLiang1.setText("");
                smallCarViews.battery1Text.setText("");
                topCarViews.battery1Text.setText("");
                mTVShenYuDianLiang1.setBackground(ContextCompat.getDrawable(hostActivity, 2131623977));
                smallCarViews.battery1Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623977));
                topCarViews.battery1Text.setBackground(ContextCompat.getDrawable(hostActivity, 2131623977));
            }
            // With both batteries at "3" the distance views hide and every card shows the
            // no-battery note.
            if ("3".equals(batteryStatus) && "3".equals(secondBatteryStatus)) {
                mVDistance.setVisibility(View.INVISIBLE);
                mTvNoBatteryTwo.setVisibility(View.VISIBLE);
                topCarViews.noBatteryTwoText.setVisibility(View.VISIBLE);

                topCarViews.distanceView.setVisibility(View.GONE);
                smallCarViews.distanceView.setVisibility(View.GONE);
                smallCarViews.noBatteryTwoText.setVisibility(View.VISIBLE);
            }
            // Warning priority: "2" paired with "2" or "3" shows the status-2 note; otherwise any
            // "1" shows the status-1 note; otherwise the icon and note are hidden. For example
            // ("1", "2") gets the status-1 note, because "2" paired with "1" is not part of the
            // first test.
            if (("2".equals(batteryStatus) && "2".equals(secondBatteryStatus))
                    || ("2".equals(batteryStatus) && "3".equals(secondBatteryStatus))
                    || ("3".equals(batteryStatus) && "2".equals(secondBatteryStatus))) {
                smallCarViews.batteryStateIcon.setVisibility(View.VISIBLE);
                topCarViews.batteryStateIcon.setVisibility(View.VISIBLE);

                mIvBatteryState.setImageDrawable(ContextCompat.getDrawable(hostActivity, 2131624134));
                smallCarViews.batteryStateIcon.setImageDrawable(ContextCompat.getDrawable(hostActivity, 2131624134));
                topCarViews.batteryStateIcon.setImageDrawable(ContextCompat.getDrawable(hostActivity, 2131624134));
                mLLDianLiangTwo.setVisibility(View.VISIBLE);
                mTVShenYuDianLiangDescTwo.setText(2131820882);
                mIvBatteryState.setVisibility(View.VISIBLE);
            } else if ("1".equals(batteryStatus) || "1".equals(secondBatteryStatus)) {
                smallCarViews.batteryStateIcon.setVisibility(View.VISIBLE);
                topCarViews.batteryStateIcon.setVisibility(View.VISIBLE);
                mIvBatteryState.setImageDrawable(ContextCompat.getDrawable(hostActivity, 2131624130));
                smallCarViews.batteryStateIcon.setImageDrawable(ContextCompat.getDrawable(hostActivity, 2131624130));
                topCarViews.batteryStateIcon.setImageDrawable(ContextCompat.getDrawable(hostActivity, 2131624130));
                mLLDianLiangTwo.setVisibility(View.VISIBLE);
                mTVShenYuDianLiangDescTwo.setText(2131820883);
                mIvBatteryState.setVisibility(View.VISIBLE);
            } else {
                mIvBatteryState.setVisibility(View.GONE);
                smallCarViews.batteryStateIcon.setVisibility(View.GONE);
                topCarViews.batteryStateIcon.setVisibility(View.GONE);
                mLLDianLiangTwo.setVisibility(View.GONE);
            }
        }
    }

    public void connectBle() {
        // Only YKRL models do anything here. When connected, a heartbeat reply posts event 1000 or
        // 1001 according to the paused flag and then event 1024, which onCarEvent turns into lock
        // and battery updates. When not connected, the MeterStatus battery figure is shown
        // directly.
        if (CarModelUtil.isYkrlModel()) {
            if (YKRLBleProtocol.getInstance().checkConnected()) {
                YKRLBleProtocol.getInstance().sendHeartbeat((state, status) -> {
                    if (state) {
                        if (status != null) {
                            EventBus.getDefault().post(new BluetoothEvent(status.isPaused() ? 1000 : 1001, ""));
                            EventBus.getDefault().post(new BluetoothEvent(1024, ""));
                        }
                    }
                });
            } else {
                showBleBatteryInfo();
            }
        }
    }

    @Override
    public void onSetSuccess(String message, int index) {
        // For index 10 the message is forwarded to sendApn as the APN text; any other index only
        // shows it as a toast.
        if (index == 10) {
            sendApn(message);
        } else {
            showToastMessage(message);
        }

    }

    @Override
    public void onSetFail(String message) {
        showToastMessage(message);
    }

    @Override
    public PtrFrameLayout getPtrFrameLayout() {
        return mPtrFrameLayout;
    }

    @Override
    public ScrollView getScrollView() {
        return mScrollView;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for weather again only when both stored phone coordinates are
        // non-zero, then refreshes the car views, the car list and the YKRL link. Double.compareTo
        // treats -0.0 as different from 0.0, so a stored -0.0 counts as a real coordinate.
        double latitude = 0.0;
        double longitude = 0.0;

        Double lastLature = new Double(BooleanUtil.lastLatitude);
        Double lastLongit = new Double(BooleanUtil.lastLongitude);
        if (lastLature.compareTo(latitude) != 0 && lastLongit.compareTo(longitude) != 0) {
            reportLocation(BooleanUtil.lastLongitude, BooleanUtil.lastLatitude);
        }
        updateCarInfoViews();
        refreshSmartStatus();
        connectBle();
    }

    @Override
    public int getLayoutId() {
        return 2131493070;
    }

    @Override
    public void onChooseCarSuccess(String successMsg) {
        // chooseCar is called only from onCarItemSelected, so carListPopup already exists here.
        // The new default car's name is shown at once and its status is reloaded.
        carListPopup.dismiss();
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        if (carInfo != null) {
            mTvCarType.setText(carInfo.getCarName());
        }
        //更换车辆之后重新加载当前车辆的数据
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onChooseCarFail(String failMsg, String code) {
        showErrorDialog(failMsg, code);
    }

    @Override
    public void getAddrResultSuccess(String formatted_address) {
        // The address label moves from the in-progress text set by gettingAddr to either the
        // resolved address or the failure text.
        mTVAddress.setText(formatted_address);
    }

    @Override
    public void getAddrResultFaile(AddressError error) {
        mTVAddress.setText(getResources().getString(2131820943));
    }

    @Override
    public void gettingAddr(LatLng latLng) {
        mTVAddress.setText(getResources().getString(2131820950));
    }

    @Override
    public void onSuccess(File apkFile) {
        // The downloaded file is kept in photoFile so onResume can retry the install, for example
        // once package installs are allowed on Android 8 or later.
        photoFile = apkFile;
        installApk(apkFile);
    }

    @Override
    public void onFail(String failMsg) {
        showToastMessage(failMsg);
        // needRetry is only read here. When it is true, a failed download disconnects Bluetooth
        // and closes the app screens through logoutAndExit.
        if (needRetry) {
            logoutAndExit();
        }
    }

    @Override
    public void onSuccess(VersionModel versionModel) {
        if (versionModel == null) {
            return;
        }
        // The flag is parsed as an integer and passed to BooleanUtil.toBoolean; a true result
        // opens the update dialog, which cannot be cancelled.
        if (BooleanUtil.toBoolean(Integer.valueOf(versionModel.getHasNewVerison()))) {
            showUpdateDialog(versionModel);
        }
    }

    @Override
    public void downloadProgress(long totalSize, long currentProgress, float currentSpeed, long timeLeft) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFaile(String msg) {

    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void onBluetoothFail(String failMsg, int index) {
        showToastMessage(failMsg);

    }

    @Override
    public void onFail(String failMsg, String code) {
    }

    @Override
    public void onGetInfoSuccess(CarInfoDetail info) {
        // Forwards detail results to the lock dialog, which holds carInfoDetailPresenter.
        // lockDialog is created in showLockDialog, so this callback relies on that dialog already
        // existing.
        lockDialog.onGetInfoSuccess(info);
    }

    @Override
    public void onGetCarInfoFail(String failMsg, String code) {
    }

    @Override
    public void onGetColorSuccess(List<CarColorModel> colorModels) {
    }

    @Override
    public void onCarInfoUploadSuccess() {
        // After an upload, the status is queried again one second later through
        // delayQueryCarStatus.
        delayQueryCarStatus();
    }

    @Override
    public void onCarSharedComing() {
        // The dialog's only button opens the car list screen.
        if (!shareDialogShown) {
            shareDialogShown = true;
            showSweetDialog(null, getString(2131821679), -1, false, false, null, getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    Intent intent = new Intent(getActivity(), CarListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onUpdateCarNameSuccess() {

    }

    @Override
    public void onUpdateCarNameFail(String failMsg, String code) {

    }

    @Override
    public void onUnBindSuccess() {

    }

    @Override
    public void onUnBindFail(String failMsg, String code) {

    }

    @Override
    public void onGetPayInfoSuccess(LKPayInfoModel info) {
        showToastResId(2131820626);
    }

    @Override
    public void onGetPayInfoFail(String failMsg, String code) {
        showToastMessage(failMsg);
    }

    @Override
    public void onUpdateCarSuccess() {
        // Rebuilds the local car list from the stored user before reloading the status. The
        // failure path below also reloads, but shows the loading indicator first.
        loadCarList();
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onUpdateCarFaile(String failMsg, String code) {
        startLoading();
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onLocationReceived(WzLocation location) {
        // The phone's location fix goes through getLocation so that its zero check applies.
        getLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onLocationError(LocationError error) {

    }

    @Override
    public void getLocation(LatLng latLng) {
        Double zero = new Double(0.0);
        // Ignores null and any fix with a zero coordinate; for example lat 0 with lon 10 is
        // dropped.
        if (latLng != null && new Double(latLng.lon).compareTo(zero) != 0 && new Double(latLng.lat).compareTo(zero) != 0) {
            // The phone's last location, which a refresh asks the weather for.
            BooleanUtil.lastLatitude = latLng.lat;
            BooleanUtil.lastLongitude = latLng.lon;
            reportLocation(latLng.lon, latLng.lat);
        }
    }

    @Override
    public void onGetWeatherFaile(String failMsg) {
        showToastMessage(getString(2131820949));
        // needRefresh makes the next onResume, or a 9001 event with message "0", run autoRefresh
        // again.
        needRefresh = true;
    }

    /**
     * Latest server status, set by onGetCarStateSuccess. The map, signal, location and service
     * actions return early or show a toast while it is null.
     */
    public CarStatusModel carStatus;
    public WeatherInfoModel weatherInfo;

    /**
     * 车辆状态更新后更新界面数据
     */
    public final void onCarStateLoaded() {
        // Event 10001 also runs this method, reusing the carStatus already held instead of
        // fetching a new one.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScreenMirror();
        }
        //结束刷新
        hideLoading();
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        if (carInfo != null) {
            String imageUrl = carInfo.getCarImgUrl();
            // The car picture reloads from the default car's image URL even when no status has
            // been loaded yet.
            ImageLoader2.load(hostActivity, imageUrl, mIVCar, 2131623960);
        }
        updateCarInfoViews();
        if (carStatus == null) {
            return;
        }
        // A loaded status clears needRefresh, so onResume skips autoRefresh until a failure or
        // event sets it again.
        needRefresh = false;
        Double zero = new Double(0.0);
        // A status whose two coordinates are both exactly zero takes the phone's last location
        // instead, so the map and address do not point at 0,0.
        if (new Double(carStatus.getLatitude()).compareTo(zero) == 0 && new Double(carStatus.getLongitude()).compareTo(zero) == 0) {
            carStatus.setLatitude(BooleanUtil.lastLatitude);
            carStatus.setLongitude(BooleanUtil.lastLongitude);
        }
        LatLng latLng = new LatLng(carStatus.getLatitude(), carStatus.getLongitude());
        locationPresenter.getAddrFromPoint(latLng);
        // Converts the server time from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm before appending it to
        // the label's prefix text.
        String refreshTime = DateUtils.switchDateFormat(carStatus.getGsmRefreshTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        if (!TextUtils.isEmpty(refreshTime)) {
            mTVGsmRefreshTime.setText(getText(2131821426) + refreshTime);
        }
        //更新地图
        updateMap(latLng);
        PrefsUtil.setNearStatusOn(hostActivity, BooleanUtil.toBoolean(carStatus.getNearStatus()));
        // Weather is requested from the car position only until a weather result sets
        // weatherLoaded. The stored phone coordinates are seeded from the car only while both are
        // still zero, which gives onRefresh a position to reuse.
        if (!weatherLoaded) {
            //发送经纬度去获取天气信息
            reportLocation(carStatus.getLongitude(), carStatus.getLatitude());
            if (new Double(BooleanUtil.lastLatitude).compareTo(zero) == 0 && new Double(BooleanUtil.lastLongitude).compareTo(zero) == 0) {
                BooleanUtil.lastLatitude = carStatus.getLatitude();
                BooleanUtil.lastLongitude = carStatus.getLongitude();
            }
        }
        // Server battery data reaches the cards only when usingBle is false; updateBatteryViews
        // checks that.
        updateBatteryViews();
        String historyMileage = carStatus.getHistoryMileage();
        if (!TextUtils.isEmpty(historyMileage)) {
            // An empty history mileage shows "--", and any other value has its trailing zeros
            // stripped first.
            mTvHisNum.setText(StringUtils.stripTrailingZeros(historyMileage));
        } else {
            mTvHisNum.setText("--");
        }
        SpeedUnitUtil.setSpeedUnitText(mTvHisUnit);
        String historyTime = carStatus.getHistoryTime();
        if (!TextUtils.isEmpty(historyTime)) {
            mTvHisTime.setText(historyTime);
        } else {
            mTvHisTime.setText("");
        }
        // 智能服务剩余天数
        String day = carStatus.getDay();
        if (!TextUtils.isEmpty(day)) {
            mTvSmartDay.setText(day);
        } else {
            mTvSmartDay.setText("--");
        }
        // 当前车辆排名
        String ranking = carStatus.getRanking();
        if (!TextUtils.isEmpty(ranking)) {
            mTvRanking.setText(ranking);
        } else {
            mTvRanking.setText("");
        }
        // 累计里程
        String mileage = StringUtils.formatCount(carStatus.getMileage());
        if (!TextUtils.isEmpty(mileage)) {
            mTvMileage.setText(mileage);
        } else {
            mTvMileage.setText("--");
        }
        SpeedUnitUtil.setSpeedUnitText(mTvKm);
        boolean hasNewMedal = BooleanUtil.toBoolean(carStatus.getMedalUpdate());
        mLvNewMedal.setVisibility(hasNewMedal ? View.VISIBLE : View.GONE);

        // smartDays comes from the same day string shown above.
        int smartDays = StringUtils.toInt(carStatus.getDay());
        // First match wins: A1 and YKRL models never show the hint, icStatus "6" hides it, and a
        // close within the last 7200000 ms hides it. After that, icStatus "5", days <= 60 (with
        // separate text for 0) and icStatus "4" each show it. Example: icStatus "4", 90 days,
        // closed three hours ago shows the "4" text; with 30 days the day-count text wins.
        if (CarModelUtil.isDefaultModelA1() || CarModelUtil.isYkrlModel()) {
            mVSmartServiceHint.setVisibility(View.GONE);
        } else {
            if ("6".equals(carStatus.getIcStatus())) {
                mVSmartServiceHint.setVisibility(View.GONE);
            } else {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                long closeTime = PrefsUtil.getSmartServiceHintTime(hostActivity);
                // 关闭提示两小时后才再次显示
                if ((currentTime - closeTime) > 7200000L) {
                    if ("5".equals(carStatus.getIcStatus())) {
                        mTvSmartHint.setText(2131821573);
                        mVSmartServiceHint.setVisibility(View.VISIBLE);
                    } else if (smartDays <= 60) {
                        mVSmartServiceHint.setVisibility(View.VISIBLE);
                        if (smartDays == 0) {
                            mTvSmartHint.setText(2131821570);
                        } else {
                            mTvSmartHint.setText(2131821571);
                        }
                    } else if ("4".equals(carStatus.getIcStatus())) {
                        mTvSmartHint.setText(2131821572);
                        mVSmartServiceHint.setVisibility(View.VISIBLE);
                    } else {
                        mVSmartServiceHint.setVisibility(View.GONE);
                    }
                } else {
                    mVSmartServiceHint.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onGetCarStateSuccess(CarStatusModel carStatus) {
        // Stores the status before rendering, since onCarStateLoaded reads the field rather than a
        // parameter.
        this.carStatus = carStatus;
        onCarStateLoaded();
    }

    @Override
    public void onGetCarStateFaile(String failMsg, String code) {
        // needRefresh stays set so the next resume retries. An empty message gets a generic toast;
        // otherwise the error dialog shows the message with the server code.
        needRefresh = true;
        //结束刷新
        hideLoading();
        if (StringUtils.isEmpty(failMsg)) {
            showToastMessage(getString(2131820946));
        } else {
            showErrorDialog(failMsg, code);
        }
    }

    public final void updateMap(LatLng latLng) {
        // lastLatLng is recorded so onResume can redraw after event 7005. The visible map is
        // chosen again before the marker is drawn on it.
        lastLatLng = latLng;
        switchMapView();
        if (isDomesticArea()) {
            mVMapTop.setVisibility(View.GONE);
            showWzMarker(latLng);
        } else {
            showHereMarker(latLng);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(MessageEvent event) {
        // Delivered on the main thread, as the subscription requests.
        Logger.debug(TAG, "onDefaultEvent:" + event.getCode() + "  " + event.getMessage());
        switch (event.getCode()) {
            // Codes 2001, 2002, 2003 and 2005 mark the data stale and switch the battery display
            // back to server data.
            case 2001:
            case 2002:
            case 2003:
            case 2005:
                needRefresh = true;
                usingBle = false;
                break;
            // 9001 flips resumed rather than setting it, so two events in a row restore the old
            // value. A flip to true with Bluetooth connected starts a query, and the message "0"
            // with stale data triggers autoRefresh.
            case 9001:
                resumed = !resumed;
                if (resumed) {
                    if (BluetoothConnectionManager.getInstance().isConnected()) {
                        queryCarStatus();
                    }
                }
                if (!StringUtils.isEmpty(event.getMessage())) {
                    if (event.getMessage().equals("0") && needRefresh) {
                        autoRefresh();
                    }
                }
                break;
            case 10001:
                onCarStateLoaded();
                break;
            // The map is redrawn at lastLatLng on the next onResume, unless a full refresh is due.
            case 7005:
                mapNeedRefresh = true;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(BluetoothEvent event) {
        Logger.debug(TAG, "onCarEvent:" + event.getCode() + "  " + event.getMessage());
        switch (event.getCode()) {
            // These lock events also end the refreshing guard and lift the MainActivity-only
            // restriction that simStatusChanged placed on handleCarMessage.
            case 100:
            case 1001:
            case 1005:
                updateLockState();
                refreshing = false;
                simStatusChanged = false;
                break;
            // Reads the stored CarInfoDetail to update the OTA badge and the one-time maintenance
            // dialog.
            case 1019:
                updateOtaIcon();
                checkMaintenance(PrefsUtil.getCarInfoDetail());
                break;
            // Starts the full status sweep, except on models flagged to skip Bluetooth status or
            // Bluetooth queries.
            case 1002:
                if (CarModelUtil.isNoBleStatusModel() || CarModelUtil.isNoBleQueryModel()) {
                    return;
                }
                scheduleStatusQuery();
                break;
            case 1000:
            case 1006:
                updateLockState();
                break;
            case 1003:
            case 1011:
                updateLockState();
                refreshing = false;
                break;
            case 1004:
                // handleCarMessage parses comm=, GetNet= and NetResetMc20 text on a new thread,
                // while the keys below are matched here on the main thread. Each key is tested
                // with contains in turn, and only the first match runs.
                new Thread(() -> handleCarMessage(event)).start();
                String statusMsg = event.getMessage();
                if (StringUtils.isEmpty(statusMsg)) {
                    return;
                }

                // The "SetVolume=Ok" test comes before the "GetVolume=" test, so a set
                // confirmation only produces the toast.
                if (statusMsg.contains("SetVolume=Ok")) {
                    showToastResId(2131821623);
                } else if (statusMsg.contains("GetVolume=")) {  //音量
                    if (CarModelUtil.isDefaultModelA1()) {
                        // The value runs from just after the key up to, but not including, the
                        // last character. The index of the matching digitChars entry becomes the
                        // shown and stored volume.
                        String ress = statusMsg.substring(statusMsg.indexOf("GetVolume=") + "GetVolume=".length(), statusMsg.length() - 1);
                        for (int i = 0; i < BluetoothPresenter.digitChars.length; i++) {
                            if (BluetoothPresenter.digitChars[i].equals(ress)) {
                                mTvVol.setText("" + i);
                                PrefsUtil.setVolSeekbarValue(hostActivity, i);
                                break;
                            }
                        }
                        // A1 sweep step: the first volume reply of a sweep asks for the fortify
                        // state.
                        if (controlPresenter != null) {
                            if (pendingFortifyFlag) {
                                pendingFortifyFlag = false;
                                controlPresenter.getFortify();
                            }
                        }
                    }
                } else if (statusMsg.contains("GetFortify=")) { //设防状态
                    if (CarModelUtil.isDefaultModelA1()) {
                        String fortifyVenue = statusMsg.substring(statusMsg.indexOf("GetFortify=") + "GetFortify=".length(), statusMsg.length() - 1);
                        // For example "GetFortify=1$" yields "1", which sets the label and stored
                        // flag on; any other value sets both off.
                        if ("1".equals(fortifyVenue)) {
                            mTvFori.setText(hostActivity.getResources().getText(2131820930));
                            PrefsUtil.setSheFangButtonValue(hostActivity, true);
                        } else {
                            mTvFori.setText(hostActivity.getResources().getText(2131820929));
                            PrefsUtil.setSheFangButtonValue(hostActivity, false);
                        }
                        // Next A1 step: getCommConfig, whose comm= reply is handled in
                        // handleCarMessage.
                        if (controlPresenter != null) {
                            if (pendingFortifyQuery) {
                                pendingFortifyQuery = false;
                                controlPresenter.getCommConfig();
                            }
                        }
                    }

                } else if (statusMsg.contains("GetMcuVer=")) { //版本信息
                    if (CarModelUtil.isDefaultModelA1()) {
                        if (controlPresenter != null) {
                            // For A1 the MCU version reply asks for the APN and, if still pending,
                            // schedules a status query one second later.
                            if (pendingMcuQuery) {
                                pendingMcuQuery = false;
                                controlPresenter.getApn();

                                if (pendingApnQuery) {
                                    pendingApnQuery = false;
                                    delayQueryCarStatus();
                                }
                            }
                        }
                        // The MCU version is uploaded as a one-element array.
                        String mcufore = statusMsg.substring(statusMsg.indexOf("GetMcuVer=") + "GetMcuVer=".length(), statusMsg.length() - 1);
                        String[] arrays = new String[]{mcufore};
                        versionPresenter.uploadVersions(arrays);
                    }
                } else if (statusMsg.contains("GetVer=")) {//版本信息
                    // Non-A1 step: the first version reply of a sweep asks for the APN and
                    // schedules a status query one second later.
                    if (controlPresenter != null) {
                        if (pendingMcuQuery) {
                            pendingMcuQuery = false;
                            controlPresenter.getApn();
                            delayQueryCarStatus();
                        }
                    }
                    // The value is split on commas; for example "GetVer=a,b$" uploads ["a", "b"].
                    statusMsg = statusMsg.substring(statusMsg.indexOf("GetVer=") + "GetVer=".length(), statusMsg.length() - 1);
                    String[] arrays = statusMsg.split(",");
                    if (arrays != null && arrays.length != 0) {
                        versionPresenter.uploadVersions(arrays);
                    }
                } else if (statusMsg.contains("C=")) {//电量
                    // Battery reply; the first one of a sweep then asks for the device time.
                    parseBatteryInfo(statusMsg);
                    if (controlPresenter != null && pendingVolumeQuery) {
                        pendingVolumeQuery = false;
                        controlPresenter.getDeviceTime();
                    }
                } else if (statusMsg.contains("GetTime=")) {
                    // Asks for GPS info but leaves pendingGpsQuery set; the G= reply below clears
                    // it.
                    if (controlPresenter != null && pendingGpsQuery) {
                        controlPresenter.getGInfo();
                    }
                } else if (statusMsg.contains("G=")) {// 定位信息
                    // Position reply; the first one of a sweep asks for the network setting next.
                    parseGpsInfo(statusMsg);
                    if (controlPresenter != null && pendingGpsQuery) {
                        pendingGpsQuery = false;
                        controlPresenter.getNSetting();
                    }
                } else if (statusMsg.contains("N=")) { // 移动网络模块信息
                    // Network reply; it asks for getCommConfig unless the A1 fortify step has
                    // already cleared pendingFortifyQuery.
                    parseGsmInfo(statusMsg);
                    if (controlPresenter != null && pendingFortifyQuery) {
                        pendingFortifyQuery = false;
                        controlPresenter.getCommConfig();
                    }
                } else if (statusMsg.contains("APN=")) {
                    if (controlPresenter != null && pendingApnQuery) {
                        pendingApnQuery = false;
                        queryCarStatus();
                    }
                }
                break;
            case 1024:
                // Meter snapshot: the battery figure comes from the low bits and the lock state is
                // refreshed. The distance level is stored from the high bits and then read back
                // into the label.
                showBleBatteryInfo();
                updateLockState();
                PrefsUtil.setDistanceLevel(hostActivity, MeterStatus.getInstance().getHighBits());
                mTvDistanceLevel.setText("" + PrefsUtil.getDistanceLevel(hostActivity));
                break;
            case 1021:
                // YKRL shows the meter figure. Other models, unless they use the battery icon or
                // hide battery info, recompute the percentage from the stored voltage.
                if (CarModelUtil.isYkrlModel()) {
                    showBleBatteryInfo();
                } else if (!CarModelUtil.isBatteryIconModel() && !CarModelUtil.isBatteryInfoHidden()) {
                    String electricity = CarModelUtil.calcBatteryPercent(getActivity(), PrefsUtil.getCurrentBatteryVoltage(getActivity()));
                    mTVShenYuDianLiang.setText(electricity);
                    topCarViews.batteryLevelText.setText(electricity);
                    smallCarViews.batteryLevelText.setText(electricity);
                }
                break;
            case 1010:
                if (hostActivity == null) return;
                // A fragment whose view is gone has no indicator to hide.
                if (isViewDestroyed()) return;
                hideLoading();
                break;
            default:
                break;
        }
    }

    private void handleCarMessage(BluetoothEvent event) {
        // Runs on the worker thread started in onCarEvent. Any exception, including one from a
        // null message, is caught and logged.
        try {
            String msg = event.getMessage();
            // This reply only opens the SIM network dialog.
            if (msg.contains("NetResetMc20")) {
                controlPresenter.showSimNetDialog(getChildFragmentManager());
                return;
            }

            // After a GetNet= reply, later replies are handled only while MainActivity is the
            // current activity, until a lock event clears simStatusChanged.
            if (simStatusChanged) {
                if (!(EApplication.getInstance2().getCurrentActivity() instanceof MainActivity)) {
                    return;
                }
            }

            if (carStatePresenter == null) return;
            if (TextUtils.isEmpty(msg)) return;
            // Only text before the first "$" is parsed; for example "comm=1;2$x" becomes
            // "comm=1;2".
            String content = msg;
            if (content.indexOf("$") != -1) {
                content = content.substring(0, content.indexOf("$"));
            }
            // comm= step of the sweep: it asks for the MCU version on A1 and the general version
            // otherwise, then uploads the fields.
            if (content.contains("comm=")) {
                if (controlPresenter != null) {
                    if (pendingNetQuery) {
                        pendingNetQuery = false;
                        if (CarModelUtil.isDefaultModelA1()) {
                            controlPresenter.getMcuVersion();
                        } else {
                            controlPresenter.getVersion();
                        }
                    }
                }
                String commValue = content.replace("comm=", "");
                if (TextUtils.isEmpty(commValue)) return;
                // Fields are separated by ";" and assigned by position 0 to 19. A shorter reply
                // leaves the later fields unset; for example five values fill TotalMileage through
                // MoveSignal only.
                String[] param = commValue.split(";");
                if (param == null || param.length == 0) return;
                CarStateInfo carStateInfo = new CarStateInfo();
                carStateInfo.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
                if (param.length > 0) {
                    carStateInfo.setTotalMileage(param[0]);
                }
                if (param.length > 1) {
                    carStateInfo.setSocRt(param[1]);
                }
                if (param.length > 2) {
                    carStateInfo.setBackupBattery(param[2]);
                }
                if (param.length > 3) {
                    carStateInfo.setSpeed(param[3]);
                }
                if (param.length > 4) {
                    carStateInfo.setMoveSignal(param[4]);
                }
                if (param.length > 5) {
                    carStateInfo.setBatteryComm(param[5]);
                }
                if (param.length > 6) {
                    carStateInfo.setControllerComm(param[6]);
                }
                if (param.length > 7) {
                    carStateInfo.setScreenComm(param[7]);
                }
                if (param.length > 8) {
                    carStateInfo.setAlarmComm(param[8]);
                }
                if (param.length > 9) {
                    carStateInfo.setBatteryStatus(param[9]);
                }
                if (param.length > 10) {
                    carStateInfo.setNetworkState(param[10]);
                }
                if (param.length > 11) {
                    carStateInfo.setNetworkSignal(param[11]);
                }
                if (param.length > 12) {
                    carStateInfo.setSimState(param[12]);
                }
                if (param.length > 13) {
                    carStateInfo.setIccid(param[13]);
                }
                if (param.length > 14) {
                    carStateInfo.setImsi(param[14]);
                }
                if (param.length > 15) {
                    carStateInfo.setApn(param[15]);
                }
                if (param.length > 16) {
                    carStateInfo.setLongitude(param[16]);
                }
                if (param.length > 17) {
                    carStateInfo.setLatitude(param[17]);
                }
                if (param.length > 18) {
                    carStateInfo.setSatellite_num(param[18]);
                }
                if (param.length > 19) {
                    carStateInfo.setRatio(param[19]);
                }
                carStatePresenter.attachView(this);
                carStatePresenter.uploadCarState(carStateInfo);
                // The GetNet= branch edits and re-uploads this same object. Without a comm= reply
                // it starts from a new object that carries only the car SN.
                this.carStateInfo = carStateInfo;
            } else if (content.contains("GetNet=")) {
                // Works on the field, building a new one when no comm= reply has arrived yet.
                if (carStateInfo == null) {
                    carStateInfo = new CarStateInfo();
                    carStateInfo.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
                }
                // Matched on the whole message rather than the "$"-trimmed content. "=1" uploads
                // only when the SIM flag changes, while "=4" asks through confirmSimEnable and
                // always uploads the answer.
                if (msg.contains("=1")) {
                    if (!"1".equals(carStateInfo.getSimEn())) {
                        carStateInfo.setSimEn("1");
                        carStatePresenter.uploadCarState(carStateInfo);
                    }
                } else if (msg.contains("=4")) {
                    final boolean confirm = confirmSimEnable();
                    carStateInfo.setSimEn(confirm ? "1" : "0");
                    carStatePresenter.uploadCarState(carStateInfo);
                }
                // Raises the MainActivity-only gate described above and posts event 1025 for a
                // follow-up status query.
                simStatusChanged = true;
                //查询车辆当前状态
                EventBus.getDefault().post(new BluetoothEvent(1025, ""));
            }
        } catch (Exception e) {
            Logger.debug(TAG, "handleCarMessage error: " + e);
        }
    }

    public final boolean confirmSimEnable() {
        // Returns false when there is no default car or the dialog is already added. Otherwise it
        // shows the dialog, created once and wired to controlPresenter and lkPayPresenter. It
        // returns isPending read right after show, and also writes that value into the
        // carStateInfo field.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            return false;
        }

        if (simDialog == null) {
            simDialog = new SimEnableDialogFragment();
            simDialog.setPresenter(controlPresenter);
            simDialog.setCallback(lkPayPresenter);
        }

        if (!simDialog.isAdded()) {
            simDialog.show(getChildFragmentManager(), simDialog.getClass().getSimpleName());
            boolean pending = simDialog.isPending();
            carStateInfo.setSimEn(pending ? "1" : "0");
            return pending;
        }
        return false;
    }

    public final void parseGsmInfo(String statusMsg) {
        // After "N=" and "$" are removed, the second comma field becomes bleGsmState; for example
        // "N=x,3$" gives 3. A non-numeric field keeps the old state, but the refresh time is still
        // stamped with the phone's current time.
        String[] params = statusMsg.replace("N=", "").replace("$", "").split(",");
        if (params.length > 1) {
            try {
                int state = Integer.parseInt(params[1]);
                bleGsmState = state;
            } catch (Exception e) {
            }
        }
        SimpleDateFormat df = new SimpleDateFormat();
        df.applyPattern("yyyy-MM-dd HH:mm:ss");
        bleGsmRefreshTime = df.format(new Date());
        Logger.debug(TAG, "parseGSMInfo mBleGsmState: " + bleGsmState + " mBleGsmRefreshTime: " + bleGsmRefreshTime);
    }

    public final void parseGpsInfo(String statusMsg) {
        // The first two fields are stored as longitude and latitude only inside ±180 and ±90. The
        // third is scaled by 100 / 24 with integer arithmetic, so 12 becomes 50 and 5 becomes 20.
        String[] params = statusMsg.replace("G=", "").replace("$", "").split(",");
        float lng = StringUtils.toFloat(params[0]);
        float lat = StringUtils.toFloat(params[1]);
        if (lng >= -180 && lng <= 180 && lat >= -90 && lat <= 90) {
            bleGpsLat = lat;
            bleGpsLng = lng;
        }
        if (params.length > 2) {
            try {
                int state = Integer.parseInt(params[2]);
                bleGpsState = state * 100 / 24;
            } catch (Exception e) {
            }
        }
        SimpleDateFormat df = new SimpleDateFormat();
        df.applyPattern("yyyy-MM-dd HH:mm:ss");
        bleGpsRefreshTime = df.format(new Date());
        Logger.debug(TAG, "parseGPSInfo mBleGpsLat: " + bleGpsLat + " mBleGpsLng: " + bleGpsLng
                + " mBleGpsState: " + bleGpsState + " mBleGpsRefreshTime: " + bleGpsRefreshTime);
    }

    public final void parseBatteryInfo(String statusMsg) {
        // Everything up to and including the first "C=" is dropped, then any further "C=" and
        // every "$" are removed before splitting on commas.
        statusMsg = statusMsg.substring(statusMsg.indexOf("C=") + 2);
        statusMsg = statusMsg.replace("C=", "").replace("$", "");
        String[] params = statusMsg.split(",");
        CarStateInfo carStateInfo = new CarStateInfo();
        carStateInfo.setTotalMileage(params[0]);

        boolean hasSecondBattery = false;
        float batteryInfo1;
        float batteryInfo2 = 0f;
        boolean dianChiStatusOut = false;
        boolean isBatteryCheckNotOk = false;

        // A value such as "80-60" means two batteries, 80 and 60. A second part of exactly "0", as
        // in "80-0", counts as a single battery, and a value with no dash is battery one alone.
        String socRt = params[1];
        carStateInfo.setSocRt(socRt);
        if (socRt != null && socRt.contains("-")) { //以-连接双电池
            hasSecondBattery = true;
            String[] battery = socRt.split("-");
            batteryInfo1 = StringUtils.toFloat(battery[0]);
            batteryInfo2 = StringUtils.toFloat(battery[1]);
            if (battery[1].equals("0")) {
                hasSecondBattery = false;
            }
        } else {
            batteryInfo1 = StringUtils.toFloat(socRt);
        }
        float remainderRange = StringUtils.toFloat(params[2]);
        carStateInfo.setBackupBattery(params[2]);
        carStateInfo.setSpeed(params[3]);
        carStateInfo.setMoveSignal(params[4]);

        // Fields 5 and 6 are read only when at least seven fields exist. Field 5 containing "1"
        // marks a failed battery check, which later gives status "3".
        if (params.length > 6) {
            isBatteryCheckNotOk = params[5].contains("1");
            if (CarModelUtil.isPercentConvertModel()) {
                carStateInfo.setAlarmComm(params[5]);
            } else {
                carStateInfo.setBatteryComm(params[5]);
            }
            carStateInfo.setControllerComm(params[6]);
        }

        if (params.length > 8) {
            boolean leftLockStatus = params[7].contains("1");
            boolean rightLockStatus = params[8].contains("1");
            carStateInfo.setScreenComm(params[7]);
            carStateInfo.setAlarmComm(params[8]);
        }

        // The battery-out flag comes from field 9 on extended-status models and from field 7
        // otherwise. Either flag, or a failed check, makes the status "3".
        if (CarModelUtil.isExtendedStatusModel(UserDataUtil.getInstance().getDefaultCarSn())) {
            if (params.length > 9) {
                dianChiStatusOut = params[9].contains("1");
                carStateInfo.setBatteryStatus(params[9]);
            }
        } else {
            if (params.length > 7) {
                dianChiStatusOut = params[7].contains("1");
                carStateInfo.setBatteryStatus(params[7]);
            }
        }

        String batteryStatus = "0";// 0 正常, 3 异常
        if (dianChiStatusOut || isBatteryCheckNotOk) {
            batteryStatus = "3";
        }

        // Without a usable second battery its status is "3", which would show an empty second slot
        // if the dual view were used.
        String secondBatteryStatus = hasSecondBattery ? "0" : "3";

        Logger.debug(TAG, "parseBatteryInfo batteryStatus: " + batteryStatus
                + " hasSecBattery: " + hasSecondBattery
                + " batteryInfo1: " + batteryInfo1
                + " batteryInfo2: " + batteryInfo2
                + " dianChiStatusOut: " + dianChiStatusOut
                + " isBatteryCheckNotOk: " + isBatteryCheckNotOk);

        // A first battery of 0 leaves the display unchanged. Otherwise the Bluetooth icon appears
        // and usingBle blocks server battery data until event 2001, 2002, 2003 or 2005 resets it.
        if (batteryInfo1 != 0) {
            usingBle = true;
            mLLBleIcon.setVisibility(View.VISIBLE);
            updateBatteryDisplay(batteryStatus, secondBatteryStatus, hasSecondBattery,
                    "" + batteryInfo1, "" + batteryInfo2, "");
        }
    }

    private void onLockClick(View v) {
        // Users without operate rights get a toast instead of the lock dialog.
        if (!PrefsUtil.canOperateCar(getActivity())) {
            SpeedUnitUtil.showToastText(getString(2131821676));
            return;
        }
        showLockDialog();
    }

    private void onButtonClick(boolean lock) {
        // true needs CarState.CLOSED and the fortify flag off, while false needs the flag on. The
        // label and stored flag change before the command goes out; on YKRL models a failed
        // callback rolls both back, and other models hand off to sendFortify.
        if (lock) {
            if (carState != CarState.CLOSED) {
                ToastUtil.showToastText(hostActivity, getResources().getString(2131821505));
                return;
            }

            if (PrefsUtil.isSheFangButtonOn(hostActivity, false)) {
                ToastUtil.showToastText(hostActivity, getResources().getString(2131821505));
                return;
            }
            mTvFori.setText(hostActivity.getResources().getText(2131820930));
            PrefsUtil.setSheFangButtonValue(hostActivity, true);
            if (CarModelUtil.isYkrlModel()) {
                YKRLBleProtocol.getInstance().unlockDevice((status, result) -> {
                    if (status) {
                        showToastResId(2131821623);
                    } else {
                        mTvFori.setText(hostActivity.getResources().getText(2131820929));
                        PrefsUtil.setSheFangButtonValue(hostActivity, false);
                    }
                });
                return;
            }
            controlPresenter.sendFortify(true);
        } else {
            if (!PrefsUtil.isSheFangButtonOn(hostActivity, false)) {
                ToastUtil.showToastText(hostActivity, getResources().getString(2131821505));
                return;
            }
            mTvFori.setText(hostActivity.getResources().getText(2131820929));
            PrefsUtil.setSheFangButtonValue(hostActivity, false);
            if (CarModelUtil.isYkrlModel()) {
                YKRLBleProtocol.getInstance().lockDevice((status, result) -> {
                    if (status) {
                        showToastResId(2131821623);
                    } else {
                        mTvFori.setText(hostActivity.getResources().getText(2131820930));
                        PrefsUtil.setSheFangButtonValue(hostActivity, true);
                    }
                });
                return;
            }
            controlPresenter.sendFortify(false);
        }
    }

    private void onSimBindClick(View v) {
        // These small handlers let method references serve as click listeners: the bind handlers
        // open BindSNActivity and the others open the battery page.
        openBindSn();
    }

    private void onErrorBindClick(View v) {
        openBindSn();
    }

    private void onLockInfoClick(View view) {
        onBatteryInfoClick();
    }

    private void onErrorInfoClick(View v) {
        onBatteryInfoClick();
    }

    private void onBatteryCardClick(View v) {
        onBatteryInfoClick();
    }

    private void onDescBindClick(View view) {
        openBindSn();
    }

    private void onBatteryCardTwoClick(View v) {
        onBatteryInfoClick();
    }

    public final void onBatteryInfoClick() {
        // The battery page opens only when the Bluetooth target name matches none of the four
        // excluding model checks and checkServiceExpired does not block. When it blocks, that
        // method shows its own dialog.
        String carSn = EApplication.getInstance2().getTargetBlueName();
        if (!CarModelUtil.isOpenBeforeFindModel(carSn)
                && !CarModelUtil.isNoBatteryPageModel(carSn)
                && !CarModelUtil.isNoBatteryDetailModel(carSn)
                && !CarModelUtil.isNoBatteryActivityModel(carSn)) {
            if (checkServiceExpired()) return;
            Intent intent = new Intent(hostActivity, BatteryInfoActivity.class);
            startActivity(intent);
        }
    }

    private void onAddCarClick(View v) {
        openBindSn();
        carListPopup.dismiss();
    }

    public final void openBindSn() {
        Intent intent = new Intent(hostActivity, BindSNActivity.class);
        Bundle bundle = new Bundle();
        // Passes FROM_CODE_KEY "1" to the bind screen.
        bundle.putString("FROM_CODE_KEY", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onCarItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of carList, and null entries, are ignored.
        if (position >= carList.size()) return;
        CarInfoModel carInfo = carList.get(position);
        if (carInfo == null) return;
        if (CarModelUtil.isModel13(carInfo.getCar_sn())) {
            mVBatteryInfoOne.setVisibility(View.INVISIBLE);
            mVBatteryInfoTwo.setVisibility(View.INVISIBLE);
        } else {
            mVBatteryInfoOne.setVisibility(View.VISIBLE);
            mVBatteryInfoTwo.setVisibility(View.VISIBLE);
        }
        // Picking the current car only closes the popup. A different car goes to chooseCar, and
        // onChooseCarSuccess finishes the switch.
        CarInfoModel loginCar = UserDataUtil.getInstance().getDefaultCarInfo();
        //如果是当前的车，不切换
        if (loginCar != null) {
            if (loginCar.getCar_id().equals(carInfo.getCar_id())) {
                carListPopup.dismiss();
                return;
            }
        }
        carSwitchPresenter.chooseCar(carInfo.getCar_id());
    }

    @Override
    public void onGetWeatherSuccess(WeatherInfoModel weatherInfo) {
        this.weatherInfo = weatherInfo;
        updateWeather();
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Fades the compact card by how far its anchor sits below the status and title bars.
        // Example: topHeight 300, bar height 150, anchor at y 300 gives an offset of 150, which is
        // not above 300, so alpha = (300 - 150) / 300 = 0.5 and the background alpha is 127.
        int[] location = new int[2];
        mVSmallCarInfo.getLocationOnScreen(location);
        int topHeight = mViewTopCarInfo.getMeasuredHeight();
        int yPosition = location[1];
        int statusBarHeight = ClickUtil.getStatusBarHeight(hostActivity) + mViewTitle.getMeasuredHeight();
        Logger.debug(TAG, "yPosition:" + yPosition + " statusBarHeight:" + statusBarHeight + " topHeight:" + topHeight + " height:" + topHeight);

        // An offset greater than topHeight means the main card is still well in view, so both
        // compact views are hidden.
        if (yPosition - statusBarHeight > topHeight) {
            //隐藏
            mVSmallCarInfo.setVisibility(View.INVISIBLE);
            mVSmallCarTopBg.setVisibility(View.INVISIBLE);
        } else {
            if (mVSmallCarTopBg.getVisibility() != View.VISIBLE) {
                mVSmallCarTopBg.setVisibility(View.VISIBLE);
            }

            if (mVSmallCarInfo.getVisibility() != View.VISIBLE) {
                mVSmallCarInfo.setVisibility(View.VISIBLE);
            }

            float alpha = (float) (topHeight - (yPosition - statusBarHeight)) / topHeight;
            if (alpha < 0) {
                alpha = 0;
            }
            if (alpha >= 1) {
                alpha = 1;
            }

            // The top card is shown only at full alpha, that is once the offset reaches zero or
            // goes below it.
            if (alpha >= 1) {
                if (mViewTopCarInfo.getVisibility() != View.VISIBLE) {
                    mViewTopCarInfo.setVisibility(View.VISIBLE);
                }
            } else {
                if (mViewTopCarInfo.getVisibility() != View.INVISIBLE) {
                    mViewTopCarInfo.setVisibility(View.INVISIBLE);
                }
            }

            ScreenUtil.setAlphaAllView(mVSmallCarInfo, alpha);
            // mutate keeps the alpha change from reaching other views that share the same
            // background drawable state.
            mVSmallCarTopBg.getBackground().mutate().setAlpha((int) (alpha * 255));
            Logger.debug(TAG, "setAlphaAllView alpha:" + alpha);
        }

    }

    public final void resetFlags() {
        resumed = true;
        refreshing = false;
    }

    public final void initExtra() {
    }

    public final void initCarViews() {
        mIVAd.setVisibility(View.GONE);
        // Both card copies are looked up with the same ids under different roots.
        topCarViews = new CarInfoViews(mViewTopCarInfo);
        smallCarViews = new CarInfoViews(mVSmallCarInfo);
        //如果手机高度太高的话，车辆信息模块高度会过高，需要调整
        int screenHeight = ClickUtil.getScreenHeight(mRVCar);
        int vCarHeight = ClickUtil.getViewHeight(mRVCar);
        if (vCarHeight < 100 || screenHeight > 2340) {
            int carHeight = screenHeight * 1 / 3;
            if (carHeight < 600) {
                carHeight = 600;
            } else if (carHeight > 1000) {
                carHeight = 1000;
            }
            vCarHeight = carHeight;
            ClickUtil.setViewHeight(mRVCar, vCarHeight);
        }

        // A hint height under 50, or over half the car area, is reset to a tenth-and-a-bit of it
        // with a floor of 80; for example 800 / 11 = 72 is raised to 80.
        int smartServicesHeight = ClickUtil.getViewHeight(mVSmartServiceHint);
        Logger.debug(TAG, "----jetur vCar height:" + vCarHeight + ", hintHeight:" + smartServicesHeight);
        if (smartServicesHeight < 50 || smartServicesHeight > vCarHeight / 2) {
            int newCarSmartHeight = vCarHeight / 11;
            if (newCarSmartHeight < 80) {
                newCarSmartHeight = 80;
            }
            ClickUtil.setViewHeight(mVSmartServiceHint, newCarSmartHeight);
        }

        mScrollView.setScrollViewListener(this);
        mVLock.setOnClickListener(this::onLockClick);
        mLLInfo.setOnClickListener(this::onLockInfoClick);
        mLLInfoError.setOnClickListener(this::onErrorInfoClick);
        topCarViews.infoLayout.setOnClickListener(this::onBatteryCardClick);
        topCarViews.errorLayout.setOnClickListener(this::onBatteryCardTwoClick);
        updateLockState();
        // These listeners only swap backgrounds on press and release. Returning false lets the
        // click still reach the ButterKnife onClick.
        mRvVolumePlus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mRvVolume.setBackgroundResource(2131231012);
                        break;
                    default:
                        mRvVolume.setBackgroundResource(2131231010);
                }
                return false;
            }
        });
        mRvVolumemMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mRvVolume.setBackgroundResource(2131231011);
                        break;
                    default:
                        mRvVolume.setBackgroundResource(2131231010);
                }
                return false;
            }
        });

        // Labels start from stored values: the volume defaults to 0, and the distance level and
        // fortify flag come from PrefsUtil.
        mTvVol.setText("" + PrefsUtil.getVolSeekbarValue(hostActivity, 0));

        mRvDistanceLevelPlus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mRvDistanceLevel.setBackgroundResource(2131231012);
                        break;
                    default:
                        mRvDistanceLevel.setBackgroundResource(2131231010);
                }
                return false;
            }
        });
        mRvDistanceLevelMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mRvDistanceLevel.setBackgroundResource(2131231011);
                        break;
                    default:
                        mRvDistanceLevel.setBackgroundResource(2131231010);
                }
                return false;
            }
        });
        mTvDistanceLevel.setText("" + PrefsUtil.getDistanceLevel(hostActivity));


        mRvForiOn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mRvFori.setBackgroundResource(2131231012);
                        break;
                    default:
                        mRvFori.setBackgroundResource(2131231010);
                }
                return false;
            }
        });
        mRvForiOff.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mRvFori.setBackgroundResource(2131231011);
                        break;
                    default:
                        mRvFori.setBackgroundResource(2131231010);
                }
                return false;
            }
        });
        mTvFori.setText(PrefsUtil.isSheFangButtonOn(hostActivity, false) ? hostActivity.getResources().getText(2131820930) : hostActivity.getResources().getText(2131820929));
        if (CarModelUtil.isBatteryInfoHidden()) {
            mVBatteryInfoOne.setVisibility(View.INVISIBLE);
            mVBatteryInfoTwo.setVisibility(View.INVISIBLE);
        } else {
            mVBatteryInfoOne.setVisibility(View.VISIBLE);
            mVBatteryInfoTwo.setVisibility(View.VISIBLE);
        }
    }

    public final void queryCarStatus() {
        // Only one sweep runs at a time. refreshing stays true until a lock event or resetFlags
        // clears it, and any call in between is dropped.
        if (refreshing) {
            return;
        }
        if (controlPresenter == null) {
            return;
        }
        refreshing = true;
        controlPresenter.getNetStatus();
    }

    /**
     * Starts true so the first onResume runs autoRefresh. Only onCarStateLoaded with a loaded
     * status clears it.
     */
    public boolean needRefresh = true;
    /**
     * Limits the OTA dialog to one showing per fragment instance, whatever its message.
     */
    public boolean notifyDialogShown = false;
    /**
     * Set after a GetNet= reply and cleared by lock events 100, 1001 and 1005.
     */
    public boolean simStatusChanged;

    /**
     * Both lists are rebuilt by loadCarList. The popup lists carNames, while onCarItemSelected
     * indexes carList by the chosen position.
     */
    public List<CarInfoModel> carList = new ArrayList<>();
    public List<String> carNames = new ArrayList<>();
    public StringListPopup carListPopup;
    /**
     * Set by updateLockState. onButtonClick allows the true action only in CLOSED.
     */
    public CarState carState = CarState.UNCONNECTED;

    public final void updateOtaIcon() {
        // With no stored detail the badge is left as it is. E5 cars show it for any of four newer
        // component versions, and the dialog text lists the MCU line and, on a new line, the other
        // components. Other cars need a new car version with a non-E5 controller, or a new MCU
        // version that is not marked as unsupported.
        CarInfoDetail carInfoDetail = PrefsUtil.getCarInfoDetail();

        if (carInfoDetail != null) {
            if (carInfoDetail.isE5()) {
                if (carInfoDetail.hasNewMcuVersion() || carInfoDetail.hasNewIteControllerVersion() || carInfoDetail.hasNewIteFloorVersion() || carInfoDetail.hasNewIteClockVersion()) {
                    mIvOtaNewVersion.setVisibility(View.VISIBLE);
                    StringBuffer sb = new StringBuffer();
                    if (carInfoDetail.hasNewMcuVersion()) {
                        sb.append(getResources().getString(2131820964));
                    }
                    if (carInfoDetail.hasNewIteControllerVersion() || carInfoDetail.hasNewIteFloorVersion() || carInfoDetail.hasNewIteClockVersion()) {
                        sb.append("\n").append(getResources().getString(2131820963));
                    }

                    showOtaDialog(sb.toString());
                } else {
                    mIvOtaNewVersion.setVisibility(View.GONE);
                }
            } else {
                if ((carInfoDetail.hasControllerNoE5() && carInfoDetail.hasNewCarVersion()) || (carInfoDetail.hasNewMcuVersion() && !carInfoDetail.hasMcuNotSupportUpdate())) {
                    mIvOtaNewVersion.setVisibility(View.VISIBLE);
                    showOtaDialog(getResources().getString(2131820964));
                } else {
                    mIvOtaNewVersion.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void logoutAndExit() {
        // Disconnects both Bluetooth managers, closes every activity except MainActivity, posts
        // LogoutEvent and finishes the host.
        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionHelper.getInstance().disconnect();
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        EventBus.getDefault().post(new LogoutEvent());
        hideLoading();
        hostActivity.finish();
    }

    /**
     * Downloaded APK waiting to be installed. onResume retries the install while it is set, and a
     * successful install clears it.
     */
    public File photoFile;
    public boolean needRetry;

    public final void installApk(File file) {
        // Uses the app's FileProvider authority. Only a true result clears the file and logs out.
        if (AppFileUtil.installApk(hostActivity, "com.brimetor.ecooter.provider", file)) {
            photoFile = null;
            logoutAndExit();
        }
    }

    /**
     * Holds the views of one card copy. topCarViews and smallCarViews are both built from these
     * ids, so the top and compact layouts must use the same ids.
     */
    public class CarInfoViews {
        public TextView temperatureText, temperatureUnitText, weatherInfoText; //天气信息
        public TextView rangeText, rangeUnitText; //续航
        public TextView errorInfoText; //错误信息提示
        public TextView battery1Text, battery2Text; //双电池
        public ImageView batteryStateIcon;
        public View batteryOneView, batteryTwoView, distanceView;
        public LinearLayout infoLayout, errorLayout;
        public TextView batteryLevelText, noBatteryTwoText, batteryInfoUnitText, batteryDescText, errorDescText;

        public CarInfoViews(View carInfoRoot) {
            temperatureText = (TextView) carInfoRoot.findViewById(2131297878);
            temperatureUnitText = (TextView) carInfoRoot.findViewById(2131297879);
            weatherInfoText = (TextView) carInfoRoot.findViewById(2131297886);

            batteryLevelText = (TextView) carInfoRoot.findViewById(2131297836);
            batteryDescText = (TextView) carInfoRoot.findViewById(2131297829);
            rangeText = (TextView) carInfoRoot.findViewById(2131297702);
            rangeUnitText = (TextView) carInfoRoot.findViewById(2131297700);

            errorInfoText = (TextView) carInfoRoot.findViewById(2131297681);
            battery1Text = (TextView) carInfoRoot.findViewById(2131297837);
            battery2Text = (TextView) carInfoRoot.findViewById(2131297838);
            batteryStateIcon = (ImageView) carInfoRoot.findViewById(2131297568);
            batteryTwoView = carInfoRoot.findViewById(2131296904);
            batteryOneView = carInfoRoot.findViewById(2131296903);
            infoLayout = (LinearLayout) carInfoRoot.findViewById(2131296921);
            errorLayout = (LinearLayout) carInfoRoot.findViewById(2131296920);
            errorDescText = (TextView) carInfoRoot.findViewById(2131297679);
            distanceView = carInfoRoot.findViewById(2131296915);
            batteryInfoUnitText = (TextView) carInfoRoot.findViewById(2131297832);
            noBatteryTwoText = (TextView) carInfoRoot.findViewById(2131297769);
        }
    }

    /**
     * Captured in onViewCreated and used for resources, prefs and toasts, including from
     * callbacks.
     */
    public Activity hostActivity;
    /**
     * Raised by event 7005 and cleared whenever a marker is drawn.
     */
    public boolean mapNeedRefresh;
    public CarInfoViews topCarViews, smallCarViews;
    /**
     * Phone location client built in initLocationHelper and destroyed in onDestroy.
     */
    public LocationClient mHelper;
    public ClientOptions mOptions;

    /**
     * The single HERE marker; it is removed before a new one is added.
     */
    public MapMarker mapMarker;
    public LatLng lastLatLng;
    /**
     * Set by updateWeather, which stops onCarStateLoaded from asking for weather from the car
     * position again.
     */
    public boolean weatherLoaded;

    public final void initLocationService() {

        initLocationHelper();
    }

    //固件升级提示弹窗，只弹一次
    public final void showOtaDialog(String message) {
        // The flag is set before showing, so later calls do nothing. The confirm button opens the
        // OTA screen through the storage permission request.
        if (!notifyDialogShown) {
            notifyDialogShown = true;
            String notifyTitle = getResources().getString(2131821689);
            String notifyMessage = message;
            showConfirmDialog(notifyTitle, notifyMessage, getResources().getString(2131820685), getResources().getString(2131820793), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    openOtaActivity();
                }
            });
        }
    }

    //车辆养护里程 弹窗
    public final void checkMaintenance(CarInfoDetail carInfoDetail) {
        // Shown once, when getMaitenance returns 1 or 3. Confirming reports it through
        // confirmMaintenance.
        if (carInfoDetail == null) return;
        Logger.debug(TAG, "handleMaintenanceMileage getMaitenance: " + carInfoDetail.getMaitenance());
        if (!maintenanceShown) {
            if (1 == carInfoDetail.getMaitenance() || 3 == carInfoDetail.getMaitenance()) {
                maintenanceShown = true;
                showConfirmDialog(getResources().getString(2131821689)
                        , getResources().getString(2131821141)
                        , getResources().getString(2131821139)
                        , getResources().getString(2131821140)
                        , new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                carInfoPresenter.confirmMaintenance();
                            }
                        });
            }
        }
    }

    public final void updateWeather() {
        // Returns early when views are not bound yet or no weather has arrived.
        if (mTVTianQi == null) return;
        if (weatherInfo == null) return;
        weatherLoaded = true;
        String weatherWord = weatherInfo.getInfo();
        String weatherCode = weatherInfo.getCode();
        // Two lookups on the weather code give the small icon beside the temperature and the large
        // image. A result of 0 means no mapping and leaves the current image in place.
        int topWeatherResId = ResourceIdMapper.getStatusMessageRes(weatherCode);
        int weatherResId = ResourceIdMapper.getErrorMessageRes(weatherCode);
        String tmp = weatherInfo.getTmp();
        // An empty temperature blanks every copy and puts the fallback text into the main card's
        // unit label.
        if (!TextUtils.isEmpty(tmp)) {
            mTVTianQi.setText(tmp);
            mTVTianQiDanwei.setText("\u00B0C");
            topCarViews.temperatureText.setText(tmp);
            smallCarViews.temperatureText.setText(tmp);
            topCarViews.temperatureUnitText.setText("\u00B0C");
            smallCarViews.temperatureUnitText.setText("\u00B0C");
        } else {
            mTVTianQi.setText("");
            topCarViews.temperatureText.setText("");
            smallCarViews.temperatureText.setText("");
            topCarViews.temperatureUnitText.setText("");
            smallCarViews.temperatureUnitText.setText("");

            mTVTianQiDanwei.setText(2131821326);
        }

        if (!TextUtils.isEmpty(weatherWord)) {
            topCarViews.weatherInfoText.setText(weatherWord);
            smallCarViews.weatherInfoText.setText(weatherWord);
        } else {
            topCarViews.weatherInfoText.setText(2131821326);
            smallCarViews.weatherInfoText.setText(2131821326);
        }
        if (topWeatherResId != 0) {
            Drawable icon = ContextCompat.getDrawable(getContext(), topWeatherResId);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                mTVTianQi.setCompoundDrawables(icon, null, null, null);
            }
        }
        if (weatherResId != 0) {
            mIVWeatherBig.setImageResource(weatherResId);
        }
    }

    public final void initLocationHelper() {
        // After the options are built, a single request is made with this fragment as listener,
        // and the fix arrives in onLocationReceived.
        mOptions = new ClientOptions();
        mOptions.setFastLocation(false);
        mOptions.setLocateOnce(false);
        mOptions.setNeedPosition(true);
        mHelper = new LocationClient(getActivity(), mOptions);
        mHelper.requestSingleLocation(this);
    }

    @Override
    public void onMapReady() {

    }

    public final void updateMapTarget() {
        // MapHelper sets up the HERE scene around lastLatLng.
        MapHelper.loadDefaultScene(mHMapView, lastLatLng);
    }

    public final void openOtaActivity() {
        // The OTA screen opens only after storage permission is granted; denial does nothing.
        PermissionUtil.requestStoragePermission(getContext(), new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(hostActivity, OtaActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    public final void requestLocationPermission() {
        Logger.debug(TAG, "withLocationPermission:");
        // Nothing is requested until isUserAgreeLocationPermission is true. When permission is
        // granted, the location presenter fetches a position.
        if (!PrefsUtil.isUserAgreeLocationPermission(hostActivity)) return;
        PermissionUtil.requestLocationPermission(hostActivity, hostActivity.getResources().getString(2131820939), new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                locationPresenter.getLocation();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * show map marker
     *
     * @param latLng
     */
    public final void showHereMarker(LatLng latLng) {
        // The refresh flag is cleared even when the view or position is missing.
        mapNeedRefresh = false;
        if (mHMapView == null) return;
        if (latLng == null) return;
        MapImage mapImage = MapImageFactory.fromResource(this.getResources(), 2131624111);
        // Removing the previous marker keeps a single car marker on the map.
        if (mapMarker != null) {
            mHMapView.getMapScene().removeMapMarker(mapMarker);
        }
        mapMarker = new MapMarker(new GeoCoordinates(latLng.lat, latLng.lon), mapImage);
        mHMapView.getMapScene().addMapMarker(mapMarker);

        // The tap listener is replaced on each call, and a tap anywhere on the map opens the car
        // location screen.
        mHMapView.getGestures().setTapListener(new TapListener() {
            @Override
            public void onTap(@NonNull Point2D touchPoint) {
                openCarLocation();
            }
        });
        MapHelper.lookAtLocation(mHMapView, latLng);
    }

    /**
     * show car location
     *
     * @param latLng
     */
    public final void showWzMarker(LatLng latLng) {
        mapNeedRefresh = false;
        // Any click on the domestic map marker also opens the car location screen.
        WZMapHelper.showLocation(latLng, wzMapView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCarLocation();
            }
        });
    }

    public final void showCarSignalDialog(String gpsRefreshTime, String gsmRefreshTime, int gpsState, int gsmState, String pdop, double gpsLng, double gpsLat, double gsmLng, double gsmLat, boolean fromBle) {
        // Needs signal-view rights and a default car. The dialog is created once, and its
        // arguments are replaced on every call.
        if (!PrefsUtil.canViewSignal(getActivity())) {
            SpeedUnitUtil.showToastText(getString(2131821677));
            return;
        }

        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }

        if (signalDialog == null) {
            signalDialog = new CarSignalDialogFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("gps_refresh_tiem", gpsRefreshTime);
        bundle.putString("gsm_refresh_time", gsmRefreshTime);
        bundle.putInt("gps_state", gpsState);
        bundle.putInt("gms_state", gsmState);
        bundle.putString("gps_pdop", pdop);
        bundle.putBoolean("KEY_IS_FROM_BLE", fromBle);

        // 无 GPS 坐标时使用基站坐标
        String latLng;
        // The GSM pair is used only when both GPS values are exactly zero; each coordinate is
        // formatted to six decimals and joined with a comma.
        Double zero = new Double(0.0);
        if (new Double(gpsLng).compareTo(zero) == 0 && new Double(gpsLat).compareTo(zero) == 0) {
            latLng = StringUtils.formatDecimal(gsmLng, 6) + "," + StringUtils.formatDecimal(gsmLat, 6);
        } else {
            latLng = StringUtils.formatDecimal(gpsLng, 6) + "," + StringUtils.formatDecimal(gpsLat, 6);
        }

        bundle.putString("latlng", latLng);
        signalDialog.setArguments(bundle);
        if (!signalDialog.isAdded()) {
            signalDialog.show(getChildFragmentManager(), signalDialog.getClass().getSimpleName());
        }
    }

    public final void openCarSignalDialog() {
        // Once an N= reply has set bleGsmState, the Bluetooth data is used: the GPS pair fills
        // both coordinate slots and pdop is "5". Otherwise the server status is used, if one is
        // loaded.
        int bleGsmState = this.bleGsmState;
        if (bleGsmState != -1) {
            showCarSignalDialog(bleGpsRefreshTime, bleGsmRefreshTime, bleGpsState, bleGsmState, "5", bleGpsLng, bleGpsLat, bleGpsLng, bleGpsLat, true);
            return;
        }
        if (carStatus == null) return;
        showCarSignalDialog(carStatus.getGpsRefreshTime(), carStatus.getGsmRefreshTime(), carStatus.getGpsState(), carStatus.getGsmState(), carStatus.getPdop(), carStatus.getLongitudeGps(), carStatus.getLatitudeGps(), carStatus.getLongitude(), carStatus.getLatitude(), false);
    }

    public CarSignalDialogFragment signalDialog;

    public final void openCarLocation() {
        Intent intent;
        // Needs a default car and a loaded status. The domestic area opens one location screen and
        // other areas open another, with the car's coordinates and GPS state as extras.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }

        if (carStatus == null) {
            showToastResId(2131820946);
            return;
        }

        if (isDomesticArea()) {
            intent = new Intent(getActivity(), CarLocationActivity.class);
        } else {
            intent = new Intent(getActivity(), CarLocationGoogleMapActivity.class);
        }
        intent.putExtra("lat", carStatus.getLatitude());
        intent.putExtra("lon", carStatus.getLongitude());
        intent.putExtra("gps_state", carStatus.getGpsState());
        startActivity(intent);
    }

    public final void switchMapView() {
        // Shows exactly one of the two map views.
        if (isDomesticArea()) {
            wzMapView.setVisibility(View.VISIBLE);
            mHMapView.setVisibility(View.GONE);
        } else {
            wzMapView.setVisibility(View.GONE);
            mHMapView.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isDomesticArea() {
        ConfigModel config = ConfigDataUtil.getInstance().getConfigModel();
        // No config counts as domestic; otherwise only area code 1 does.
        boolean domestic = true; //默认国内
        if (config != null) {
            domestic = config.getAreaCode() == 1;
        }
        return domestic;
    }

    public void showToastMessage(String failMsg) {
        // Posts to the UI thread so callers on other threads can use it.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CarInfoFragment.super.showToast(failMsg);
            }
        });
    }

    @OnClick({2131297907, 2131296845, 2131296858, 2131296944, 2131297239, 2131297322, 2131297332, 2131297243,
            2131297339, 2131297364, 2131297355, 2131296808, 2131297970, 2131297320, 2131296634, 2131296934, 2131297991,
            2131297992, 2131296657, 2131296656, 2131296570, 2131296571})
    public void onClick(View v) {
        // ButterKnife routes every listed id here, and the switch maps each id to its action.
        switch (v.getId()) {
            case 2131296657:
                onButtonClick(true);
                break;
            case 2131296656:
                onButtonClick(false);
                break;
            case 2131296845: { //刷新
                refreshCarInfo();
                break;
            }
            case 2131296858: {
                openCarSetting();
                break;
            }
            case 2131297364: { //勋章
                openMedal();
                break;
            }
            case 2131297332: { //排行榜
                openRanking();
                break;
            }
            case 2131296944: { //选车
                showCarTypeSelector();
                break;
            }
            case 2131296934: {
                showLockDialog();
                break;
            }
            case 2131296634: {
                sendLockCmd();
                break;
            }
            case 2131296808: {
                // Closing the hint stores the time so onCarStateLoaded keeps it hidden for a
                // while.
                PrefsUtil.setSmartServiceHintTime(hostActivity);
                if (mVSmartServiceHint != null) {
                    mVSmartServiceHint.setVisibility(View.GONE);
                }
                break;
            }
            case 2131297970: {
                // Opening the service from the hint also starts the hide period.
                openSmartService();
                PrefsUtil.setSmartServiceHintTime(hostActivity);
                if (mVSmartServiceHint != null) {
                    mVSmartServiceHint.setVisibility(View.GONE);
                }
                break;
            }
            case 2131297339: {
                openSmartService();
                break;
            }
            case 2131297907: {
                openTyre();
                break;
            }
            case 2131297243: {
                openDrivingHistory();
                break;
            }
            case 2131297320: {
                openNearCarList();
                break;
            }
            case 2131297322: {
                openOtaActivity();
                break;
            }
            case 2131297355: {
                openTotalMileage();
                break;
            }
            case 2131297239: {
                openCarSignalDialog();
                break;
            }
            case 2131297991: {//音量+
                // Volume stays between 0 and 5. A stored 5 plus one gives 6, which is not sent,
                // and minus stops at 0 the same way.
                int volume = PrefsUtil.getVolSeekbarValue(hostActivity, 0);
                volume += 1;
                if (volume < 6) {
                    setVolume(volume);
                }
                break;
            }
            case 2131297992: {//音量-
                int volume = PrefsUtil.getVolSeekbarValue(hostActivity, 0);
                volume -= 1;
                if (volume >= 0) {
                    setVolume(volume);
                }
                break;
            }
            case 2131296570:
                // These pass one above or below the stored level; setDistanceLevel rejects values
                // outside 1 to 7.
                setDistanceLevel(PrefsUtil.getDistanceLevel(hostActivity) + 1);
                break;
            case 2131296571:
                setDistanceLevel(PrefsUtil.getDistanceLevel(hostActivity) - 1);
                break;
            default:
                break;
        }
    }

    public final void setDistanceLevel(int level) {

        // Needs a YKRL link. Level 1 to 7 is sent as channel 0 to 6 and shown at once; it is
        // stored only on success, and on failure the stored level is shown again.
        if (!YKRLBleProtocol.getInstance().checkConnected()) {
            showToastResId(2131820656);
            return;
        }
        if (level < 1 || level > 7) {
            return;
        }
        mTvDistanceLevel.setText("" + level);
        YKRLBleProtocol.getInstance().setChannel(level - 1, (status, result) -> {
            if (status) {
                showToastResId(2131821623);
                PrefsUtil.setDistanceLevel(hostActivity, level);
                mTvDistanceLevel.setText("" + level);
            } else {
                mTvDistanceLevel.setText("" + PrefsUtil.getDistanceLevel(hostActivity));
                showToastResId(2131820656);
            }
        });
    }

    public final void setVolume(int volume) {
        // Stores and shows the volume before sending. The digitChars entry at that index goes into
        // the SetVolume command, and the "SetVolume=Ok" reply gives a toast in onCarEvent.
        PrefsUtil.setVolSeekbarValue(hostActivity, volume);
        mTvVol.setText("" + volume);
        String vol = BluetoothPresenter.digitChars[volume];
        controlPresenter.sendCommandText("SetVolume=" + vol + "$", false);
    }

    public final void sendLockCmd() {
        // Shows the dialog first. YKRL models then read the version and hide loading in its
        // callback. Open-before-find models send findCar only while the car is open, and all other
        // models always send it.
        showErrorDialog(getResources().getString(2131820915), "123");
        if (CarModelUtil.isYkrlModel()) {
            YKRLBleProtocol.getInstance().readVersion((status, result) -> hideLoading());
            return;
        }
        if (CarModelUtil.isOpenBeforeFindModel(EApplication.getInstance2().getTargetBlueName())) {
            boolean isOpen = BluetoothConnectionManager.getInstance().isCarOpen();
            if (isOpen) {
                controlPresenter.findCar();
            }
        } else {
            controlPresenter.findCar();
        }
    }

    public final void showCarTypeSelector() {
        // The popup is created once over carNames, with selection, icon-reset and add-car
        // handlers. Its anchor gets the open look until resetCarTypeIcon runs.
        if (carListPopup == null) {
            carListPopup = new StringListPopup(hostActivity, mVCarType, carNames, this::onCarItemSelected, this::resetCarTypeIcon, this::onAddCarClick);
        }
        mVCarType.setBackgroundResource(2131231205);
        mIvCarType.setImageResource(2131624099);
        carListPopup.show();
    }

    private void resetCarTypeIcon() {
        // Restores the closed look that showCarTypeSelector replaced.
        mVCarType.setBackgroundResource(2131100589);
        mIvCarType.setImageResource(2131624097);
    }

    public final void refreshCarInfo() {
        // Shows the loading indicator; it is hidden again in onCarStateLoaded or
        // onGetCarStateFaile.
        showLoading("");
        carInfoPresenter.refreshCarStatus();
    }

    //车辆状态
    public enum CarState {
        /**
         * UNCONNECTED until updateLockState sees a link; OPENED and CLOSED then follow the
         * car-open or paused flag.
         */
        UNCONNECTED, OPENED, CLOSED
    }

    public final void loadCarList() {
        // Both lists are cleared first, so with no user or no cars they end up empty. Null entries
        // are kept in carList but get no name.
        carNames.clear();
        carList.clear();
        UserModel userModel = UserDataUtil.getInstance().getLoginUser();
        if (userModel != null) {
            List<CarInfoModel> carModels = userModel.getCarList();
            if (carModels != null && !carModels.isEmpty()) {
                carList.addAll(carModels);
                for (CarInfoModel carInfo : carList) {
                    if (carInfo == null) continue;
                    carNames.add(carInfo.getCarName());
                }
            }
        }
    }

    /**
     * Created once in showLockDialog and reused; onGetInfoSuccess forwards detail results to it.
     */
    public CarLockDialogFragment lockDialog;

    public final void showLockDialog() {
        // Needs a default car and Bluetooth permission. The dialog is built once with the
        // Bluetooth and detail presenters and shown only if it is not already added.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }

        PermissionUtil.requestBluetoothPermission(getActivity(), new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                if (lockDialog == null) {
                    lockDialog = new CarLockDialogFragment();
                    lockDialog.setBluetoothPresenter(controlPresenter);
                    lockDialog.setCarInfoPresenter(carInfoDetailPresenter);
                }

                if (!lockDialog.isAdded()) {
                    lockDialog.show(getChildFragmentManager(), lockDialog.getClass().getSimpleName());
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    public final void openMedal() {
        // The shortcut openers share the same gates in different orders: a default car, an
        // available network, rights from PrefsUtil, and checkServiceExpired, which shows its own
        // renew dialog when it blocks.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        if (checkServiceExpired()) return;
        mLvNewMedal.setVisibility(View.GONE);
        Intent intent = new Intent(hostActivity, MedalActivity.class);
        startActivity(intent);
    }

    public final void openRanking() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        if (checkServiceExpired()) return;
        Intent intent = new Intent(hostActivity, RankingActivity.class);
        startActivity(intent);
    }

    public final void openTotalMileage() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        if (checkServiceExpired()) return;
        Intent intent2 = new Intent(hostActivity, TotalMileageActivity.class);
        startActivity(intent2);
    }

    public final void openDrivingHistory() {
        if (!PrefsUtil.canViewHistory(getActivity())) {
            SpeedUnitUtil.showToastText(getString(2131821678));
            return;
        }
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        if (checkServiceExpired()) return;
        startActivity(new Intent(hostActivity, DrivingHistoryActivity.class));
    }

    public final void openCarSetting() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        // Needs a default car and operate rights.
        if (!PrefsUtil.canOperateCar(getContext())) {
            SpeedUnitUtil.showToastText(getActivity().getString(2131821676));
            return;
        }
        startActivity(new Intent(getActivity(), SettingCarActivity.class));
    }

    public final void openTyre() {
        if (!PrefsUtil.canOperateCar(getContext())) {
            SpeedUnitUtil.showToastText(getActivity().getString(2131821676));
            return;
        }
        // On models without config bit 1, an unconnected Bluetooth manager is told to disconnect
        // before the tyre screen opens.
        if (!CarModelUtil.isDefaultCarConfigBit1() && !BluetoothConnectionManager.getInstance().isConnected()) {
            BluetoothConnectionManager.getInstance().disconnect();
        }
        startActivity(new Intent(hostActivity, TyreActivity.class));
    }

    public final void openSmartService() {
        // Passes the day count, IC status, pay, renewal and abroad values from the loaded status
        // as extras; nothing opens without a status.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (carStatus == null) return;
        Intent serverIntent = new Intent(hostActivity, SmartServiceActivity.class);
        serverIntent.putExtra("DAY", carStatus.getDay());
        serverIntent.putExtra("icStatus", carStatus.getIcStatus());
        serverIntent.putExtra("icPay", carStatus.getIcPay());
        serverIntent.putExtra("icRenewal", carStatus.getIcRenewal());
        serverIntent.putExtra("isAbroad", carStatus.isAbroad());
        startActivity(serverIntent);
    }

    public final boolean checkServiceExpired() {
        // Blocks only when a status is loaded and its day count is 0 or less; a null status never
        // blocks. The renew button opens the service screen.
        if (carStatus == null) return false;
        int day = StringUtils.toInt(carStatus.getDay());
        if (day <= 0) { //智能服务过期
            showSweetDialog(null, getString(2131821354), -1, true, true, getString(android.R.string.cancel), getString(2131821355), new SweetAlertDialog.OnSweetClickListener() {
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

    public final void openNearCarList() {
        // The nearby list opens only while the service has not expired.
        if (checkServiceExpired()) return;
        Intent intent = new Intent(getActivity(), NearCarListActivity.class);
        startActivity(intent);
    }

    public SimEnableDialogFragment simDialog;
    /**
     * Sweep flags, all raised together by scheduleStatusQuery. Each reply branch clears its flag
     * before asking for the next item, so a repeated reply does not run that step again.
     */
    public boolean pendingVolumeQuery;
    public boolean pendingGpsQuery;
    public boolean pendingFortifyQuery;
    public boolean pendingNetQuery;
    public boolean pendingMcuQuery;
    public boolean pendingApnQuery;
    public boolean pendingFortifyFlag;
    /**
     * Signal data taken from Bluetooth replies. bleGsmState -1 means no N= reply has been parsed,
     * and openCarSignalDialog then uses the server status instead.
     */
    public double bleGpsLat = 0.0;
    public double bleGpsLng = 0.0;
    public int bleGpsState = 0;
    public String bleGpsRefreshTime = "";
    public int bleGsmState = -1;
    public String bleGsmRefreshTime = "";

    public final void setErrorInfoVisible(int visible) {
        // A1 and hidden-info models always hide the error block, whatever value is passed.
        if (CarModelUtil.isDefaultModelA1() || CarModelUtil.isBatteryInfoHidden()) {
            mLLInfoError.setVisibility(View.GONE);
            return;
        }
        mLLInfoError.setVisibility(visible);
    }

    private void requestVolumeStatus() {
        // Non-A1 sweeps start with this, which sends getCarInfo.
        if (controlPresenter != null) {
            controlPresenter.getCarInfo();
        }
    }

    private void requestFortifyStatus() {
        // A1 sweeps start with this, which sends getVolume.
        if (controlPresenter != null) {
            controlPresenter.getVolume();
        }
    }

    public final void sendApn(String message) {
        if (controlPresenter == null) return;
        // Wraps the message into the command text; for example "abc" becomes
        // "SAPN=abc&u=NULL&p=NULL$".
        controlPresenter.sendCommandText("SAPN=" + message + "&u=NULL&p=NULL$", false);
    }

    private void runStatusQuery() {
        queryCarStatus();
    }

    public final void delayQueryCarStatus() {
        // Posted through OkGo's delivery handler so the query runs one second later.
        // queryCarStatus still checks refreshing and a null presenter at that point.
        OkGo.getInstance().getDelivery().postDelayed(this::runStatusQuery, 1000L);
    }

    public final void updateCarInfoViews() {
        // Per-model layout: volume and distance-level models swap the map, history, lock and
        // bottom rows for mA1BottonView, showing either the distance control or the volume
        // control. Every other model gets the full layout.
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        String carSn = "";
        if (carInfo != null) {
            carInfo.getCarSimpleName();
            carSn = carInfo.getCar_sn();
            mTvCarType.setText(carInfo.getCarName());
            if (!CarModelUtil.isVolumeModel(carSn) && !CarModelUtil.isDistanceLevelModel(carSn)) {
                mViewMap.setVisibility(View.VISIBLE);
                mBottomButtonView.setVisibility(View.VISIBLE);
                mHistoryView.setVisibility(View.VISIBLE);
                mVLock.setVisibility(View.VISIBLE);
                mA1BottonView.setVisibility(View.GONE);
                mVDistance.setVisibility(View.VISIBLE);
                batteryBottomLine.setVisibility(View.VISIBLE);
                mTvTyre.setVisibility(View.VISIBLE);
            } else {
                mViewMap.setVisibility(View.GONE);
                mHistoryView.setVisibility(View.GONE);
                mBottomButtonView.setVisibility(View.GONE);
                mVLock.setVisibility(View.GONE);
                mA1BottonView.setVisibility(View.VISIBLE);
                mVDistance.setVisibility(View.INVISIBLE);
                mTvTyre.setVisibility(View.GONE);
                if (CarModelUtil.isDistanceLevelModel(carSn)) {
                    mRvDistanceLevel.setVisibility(View.VISIBLE);
                    mRvVolume.setVisibility(View.GONE);
                } else {
                    mRvDistanceLevel.setVisibility(View.GONE);
                    mRvVolume.setVisibility(View.VISIBLE);
                }
            }
            // No-line and isModel13 cars hide the divider and make the distance view invisible,
            // overriding the visible state set just above.
            if (!CarModelUtil.isNoBatteryLineModel(carSn) && !CarModelUtil.isModel13(carSn)) {
                batteryBottomLine.setVisibility(View.VISIBLE);
            } else {
                mVDistance.setVisibility(View.INVISIBLE);
                batteryBottomLine.setVisibility(View.GONE);
            }
        } else {
            mTvCarType.setText("");
        }
        // 无车时提示绑定
        if (TextUtils.isEmpty(carSn)) {
            // With no car, every copy shows a bind prompt whose description is clickable and has a
            // trailing icon. With a car, clickability and the icon are removed.
            mLLInfo.setVisibility(View.INVISIBLE);
            setErrorInfoVisible(View.VISIBLE);
            topCarViews.infoLayout.setVisibility(View.GONE);
            smallCarViews.infoLayout.setVisibility(View.GONE);
            topCarViews.errorLayout.setVisibility(View.VISIBLE);
            mTvErrorInfo.setText(2131821324);
            topCarViews.errorInfoText.setText(2131821324);
            smallCarViews.errorInfoText.setText(2131821324);
            mTvErrorDesc.setText(2131820581);
            topCarViews.errorDescText.setText(2131820581);
            smallCarViews.errorDescText.setText(2131820581);
            mTvErrorDesc.setClickable(true);
            topCarViews.errorDescText.setClickable(true);
            smallCarViews.errorDescText.setClickable(true);
            mTvErrorDesc.setOnClickListener(this::onDescBindClick);
            topCarViews.errorDescText.setOnClickListener(this::onSimBindClick);
            smallCarViews.errorDescText.setOnClickListener(this::onErrorBindClick);
            Drawable drawable = ContextCompat.getDrawable(getContext(), 2131624046);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvErrorDesc.setCompoundDrawables(null, null, drawable, null);
                topCarViews.errorDescText.setCompoundDrawables(null, null, drawable, null);
                smallCarViews.errorDescText.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            mTvErrorDesc.setClickable(false);
            topCarViews.errorDescText.setClickable(false);
            smallCarViews.errorDescText.setClickable(false);
            mTvErrorDesc.setCompoundDrawables(null, null, null, null);
            topCarViews.errorDescText.setCompoundDrawables(null, null, null, null);
            smallCarViews.errorDescText.setCompoundDrawables(null, null, null, null);
        }
    }

    public final void updateBatteryViews() {
        // Shows a toast when no status is loaded and does nothing without a default car. Null
        // statuses are passed on as "", which takes the default single-battery branch.
        if (carStatus == null) {
            showToastResId(2131820946);
            return;
        }
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        String carSn;
        if (carInfo != null) {
            carSn = carInfo.getCar_sn();
            mTvCarType.setText(carInfo.getCarName());
        } else {
            carSn = "";
        }
        if (TextUtils.isEmpty(carSn)) {
            return;
        }
        String batteryStatus = carStatus.getBatteryStatus() == null ? "" : carStatus.getBatteryStatus();
        String batteryStatusSec = carStatus.getBatteryStatusSec() != null ? carStatus.getBatteryStatusSec() : "";
        if (!usingBle) {
            updateBatteryDisplay(batteryStatus, batteryStatusSec, BooleanUtil.toBoolean(carStatus.getHasSecBattery()),
                    carStatus.getRemainderEnergy(), carStatus.getRemainderEnergySec(), carStatus.getRemainderRange());
        }
    }

    public final void updateLockState() {
        // 1 已开启, 2 已关闭, 3 未连接
        int lockStatus = 3;
        // YKRL uses the meter's paused flag and other models use the manager's car-open flag.
        // OPENED also turns the fortify label and stored flag off, and the views are updated only
        // when mIVLock is bound.
        if (CarModelUtil.isYkrlModel()) {
            if (YKRLBleProtocol.getInstance().checkConnected()) {
                if (MeterStatus.getInstance().isPaused()) {
                    lockStatus = 1;
                } else {
                    lockStatus = 2;
                }
            }
        } else {
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                if (BluetoothConnectionManager.getInstance().isCarOpen()) {
                    lockStatus = 1;
                } else {
                    lockStatus = 2;
                }
            }
        }
        int strId;
        int layoutId;
        switch (lockStatus) {
            case 1:
                strId = 2131821755;
                layoutId = 2131624101;
                carState = CarState.OPENED;
                mTvFori.setText(hostActivity.getResources().getText(2131820929));
                PrefsUtil.setSheFangButtonValue(hostActivity, false);
                break;
            case 2:
                strId = 2131821098;
                layoutId = 2131624100;
                carState = CarState.CLOSED;
                break;
            default:
                strId = 2131821457;
                layoutId = 2131624102;
                carState = CarState.UNCONNECTED;
                break;
        }
        if (mIVLock != null) {
            mIVLock.setImageResource(layoutId);
            mImgLockCar.setBackgroundResource(layoutId);
            mTvLockCar.setText(strId);
        }
    }

    // 依次查询车辆各项状态，每个回复触发下一项查询
    public final void scheduleStatusQuery() {
        // All flags are raised before the first request is posted 100 ms later, so the reply
        // handlers see them set.
        if (controlPresenter == null) return;
        pendingVolumeQuery = true;
        pendingGpsQuery = true;
        pendingFortifyQuery = true;
        pendingNetQuery = true;
        pendingMcuQuery = true;
        pendingApnQuery = true;
        pendingFortifyFlag = true;
        if (!CarModelUtil.isDefaultModelA1()) {
            OkGo.getInstance().getDelivery().postDelayed(() -> {
                requestVolumeStatus();
            }, 100L);
        } else {
            OkGo.getInstance().getDelivery().postDelayed(() -> {
                requestFortifyStatus();
            }, 100L);
        }
    }

    @Override
    public void onLowMemory() {
        // WZMap receives low-memory, start and stop calls here, while the HERE view is driven from
        // resume, pause, save-state and destroy.
        super.onLowMemory();
        wzMapView.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
        wzMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        wzMapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh wins over mapNeedRefresh. An APK left from an earlier download is installed
        // once Android 8+ allows package installs. A connected non-YKRL link then starts a status
        // query.
        resumed = true;
        wzMapView.onResume();
        mHMapView.onResume();
        if (needRefresh) {
            Logger.debug(TAG, "onResume isRefresh");
            autoRefresh();
        } else if (mapNeedRefresh) {
            updateMap(lastLatLng);
        }

        Logger.debug(TAG, "----onResume  mFile: " + photoFile);
        //安卓8.0+需要特殊处理
        if (Build.VERSION.SDK_INT >= 26 && photoFile != null && AppFileUtil.canInstallPackages(hostActivity)) {
            installApk(photoFile);
        }
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            if (CarModelUtil.isYkrlModel()) {
                return;
            }
            queryCarStatus();
        }
    }

    @Override
    public void onPause() {
        // resumed is cleared after the maps are paused, so 9001 events arriving while paused flip
        // it from false.
        super.onPause();
        wzMapView.onPause();
        mHMapView.onPause();
        resumed = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and both maps first, then detaches and nulls every
        // presenter. The null checks elsewhere rely on these nulls for delayed callbacks.
        mHelper.destroy();
        if (wzMapView != null) {
            wzMapView.onDestroy();
        }
        if (mHMapView != null) {
            mHMapView.onDestroy();
        }
        controlPresenter.detachView();
        controlPresenter = null;
        versionPresenter.detachView();
        versionPresenter = null;
        carInfoPresenter.detachView();
        carInfoPresenter = null;
        weatherPresenter.detachView();
        weatherPresenter = null;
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
        lkPayPresenter.detachView();
        lkPayPresenter = null;
    }

    //版本更新弹窗
    public final void showUpdateDialog(VersionModel versionModel) {
        // The dialog cannot be dismissed by touching outside or by back; its view listener gets
        // this fragment, the version model and the dialog itself.
        if (versionModel == null) return;
        CenterDialog dialog = CenterDialog.newInstance(getFragmentManager());
        dialog.setLayoutRes(2131493063);
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new CarInfoFragment$UpdateDialogViewListener(this, versionModel, dialog));
        dialog.showDialog();
    }

    public final void refreshSmartStatus() {
        // Asks carListPresenter for the car list again.
        carListPresenter.requestCarList();
    }

}
