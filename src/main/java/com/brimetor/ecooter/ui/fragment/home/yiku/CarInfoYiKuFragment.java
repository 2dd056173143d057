/*
 * Shows the default car's status screen: car picker, lock and fortify state, battery and range
 * figures, weather, address, ride history and a smart-service hint. It also reacts to Bluetooth
 * replies from the car. onViewCreated attaches ten presenters, and their callbacks
 * (onGetCarStateSuccess, onGetWeatherSuccess, getAddrResultSuccess, the onSuccess overloads and
 * others) write into the views, with refreshCarView as the central redraw from the cached
 * carStatus. Bluetooth and app-wide notices arrive through EventBus in onCarEvent and
 * onDefaultEvent, and handleCarMessage parses the car's comm and GetNet replies into a
 * CarStateInfo that it uploads. The flags needRefresh, resumed, commRequested and mapNeedsRefresh
 * are shared by these paths and decide what onResume and the event handlers reload.
 */
package com.brimetor.ecooter.ui.fragment.home.yiku;

import app.presenter.VersionPresenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;
import app.presenter2.BluetoothPresenter;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter3.LkPayPresenter;

import com.common.framework.widget.ObservableScrollView;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarStateInfo;
import com.brimetor.ecooter.model.CarStatusModel;
import com.brimetor.ecooter.model.LKPayInfoModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.model.WeatherInfoModel;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.activity.location.NearCarListActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.MedalActivity;
import com.brimetor.ecooter.ui.activity.my.RankingActivity;
import com.brimetor.ecooter.ui.activity.my.SettingCarActivity;
import com.brimetor.ecooter.ui.activity.my.TotalMileageActivity;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServiceActivity;
import com.brimetor.ecooter.ui.fragment.dialog.CarLockDialogFragment;
import com.brimetor.ecooter.ui.fragment.dialog.CarSignalDialogFragment;
import com.brimetor.ecooter.ui.fragment.dialog.SimEnableDialogFragment;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.ui.view.location.CarInfoView;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.location.IUpdateCarListView;
import com.brimetor.ecooter.ui.view.location.WeatherView;
import com.brimetor.ecooter.ui.view.login.IVersionView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.IChooseCarView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.view.service.ILKPayView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.common.StringListPopup;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.ResourceIdMapper;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.view.WZMap;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;

import app.util.ActivityStack;
import app.util.NetworkUtils;
import app.util.ToastUtil;
import app.util.ClickUtil;
import app.util.Logger;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.ScreenUtil;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.LocationPresenter;
import app.presenter.car.WeatherPresenter;

import app.ui.base.BaseFragment2;

import factory.bluetooth.CarStatePresenter;

import image.ImageLoader2;

import event.BluetoothEvent;
import event.LogoutEvent;
import event.MessageEvent;

