/*
 * Connects RegisterActivity's eight view fields to views found by id in the given root view, and
 * clears them again on unbind. The base binding's constructor runs before these lookups, and its
 * unbind runs after these fields are nulled. One binding instance serves a single bind and unbind
 * cycle.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field text names the field in that error.
    target.mVerCodeTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mVerCodeTimerView'", VerCodeTimerView.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtSN = Utils.findRequiredViewAsType(source, R.id.edt_sn, "field 'mEdtSN'", EditText.class);
    // mVScan is kept as a plain View, so no class check applies to it.
    target.mVScan = Utils.findRequiredView(source, R.id.v_scan, "field 'mVScan'");
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mCbPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'mCbPrivacyPolicy'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerCodeTimerView = null;
    target.mEdtPwd = null;
    target.mEdtSN = null;
    target.mVScan = null;
    target.mBtnRegister = null;
    target.mTvLogin = null;
    target.mTvPrivacyPolicy = null;
    target.mCbPrivacyPolicy = null;

    super.unbind();
  }
}
