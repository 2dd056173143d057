/*
 * Binds PairDialogFragment's six view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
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

public class PairDialogFragment_ViewBinding implements Unbinder {
  public PairDialogFragment target;

  @UiThread
  public PairDialogFragment_ViewBinding(PairDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with that id. The AsType variants also
    // throw if the view is not of the given class.
    target.mVSec = Utils.findRequiredView(source, R.id.v_sec, "field 'mVSec'");
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'mTvSec'", TextView.class);
    target.mTvPairInfo = Utils.findRequiredViewAsType(source, R.id.tv_pair_info, "field 'mTvPairInfo'", TextView.class);
    target.mTvPairResult = Utils.findRequiredViewAsType(source, R.id.tv_pair_result, "field 'mTvPairResult'", TextView.class);
    target.mIBtnClose = Utils.findRequiredViewAsType(source, R.id.i_btn_close, "field 'mIBtnClose'", ImageButton.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of writing to
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVSec = null;
    target.mTvSec = null;
    target.mTvPairInfo = null;
    target.mTvPairResult = null;
    target.mIBtnClose = null;
    target.mBtnOk = null;
  }
}
