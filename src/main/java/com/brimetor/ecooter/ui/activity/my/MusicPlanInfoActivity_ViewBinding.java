/*
 * Butter Knife view binder that sets MusicPlanInfoActivity's title view from the source view and
 * clears it on unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class MusicPlanInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MusicPlanInfoActivity target;

  @UiThread
  public MusicPlanInfoActivity_ViewBinding(MusicPlanInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks v_title or it is not a TextView.
    target.mVTitle = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mVTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicPlanInfoActivity target = this.target;
    if (target == null) {
      // Unbinding twice throws, because the target reference is cleared on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVTitle = null;

    super.unbind();
  }
}
