/*
 * Looks up the map view and the ViewPager in ServiceMapListActivity's layout and assigns them to
 * its fields, failing if either is missing. Unbind clears both fields, and a second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.wz.location.map.view.WZMap;

public class ServiceMapListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ServiceMapListActivity target;

  @UiThread
  public ServiceMapListActivity_ViewBinding(ServiceMapListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWzMapView = Utils.findRequiredViewAsType(source, R.id.mWzMapView, "field 'mWzMapView'", WZMap.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceMapListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWzMapView = null;
    target.viewpager = null;

    super.unbind();
  }
}
