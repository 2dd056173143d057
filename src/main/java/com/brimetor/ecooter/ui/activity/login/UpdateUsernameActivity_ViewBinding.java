/*
 * Binds UpdateUsernameActivity's timer widget, validate button, password field and hint text by id
 * in the given root view. On unbind it nulls the same four fields before the base binding clears
 * its own, and the base constructor runs before these lookups.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;

public class UpdateUsernameActivity_ViewBinding extends BaseActivity_ViewBinding {
  public UpdateUsernameActivity target;

  @UiThread
  public UpdateUsernameActivity_ViewBinding(UpdateUsernameActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another class, naming
    // the field in the message.
    target.mVerCodeTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mVerCodeTimerView'", VerCodeTimerView.class);
    target.mBtnValidate = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'mBtnValidate'", Button.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateUsernameActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerCodeTimerView = null;
    target.mBtnValidate = null;
    target.mEdtPwd = null;
    target.mTvHint = null;

    super.unbind();
  }
}
