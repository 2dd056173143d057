/*
 * Butter Knife binding for SmartServicePayResultActivity: the constructor assigns the six views
 * found by id in source to the activity's fields, and unbind sets them back to null and then lets
 * the base class release its own bindings.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SmartServicePayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SmartServicePayResultActivity target;

  @UiThread
  public SmartServicePayResultActivity_ViewBinding(SmartServicePayResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each call throws when the id is absent or the view is not the requested type, and the quoted
    // field name appears in that error.
    target.mTvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'mTvSerial'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'mBtnAgain'", Button.class);
  }

  @Override
  public void unbind() {
    SmartServicePayResultActivity target = this.target;
    // Bindings can be cleared only once: target is nulled on the first call, so a second call
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvSerial = null;
    target.mTvPrice = null;
    target.mTvNo = null;
    target.mTvResult = null;
    target.mBtnOk = null;
    target.mBtnAgain = null;

    super.unbind();
  }
}
