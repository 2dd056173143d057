/*
 * Connects CarLocationGoogleMapActivity's view fields to the inflated layout and routes the
 * refresh button's taps to its onClick. The constructor finds each view by id and writes it into
 * the activity's public fields, failing with the quoted description when a view is absent or of
 * another type. unbind clears those fields and removes the click listener before the base binding
 * releases its own views.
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
import com.here.sdk.mapview.MapView;

public class CarLocationGoogleMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CarLocationGoogleMapActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  public View refreshView;

  @UiThread
  public CarLocationGoogleMapActivity_ViewBinding(final CarLocationGoogleMapActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mHMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mHMapView'", MapView.class);
    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'mTVAddress'", TextView.class);
    target.mTVCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTVCarName'", TextView.class);
    // A single lookup feeds both the field and the click wiring, hence the combined description.
    View view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIVRefresh' and method 'onClick'");
    target.mIVRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIVRefresh'", ImageButton.class);
    refreshView = view;
    // Repeated taps in quick succession are debounced into one onClick call.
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
    CarLocationGoogleMapActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHMapView = null;
    target.mTVAddress = null;
    target.mTVCarName = null;
    target.mIVRefresh = null;
    target.mIVGps = null;
    target.mIVCar = null;

    refreshView.setOnClickListener(null);
    refreshView = null;

    // The base binding is unbound after this class's own fields.
    super.unbind();
  }
}
