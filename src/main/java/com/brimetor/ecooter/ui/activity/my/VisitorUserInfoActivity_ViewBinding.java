/*
 * Binds the four header and medal views of VisitorUserInfoActivity from the inflated layout into
 * the activity's fields, and clears them again on unbind. The constructor runs the base binding
 * first, and unbind nulls these fields before it calls the base unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class VisitorUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; once it is null, the binding counts as already cleared.
   */
  public VisitorUserInfoActivity activity;

  @UiThread
  public VisitorUserInfoActivity_ViewBinding(VisitorUserInfoActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must stay in step.
    activity.mCIvHead = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'mCIvHead'", CircleImageView.class);
    activity.mIvMileageMedal = Utils.findRequiredViewAsType(source, R.id.iv_mileage_medal, "field 'mIvMileageMedal'", ImageView.class);
    activity.mIvBatteryMedal = Utils.findRequiredViewAsType(source, R.id.iv_battery_medal, "field 'mIvBatteryMedal'", ImageView.class);
    activity.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorUserInfoActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mCIvHead = null;
    activity.mIvMileageMedal = null;
    activity.mIvBatteryMedal = null;
    activity.mTvMark = null;

    super.unbind();
  }
}
