/*
 * Finds the rename holder's serial TextView by id during ButterKnife.bind, throwing if it is
 * missing or of another type, and nulls it on unbind.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterChangeNameListHolder_ViewBinding implements Unbinder {
  public AdapterChangeNameListHolder target;

  @UiThread
  public AdapterChangeNameListHolder_ViewBinding(AdapterChangeNameListHolder target, View source) {
    this.target = target;

    target.mTvCarSN = Utils.findRequiredViewAsType(source, R.id.tv_car_sn, "field 'mTvCarSN'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChangeNameListHolder target = this.target;
    // Unbinding twice throws; target is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarSN = null;
  }
}
