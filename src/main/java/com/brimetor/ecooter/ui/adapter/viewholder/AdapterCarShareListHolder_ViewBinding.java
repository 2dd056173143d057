/*
 * Finds the car-share holder's serial and status TextViews by id during ButterKnife.bind and
 * clears them on unbind.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterCarShareListHolder_ViewBinding implements Unbinder {
  public AdapterCarShareListHolder target;

  @UiThread
  public AdapterCarShareListHolder_ViewBinding(AdapterCarShareListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and names the field in
    // the message.
    target.mTvCarSN = Utils.findRequiredViewAsType(source, R.id.tv_car_sn, "field 'mTvCarSN'", TextView.class);
    target.mTvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'mTvAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCarShareListHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarSN = null;
    target.mTvAccept = null;
  }
}
