/*
 * Binds ScreenMirroringActivity's status text, cast button, two Wi-Fi inputs and password toggle
 * icon from the inflated view into its fields, and nulls them all on unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class ScreenMirroringActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ScreenMirroringActivity activity;

  @UiThread
  public ScreenMirroringActivity_ViewBinding(ScreenMirroringActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    // Butter Knife's lookup fails with an exception naming the field when an id is absent from the
    // layout or bound to another view class.
    activity.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status_, "field 'mTvWifiStatus'", TextView.class);
    activity.mBtnCastScreen = Utils.findRequiredViewAsType(source, R.id.btn_cast_screen, "field 'mBtnCastScreen'", Button.class);
    activity.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", EditText.class);
    activity.mEtWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mEtWifiPwd'", EditText.class);
    activity.mIvPwdRight = Utils.findRequiredViewAsType(source, R.id.iv_pwd_right, "field 'mIvPwdRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenMirroringActivity activity = this.activity;
    // The nulled activity reference makes a repeated unbind throw instead of clearing the fields
    // twice; this class's fields are cleared before super.unbind() handles the base ones.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTvWifiStatus = null;
    activity.mBtnCastScreen = null;
    activity.mEtWifiName = null;
    activity.mEtWifiPwd = null;
    activity.mIvPwdRight = null;
    super.unbind();
  }
}
