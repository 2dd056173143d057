/*
 * ButterKnife binding for HistoryLocationActivity. The constructor looks up the map view and the
 * bottom panel in the source view and stores them in the activity's fields. unbind nulls both
 * fields and then lets the base binding clear its own.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.wz.location.map.view.WZMap;

public class HistoryLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HistoryLocationActivity target;

  @UiThread
  public HistoryLocationActivity_ViewBinding(HistoryLocationActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a WZMap.
    target.wzMapView = Utils.findRequiredViewAsType(source, R.id.wzMapView, "field 'wzMapView'", WZMap.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.layAll, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    HistoryLocationActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wzMapView = null;
    target.mBottomView = null;

    super.unbind();
  }
}
