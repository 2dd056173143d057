/*
 * Connects an AdapterDrivingHistoryItemHolder to its views: the constructor finds each required
 * view by id in the source view and stores it in the holder's field, and unbind clears those
 * fields again. The quoted field names only label the error raised when a view is missing.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class AdapterDrivingHistoryItemHolder_ViewBinding implements Unbinder {
  public AdapterDrivingHistoryItemHolder target;

  @UiThread
  public AdapterDrivingHistoryItemHolder_ViewBinding(AdapterDrivingHistoryItemHolder target, View source) {
    this.target = target;

    target.mVDel = Utils.findRequiredView(source, R.id.btn_del, "field 'mVDel'");
    target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    target.mPowerConsume = Utils.findRequiredView(source, R.id.v_power_consume, "field 'mPowerConsume'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterDrivingHistoryItemHolder target = this.target;
    // Because target is cleared first, a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVDel = null;
    target.mSwipeMenuLayout = null;
    target.mPowerConsume = null;
  }
}
