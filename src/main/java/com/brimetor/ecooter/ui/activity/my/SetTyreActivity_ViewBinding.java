/*
 * Binds the seven view fields of SetTyreActivity from the inflated layout by id and clears them
 * again on unbind, on top of the base activity binding.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.AddSubView;
import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SetTyreActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SetTyreActivity activity;

  @UiThread
  public SetTyreActivity_ViewBinding(SetTyreActivity activity, View source) {
    super(activity, source);

    // Kept so unbind can clear the same activity; null marks bindings already cleared.
    this.activity = activity;

    // Each lookup fails, naming the quoted field, if the id is missing or of the wrong type.
    activity.mAsvTyreH = Utils.findRequiredViewAsType(source, R.id.asv_tyre_h, "field 'mAsvTyreH'", AddSubView.class);
    activity.mAsvTyreL = Utils.findRequiredViewAsType(source, R.id.asv_tyre_l, "field 'mAsvTyreL'", AddSubView.class);
    activity.mAsvTyreUtil = Utils.findRequiredViewAsType(source, R.id.asv_tyre_util, "field 'mAsvTyreUtil'", AddSubView.class);
    activity.mAsvTempH = Utils.findRequiredViewAsType(source, R.id.asv_temp_h, "field 'mAsvTempH'", AddSubView.class);
    activity.mAsvTempUtil = Utils.findRequiredViewAsType(source, R.id.asv_temp_util, "field 'mAsvTempUtil'", AddSubView.class);
    activity.mSlbAlarm = Utils.findRequiredViewAsType(source, R.id.slb_alarm, "field 'mSlbAlarm'", SlipButton.class);
    activity.mVAlarm = Utils.findRequiredView(source, R.id.v_alarm, "field 'mVAlarm'");
  }

  @Override
  public void unbind() {
    SetTyreActivity activity = this.activity;
    // A second unbind throws, since the first one clears the reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mAsvTyreH = null;
    activity.mAsvTyreL = null;
    activity.mAsvTyreUtil = null;
    activity.mAsvTempH = null;
    activity.mAsvTempUtil = null;
    activity.mSlbAlarm = null;
    activity.mVAlarm = null;

    // The base bindings are released after this class's fields.
    super.unbind();
  }
}
