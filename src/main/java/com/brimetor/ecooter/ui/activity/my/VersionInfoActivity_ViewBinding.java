/*
 * Looks up three views in the inflated source view and stores them in the activity's fields, after
 * the base binding has done its own lookups. unbind clears those fields and then lets the base
 * class clear its part, so each layer releases only what it set.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

/**
 * Binds the version texts and the check-version row of VersionInfoActivity on top of the base
 * activity bindings.
 */
public class VersionInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public VersionInfoActivity activity;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    activity.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    activity.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
    activity.mRvCheckVersion = Utils.findRequiredView(source, R.id.rv_check_version, "field 'mRvCheckVersion'");
  }

  @Override
  public void unbind() {
    VersionInfoActivity activity = this.activity;
    // A second unbind finds the activity reference already null and throws, so each binding can be
    // cleared only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTvVersion = null;
    activity.mTvNewVersion = null;
    activity.mRvCheckVersion = null;
    super.unbind();
  }
}