import common.AddressError;
import common.BooleanUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarInfoYiKuFragment extends BaseFragment2 implements CarInfoView, IBluetoochView, WeatherView, ILocationView, IVersionView, IChooseCarView, IFileDownView, IUpdateCarListView,ILKPayView, ObservableScrollView.ScrollViewListener, ICommonOperateView {
    /**
     * Presenters are filled by getComponent().inject in initViews, attached in onViewCreated, and
     * detached and set to null in onDestroy, so requestAllStatus and sendApn check
     * controllerPresenter for null.
     */
    @Inject
    public CarInfoPresenter carInfoPresenter;
    @Inject
    public CarListPresenter carListPresenter;
    @Inject
    public WeatherPresenter weatherPresenter;
    @Inject
    public LocationPresenter locationPresenter;
    @Inject
    public BluetoothPresenter controllerPresenter;
    @Inject
    public VersionPresenter versionPresenter;
    @Inject
    public FileDownPresenter downloadPresenter;
    @Inject
    public ChooseCarPresenter carSwitchPresenter;
    @Inject
    public CarStatePresenter carStatePresenter;
    @Inject
    public LkPayPresenter lkPayPresenter;

    @BindView(2131297732)
    public TextView mTvLockCar;
    @BindView(2131297640)
    public TextView mTvFori;
    @BindView(2131296845)
    public ImageView mIVRefres;

    @BindView(2131297194)
    public RelativeLayout mRl_left_buttonView;
    @BindView(2131296918)
    public LinearLayout mLLInfo;
    @BindView(2131296919)
    public LinearLayout mLLInfoError;
    @BindView(2131296908)
    public View mBottomButtonView;
    @BindView(2131297182)
    public View mA1BottonView;
    @BindView(2131297961)
    public View mViewMap;
    @BindView(2131297962)
    public View mVMapTop;
    @BindView(2131297678)
    public TextView mTvErrorDesc;
    @BindView(2131297680)
    public TextView mTvErrorInfo;
    @BindView(2131297243)
    public View mHistoryView;
    @BindView(2131297014)
    public PtrFrameLayout mPtrFrameLayout;
    @BindView(2131297991)
    public View mRvVolumePlus;
    @BindView(2131297992)
    public View mRvVolumemMinus;
    @BindView(2131297201)
    public View mRvVolume;
    @BindView(2131297202)
    public View mRvFori;
    @BindView(2131296784)
    public ImageView mIVCar;

    @BindView(2131297223)
    public View mRVCar;
    @BindView(2131296657)
    public View mRvForiOn;
    @BindView(2131296656)
    public View mRvForiOff;
    @BindView(2131296953)
    public View mVLock;
    @BindView(2131296736)
    public ImageView mImgLockCar;
    @BindView(2131297970)
    public View mVSmartServiceHint;//智能服务热点浮动View

    @BindView(2131296808)
    public ImageButton mIbtSmartHintClose;//智能服务泡泡关闭按钮

    @BindView(2131297588)
    public TextView mTvCarType;

    @BindView(2131297916)
    public TextView mTvVol;

    @BindView(2131297907)
    public TextView mTvTyre;

    @BindView(2131296771)
    public ImageView mIVAd;

    @BindView(2131298008)
    public WZMap mWzMapView;


    @BindView(2131296825)
    public ImageView mIVLock;//锁车状态
    @BindView(2131296789)
    public ImageView mIvCarType;
    @BindView(2131296944)
    public View mVCarType;
    @BindView(2131297539)
    public TextView mTVAddress;//小车地址

    @BindView(2131297661)
    public TextView mTVGsmRefreshTime;//刷新时间 GMS时间

    @BindView(2131296872)
    public ImageView mIVWeatherBig;
    @BindView(2131297888)
    public TextView mTVTianQi;
    @BindView(2131297887)
    public TextView mTVTianQiDanwei;
    @BindView(2131297705)
    public TextView mTvKm;
    @BindView(2131297701)
    public TextView mTVKeXuHang;
    @BindView(2131297699)
    public TextView mTVKeXuHangUnit;
    @BindView(2131296914)
    public View mVDistance;
    @BindView(2131297754)
    public TextView mTvMileage;

    @BindView(2131297669)
    public TextView mTvHisTime;//最近行程
    @BindView(2131297668)
    public TextView mTvHisNum;//最近一次行程的公里数
    @BindView(2131297670)
    public TextView mTvHisUnit;//最近一次行程的公里单位

    @BindView(2131296961)
    public View mLvNewMedal;
    @BindView(2131297796)
    public TextView mTvRanking;//骑行排行榜

    @BindView(2131296901)
    public View mVBatteryInfoOne;//电池信息1
    @BindView(2131296902)
    public View mVBatteryInfoTwo;//电池信息2

    @BindView(2131297768)
    public TextView mTvNoBatteryTwo;

    @BindView(2131297833)
    public TextView mTVShenYuDianLiang;
    @BindView(2131297834)
    public TextView mTVShenYuDianLiang1;//surplus_capacity
    @BindView(2131297835)
    public TextView mTVShenYuDianLiang2;//surplus_capacity
    @BindView(2131297567)
    public ImageView mIvBatteryState;//电池状态

    @BindView(2131296929)
    public View mViewTitle;//标题区域

    @BindView(2131297353)
    public View mViewTopCarInfo;


    @BindView(2131297947)
    public View mVSmallCarTopBg;
    @BindView(2131297946)
    public View mVSmallCarInfo;
    @BindView(2131297832)
    public TextView mTVShenYuDianLiangInfo;//当前电量

    @BindView(2131297828)
    public TextView mTVShenYuDianLiangDesc; //剩余电量文字

    @BindView(2131297468)
    public ObservableScrollView mScrollView;

    @BindView(2131297850)
    public TextView mTvSmartDay;

    @BindView(2131297854)
    public TextView mTvSmartHint;

    /**
     * Set by showUpdateDialog for a must-update version; while it is true, the dialog's second
     * button and onFail both leave through exitToLogin.
     */
    public boolean finishOnError;//强制更新时退出

    /**
     * Cleared by refreshCarView once a status is drawn. Set again by message events 2001, 2002,
     * 2003 and 2005 and by weather or car-state failures, so the next onResume runs autoRefresh.
     */
    public boolean needRefresh = true; //是否需要重新刷新数据
    /**
     * Last status passed to onGetCarStateSuccess. It stays null until the first success, and
     * openSmartService, showSignalDialog and the second half of refreshCarView return early while
     * it is null.
     */
    public CarStatusModel carStatus;
    /**
     * carList and carNames are rebuilt together by loadCarList; carNames feeds the popup, and a
     * clicked popup position is used as an index into carList.
     */
    public List<CarInfoModel> carList = new ArrayList<>();//保存车辆信息
    public List<String> carNames = new ArrayList<>();//保存车辆名称
    public Activity activity;
    public WeatherInfoModel weatherInfo;//天气信息
    /**
     * Created on the first showCarPopup call and reused afterwards.
     */
    public StringListPopup carTypePopup;//车辆列表

    public CarLockDialogFragment lockDialog;
    public CarSignalDialogFragment signalDialog;
    public SimEnableDialogFragment simEnableDialog;
    /**
     * Built by handleCarMessage from a comm reply, then updated in place by GetNet replies and by
     * ensureSimEnabled.
     */
    public CarStateInfo carStateInfo;

    /**
     * Set by message event 7005 and cleared by onLocationChanged; while it is set and no full
     * refresh is due, onResume re-centres on lastLatLng.
     */
    public boolean mapNeedsRefresh;
    public LatLng lastLatLng;
    /**
     * True between onResume and onPause. handleCarMessage ignores ordinary car data while it is
     * false, and message event 9001 flips it.
     */
    public boolean resumed;
    /**
     * Lets requestAllStatus fire only once per exchange; onCarEvent clears it for Bluetooth codes
     * 100, 1001, 1003, 1005 and 1011.
     */
    public boolean commRequested;
    /**
     * Makes onCarSharedComing show its dialog at most once per fragment instance.
     */
    public boolean carSharedShown;
    /**
     * Set by showWeather; while it is false, refreshCarView asks for weather at the car's
     * position.
     */
    public boolean weatherLoaded;
    /**
     * Downloaded APK still waiting to be installed. On API 26 and above, onResume retries
     * installApk with it when package installs are allowed.
     */
    public File pendingFile;
    /**
     * Lock state as derived by refreshLockState from the Bluetooth connection manager.
     */
    public enum CarState {
        UNCONNECTED, // 未连接
        OPENED, // 连接状态的以开锁为标准
        CLOSED, //连接状态的以关锁为标准
    }

    /**
     * The fortify-on click only acts when this is CLOSED.
     */
    public CarState carState = CarState.UNCONNECTED;

    private static final String TAG = "CarInfoFragment";

    @Override
    public int getLayoutId() {
        return 2131493071;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }
    public boolean hasLoadMore() {
        return false;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The host activity is cached for later callbacks, including showMessage, the PrefsUtil
        // calls and exitToLogin.
        activity = getActivity();
        // Presenters are attached before any request that can call back into this view; onDestroy
        // detaches them.
        carInfoPresenter.attachView(this);
        carListPresenter.attachView(this);
        weatherPresenter.attachView(this);
        locationPresenter.attachView(this);
        controllerPresenter.attachView(this);
        versionPresenter.attachView(this);
        downloadPresenter.attachView(this);
        carSwitchPresenter.attachView(this);
        carStatePresenter.attachView(this);
        lkPayPresenter.attachView(this);
    }

    /**
     * Drops both Bluetooth connections, finishes every activity except MainActivity, posts
     * LogoutEvent and finishes the host activity. It runs after a successful APK hand-off and when
     * a forced update is confirmed or its download fails.
     */
    public final void exitToLogin() {
        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionHelper.getInstance().disconnect();
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        EventBus.getDefault().post(new LogoutEvent());
        hideLoading();
        activity.finish();
    }


    /**
     * Redraws the car name and the model-specific layout from the stored default car, then shows
     * either the bind-car error panel or the info panel.
     */
    public final void refreshCarInfo() {
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        String sn = "";
        if (carInfo != null) {
            carInfo.getCarSimpleName();
            sn = carInfo.getCar_sn();
            mTvCarType.setText(carInfo.getCarName());
            // A1 cars hide the map, history, main button bar and lock area and show their own
            // button bar; B1 and all other models get the reverse.
            if (CarModelUtil.isModelA1(sn)) {
                mViewMap.setVisibility(View.GONE);
                mHistoryView.setVisibility(View.GONE);
                mBottomButtonView.setVisibility(View.GONE);
                mVLock.setVisibility(View.GONE);
                mA1BottonView.setVisibility(View.VISIBLE);
            } else if (CarModelUtil.isModelB1(sn)) {
                mViewMap.setVisibility(View.VISIBLE);
                mHistoryView.setVisibility(View.VISIBLE);
                mBottomButtonView.setVisibility(View.VISIBLE);
                mVLock.setVisibility(View.VISIBLE);
                mA1BottonView.setVisibility(View.GONE);
            } else {
                mViewMap.setVisibility(View.VISIBLE);
                mHistoryView.setVisibility(View.VISIBLE);
                mBottomButtonView.setVisibility(View.VISIBLE);
                mVLock.setVisibility(View.VISIBLE);
                mA1BottonView.setVisibility(View.GONE);
            }
        } else {
            mTvCarType.setText("");
        }
        // An empty sn covers both a missing default car and a car without an sn. The error text
        // then becomes a link to openBindSn with a drawable at its end, and the rest of the method
        // is skipped.
        if (TextUtils.isEmpty(sn)) {
            setErrorVisibility(View.VISIBLE);
            mLLInfo.setVisibility(View.INVISIBLE);
            mTvErrorInfo.setText(2131821324);
            mTvErrorDesc.setText(2131820581);
            mTvErrorDesc.setClickable(true);
            mTvErrorDesc.setOnClickListener(v -> openBindSn());
            Drawable drawable = ContextCompat.getDrawable(getContext(), 2131624046);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvErrorDesc.setCompoundDrawables(null, null, drawable, null);
            }
            return;
        }
        // Undoes the error-panel state from the branch above, so a car bound later shows the info
        // panel without the link.
        setErrorVisibility(View.GONE);
        mLLInfo.setVisibility(View.VISIBLE);
        mTvErrorDesc.setClickable(false);
        mTvErrorDesc.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Reduces the connection manager to three states: not connected is 3, connected and open is 1,
     * connected and closed is 2. The switch then picks the icon, the label and carState.
     */
    public final void refreshLockState() {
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

        int img, text;
        switch (state) {
            // An open car also resets the fortify label and the stored fortify flag to off.
            case 1:
                img = 2131624101;
                text = 2131821755;
                carState = CarState.OPENED;
                mTvFori.setText(activity.getResources().getText(2131820929));
                PrefsUtil.setSheFangButtonValue(activity, false);
                break;
            case 2:
                img = 2131624100;
                text = 2131821098;
                carState = CarState.CLOSED;
                break;
            default:
                img = 2131624102;
                text = 2131821457;
                carState = CarState.UNCONNECTED;
                break;
        }

        // carState is already set above, so a call made before the views are bound still updates
        // it even though the icon and label are skipped.
        if (mIVLock != null) {
            mIVLock.setImageResource(img);
            mImgLockCar.setBackgroundResource(img);
            mTvLockCar.setText(text);
        }
    }

    /**
     * Routes each bound click id to its action; ids without a case do nothing.
     */
    @OnClick({2131297907, 2131296845, 2131296858, 2131296944, 2131297239, 2131297332, 2131297243, 2131297339, 2131297364, 2131297355, 2131296808, 2131297970, 2131297320, 2131296634, 2131296934, 2131297991, 2131297992, 2131296657, 2131296656})
    public void onClick(View view) {
        switch(view.getId()) {
            case 2131297339:
                openSmartService();
                break;
            case 2131296845:
                fetchCarState();
                break;

            case 2131296858:
                openSettingCar();
                break;
            case 2131296944:
                showCarPopup();
                break;
            case 2131297243:
                openDrivingHistory();
                break;
            case 2131297239:
                showSignalDialog();
                break;
            case 2131297355:
                openTotalMileage();
                break;
            case 2131297320:
                openNearCarList();
                break;
            case 2131297332:
                openRanking();//骑行排行榜
                break;
            case 2131297364:
                openMedal();
                break;
            // Closing the hint stamps the current time, and refreshCarView keeps the hint hidden
            // until more than 7200000 ms (two hours) have passed.
            case 2131296808:
                PrefsUtil.setSmartServiceHintTime(activity);
                if (mVSmartServiceHint != null) mVSmartServiceHint.setVisibility(View.GONE);
                break;
            case 2131297970:
                openSmartService();
                PrefsUtil.setSmartServiceHintTime(activity);
                if (mVSmartServiceHint != null) mVSmartServiceHint.setVisibility(View.GONE);
                break;
            case 2131297907:
                openTyre();
                break;
            case 2131296634:
                requestCarConnect();
                break;
            case 2131296934:
                showLockDialog();
                break;
            // Volume stays within 0..5. The stored value (default 0) is raised by one and only
            // sent when below 6, so a stored 5 gives 6 and nothing happens.
            case 2131297991:
                int volume = PrefsUtil.getVolSeekbarValue(this.activity, 0) + 1;
                if (volume < 6) {
                    setVolume(volume);
                }
                break;
            // Lowering stops at 0: a stored 0 gives -1 and nothing is sent.
            case 2131297992:
                int volume1 = PrefsUtil.getVolSeekbarValue(this.activity, 0) - 1;
                if (volume1 >= 0) {
                    setVolume(volume1);
                }
                break;
            // Turning fortify off only proceeds when the stored flag says it is on, otherwise a
            // toast is shown. The label, the flag and the car command are updated together.
            case 2131296656:
                boolean foriOn = PrefsUtil.isSheFangButtonOn(this.activity, false);
                if(!foriOn) {
                    ToastUtil.showToastText(this.activity, getResources().getString(2131821505));
                } else {
                    mTvFori.setText(activity.getResources().getText(2131820929));
                    PrefsUtil.setSheFangButtonValue(activity, false);
                    controllerPresenter.sendFortify(false);
                }
                break;
            // Turning fortify on needs carState CLOSED and the stored flag off; if either check
            // fails, the same toast is shown.
            case 2131296657:
                if(carState!=CarState.CLOSED) {
                    ToastUtil.showToastText(this.activity, getResources().getString(2131821505));
                    return;
                }
                boolean foriOff = PrefsUtil.isSheFangButtonOn(this.activity, false);
                if(foriOff) {
                    ToastUtil.showToastText(this.activity, getResources().getString(2131821505));
                } else {
                    mTvFori.setText(activity.getResources().getText(2131820930));
                    PrefsUtil.setSheFangButtonValue(activity, true);
                    controllerPresenter.sendFortify(true);
                }
                break;
            default:
                break;
        }
    }
    /**
     * The ranking, medal, history and mileage pages each need network access and show a toast
     * instead when it is missing.
     */
    public final void openRanking() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        startActivity(new Intent(activity, RankingActivity.class));
    }

    public final void openNearCarList(){
        startActivity(new Intent(getActivity(), NearCarListActivity.class));
    }
    /**
     * The tyre page needs the operate permission from PrefsUtil; without it only a toast appears.
     */
    public final void openTyre() {
        if (!PrefsUtil.canOperateCar(getContext())) {
            SpeedUnitUtil.showToastText(getActivity().getString(2131821676));
            return;
        }
        if (!CarModelUtil.isDefaultCarConfigBit1() && !BluetoothConnectionManager.getInstance().isConnected()) {
            BluetoothConnectionManager.getInstance().disconnect();
        }
        startActivity(new Intent(activity, TyreActivity.class));
    }

    /**
     * The new-medal badge is cleared before the medal page opens; refreshCarView shows it again
     * when carStatus reports a medal update.
     */
    public final void openMedal() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        mLvNewMedal.setVisibility(View.GONE);
        startActivity(new Intent(activity, MedalActivity.class));
    }

    /**
     * 打开轨迹
     */
    public final void openDrivingHistory() {
        // Checks run in order (history permission, a default car sn, then network), and the first
        // failure shows its toast and stops.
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
        startActivity(new Intent(activity, DrivingHistoryActivity.class));
    }

    /**
     * 打开总里程页面
     */
    public final void openTotalMileage() {
        // The mileage page needs a default car sn and network access.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        startActivity(new Intent(activity, TotalMileageActivity.class));
    }

    /**
     * 打开智能服务
     */
    public final void openSmartService() {
        // Passes the day count and the IC status, payment, renewal and abroad values from
        // carStatus; nothing opens until a status has loaded.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (carStatus == null) {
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
     * 车辆设置
     */
    public final void openSettingCar() {
        // The default car sn is checked before the operate permission, so a user without a car
        // sees the missing-car toast.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (!PrefsUtil.canOperateCar(getContext())) {
            SpeedUnitUtil.showToastText(getActivity().getString(2131821676));
            return;
        }
        startActivity(new Intent(getActivity(), SettingCarActivity.class));
    }

    /**
     * 绑定车辆
     */
    public final void openBindSn() {
        Intent intent = new Intent(activity, BindSNActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FROM_CODE_KEY", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 重新获取车辆状态
     */
    public final void fetchCarState() {
        // The loader shown here is hidden by onGetCarStateFaile on failure, or by refreshCarView
        // when the status arrives through onGetCarStateSuccess.
        showLoading("");
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onRefresh() {
        // Weather is only requested when both cached coordinates are non-zero, so latitude 0 with
        // longitude 5 skips it. Car info and the car list reload either way.
        Double defaultLatitude = new Double(0.0);
        Double defaultLongitude = new Double(0.0);
        if (new Double(BooleanUtil.lastLatitude).compareTo(defaultLatitude) != 0 &&
                new Double(BooleanUtil.lastLongitude).compareTo(defaultLongitude) != 0) {
            weatherPresenter.requestWeather(BooleanUtil.lastLongitude, BooleanUtil.lastLatitude);
        }
        refreshCarInfo();
        startDataLoad();
    }

    public final void startDataLoad() {
        carListPresenter.requestCarList();
    }

    /**
     * 显示车辆列表
     */
    public final void showCarPopup() {
        // The popup is built once with three callbacks: item click, dismiss (which runs
        // setCarTypeImage), and the extra action that opens BindSNActivity and closes the popup.
        if (carTypePopup == null) {
            carTypePopup = new StringListPopup(activity, mVCarType, carNames, (parent, itemView, position, id) -> {
                // Ignores a position past carList and a null entry. Picking the current default
                // car just closes the popup, and any other car goes to chooseCar, whose success
                // callback closes the popup.
                if (position >= carList.size()) {
                    return;
                }
                CarInfoModel info = carList.get(position);
                if (info == null) {
                    return;
                }
                CarInfoModel defaultInfo = UserDataUtil.getInstance().getDefaultCarInfo();
                if (defaultInfo != null && defaultInfo.getCar_id().equals(info.getCar_id())) {
                    carTypePopup.dismiss();
                    return;
                }
                carSwitchPresenter.chooseCar(info.getCar_id());
            }, () -> setCarTypeImage(), view -> {
                openBindSn();
                carTypePopup.dismiss();
            });
        }
        // Switches the picker background and icon while the popup is open; setCarTypeImage
        // switches them back on dismiss.
        mVCarType.setBackgroundResource(2131231205);
        mIvCarType.setImageResource(2131624099);
        carTypePopup.show();
    }

    private void setCarTypeImage() {
        mVCarType.setBackgroundResource(2131100589);
        mIvCarType.setImageResource(2131624097);
    }
    public final void setErrorVisibility(int errorVisibility){
        // A1车不显示
        if(CarModelUtil.isDefaultModelA1()) {
            mLLInfoError.setVisibility(View.GONE);
        } else {
            mLLInfoError.setVisibility(errorVisibility);
        }
    }

    /**
     * Needs a default car sn. The dialog is built once with controllerPresenter, and the isAdded
     * check stops a second show while it is open.
     */
    public final void showLockDialog() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            showToastResId(2131821324);
            return;
        }
        if (lockDialog == null) {
            lockDialog = new CarLockDialogFragment();
            lockDialog.setBluetoothPresenter(controllerPresenter);
        }
        if (!lockDialog.isAdded()) {
            lockDialog.show(getChildFragmentManager(), lockDialog.getClass().getSimpleName());
        }
    }

    /**
     * 显示信号详情
     */
    public final void showSignalDialog() {
        // The signal permission is checked before the sn, and the dialog is only shown once
        // carStatus exists.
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
        if (carStatus == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("gps_refresh_tiem", carStatus.getGpsRefreshTime());
        bundle.putString("gsm_refresh_time", carStatus.getGsmRefreshTime());
        bundle.putInt("gps_state", carStatus.getGpsState());
        bundle.putInt("gms_state", carStatus.getGsmState());
        bundle.putString("gps_pdop", carStatus.getPdop());

        // GPS coordinates are shown unless both are exactly zero, in which case the network
        // position is used. The text is "lng,lat", each part passed through
        // StringUtils.formatDecimal with 6 places.
        Double lng0 = new Double(0.0);
        Double lng1;
        Double lat1;
        if (new Double(carStatus.getLongitudeGps()).compareTo(lng0) == 0 && new Double(carStatus.getLatitudeGps()).compareTo(lng0) == 0) {
            lng1 = carStatus.getLongitude();
            lat1 = carStatus.getLatitude();
            bundle.putString("latlng", StringUtils.formatDecimal(lng1, 6) + "," + StringUtils.formatDecimal(lat1, 6));
        } else {
            lng1 = carStatus.getLongitudeGps();
            lat1 = carStatus.getLatitudeGps();
            bundle.putString("latlng", StringUtils.formatDecimal(lng1, 6) + "," + StringUtils.formatDecimal(lat1, 6));
        }
        signalDialog.setArguments(bundle);
        if (!signalDialog.isAdded()) {
            signalDialog.show(getChildFragmentManager(), signalDialog.getClass().getSimpleName());
        }
    }

    /**
     * Returns false when there is no default car sn. Otherwise the SIM dialog is built once and
     * wired to controllerPresenter and lkPayPresenter. When it is not already showing, it is shown
     * and its isPending value, read right after show, is written to carStateInfo as "1" or "0" and
     * returned, so carStateInfo must already be set.
     */
    public final boolean ensureSimEnabled() {
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getDefaultCarSn())) {
            return false;
        }
        if (simEnableDialog == null) {
            simEnableDialog = new SimEnableDialogFragment();
            simEnableDialog.setPresenter(controllerPresenter);
            simEnableDialog.setCallback(lkPayPresenter);
        }

        if (!simEnableDialog.isAdded()) {
            simEnableDialog.show(getChildFragmentManager(), simEnableDialog.getClass().getSimpleName());
            boolean pending = simEnableDialog.isPending();
            String simEn = pending ? "1" : "0";
            carStateInfo.setSimEn(simEn);
            return pending;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The map view gets its destroy call first, then each presenter is detached and cleared.
        super.onDestroy();
        if (mWzMapView != null) {
            mWzMapView.onDestroy();
        }
        controllerPresenter.detachView();
        controllerPresenter = null;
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
        lkPayPresenter.detachView();
        lkPayPresenter = null;
    }

    /**
     * Bluetooth events arrive on the main thread. The code picks between hiding the loader,
     * parsing a car reply, starting the status exchange, and redrawing the lock state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(BluetoothEvent event) {
        Logger.debug(TAG, "onCarEvent:" + event.getCode() + "  " + event.getMessage());
        switch (event.getCode()) {
            case 1010:
                // Hiding the loader is skipped once the activity reference or the view is gone.
                if (activity == null) {
                    return;
                }
                if (isViewDestroyed()) {
                    return;
                }
                hideLoading();
                break;
            // The reply first goes to handleCarMessage and is then checked for volume, fortify and
            // firmware answers. For an A1 car these chain: a GetVolume answer asks for fortify, a
            // GetFortify answer asks for the MCU version, and the version is uploaded.
            case 1004:
                handleCarMessage(event);
                String answer = event.getMessage();
                if (StringUtils.isEmpty(answer)) {
                    return;
                }
                if (answer.contains("SetVolume=Ok")) {
                    showToastResId(2131821623);
                } else if (answer.contains("GetVolume=")) {
                    if (CarModelUtil.isDefaultModelA1()) {
                        // The value runs from just after "GetVolume=" (10 characters) up to but
                        // not including the last character, so "GetVolume=3$" gives "3". Its index
                        // in digitChars becomes the volume that is shown and stored.
                        String volumeValue = answer.substring(answer.indexOf("GetVolume=") + 10,
                                answer.length() - 1);
                        for (int i = 0; i < BluetoothPresenter.digitChars.length; i++) {
                            if (BluetoothPresenter.digitChars[i].equals(volumeValue)) {
                                mTvVol.setText(i + "");
                                PrefsUtil.setVolSeekbarValue(activity, i);
                                break;
                            }
                        }
                        controllerPresenter.getFortify();
                    }
                } else if (answer.contains("GetFortify=")) {
                    if (CarModelUtil.isDefaultModelA1()) {
                        // "GetFortify=" is 11 characters long. A value of "1" sets the fortify
                        // label and stored flag on; anything else sets them off.
                        String fortifyValue = answer.substring(answer.indexOf("GetFortify=") + 11,
                                answer.length() - 1);
                        if ("1".equals(fortifyValue)) {
                            mTvFori.setText(activity.getResources().getText(2131820930));
                            PrefsUtil.setSheFangButtonValue(activity, true);
                        } else {
                            mTvFori.setText(activity.getResources().getText(2131820929));
                            PrefsUtil.setSheFangButtonValue(activity, false);
                        }
                        controllerPresenter.getMcuVersion();
                    }
                } else if (answer.contains("GetMcuVer=")) {
                    if (CarModelUtil.isDefaultModelA1()) {
                        // Same slicing as the volume case; the single MCU version string goes to
                        // uploadVersions.
                        String mcuVersion = answer.substring(answer.indexOf("GetMcuVer=") + 10,
                                answer.length() - 1);
                        versionPresenter.uploadVersions(new String[]{mcuVersion});
                    }
                }
                break;
            case 1002:
                // Skipped for default models 08 and 01. Otherwise the first such event since the
                // last reset calls requestAllStatus, then "get_comm$" is sent, and an A1 car also
                // starts the volume chain.
                if (CarModelUtil.isDefaultModel08() || CarModelUtil.isDefaultModel01()) {
                    return;
                }
                if (!commRequested) {
                    commRequested = true;
                    requestAllStatus();
                }
                controllerPresenter.sendCommandText("get_comm$", false);
                if(CarModelUtil.isDefaultModelA1()) {
                    controllerPresenter.getVolume();
                }
                break;
            case 1000:
            case 1006:
                refreshLockState();
                break;
            case 100:
            // These codes also clear commRequested, so the next exchange asks for the net status
            // again.
            case 1001:
            case 1003:
            case 1005:
            case 1011:
                refreshLockState();
                commRequested = false;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(MessageEvent messageEvent) {
        Logger.debug(TAG, "onDefaultEvent:" + messageEvent.getCode() + "  " + messageEvent.getMessage());
        // Codes 2001, 2002, 2003 and 2005 mark the data stale for the next onResume, 10001 redraws
        // at once, and 7005 marks only the map.
        switch (messageEvent.getCode()) {
            case 2001:
            case 2002:
            case 2003:
            case 2005:
                needRefresh = true;
                break;
            case 9001:
                // 9001 flips resumed instead of setting it. From false it becomes true and
                // requests the net status; from true it becomes false and nothing is sent.
                resumed = !resumed;
                if (resumed) {
                    requestAllStatus();
                }
                break;
            case 10001:
                refreshCarView();
                break;
            case 7005:
                mapNeedsRefresh = true;
                break;
            default:
                break;
        }
    }

    /**
     * Redraws everything that depends on the default car and carStatus. Without a status it stops
     * after the car image and refreshCarInfo, and needRefresh is left unchanged.
     */
    public final void refreshCarView() {
        hideLoading();
        CarInfoModel carInfoModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if (carInfoModel != null) {
            ImageLoader2.load(activity, carInfoModel.getCarImgUrl(), mIVCar, 2131623960);
        }
        refreshCarInfo();
        if (carStatus == null) {
            return;
        }
        needRefresh = false;
        Double defaultLatitude = new Double(0.0);
        Double defaultLongitude = new Double(0.0);
        //如果经纬度为0,则使用缓存的经纬度
        if (new Double(carStatus.getLatitude()).compareTo(defaultLatitude) == 0 && new Double(carStatus.getLongitude()).compareTo(defaultLongitude) == 0) {
            carStatus.setLatitude(BooleanUtil.lastLatitude);
            carStatus.setLongitude(BooleanUtil.lastLongitude);
        }

        // Both LatLng objects hold the same point: one goes to getAddrFromPoint for the address
        // label, the other to moveMapTo.
        LatLng latLngGsm = new LatLng(carStatus.getLatitude(), carStatus.getLongitude());
        LatLng targetLatlng = new LatLng(carStatus.getLatitude(), carStatus.getLongitude());

        locationPresenter.getAddrFromPoint(targetLatlng);
        //刷新gsm时间
        String sdfTime = DateUtils.switchDateFormat(carStatus.getGsmRefreshTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        // The GSM time is reformatted from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm; an empty result
        // leaves the previous label in place.
        if (!TextUtils.isEmpty(sdfTime)) {
            mTVGsmRefreshTime.setText(getText(2131821426) + sdfTime);
        }
        moveMapTo(latLngGsm);

        PrefsUtil.setNearStatusOn(activity, BooleanUtil.isTrue(carStatus.getNearStatus()));
        // Until weather has been shown once, weather is requested at the car's position. The car's
        // position also seeds the cached coordinates when both are still zero, which later lets
        // onRefresh ask for weather.
        if (!weatherLoaded) {
            Double lng0 = new Double(0.0);
            requestAddrByLocation(carStatus.getLongitude(), carStatus.getLatitude());
            //缓存经纬度
            if (new Double(BooleanUtil.lastLatitude).compareTo(lng0) == 0 && new Double(BooleanUtil.lastLongitude).compareTo(lng0) == 0) {
                BooleanUtil.lastLatitude = carStatus.getLatitude();
                BooleanUtil.lastLongitude = carStatus.getLongitude();
            }
        }
        // Empty history, day and mileage values fall back to "--" or an empty label, and
        // historyMileage loses trailing zeros before display.
        mTVShenYuDianLiang.setText(carStatus.getRemainderEnergy());
        mTVKeXuHang.setText(carStatus.getRemainderRange());
        SpeedUnitUtil.setSpeedUnitText(mTVKeXuHangUnit);
        String historyMileage = carStatus.getHistoryMileage();
        mTvHisNum.setText(!TextUtils.isEmpty(historyMileage) ? StringUtils.stripTrailingZeros(historyMileage) : "--");
        SpeedUnitUtil.setSpeedUnitText(mTvHisUnit);
        String historyTime = carStatus.getHistoryTime();
        mTvHisTime.setText(!TextUtils.isEmpty(historyTime) ? historyTime : "");
        String day = carStatus.getDay();
        mTvSmartDay.setText(!TextUtils.isEmpty(day) ? day : "--");
        String ranking = carStatus.getRanking();
        mTvRanking.setText(!TextUtils.isEmpty(ranking) ? ranking : "");
        String mileage = StringUtils.formatCount(carStatus.getMileage());
        mTvMileage.setText(!TextUtils.isEmpty(mileage) ? mileage : "--");
        SpeedUnitUtil.setSpeedUnitText(mTvKm);
        mLvNewMedal.setVisibility(BooleanUtil.toBoolean(carStatus.getMedalUpdate()) ? View.VISIBLE : View.GONE);
        int smartDays = StringUtils.toInt(day);
        // The hint stays hidden for A1, YKRL and icStatus "6", and for two hours after it was closed.
        if (CarModelUtil.isDefaultModelA1() || CarModelUtil.isYkrlModel() || "6".equals(carStatus.getIcStatus())
                || Calendar.getInstance().getTimeInMillis() - PrefsUtil.getSmartServiceHintTime(activity) <= 7200000L) {
            mVSmartServiceHint.setVisibility(View.GONE);
        } else if ("5".equals(carStatus.getIcStatus())) {
            mTvSmartHint.setText(2131821573);
            mVSmartServiceHint.setVisibility(View.VISIBLE);
        } else if (smartDays <= 60) {
            mTvSmartHint.setText(smartDays == 0 ? 2131821570 : 2131821571);
            mVSmartServiceHint.setVisibility(View.VISIBLE);
        } else if ("4".equals(carStatus.getIcStatus())) {
            mTvSmartHint.setText(2131821572);
            mVSmartServiceHint.setVisibility(View.VISIBLE);
        } else {
            mVSmartServiceHint.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the point so onResume can re-centre later, hides the map's top overlay, and clears
     * mapNeedsRefresh through onLocationChanged.
     */
    public final void moveMapTo(LatLng latlng) {
        lastLatLng = latlng;
        mVMapTop.setVisibility(View.GONE);
        onLocationChanged(latlng);
    }

    @Override
    public void getLocation(LatLng latLng) {
        // The point is passed on longitude first, which requests weather there.
        requestAddrByLocation(latLng.lon, latLng.lat);
    }

    /**
     * 地址解析信息
     */
    @Override
    public void gettingAddr(LatLng latLng) {
    }

    @Override
    public void getAddrResultSuccess(String addr) {
        mTVAddress.setText(addr);
    }

    @Override
    public void getAddrResultFaile(AddressError addr) {
        // A failed lookup shows a fixed string in place of the address.
        mTVAddress.setText(getResources().getString(2131820943));
    }

    /**
     * 获取天气信息成功
     *
     * @param weatherInfo 天气信息
     */
    @Override
    public void onGetWeatherSuccess(WeatherInfoModel weatherInfo) {
        // Kept in a field so showWeather can read it; showWeather also sets weatherLoaded.
        this.weatherInfo = weatherInfo;
        showWeather();
    }

    /**
     * 获取天气信息失败
     */
    @Override
    public void onGetWeatherFaile(String errorMsg) {
        // A failure marks the data stale, so the next onResume reloads.
        showMessage(getString(2131820949));
        needRefresh = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWzMapView.onPause();
        // Clearing resumed makes handleCarMessage ignore ordinary car data while paused.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume order: mark resumed and resume the map; then run autoRefresh when data is stale,
        // or only re-centre when just the map is stale; then retry a pending APK install on API
        // 26+; and finally request the net status.
        resumed = true;
        mWzMapView.onResume();
        if (needRefresh) {
            Logger.debug(TAG, "onResume isRefresh");
            autoRefresh();
        } else if(mapNeedsRefresh) {
            moveMapTo(lastLatLng);
        }

        Logger.debug(TAG,"----onResume  mFile: "+ pendingFile );
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            if(pendingFile !=null) {
                if(AppFileUtil.canInstallPackages(activity)){
                    installApk(pendingFile);
                }
            }
        }

        requestAllStatus();
    }

    public final void showWeather() {
        // Does nothing before view binding or before weather arrives.
        if (mTVTianQi == null) {
            return;
        }
        if (weatherInfo == null)
            return;
        weatherLoaded = true;
        weatherInfo.getInfo();
        String codeString = weatherInfo.getCode();
        // The weather code selects two drawables through ResourceIdMapper, and a zero id keeps the
        // current drawable. An empty temperature clears the number and shows a resource string in
        // the unit label.
        int topWeatherResId = ResourceIdMapper.getStatusMessageRes(codeString);

        int weatherResId = ResourceIdMapper.getErrorMessageRes(codeString);

        String tmp = weatherInfo.getTmp();

        if (!TextUtils.isEmpty(tmp)) {
            mTVTianQi.setText(tmp);
            mTVTianQiDanwei.setText("°C");
        } else {
            mTVTianQi.setText("");
            mTVTianQiDanwei.setText(2131821326);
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

    public final void onLocationChanged(LatLng location) {
        mapNeedsRefresh = false;
    }

    @Override
    public void onGetCarStateFaile(String title, String cause) {
        // Marks the data stale. An empty title gets a generic toast; otherwise title and cause go
        // to an error dialog.
        needRefresh = true;
        hideLoading();
        if (StringUtils.isEmpty(title)) {
            showMessage(getString(2131820946));
        } else {
            showErrorDialog(title, cause);
        }
    }

    @Override
    public void onGetCarStateSuccess(CarStatusModel carStatus) {
        this.carStatus = carStatus;
        refreshCarView();
    }

    @Override
    public void onSuccess(VersionModel versionInfo) {
        // A null result is ignored, and only a version that reports a new version opens the update
        // dialog.
        if (versionInfo == null) {
            return;
        }
        if (BooleanUtil.isTrue((versionInfo.getHasNewVerison()))) {
            showUpdateDialog(versionInfo);
        }
    }

    public void showMessage(String msg) {
        // Posts the toast to the UI thread so it can be called from callbacks off that thread; it
        // calls the base class showToast directly.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                CarInfoYiKuFragment.super.showToast(msg);
            }
        });
    }


    @Override
    public void onSuccess(File download) {
        // The file is remembered before installing, so if installApk does not report success,
        // onResume tries again with it.
        pendingFile = download;
        installApk(download);
    }

    public final void installApk(File file) {
        // On success the pending file is dropped and the user is logged out through exitToLogin;
        // on failure pendingFile is kept.
        if (AppFileUtil.installApk(activity, "com.brimetor.ecooter.provider", file)) {
            pendingFile = null;
            exitToLogin();
        }
    }

    /**
     * 下载进度
     */
    @Override
    public void downloadProgress(long progress, long total, float progressPercent, long speedBps) {

    }

    /**
     * 下载文件异常
     *
     * @param msg 异常错误信息
     */
    @Override
    public void onFail(String msg) {
        showMessage(msg);
        // With a forced update pending, a failed download also leaves through exitToLogin.
        if (finishOnError) {
            exitToLogin();
        }
    }

    public final void requestCarConnect() {
        showErrorDialog(getResources().getString(2131820915), "123");
        // When the Bluetooth target is a model-01 name, the find-car command is only sent while
        // the car is open; other models always send it.
        if (CarModelUtil.isModel01(EApplication.getInstance2().getTargetBlueName())) {
            if (BluetoothConnectionManager.getInstance().isCarOpen()) {
                controllerPresenter.findCar();
            }
        } else {
            controllerPresenter.findCar();
        }
    }

    public final void requestAllStatus() {
        // Called from onResume, the first connect event, the first car reply, and event 9001;
        // after onDestroy it returns without sending.
        if (controllerPresenter == null) {
            return;
        }
        controllerPresenter.getNetStatus();
    }


    @Override
    public void onUpdateCarSuccess() {  //更新车辆信息
        // After a car update, the car list is rebuilt from the login user and the status is
        // fetched again.
        loadCarList();
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onUpdateCarFaile(String title, String cause) {
        // Even on failure the status is fetched again, behind a loading indicator.
        startLoading();
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onChooseCarSuccess(String carId) {
        // Only the car name is updated here; a fresh status request follows for the rest of the
        // screen.
        carTypePopup.dismiss();
        CarInfoModel carInfoModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if (carInfoModel != null) {
            mTvCarType.setText(carInfoModel.getCarName());
        }
        carInfoPresenter.refreshCarStatus();
    }

    @Override
    public void onChooseCarFail(String title, String cause) {
        showErrorDialog(title, cause);
    }

    @Override
    public void onCarSharedComing() {
        if (!carSharedShown) {
            carSharedShown = true;
            // The OK action dismisses the dialog and opens the car list.
            showSweetDialog(null, getString(2131821679), -1, false, false, null, getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                    Intent intent = new Intent(getActivity(), CarListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void showUpdateDialog(final VersionModel versionInfo) {
        if (versionInfo == null) {
            return;
        }
        // Builds a dialog that cannot be cancelled and shows the new version name. The store
        // button opens this package's market listing and falls back to the web store page when
        // nothing handles the market link.
        final CenterDialog dialog = CenterDialog.newInstance(getFragmentManager());
        dialog.setLayoutRes(2131493063);
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new CenterDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                try {
                    TextView mTVFileSize = v.findViewById(2131297667);
                    String verString = TextUtils.isEmpty(versionInfo.getNewVersionName()) ? "" : versionInfo.getNewVersionName();
                    mTVFileSize.setText(getString(2131821317, verString));
                    TextView mTVFileDesc = v.findViewById(2131297846);
                    mTVFileDesc.setText("");
                    v.findViewById(2131296429).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                            if (goToMarket.resolveActivity(getContext().getPackageManager()) != null) {
                                startActivity(goToMarket);
                            } else {
                                goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                                if (goToMarket.resolveActivity(getContext().getPackageManager()) != null) {
                                    startActivity(goToMarket);
                                }
                            }
                        }
                    });
                    // A must-update version relabels the second button and sets finishOnError.
                    // That button and any later download failure then exit through exitToLogin
                    // instead of dismissing.
                    if (BooleanUtil.isTrue(versionInfo.getIsMustUpdate())) {
                        ((Button) v.findViewById(2131296402)).setText(2131820891);
                        finishOnError = true;
                    }
                    v.findViewById(2131296402).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View button) {
                            if (finishOnError) {
                                exitToLogin();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog();
    }

    public final void loadCarList() {
        // Both lists are cleared first, so with no user or no cars they stay empty; null entries
        // are kept in carList but get no name.
        carNames.clear();
        carList.clear();
        UserModel user = UserDataUtil.getInstance().getLoginUser();
        if (user == null) {
            return;
        }
        List<CarInfoModel> list = user.getCarList();
        if (list == null || list.isEmpty()) {
            return;
        }
        carList.addAll(list);
        for (CarInfoModel info : carList) {
            if (info == null) {
                continue;
            }
            carNames.add(info.getCarName());
        }
    }

    public final void requestAddrByLocation(double lng, double lat) {
        // Passes the point to requestWeather, longitude first.
        weatherPresenter.requestWeather(lng, lat);
    }
    public final void setVolume(int volume) {
        // Callers pass 0..5 as the digitChars index. The value is stored and shown before the
        // SetVolume command is sent, and its "SetVolume=Ok" reply shows a toast in onCarEvent.
        PrefsUtil.setVolSeekbarValue(this.activity, volume);
        mTvVol.setText(volume +"");
        controllerPresenter.sendCommandText("SetVolume=" + BluetoothPresenter.digitChars[volume] + "$", false);
    }
    /**
     * Parses one car reply. A NetResetMc20 reply opens the SIM network dialog; any other reply is
     * only handled while resumed and while carStatePresenter is present. Exceptions are logged,
     * not thrown.
     */
    private void handleCarMessage(BluetoothEvent event) {
        try {
            String data = event.getMessage();
            if (data.contains("NetResetMc20")) {
                controllerPresenter.showSimNetDialog(getChildFragmentManager());
                return;
            }
            if (resumed && carStatePresenter != null) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                // A car reply starts the status exchange once, just as the connect event does.
                if (!commRequested) {
                    commRequested = true;
                    requestAllStatus();
                }

                // Only the text before the first "$" is parsed, so "comm=120;85$" becomes
                // "comm=120;85".
                String comm = data;
                int endIndex = comm.indexOf("$");
                if (endIndex != -1) {
                    comm = comm.substring(0, comm.indexOf("$"));
                }
                // After "comm=" is removed, the fields split on ";" fill CarStateInfo by position,
                // from total mileage at 0 to ratio at 19. Missing trailing fields stay unset, so
                // "120;85" sets only total mileage and socRt.
                if (comm.contains("comm=")) {
                    comm = comm.replace("comm=", "");
                    if (TextUtils.isEmpty(comm)) {
                        return;
                    }

                    String[] commArray = comm.split(";");
                    if (commArray == null || commArray.length == 0) {
                        return;
                    }
                    CarStateInfo carStateInfo = new CarStateInfo();
                    carStateInfo.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
                    if (commArray.length > 0) {
                        carStateInfo.setTotalMileage(commArray[0]);
                    }
                    if (commArray.length > 1) {
                        carStateInfo.setSocRt(commArray[1]);
                    }
                    if (commArray.length > 2) {
                        carStateInfo.setBackupBattery(commArray[2]);
                    }
                    if (commArray.length > 3) {
                        carStateInfo.setSpeed(commArray[3]);
                    }
                    if (commArray.length > 4) {
                        carStateInfo.setMoveSignal(commArray[4]);
                    }
                    if (commArray.length > 5) {
                        carStateInfo.setBatteryComm(commArray[5]);
                    }
                    if (commArray.length > 6) {
                        carStateInfo.setControllerComm(commArray[6]);
                    }
                    if (commArray.length > 7) {
                        carStateInfo.setScreenComm(commArray[7]);
                    }
                    if (commArray.length > 8) {
                        carStateInfo.setAlarmComm(commArray[8]);
                    }
                    if (commArray.length > 9) {
                        carStateInfo.setBatteryStatus(commArray[9]);
                    }
                    if (commArray.length > 10) {
                        carStateInfo.setNetworkState(commArray[10]);
                    }
                    if (commArray.length > 11) {
                        carStateInfo.setNetworkSignal(commArray[11]);
                    }
                    if (commArray.length > 12) {
                        carStateInfo.setSimState(commArray[12]);
                    }
                    if (commArray.length > 13) {
                        carStateInfo.setIccid(commArray[13]);
                    }
                    if (commArray.length > 14) {
                        carStateInfo.setImsi(commArray[14]);
                    }
                    if (commArray.length > 15) {
                        carStateInfo.setApn(commArray[15]);
                    }
                    if (commArray.length > 16) {
                        carStateInfo.setLongitude(commArray[16]);
                    }
                    if (commArray.length > 17) {
                        carStateInfo.setLatitude(commArray[17]);
                    }
                    if (commArray.length > 18) {
                        carStateInfo.setSatellite_num(commArray[18]);
                    }
                    if (commArray.length > 19) {
                        carStateInfo.setRatio(commArray[19]);
                    }
                    carStatePresenter.attachView(this);
                    carStatePresenter.uploadCarState(carStateInfo);
                    // Stored after the upload so that later GetNet replies and ensureSimEnabled
                    // update this same object. A GetNet reply handled before any comm reply starts
                    // from a new object that carries only the car SN.
                    this.carStateInfo = carStateInfo;
                } else if (comm.contains("GetNet=")) {
                    if (carStateInfo == null) {
                        carStateInfo = new CarStateInfo();
                        carStateInfo.setCarSn(UserDataUtil.getInstance().getDefaultCarSn());
                    }
                    // The check is on the whole reply. Containing "=1" counts as enabled and is
                    // uploaded only when simEn was not already "1"; "=4" calls ensureSimEnabled
                    // and uploads its result; any other value changes nothing.
                    boolean simEnabled = data.contains("=1");
                    if (simEnabled) {
                        if (!"1".equals(carStateInfo.getSimEn())) {
                            carStateInfo.setSimEn("1");
                            carStatePresenter.uploadCarState(carStateInfo);
                        }
                    } else {
                        if (data.contains("=4")) {
                            simEnabled = ensureSimEnabled();
                            String simEn = simEnabled ? "1" : "0";
                            carStateInfo.setSimEn(simEn);
                            carStatePresenter.uploadCarState(carStateInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "handleCarMessage failed: " + e);
        }
    }

    public final void sendApn(String apn) {
        if (controllerPresenter == null) {
            return;
        }
        // The user and password fields are the literal text NULL, so apn "abc" gives
        // "SAPN=abc&u=NULL&p=NULL$".
        controllerPresenter.sendCommandText("SAPN=" + apn + "&u=NULL&p=NULL$", false);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFaile(String msg) {

    }

    @Override
    public void onFail(String a, String b) {

    }

    @Override
    public void onGetPayInfoSuccess(LKPayInfoModel module) {

    }

    @Override
    public void onGetPayInfoFail(String error, String cause) {

    }

    @Override
    public void onBluetoothSuccess(String successText) {
        // Bluetooth command results and errors are shown as toasts through showMessage.
        showMessage(successText);
    }

    @Override
    public void onBluetoothFail(String errorText, int errorCode) {
        showMessage(errorText);
    }

    @Override
    public void onSetSuccess(String name, int type) {
        // Type 10 results are treated as an APN and sent to the car; other types only show the
        // text.
        if (type == 10) {
            sendApn(name);
        } else {
            showMessage(name);
        }
    }

    @Override
    public void onSetFail(String error) {
        showMessage(error);
    }

    @Override
    public ScrollView getScrollView() {
        return mScrollView;
    }

    @Override
    public PtrFrameLayout getPtrFrameLayout() {
        return mPtrFrameLayout;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Fades in the compact car header as the full header scrolls away. realPosition is the
        // compact view's screen y minus the status bar and title heights. Once it is within
        // topHeight, alpha = (topHeight - realPosition) / topHeight clamped to 0..1, so topHeight
        // 200 and realPosition 50 give 0.75 and a background alpha of 191. Otherwise both compact
        // views are hidden.
        int[] location = new int[2];
        final View vSmallCarInfo = mVSmallCarInfo;
        vSmallCarInfo.getLocationOnScreen(location);
        int topHeight = mViewTopCarInfo.getMeasuredHeight();
        int yPosition = location[1];
        int statusBarHeight = ClickUtil.getStatusBarHeight(activity) + mViewTitle.getMeasuredHeight();
        Logger.debug(TAG, "yPosition:" + yPosition + " statusBarHeight:" + statusBarHeight + " topHeight:" + topHeight + " height:" + topHeight);
        int realPosition = yPosition - statusBarHeight;
        if (realPosition <= topHeight) {
            if (mVSmallCarTopBg.getVisibility() != View.VISIBLE) {
                mVSmallCarTopBg.setVisibility(View.VISIBLE);
            }
            if (mVSmallCarInfo.getVisibility() != View.VISIBLE) {
                mVSmallCarInfo.setVisibility(View.VISIBLE);
            }
            float alpha = (float) (topHeight - realPosition) / topHeight;
            if (alpha < 0) {
                alpha = 0.0f;
            }
            if (alpha >= 1) {
                alpha = 1.0f;
            }
            if (alpha >= 1) {
                mViewTopCarInfo.getVisibility();
            } else {
                mViewTopCarInfo.getVisibility();
            }
            ScreenUtil.setAlphaAllView(vSmallCarInfo, alpha);
            // mutate keeps this alpha change from affecting other users of the same background
            // drawable.
            mVSmallCarTopBg.getBackground().mutate().setAlpha((int) (255 * alpha));
            Logger.debug(TAG, "setAlphaAllView alpha:" + alpha);
        } else {
            mVSmallCarInfo.setVisibility(View.INVISIBLE);
            mVSmallCarTopBg.setVisibility(View.INVISIBLE);
        }
    }
}
