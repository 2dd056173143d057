/*
 * Connects CarLocationActivity's annotated view fields to the inflated layout and wires the
 * refresh button's clicks to its onClick. The constructor looks up each view by id and assigns it
 * directly into the activity's public fields, failing with the quoted field description if a view
 * is missing or has the wrong type. unbind reverses this: it clears those fields and the click
 * listener, then lets the base binding release its own views.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.wz.location.map.view.WZMap;

public class CarLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CarLocationActivity target;

  /**
   * Kept so that unbind can remove the click listener from the refresh button.
   */
  public View refreshView;

  @UiThread
  public CarLocationActivity_ViewBinding(final CarLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wzMapView = Utils.findRequiredViewAsType(source, R.id.live_map, "field 'wzMapView'", WZMap.class);
    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'mTVAddress'", TextView.class);
    target.mTVCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTVCarName'", TextView.class);
    // One lookup serves both the field and the click handler, hence the combined description.
    View view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIVRefresh' and method 'onClick'");
    target.mIVRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIVRefresh'", ImageButton.class);
    refreshView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap leads to one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIVGps = Utils.findRequiredViewAsType(source, R.id.car_gps, "field 'mIVGps'", ImageView.class);
    target.mIVCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIVCar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarLocationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wzMapView = null;
    target.mTVAddress = null;
    target.mTVCarName = null;
    target.mIVRefresh = null;
    target.mIVGps = null;
    target.mIVCar = null;

    refreshView.setOnClickListener(null);
    refreshView = null;

    // The base binding's views are released last, after this class's own.
    super.unbind();
  }
}
