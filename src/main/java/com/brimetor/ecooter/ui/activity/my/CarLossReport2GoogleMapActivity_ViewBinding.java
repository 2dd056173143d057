/*
 * Binds the car name label, car serial label and HERE MapView of CarLossReport2GoogleMapActivity
 * from the inflated layout into that activity's fields, and clears them again on unbind. The
 * constructor must run on the UI thread after the base binding; findRequiredViewAsType throws if
 * an id is missing or the view is of another type.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.here.sdk.mapview.MapView;

public class CarLossReport2GoogleMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CarLossReport2GoogleMapActivity target;

  @UiThread
  public CarLossReport2GoogleMapActivity_ViewBinding(CarLossReport2GoogleMapActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.textView_CarName, "field 'mTvCarName'", TextView.class);
    target.mTvCarSn = Utils.findRequiredViewAsType(source, R.id.textView_CarSn, "field 'mTvCarSn'", TextView.class);
    // The map must be a HERE SDK MapView with id mapView, because the activity calls its lifecycle
    // methods directly.
    target.mHMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mHMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CarLossReport2GoogleMapActivity target = this.target;
    // target is cleared first, so a second unbind throws. The fields are nulled so the activity
    // no longer holds these views once the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarName = null;
    target.mTvCarSn = null;
    target.mHMapView = null;

    super.unbind();
  }
}
