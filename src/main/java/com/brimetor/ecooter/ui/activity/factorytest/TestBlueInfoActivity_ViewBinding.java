/*
 * Binds the activity's 20 view fields to views found by id in source, after the base class binding
 * has bound its own. ButterKnife's findRequiredViewAsType throws if a view is absent or of the
 * wrong type, so the layout must contain every id listed. unbind clears the same fields and the
 * target reference, then runs the base unbind.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class TestBlueInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the fields; null after unbind marks the bindings as cleared.
   */
  public TestBlueInfoActivity target;

  @UiThread
  public TestBlueInfoActivity_ViewBinding(TestBlueInfoActivity target, View source) {
    // The base class binds its views before these fields are filled.
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or mistyped.
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
    target.mTvBlueName = Utils.findRequiredViewAsType(source, R.id.tv_blue_name, "field 'mTvBlueName'", TextView.class);
    target.mTvLockState = Utils.findRequiredViewAsType(source, R.id.tv_lock_state, "field 'mTvLockState'", TextView.class);
    target.mTvKeepLive = Utils.findRequiredViewAsType(source, R.id.tv_keep_live, "field 'mTvKeepLive'", TextView.class);
    target.mTvConnectType = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'mTvConnectType'", TextView.class);
    target.mTvRightDefault = Utils.findRequiredViewAsType(source, R.id.tv_right_default, "field 'mTvRightDefault'", TextView.class);
    target.mTvRightRed = Utils.findRequiredViewAsType(source, R.id.tv_right_red, "field 'mTvRightRed'", TextView.class);
    target.mTvRightYellow = Utils.findRequiredViewAsType(source, R.id.tv_right_yellow, "field 'mTvRightYellow'", TextView.class);
    target.mTvRightBlue = Utils.findRequiredViewAsType(source, R.id.tv_right_blue, "field 'mTvRightBlue'", TextView.class);
    target.mTvLeftDefault = Utils.findRequiredViewAsType(source, R.id.tv_left_default, "field 'mTvLeftDefault'", TextView.class);
    target.mTvLeftRed = Utils.findRequiredViewAsType(source, R.id.tv_left_red, "field 'mTvLeftRed'", TextView.class);
    target.mTvLeftYellow = Utils.findRequiredViewAsType(source, R.id.tv_left_yellow, "field 'mTvLeftYellow'", TextView.class);
    target.mTvLeftBlue = Utils.findRequiredViewAsType(source, R.id.tv_left_blue, "field 'mTvLeftBlue'", TextView.class);
    target.mBtnSetColor = Utils.findRequiredViewAsType(source, R.id.btn_setcolor, "field 'mBtnSetColor'", Button.class);
    target.mTvGpsInfo = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'mTvGpsInfo'", TextView.class);
    target.mTvGsmInfo = Utils.findRequiredViewAsType(source, R.id.tv_gsm, "field 'mTvGsmInfo'", TextView.class);
    target.mBtnLockCar = Utils.findRequiredViewAsType(source, R.id.btn_lock_car, "field 'mBtnLockCar'", Button.class);
    target.mTvWifiInfo = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'mTvWifiInfo'", TextView.class);
    target.mSlipButtonLed = Utils.findRequiredViewAsType(source, R.id.sb_led, "field 'mSlipButtonLed'", SlipButton.class);
    target.mSlipButtonAuto = Utils.findRequiredViewAsType(source, R.id.sb_auto, "field 'mSlipButtonAuto'", SlipButton.class);
  }

  @Override
  public void unbind() {
    TestBlueInfoActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call hits the check above.
    this.target = null;

    target.mTvSn = null;
    target.mTvBlueName = null;
    target.mTvLockState = null;
    target.mTvKeepLive = null;
    target.mTvConnectType = null;
    target.mTvRightDefault = null;
    target.mTvRightRed = null;
    target.mTvRightYellow = null;
    target.mTvRightBlue = null;
    target.mTvLeftDefault = null;
    target.mTvLeftRed = null;
    target.mTvLeftYellow = null;
    target.mTvLeftBlue = null;
    target.mBtnSetColor = null;
    target.mTvGpsInfo = null;
    target.mTvGsmInfo = null;
    target.mBtnLockCar = null;
    target.mTvWifiInfo = null;
    target.mSlipButtonLed = null;
    target.mSlipButtonAuto = null;

    // Base unbind runs last, after this class's fields, the reverse of the constructor's order.
    super.unbind();
  }
}
