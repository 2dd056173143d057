/*
 * Connects ServiceGoogleMapListActivity's map view and view pager to their layout ids and clears
 * them on unbind, which may run only once. Each lookup is required and typed, so a missing or
 * wrong-type view fails at bind time.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.here.sdk.mapview.MapView;

public class ServiceGoogleMapListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceGoogleMapListActivity target;

  @UiThread
  public ServiceGoogleMapListActivity_ViewBinding(ServiceGoogleMapListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mHMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mHMapView'", MapView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceGoogleMapListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.mHMapView = null;
    target.viewpager = null;

    super.unbind();
  }
}
