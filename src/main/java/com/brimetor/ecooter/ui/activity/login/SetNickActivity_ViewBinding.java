/*
 * Binds SetNickActivity's nickname field, start button and login link by id in the given root
 * view, and nulls them on unbind before the base binding unbinds.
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

public class SetNickActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SetNickActivity target;

  @UiThread
  public SetNickActivity_ViewBinding(SetNickActivity target, View source) {
    super(target, source);
    this.target = target;

    // The view edt_nick is stored in mEdtSN; a missing view or a wrong class throws here.
    target.mEdtSN = Utils.findRequiredViewAsType(source, R.id.edt_nick, "field 'mEdtSN'", EditText.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", Button.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNickActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSN = null;
    target.mBtnStart = null;
    target.mTvLogin = null;

    super.unbind();
  }
}
