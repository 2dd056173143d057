/*
 * Connects SetLightActivity's @BindView fields to views in the given source view, and clears them
 * again in unbind. Each id is looked up with ButterKnife's findRequiredView helpers, which throw
 * if the view is absent; the AsType variant also casts to the named class. unbind works once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.ColorPickerView;
import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SetLightActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SetLightActivity target;

  @UiThread
  public SetLightActivity_ViewBinding(SetLightActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSlipButtonLed = Utils.findRequiredViewAsType(source, R.id.sb_led, "field 'mSlipButtonLed'", SlipButton.class);
    target.mSlipButtonAuto = Utils.findRequiredViewAsType(source, R.id.sb_auto, "field 'mSlipButtonAuto'", SlipButton.class);
    target.mColorPickerL = Utils.findRequiredViewAsType(source, R.id.colorPickerL, "field 'mColorPickerL'", ColorPickerView.class);
    target.mColorPickerR = Utils.findRequiredViewAsType(source, R.id.colorPickerR, "field 'mColorPickerR'", ColorPickerView.class);
    // These three stay plain View, so only their presence is checked, not their class.
    target.mVHint = Utils.findRequiredView(source, R.id.v_hint, "field 'mVHint'");
    target.mLvColor = Utils.findRequiredView(source, R.id.lv_color, "field 'mLvColor'");
    target.mLvAuto = Utils.findRequiredView(source, R.id.lv_auto, "field 'mLvAuto'");
  }

  @Override
  public void unbind() {
    SetLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlipButtonLed = null;
    target.mSlipButtonAuto = null;
    target.mColorPickerL = null;
    target.mColorPickerR = null;
    target.mVHint = null;
    target.mLvColor = null;
    target.mLvAuto = null;

    // The base binding is cleared only after this class has nulled its own fields.
    super.unbind();
  }
}
