/*
 * Connects the dialog layout's six views to the fragment's public fields, and fails fast if any
 * required id is missing or has the wrong type. unbind sets the same fields back to null, and the
 * fragment's drawing methods catch the exceptions this later causes.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class CarLockDialogFragment_ViewBinding implements Unbinder {
  public CarLockDialogFragment target;

  @UiThread
  public CarLockDialogFragment_ViewBinding(CarLockDialogFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIBtnColse = Utils.findRequiredViewAsType(source, R.id.ibtn_colse, "field 'mIBtnColse'", ImageButton.class);
    target.mIBtnLock = Utils.findRequiredViewAsType(source, R.id.ibtn_lock, "field 'mIBtnLock'", ImageButton.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnFortifyAndClose = Utils.findRequiredViewAsType(source, R.id.btn_fortify_and_close, "field 'mBtnFortifyAndClose'", Button.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLockDialogFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIBtnColse = null;
    target.mIBtnLock = null;
    target.mBtnOk = null;
    target.mBtnFortifyAndClose = null;
    target.mTvInfo = null;
  }
}
