/*
 * Binds SettingCarActivity's seven row fields to views with the same ids and clears them on
 * unbind. Each is looked up as a plain View, matching the field types.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SettingCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingCarActivity target;

  @UiThread
  public SettingCarActivity_ViewBinding(SettingCarActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout, so removing a row from the layout
    // also requires removing its field.
    target.mVVoice = Utils.findRequiredView(source, R.id.v_voice, "field 'mVVoice'");
    target.mVPanel = Utils.findRequiredView(source, R.id.v_panel, "field 'mVPanel'");
    target.mVSmart = Utils.findRequiredView(source, R.id.v_smart, "field 'mVSmart'");
    target.mVOther = Utils.findRequiredView(source, R.id.v_other, "field 'mVOther'");
    target.mVSecurityL = Utils.findRequiredView(source, R.id.v_security_l, "field 'mVSecurityL'");
    target.mVSecurity = Utils.findRequiredView(source, R.id.v_security, "field 'mVSecurity'");
    target.mVCastScreen = Utils.findRequiredView(source, R.id.v_cast_screen, "field 'mVCastScreen'");
  }

  @Override
  public void unbind() {
    SettingCarActivity target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVVoice = null;
    target.mVPanel = null;
    target.mVSmart = null;
    target.mVOther = null;
    target.mVSecurityL = null;
    target.mVSecurity = null;
    target.mVCastScreen = null;

    super.unbind();
  }
}
