/*
 * Looks up the views CarInfoYiKuFragment uses inside a given root, stores them in the fragment's
 * fields, and sends the clicks of nineteen views to the fragment's single onClick(View). unbind
 * undoes all of it. The constructor does every lookup in one pass, and any id missing from the
 * layout makes ButterKnife's Utils throw, so the layout and this list must match. Each clickable
 * view is also kept in a field of this class, because the nav_ views have no field on the fragment
 * and unbind still has to detach their listeners. Call unbind exactly once, after the constructor;
 * a second call throws.
 */
package com.brimetor.ecooter.ui.fragment.home.yiku;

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
import com.wz.location.map.view.WZMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Holds the bound fragment plus one reference per clickable view. These references live here, not
 * only on the fragment, so that unbind can remove listeners even from views the fragment never
 * stores.
 */
public class CarInfoYiKuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and later uses that null as
   * its already-unbound marker.
   */
  public CarInfoYiKuFragment target;

  /**
   * Each View field from here on is a clickable view whose listener calls target.onClick. Only
   * unbind reads them, to detach the listener and clear the field.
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

  /**
   * The nav_ views from here down are bound for clicks only and have no matching field on the
   * fragment, so these fields are the only references used to clear their listeners.
   */
  public View navHegeView;

  public View navKongtiaoView;

  public View navQianpaiView;

  public View navShezhiView;

  public View navYanhuoView;

  public View navXingcheView;

  public View navShoudiaobaoView;

  public View navCancheView;

  public View navScheduleView;

  /**
   * Must run on the UI thread, because it reads the view tree and installs listeners. source must
   * contain every id below. Fragment fields are written in order, so if a lookup throws partway,
   * the fields set before it stay set and no Unbinder is returned.
   */
  @UiThread
  public CarInfoYiKuFragment_ViewBinding(final CarInfoYiKuFragment target, View source) {
    this.target = target;

    // Holds each clickable view across its lookup, its cast and its listener setup, then is reused
    // for the next one.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // text names the field in the exception thrown when the id is absent or the type does not
    // match.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mWzMapView = Utils.findRequiredViewAsType(source, R.id.wz_map_view, "field 'mWzMapView'", WZMap.class);
    target.mTVTianQi = Utils.findRequiredViewAsType(source, R.id.tianqi, "field 'mTVTianQi'", TextView.class);
    target.mTVTianQiDanwei = Utils.findRequiredViewAsType(source, R.id.tianqi_danwei, "field 'mTVTianQiDanwei'", TextView.class);
    target.mIVWeatherBig = Utils.findRequiredViewAsType(source, R.id.weather, "field 'mIVWeatherBig'", ImageView.class);
    target.mTVShenYuDianLiang = Utils.findRequiredViewAsType(source, R.id.tv_dianliangshengyu, "field 'mTVShenYuDianLiang'", TextView.class);
    target.mTVShenYuDianLiangDesc = Utils.findRequiredViewAsType(source, R.id.tv_battery_info, "field 'mTVShenYuDianLiangDesc'", TextView.class);
    target.mTVShenYuDianLiangInfo = Utils.findRequiredViewAsType(source, R.id.tv_battery_num, "field 'mTVShenYuDianLiangInfo'", TextView.class);
    target.mTVShenYuDianLiang1 = Utils.findRequiredViewAsType(source, R.id.tv_battery_one, "field 'mTVShenYuDianLiang1'", TextView.class);
    target.mTVShenYuDianLiang2 = Utils.findRequiredViewAsType(source, R.id.tv_battery_two, "field 'mTVShenYuDianLiang2'", TextView.class);
    target.mIvBatteryState = Utils.findRequiredViewAsType(source, R.id.iv_battery_state, "field 'mIvBatteryState'", ImageView.class);
    // With no class given, findRequiredView returns a plain View, so these fragment fields are
    // typed View.
    target.mVBatteryInfoTwo = Utils.findRequiredView(source, R.id.ll_battery_two, "field 'mVBatteryInfoTwo'");
    target.mVBatteryInfoOne = Utils.findRequiredView(source, R.id.ll_battery_one, "field 'mVBatteryInfoOne'");
    target.mTVKeXuHang = Utils.findRequiredViewAsType(source, R.id.tv_kexuhang, "field 'mTVKeXuHang'", TextView.class);
    target.mTVKeXuHangUnit = Utils.findRequiredViewAsType(source, R.id.tv_kexuhang_danwei, "field 'mTVKeXuHangUnit'", TextView.class);
    target.mIVAd = Utils.findRequiredViewAsType(source, R.id.iv_car_store, "field 'mIVAd'", ImageView.class);
    target.mIVCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIVCar'", ImageView.class);
    target.mRVCar = Utils.findRequiredView(source, R.id.rv_car, "field 'mRVCar'");
    // Clickable views take three steps: an untyped lookup whose error text names both the field
    // and onClick, a cast for the fragment's field, and storing the same View here for unbind. For
    // example, if iv_refresh is missing, the exception names field 'mIVRefres' and method
    // 'onClick'.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIVRefres' and method 'onClick'");
    // castView only checks and converts the type. The fragment gets an ImageView, while
    // refreshView keeps the untyped reference to the same object.
    target.mIVRefres = Utils.castView(view, R.id.iv_refresh, "field 'mIVRefres'", ImageView.class);
    refreshView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so a double tap reaches onClick once. The anonymous listener captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged, so one onClick(View) serves all nineteen
        // clickable views.
        target.onClick(v);
      }
    });
    target.mVLock = Utils.findRequiredView(source, R.id.v_lock, "field 'mVLock'");
    target.mIVLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIVLock'", ImageView.class);
    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTVAddress'", TextView.class);
    target.mLLInfoError = Utils.findRequiredViewAsType(source, R.id.ll_info_error, "field 'mLLInfoError'", LinearLayout.class);
    target.mTvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mTvErrorInfo'", TextView.class);
    target.mTvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'mTvErrorDesc'", TextView.class);
    target.mLLInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLLInfo'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mTVGsmRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_gsm_refresh_time, "field 'mTVGsmRefreshTime'", TextView.class);
    target.mViewTopCarInfo = Utils.findRequiredView(source, R.id.v_big_top_car_info, "field 'mViewTopCarInfo'");
    target.mViewMap = Utils.findRequiredView(source, R.id.v_map, "field 'mViewMap'");
    target.mViewTitle = Utils.findRequiredView(source, R.id.v_title_zero, "field 'mViewTitle'");
    view = Utils.findRequiredView(source, R.id.tv_tyre, "field 'mTvTyre' and method 'onClick'");
    target.mTvTyre = Utils.castView(view, R.id.tv_tyre, "field 'mTvTyre'", TextView.class);
    tyreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomButtonView = Utils.findRequiredView(source, R.id.ll_bottom_button, "field 'mBottomButtonView'");
    // No cast here: the fragment keeps mHistoryView as a plain View, so the same object goes into
    // both fields.
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'mHistoryView' and method 'onClick'");
    target.mHistoryView = view;
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mA1BottonView = Utils.findRequiredView(source, R.id.a1_button, "field 'mA1BottonView'");
    target.mRl_left_buttonView = Utils.findRequiredViewAsType(source, R.id.rl_left_button, "field 'mRl_left_buttonView'", RelativeLayout.class);
    target.mVMapTop = Utils.findRequiredView(source, R.id.v_map_top, "field 'mVMapTop'");
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    // v_car_type is the tappable area. tv_car_type above it and iv_car_type below it are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.v_car_type, "field 'mVCarType' and method 'onClick'");
    target.mVCarType = view;
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCarType = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'mIvCarType'", ImageView.class);
    target.mVSmallCarInfo = Utils.findRequiredView(source, R.id.v_small_car_info, "field 'mVSmallCarInfo'");
    target.mVSmallCarTopBg = Utils.findRequiredView(source, R.id.v_small_top, "field 'mVSmallCarTopBg'");
    target.mTvHisNum = Utils.findRequiredViewAsType(source, R.id.tv_his_num, "field 'mTvHisNum'", TextView.class);
    target.mTvHisUnit = Utils.findRequiredViewAsType(source, R.id.tv_his_unit, "field 'mTvHisUnit'", TextView.class);
    target.mTvHisTime = Utils.findRequiredViewAsType(source, R.id.tv_his_time, "field 'mTvHisTime'", TextView.class);
    target.mTvSmartDay = Utils.findRequiredViewAsType(source, R.id.tv_smart_day, "field 'mTvSmartDay'", TextView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mLvNewMedal = Utils.findRequiredView(source, R.id.lv_new_medal, "field 'mLvNewMedal'");
    view = Utils.findRequiredView(source, R.id.v_smart_service_hint, "field 'mVSmartServiceHint' and method 'onClick'");
    target.mVSmartServiceHint = view;
    smartServiceHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSmartHint = Utils.findRequiredViewAsType(source, R.id.tv_smart_hint, "field 'mTvSmartHint'", TextView.class);
    // The close button is cast to ImageButton for the fragment's field and, like the hint view
    // above it, shares the single onClick.
    view = Utils.findRequiredView(source, R.id.ib_smart_hint_close, "field 'mIbtSmartHintClose' and method 'onClick'");
    target.mIbtSmartHintClose = Utils.castView(view, R.id.ib_smart_hint_close, "field 'mIbtSmartHintClose'", ImageButton.class);
    smartHintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVDistance = Utils.findRequiredView(source, R.id.lv_distance__s, "field 'mVDistance'");
    target.mTvNoBatteryTwo = Utils.findRequiredViewAsType(source, R.id.tv_nobatter_two, "field 'mTvNoBatteryTwo'", TextView.class);
    target.mImgLockCar = Utils.findRequiredViewAsType(source, R.id.img_lock_car, "field 'mImgLockCar'", ImageView.class);
    target.mTvLockCar = Utils.findRequiredViewAsType(source, R.id.tv_lock_car, "field 'mTvLockCar'", TextView.class);
    target.mRvVolume = Utils.findRequiredView(source, R.id.rv_volume, "field 'mRvVolume'");
    // The plus and minus views are both clickable. mRvVolume before them and mTvVol after them are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.rv_volume_plus, "field 'mRvVolumePlus' and method 'onClick'");
    target.mRvVolumePlus = view;
    volumePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_volume_mimus, "field 'mRvVolumemMinus' and method 'onClick'");
    target.mRvVolumemMinus = view;
    volumeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'mTvVol'", TextView.class);
    target.mRvFori = Utils.findRequiredView(source, R.id.rv_foir, "field 'mRvFori'");
    // The on and off views each get their own listener. mRvFori above them is bound without one.
    view = Utils.findRequiredView(source, R.id.rv_foir_on, "field 'mRvForiOn' and method 'onClick'");
    target.mRvForiOn = view;
    foriOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_foir_off, "field 'mRvForiOff' and method 'onClick'");
    target.mRvForiOff = view;
    foriOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This looks up tv_foir_off again, the id just bound for mRvForiOff. Both fields therefore
    // hold the view found for that id, one as a plain View and one cast to TextView, so that view
    // must be a TextView or the cast throws.
    target.mTvFori = Utils.findRequiredViewAsType(source, R.id.tv_foir_off, "field 'mTvFori'", TextView.class);
    // Method-only binding: the error text names just method 'onClick', because no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.nav_hege, "method 'onClick'");
    navHegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_kongtiao, "method 'onClick'");
    navKongtiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_qianpai, "method 'onClick'");
    navQianpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_shezhi, "method 'onClick'");
    navShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_yanhuo, "method 'onClick'");
    navYanhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_xingche, "method 'onClick'");
    navXingcheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_shoudiaobao, "method 'onClick'");
    navShoudiaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_canche, "method 'onClick'");
    navCancheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. After it the constructor returns, and all nineteen listeners stay live until
    // unbind.
    view = Utils.findRequiredView(source, R.id.nav_schedule, "method 'onClick'");
    navScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fields are nulled.
    CarInfoYiKuFragment target = this.target;
    // Guards against a second unbind. After the first call this.target is null, so any later call
    // throws here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the fragment, so the fragment holds no views
    // afterwards. The nav_ views never had fragment fields and do not appear in this list.
    target.mPtrFrameLayout = null;
    target.mWzMapView = null;
    target.mTVTianQi = null;
    target.mTVTianQiDanwei = null;
    target.mIVWeatherBig = null;
    target.mTVShenYuDianLiang = null;
    target.mTVShenYuDianLiangDesc = null;
    target.mTVShenYuDianLiangInfo = null;
    target.mTVShenYuDianLiang1 = null;
    target.mTVShenYuDianLiang2 = null;
    target.mIvBatteryState = null;
    target.mVBatteryInfoTwo = null;
    target.mVBatteryInfoOne = null;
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

    // Setting the listener to null drops the anonymous listener and the fragment it captured, so a
    // view that outlives the fragment does not keep it reachable. Clearing the field then lets
    // this binding release the view as well.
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
    // The nav_ views are cleaned up only here, since this class holds their only references.
    navHegeView.setOnClickListener(null);
    navHegeView = null;
    navKongtiaoView.setOnClickListener(null);
    navKongtiaoView = null;
    navQianpaiView.setOnClickListener(null);
    navQianpaiView = null;
    navShezhiView.setOnClickListener(null);
    navShezhiView = null;
    navYanhuoView.setOnClickListener(null);
    navYanhuoView = null;
    navXingcheView.setOnClickListener(null);
    navXingcheView = null;
    navShoudiaobaoView.setOnClickListener(null);
    navShoudiaobaoView = null;
    navCancheView.setOnClickListener(null);
    navCancheView = null;
    // Last of the nineteen stored views. After this, every field of this class is null.
    navScheduleView.setOnClickListener(null);
    navScheduleView = null;
  }
}
