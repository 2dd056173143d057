/*
 * Binds SimEnableDialogFragment's cancel, OK and close buttons to their views by id, and clears
 * all three on unbind.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class SimEnableDialogFragment_ViewBinding implements Unbinder {
  public SimEnableDialogFragment target;

  @UiThread
  public SimEnableDialogFragment_ViewBinding(SimEnableDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the stated class, so a
    // mismatched layout fails when the binding is created.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.i_btn_close, "field 'mBtnClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimEnableDialogFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnOk = null;
    target.mBtnClose = null;
  }
}
