/*
 * ButterKnife binding that finds the serial number field for BindSNActivity and clears it again on
 * unbind, before the base binding does its part.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class BindSNActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BindSNActivity target;

  @UiThread
  public BindSNActivity_ViewBinding(BindSNActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout chosen for the current mode lacks mEdtSN or it is not an EditText.
    target.mEdtSN = Utils.findRequiredViewAsType(source, R.id.mEdtSN, "field 'mEdtSN'", EditText.class);
  }

  @Override
  public void unbind() {
    BindSNActivity target = this.target;
    // Unbinding twice throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSN = null;

    super.unbind();
  }
}
