/*
 * ButterKnife binding for ForgotPwdActivity. The timer view and validate button are required,
 * while the login link and info text are optional, because the two layouts this screen picks from
 * may lack them. unbind nulls all four fields before the base binding clears its own.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;

public class ForgotPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ForgotPwdActivity target;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target, View source) {
    super(target, source);
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type.
    target.mVerCodeTimerView = Utils.findRequiredViewAsType(source, R.id.mVerCodeTimerView, "field 'mVerCodeTimerView'", VerCodeTimerView.class);
    target.mBtnValidate = Utils.findRequiredViewAsType(source, R.id.mBtnValidate, "field 'mBtnValidate'", Button.class);
    // An optional lookup stores null when the id is not in the layout, instead of throwing.
    target.mTvLogin = Utils.findOptionalViewAsType(source, R.id.mTvLogin, "field 'mTvLogin'", TextView.class);
    target.mTvInfo = Utils.findOptionalViewAsType(source, R.id.mTvInfo, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPwdActivity target = this.target;
    // Calling unbind a second time throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerCodeTimerView = null;
    target.mBtnValidate = null;
    target.mTvLogin = null;
    target.mTvInfo = null;

    super.unbind();
  }
}
