/*
 * Looks up ScreenMirroring2Activity's five views by id when constructed and stores them in the
 * activity's fields. On unbind it nulls those fields and the activity reference before the base
 * binding unbinds its own.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class ScreenMirroring2Activity_ViewBinding extends BaseActivity_ViewBinding {
  public ScreenMirroring2Activity activity;

  @UiThread
  public ScreenMirroring2Activity_ViewBinding(ScreenMirroring2Activity activity, View source) {
    super(activity, source);
    this.activity = activity;
    // Each lookup throws if its view is missing or of another type; the quoted field name goes
    // into the error message.
    activity.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status_, "field 'mTvWifiStatus'", TextView.class);
    activity.mBtnCastScreen = Utils.findRequiredViewAsType(source, R.id.btn_cast_screen, "field 'mBtnCastScreen'", Button.class);
    activity.mTvScreenMirror = Utils.findRequiredViewAsType(source, R.id.tv_screen_mirror_, "field 'mTvScreenMirror'", TextView.class);
    activity.mTvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTvUpdateInfo'", TextView.class);
    activity.mSlbRestingScreenNav = Utils.findRequiredViewAsType(source, R.id.slb_resting_screen_nav, "field 'mSlbRestingScreenNav'", SlipButton.class);
  }

  @Override
  public void unbind() {
    ScreenMirroring2Activity activity = this.activity;
    // Unbinding twice throws, because the reference checked here is nulled on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTvWifiStatus = null;
    activity.mBtnCastScreen = null;
    activity.mTvScreenMirror = null;
    activity.mTvUpdateInfo = null;
    activity.mSlbRestingScreenNav = null;
    super.unbind();
  }
}
