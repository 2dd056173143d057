/*
 * Binds the car name label, car serial label and WZMap view of CarLossReport2Activity from the
 * inflated layout into that activity's fields, and clears them again on unbind. The constructor
 * runs on the UI thread after the base binding is made; findRequiredViewAsType throws if an id is
 * absent from the layout or the view has another type.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.wz.location.map.view.WZMap;

public class CarLossReport2Activity_ViewBinding extends BaseActivity_ViewBinding {
  public CarLossReport2Activity target;

  @UiThread
  public CarLossReport2Activity_ViewBinding(CarLossReport2Activity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.textView_CarName, "field 'mTvCarName'", TextView.class);
    target.mTvCarSn = Utils.findRequiredViewAsType(source, R.id.textView_CarSn, "field 'mTvCarSn'", TextView.class);
    target.mWzMapView = Utils.findRequiredViewAsType(source, R.id.wz_mapview, "field 'mWzMapView'", WZMap.class);
  }

  @Override
  public void unbind() {
    CarLossReport2Activity target = this.target;
    // Clearing target first makes a second unbind throw. Nulling the fields drops the view
    // references before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarName = null;
    target.mTvCarSn = null;
    target.mWzMapView = null;

    super.unbind();
  }
}
