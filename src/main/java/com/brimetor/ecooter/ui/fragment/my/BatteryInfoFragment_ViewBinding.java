/*
 * Binds the two battery panel views of a BatteryInfoFragment through ButterKnife lookups and
 * clears them in unbind. The constructor throws if either id is missing from source. unbind may
 * run once, and a second call throws because target is already null.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BatteryInfoFragment_ViewBinding implements Unbinder {
  public BatteryInfoFragment target;

  @UiThread
  public BatteryInfoFragment_ViewBinding(BatteryInfoFragment target, View source) {
    this.target = target;

    target.mVMainBattery = Utils.findRequiredView(source, 2131297960, "field 'mVMainBattery'");
    target.mVSecondaryBattery = Utils.findRequiredView(source, 2131297968, "field 'mVSecondaryBattery'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVMainBattery = null;
    target.mVSecondaryBattery = null;
  }
}
