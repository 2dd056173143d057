/*
 * Binds HistoryGoogleLocationActivity's map view and bottom panel fields from the inflated layout;
 * each lookup fails with the quoted field description if the view is missing or, for the map, has
 * the wrong type. No listeners are attached, so unbind only clears the two fields before the base
 * binding releases its own views.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.here.sdk.mapview.MapView;

public class HistoryGoogleLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HistoryGoogleLocationActivity target;

  @UiThread
  public HistoryGoogleLocationActivity_ViewBinding(HistoryGoogleLocationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mHMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mHMapView'", MapView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    HistoryGoogleLocationActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHMapView = null;
    target.mBottomView = null;

    super.unbind();
  }
}
