/*
 * Connects the order-row holder's four TextView fields to views found by id in the row layout, and
 * clears them again on unbind. ButterKnife.bind builds this object for the holder; the constructor
 * fills the fields and unbind nulls them.
 */
package com.brimetor.ecooter.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class SmartOrderListAdapter$AdapterSmartOrderListHolder_ViewBinding implements Unbinder {
  public SmartOrderListAdapter.AdapterSmartOrderListHolder target;

  @UiThread
  public SmartOrderListAdapter$AdapterSmartOrderListHolder_ViewBinding(SmartOrderListAdapter.AdapterSmartOrderListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartOrderListAdapter.AdapterSmartOrderListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvPay = null;
    target.mTvState = null;
    target.mTvPrice = null;
  }
}
