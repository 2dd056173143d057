/*
 * Binds SimNetDialogFragment's single cancel button by id and clears it on unbind.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class SimNetDialogFragment_ViewBinding implements Unbinder {
  public SimNetDialogFragment target;

  @UiThread
  public SimNetDialogFragment_ViewBinding(SimNetDialogFragment target, View source) {
    this.target = target;

    // Throws if the layout has no btn_cancel or the view is not a Button.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimNetDialogFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
  }
}
