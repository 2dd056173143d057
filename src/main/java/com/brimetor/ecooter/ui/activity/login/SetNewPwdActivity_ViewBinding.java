/*
 * Looks up SetNewPwdActivity's two password fields and its set button by id in the given root
 * view. On unbind it nulls them before the base binding clears its own fields.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SetNewPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SetNewPwdActivity target;

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws when its id is missing from source or the view has another class.
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
    target.mEdtNewPwdSame = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd_same, "field 'mEdtNewPwdSame'", EditText.class);
    target.mBtnSet = Utils.findRequiredViewAsType(source, R.id.btn_set, "field 'mBtnSet'", Button.class);
  }

  @Override
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtNewPwd = null;
    target.mEdtNewPwdSame = null;
    target.mBtnSet = null;

    super.unbind();
  }
}
