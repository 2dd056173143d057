/*
 * Connects SettingActivity's annotated fields to views in its layout and clears them again. The
 * constructor looks up each field by id in the source view, and unbind nulls the fields before the
 * base binding releases its own.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout edit that drops one of these ids fails as soon as the screen binds.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mSlbSn = Utils.findRequiredViewAsType(source, R.id.slb_sn, "field 'mSlbSn'", SlipButton.class);
    target.mSlbNearCar = Utils.findRequiredViewAsType(source, R.id.slb_near_car, "field 'mSlbNearCar'", SlipButton.class);
    target.mTvSwitchVersion = Utils.findRequiredViewAsType(source, R.id.tv_switch_version, "field 'mTvSwitchVersion'", TextView.class);
    target.mRvSimpleUI = Utils.findRequiredView(source, R.id.rv_simple_ui, "field 'mRvSimpleUI'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCache = null;
    target.mTvLanguage = null;
    target.mTvArea = null;
    target.mSlbSn = null;
    target.mSlbNearCar = null;
    target.mTvSwitchVersion = null;
    target.mRvSimpleUI = null;

    super.unbind();
  }
}
