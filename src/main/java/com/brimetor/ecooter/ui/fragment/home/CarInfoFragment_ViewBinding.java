/*
 * Binds the car-info fragment's fields to views found in a layout, sends clicks on 22 views to the
 * fragment's single onClick handler, and later undoes all of it. The constructor looks up each
 * view in source and casts it where a typed field needs it. It stores the view on the fragment,
 * and for clickable views it also keeps a reference here and attaches a debouncing listener.
 * unbind clears the fragment's view fields, then uses the kept references to detach every
 * listener, and a second call throws. Every lookup is required, so a layout missing any id makes
 * the constructor throw partway through.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.framework.widget.ObservableScrollView;
import com.brimetor.ecooter.R;
import com.here.sdk.mapview.MapView;
import com.wz.location.map.view.WZMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CarInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public CarInfoFragment target;

  /**
   * Each View field here exists so unbind can detach the listener attached in the constructor. The
   * fragment's own fields are nulled before listeners are removed, and ten of these views never
   * get a fragment field at all.
   */
  public View refreshView;

  public View tyreView;

  public View historyView;

  public View carTypeView;

  public View smartServiceHintView;

  public View smartHintCloseView;

  public View volumePlusView;

  public View volumeMinusView;

  public View foriOnView;

  public View foriOffView;

  public View distanceLevelPlusView;

  public View distanceLevelMinusView;

  /**
   * This field and the nine after it are filled from numeric ids and exist only on this class, not
   * on the fragment.
   */
  public View faultToleranceView;

  public View lockView;

  /**
   * Unrelated to the fragment's wzMapView and mHMapView fields; it holds one of the clickable
   * views looked up by numeric id further down.
   */
  public View mapView;

  public View burglarproofView;

  public View gpsView;

  public View helpView;

  public View findView;

  public View moreView;

  public View startCarView;

  public View extraActionView;

  /**
   * source is the root searched for every id. target is captured by every listener created below,
   * so those listeners keep the fragment reachable from its views until unbind removes them.
   */
  @UiThread
  public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each view that gets a click listener; each block copies it into its
    // own kept field before the slot is reused.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent or the view is of another type. No lookup here is optional, so every id
    // below must exist in the layout.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.common_ptr_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // Both map widgets are required lookups, so the layout must contain both ids at the same time.
    target.wzMapView = Utils.findRequiredViewAsType(source, R.id.m_amap_view, "field 'wzMapView'", WZMap.class);
    target.mHMapView = Utils.findRequiredViewAsType(source, R.id.he_map_view, "field 'mHMapView'", MapView.class);
    target.mTVTianQi = Utils.findRequiredViewAsType(source, R.id.tv_weather_img_b, "field 'mTVTianQi'", TextView.class);
    target.mTVTianQiDanwei = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTVTianQiDanwei'", TextView.class);
    target.mIVWeatherBig = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIVWeatherBig'", ImageView.class);
    target.mTVShenYuDianLiang = Utils.findRequiredViewAsType(source, R.id.tv_power_percent, "field 'mTVShenYuDianLiang'", TextView.class);
    target.mTVShenYuDianLiangIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'mTVShenYuDianLiangIcon'", ImageView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted; the same
    // holds for the other findRequiredView calls.
    target.mLLDianLiangDes = Utils.findRequiredView(source, R.id.ll_power_des, "field 'mLLDianLiangDes'");
    target.mTVShenYuDianLiangDesc = Utils.findRequiredViewAsType(source, R.id.tv_power_des, "field 'mTVShenYuDianLiangDesc'", TextView.class);
    target.mTVShenYuDianLiangInfo = Utils.findRequiredViewAsType(source, R.id.tv_power_info, "field 'mTVShenYuDianLiangInfo'", TextView.class);
    target.mLLDianLiangTwo = Utils.findRequiredView(source, R.id.ll_power_two, "field 'mLLDianLiangTwo'");
    target.mTVShenYuDianLiangDescTwo = Utils.findRequiredViewAsType(source, R.id.tv_power_des_two, "field 'mTVShenYuDianLiangDescTwo'", TextView.class);
    // Plain View binding: the layout may change this element's widget type without breaking the
    // lookup.
    target.batteryBottomLine = Utils.findRequiredView(source, R.id.battery_bottom_line, "field 'batteryBottomLine'");
    target.mTVShenYuDianLiang1 = Utils.findRequiredViewAsType(source, R.id.tv_power1, "field 'mTVShenYuDianLiang1'", TextView.class);
    target.mTVShenYuDianLiang2 = Utils.findRequiredViewAsType(source, R.id.tv_power2, "field 'mTVShenYuDianLiang2'", TextView.class);
    target.mIvBatteryState = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'mIvBatteryState'", ImageView.class);
    target.mVBatteryInfoTwo = Utils.findRequiredView(source, R.id.ll_power_info_two, "field 'mVBatteryInfoTwo'");
    target.mVBatteryInfoOne = Utils.findRequiredView(source, R.id.ll_power_info_one, "field 'mVBatteryInfoOne'");
    target.mLLKeXuHang = Utils.findRequiredView(source, R.id.ll_distance_info, "field 'mLLKeXuHang'");
    target.mTVKeXuHang = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTVKeXuHang'", TextView.class);
    target.mTVKeXuHangUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTVKeXuHangUnit'", TextView.class);
    target.mIVAd = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'mIVAd'", ImageView.class);
    target.mIVCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIVCar'", ImageView.class);
    // Uses id refresh, which is distinct from iv_refresh bound next; only iv_refresh gets a click
    // listener.
    target.mRVCar = Utils.findRequiredView(source, R.id.refresh, "field 'mRVCar'");
    // The description names both the field and the method, so an exception for a missing id
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIVRefres' and method 'onClick'");
    // castView reuses the view already found instead of searching again. A type mismatch throws
    // here, before any listener is set.
    target.mIVRefres = Utils.castView(view, R.id.iv_refresh, "field 'mIVRefres'", ImageView.class);
    // Kept separately because unbind nulls mIVRefres on the fragment before it detaches this
    // listener.
    refreshView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one. That gate is shared by every such listener, so two bound
    // views tapped in the same frame produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick and passes the clicked view, so the fragment
        // has to tell the views apart by the view or its id.
        target.onClick(p0);
      }
    });
    target.mVLock = Utils.findRequiredView(source, R.id.view_car_loading, "field 'mVLock'");
    target.mIVLock = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'mIVLock'", ImageView.class);
    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'mTVAddress'", TextView.class);
    // mLLInfoError and mLLInfo are cast to LinearLayout, so turning those layout elements into
    // another container type makes binding throw at runtime.
    target.mLLInfoError = Utils.findRequiredViewAsType(source, R.id.ll_info_error, "field 'mLLInfoError'", LinearLayout.class);
    target.mTvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mTvErrorInfo'", TextView.class);
    target.mTvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'mTvErrorDesc'", TextView.class);
    target.mLLInfo = Utils.findRequiredViewAsType(source, R.id.ll_info_data, "field 'mLLInfo'", LinearLayout.class);
    // The cast requires an ObservableScrollView in the layout; a plain ScrollView under this id
    // throws IllegalStateException.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mTVGsmRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_gps_refresh, "field 'mTVGsmRefreshTime'", TextView.class);
    target.mViewTopCarInfo = Utils.findRequiredView(source, R.id.view_top_car_info, "field 'mViewTopCarInfo'");
    target.mViewMap = Utils.findRequiredView(source, R.id.view_in_scroll_view, "field 'mViewMap'");
    target.mViewTitle = Utils.findRequiredView(source, R.id.mRl_bar, "field 'mViewTitle'");
    // The quoted field name in the description only feeds error messages. Renaming the fragment
    // field means editing both the assignment and this string.
    view = Utils.findRequiredView(source, R.id.tv_battery_service, "field 'mTvTyre' and method 'onClick'");
    target.mTvTyre = Utils.castView(view, R.id.tv_battery_service, "field 'mTvTyre'", TextView.class);
    tyreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomButtonView = Utils.findRequiredView(source, R.id.mRl_bottom_bar, "field 'mBottomButtonView'");
    // Bound without a cast, so the same object serves as the fragment's field and as the binding's
    // kept reference.
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'mHistoryView' and method 'onClick'");
    target.mHistoryView = view;
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mA1BottonView = Utils.findRequiredView(source, R.id.mRl_a1_bar, "field 'mA1BottonView'");
    target.mRl_left_buttonView = Utils.findRequiredViewAsType(source, R.id.mRl_left_bar, "field 'mRl_left_buttonView'", RelativeLayout.class);
    target.mVMapTop = Utils.findRequiredView(source, R.id.view_top, "field 'mVMapTop'");
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_car_type, "field 'mVCarType' and method 'onClick'");
    target.mVCarType = view;
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCarType = Utils.findRequiredViewAsType(source, R.id.iv_battery_state_a1, "field 'mIvCarType'", ImageView.class);
    target.mVSmallCarInfo = Utils.findRequiredView(source, R.id.layout_top_small_data_A1, "field 'mVSmallCarInfo'");
    target.mVSmallCarTopBg = Utils.findRequiredView(source, R.id.map_top_bg, "field 'mVSmallCarTopBg'");
    target.mTvHisNum = Utils.findRequiredViewAsType(source, R.id.tv_his_num, "field 'mTvHisNum'", TextView.class);
    target.mTvHisUnit = Utils.findRequiredViewAsType(source, R.id.tv_his_unit, "field 'mTvHisUnit'", TextView.class);
    target.mTvHisTime = Utils.findRequiredViewAsType(source, R.id.tv_his_time, "field 'mTvHisTime'", TextView.class);
    target.mTvSmartDay = Utils.findRequiredViewAsType(source, R.id.tv_smart_day, "field 'mTvSmartDay'", TextView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mLvNewMedal = Utils.findRequiredView(source, R.id.iv_new_medal, "field 'mLvNewMedal'");
    // The hint view and its close button each get their own listener, but both calls land in the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.v_smart_service_hint, "field 'mVSmartServiceHint' and method 'onClick'");
    target.mVSmartServiceHint = view;
    smartServiceHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSmartHint = Utils.findRequiredViewAsType(source, R.id.tv_smart_hint, "field 'mTvSmartHint'", TextView.class);
    // Unlike the plain-View click bindings, this one must be an ImageButton, or castView throws
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.ib_smart_hint_close, "field 'mIbtSmartHintClose' and method 'onClick'");
    target.mIbtSmartHintClose = Utils.castView(view, R.id.ib_smart_hint_close, "field 'mIbtSmartHintClose'", ImageButton.class);
    smartHintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mVDistance is taken from not_reading_view, not from ll_distance_info, which went to
    // mLLKeXuHang.
    target.mVDistance = Utils.findRequiredView(source, R.id.not_reading_view, "field 'mVDistance'");
    target.mTvNoBatteryTwo = Utils.findRequiredViewAsType(source, R.id.tv_no_battery_two, "field 'mTvNoBatteryTwo'", TextView.class);
    target.mLLBleIcon = Utils.findRequiredView(source, R.id.ll_ble_icon, "field 'mLLBleIcon'");
    target.mIvOtaNewVersion = Utils.findRequiredView(source, R.id.iv_ota_new_version, "field 'mIvOtaNewVersion'");
    target.mImgLockCar = Utils.findRequiredViewAsType(source, R.id.img_lock_car, "field 'mImgLockCar'", ImageView.class);
    target.mTvLockCar = Utils.findRequiredViewAsType(source, R.id.tv_lock_car, "field 'mTvLockCar'", TextView.class);
    target.mRvVolume = Utils.findRequiredView(source, R.id.rv_volume, "field 'mRvVolume'");
    // Three settings follow one pattern. The rv_ container and its text view get fragment fields
    // only, while each plus, minus, on or off view also gets a listener and a kept reference.
    view = Utils.findRequiredView(source, R.id.rv_volume_plus, "field 'mRvVolumePlus' and method 'onClick'");
    target.mRvVolumePlus = view;
    volumePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled mimus and the field mRvVolumemMinus; both must match the layout and the
    // fragment exactly as written here.
    view = Utils.findRequiredView(source, R.id.rv_volume_mimus, "field 'mRvVolumemMinus' and method 'onClick'");
    target.mRvVolumemMinus = view;
    volumeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVol = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVol'", TextView.class);
    target.mRvFori = Utils.findRequiredView(source, R.id.rv_fori, "field 'mRvFori'");
    // The ids are spelled foir while the fields use Fori. The lookup goes by id, so only the id
    // has to match the layout.
    view = Utils.findRequiredView(source, R.id.rv_foir_on, "field 'mRvForiOn' and method 'onClick'");
    target.mRvForiOn = view;
    foriOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_foir_off, "field 'mRvForiOff' and method 'onClick'");
    target.mRvForiOff = view;
    foriOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFori = Utils.findRequiredViewAsType(source, R.id.tv_fori, "field 'mTvFori'", TextView.class);
    target.mRvDistanceLevel = Utils.findRequiredView(source, R.id.rv_distance_level, "field 'mRvDistanceLevel'");
    view = Utils.findRequiredView(source, R.id.rv_distance_level_plus, "field 'mRvDistanceLevelPlus' and method 'onClick'");
    target.mRvDistanceLevelPlus = view;
    distanceLevelPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_distance_level_minus, "field 'mRvDistanceLevelMinus' and method 'onClick'");
    target.mRvDistanceLevelMinus = view;
    distanceLevelMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDistanceLevel = Utils.findRequiredViewAsType(source, R.id.tv_distance_level, "field 'mTvDistanceLevel'", TextView.class);
    // These ten lookups use numeric ids rather than R.id names. Each description names only the
    // method because no fragment field receives the view, so the kept field is the sole reference
    // unbind can use to detach the listener.
    view = Utils.findRequiredView(source, 2131296858, "method 'onClick'");
    faultToleranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297239, "method 'onClick'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297322, "method 'onClick'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297332, "method 'onClick'");
    burglarproofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297339, "method 'onClick'");
    gpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297364, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297355, "method 'onClick'");
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297320, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296634, "method 'onClick'");
    startCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Once it succeeds, all 22 kept fields are non-null, which unbind relies on when
    // it calls setOnClickListener on each without a check.
    view = Utils.findRequiredView(source, 2131296934, "method 'onClick'");
    extraActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fragment's fields can still be cleared after this.target is
    // nulled.
    CarInfoFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on kept fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields the constructor set on the fragment, so the fragment stops holding
    // views after the layout is discarded; the ten numeric-id views have no fragment field to
    // clear here.
    target.mPtrFrameLayout = null;
    target.wzMapView = null;
    target.mHMapView = null;
    target.mTVTianQi = null;
    target.mTVTianQiDanwei = null;
    target.mIVWeatherBig = null;
    target.mTVShenYuDianLiang = null;
    target.mTVShenYuDianLiangIcon = null;
    target.mLLDianLiangDes = null;
    target.mTVShenYuDianLiangDesc = null;
    target.mTVShenYuDianLiangInfo = null;
    target.mLLDianLiangTwo = null;
    target.mTVShenYuDianLiangDescTwo = null;
    target.batteryBottomLine = null;
    target.mTVShenYuDianLiang1 = null;
    target.mTVShenYuDianLiang2 = null;
    target.mIvBatteryState = null;
    target.mVBatteryInfoTwo = null;
    target.mVBatteryInfoOne = null;
    target.mLLKeXuHang = null;
    target.mTVKeXuHang = null;
    target.mTVKeXuHangUnit = null;
    target.mIVAd = null;
    target.mIVCar = null;
    target.mRVCar = null;
    target.mIVRefres = null;
    target.mVLock = null;
    target.mIVLock = null;
    target.mTVAddress = null;
    target.mLLInfoError = null;
    target.mTvErrorInfo = null;
    target.mTvErrorDesc = null;
    target.mLLInfo = null;
    target.mScrollView = null;
    target.mTVGsmRefreshTime = null;
    target.mViewTopCarInfo = null;
    target.mViewMap = null;
    target.mViewTitle = null;
    target.mTvTyre = null;
    target.mBottomButtonView = null;
    target.mHistoryView = null;
    target.mA1BottonView = null;
    target.mRl_left_buttonView = null;
    target.mVMapTop = null;
    target.mTvCarType = null;
    target.mVCarType = null;
    target.mIvCarType = null;
    target.mVSmallCarInfo = null;
    target.mVSmallCarTopBg = null;
    target.mTvHisNum = null;
    target.mTvHisUnit = null;
    target.mTvHisTime = null;
    target.mTvSmartDay = null;
    target.mTvRanking = null;
    target.mTvMileage = null;
    target.mTvKm = null;
    target.mLvNewMedal = null;
    target.mVSmartServiceHint = null;
    target.mTvSmartHint = null;
    target.mIbtSmartHintClose = null;
    target.mVDistance = null;
    target.mTvNoBatteryTwo = null;
    target.mLLBleIcon = null;
    target.mIvOtaNewVersion = null;
    target.mImgLockCar = null;
    target.mTvLockCar = null;
    target.mRvVolume = null;
    target.mRvVolumePlus = null;
    target.mRvVolumemMinus = null;
    target.mTvVol = null;
    target.mRvFori = null;
    target.mRvForiOn = null;
    target.mRvForiOff = null;
    target.mTvFori = null;
    target.mRvDistanceLevel = null;
    target.mRvDistanceLevelPlus = null;
    target.mRvDistanceLevelMinus = null;
    target.mTvDistanceLevel = null;

    // Listeners are removed only after the fragment fields are cleared, which works because the
    // binding kept its own references. Each anonymous listener captures target, so one left
    // attached would keep the fragment reachable from its view.
    refreshView.setOnClickListener(null);
    refreshView = null;
    tyreView.setOnClickListener(null);
    tyreView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    smartServiceHintView.setOnClickListener(null);
    smartServiceHintView = null;
    smartHintCloseView.setOnClickListener(null);
    smartHintCloseView = null;
    volumePlusView.setOnClickListener(null);
    volumePlusView = null;
    volumeMinusView.setOnClickListener(null);
    volumeMinusView = null;
    foriOnView.setOnClickListener(null);
    foriOnView = null;
    foriOffView.setOnClickListener(null);
    foriOffView = null;
    distanceLevelPlusView.setOnClickListener(null);
    distanceLevelPlusView = null;
    distanceLevelMinusView.setOnClickListener(null);
    distanceLevelMinusView = null;
    faultToleranceView.setOnClickListener(null);
    faultToleranceView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    burglarproofView.setOnClickListener(null);
    burglarproofView = null;
    gpsView.setOnClickListener(null);
    gpsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    findView.setOnClickListener(null);
    findView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    startCarView.setOnClickListener(null);
    startCarView = null;
    // After this the binding holds no views and no fragment, and no click on these views reaches
    // onClick.
    extraActionView.setOnClickListener(null);
    extraActionView = null;
  }
}
