/*
 * Generated ButterKnife binder that looks up the iv_select ImageView in the item view and stores
 * it in the holder's mIvSelect field; unbind clears that field and drops the holder reference.
 * findRequiredViewAsType throws when the view is absent or has another type, so the layout must
 * contain that id.
 */
package com.brimetor.ecooter.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

/**
 * Provides direct field bindings for {@link LocationLogoListAdapter.AdapterLocationLogoListHolder}.
 */
public class LocationLogoListAdapter$AdapterLocationLogoListHolder_ViewBinding implements Unbinder {
  public LocationLogoListAdapter.AdapterLocationLogoListHolder target;

  @UiThread
  public LocationLogoListAdapter$AdapterLocationLogoListHolder_ViewBinding(
      LocationLogoListAdapter.AdapterLocationLogoListHolder target, View source) {
    this.target = target;

    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationLogoListAdapter.AdapterLocationLogoListHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSelect = null;
  }
}
