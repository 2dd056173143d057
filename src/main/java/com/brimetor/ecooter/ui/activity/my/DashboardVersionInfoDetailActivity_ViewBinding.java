/*
 * Binds the activity's view fields to the inflated layout in the Butter Knife style: the
 * constructor runs the base binding and then looks up each view by id, and unbind clears them.
 * Every lookup is required, so a missing id fails at bind time with the field name in the message.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class DashboardVersionInfoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DashboardVersionInfoDetailActivity activity;

  @UiThread
  public DashboardVersionInfoDetailActivity_ViewBinding(DashboardVersionInfoDetailActivity target,
      View source) {
    super(target, source);

    // The target is kept so that unbind can clear it; a null here later marks the binding as
    // already cleared.
    this.activity = target;

    // The typed lookups also check the view class, while vUpdateHint and vUpdateHis are bound as
    // plain Views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mTvNowVer = Utils.findRequiredViewAsType(source, R.id.tvNowVer, "field 'mTvNowVer'", TextView.class);
    target.mTvNewVer = Utils.findRequiredViewAsType(source, R.id.tvNewVer, "field 'mTvNewVer'", TextView.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.mBtnUpdate, "field 'mBtnUpdate'", Button.class);
    target.mVUpdateHint = Utils.findRequiredView(source, R.id.vUpdateHint, "field 'mVUpdateHint'");
    target.mTvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tvUpdateInfo, "field 'mTvUpdateInfo'", TextView.class);
    target.mVUpdateHis = Utils.findRequiredView(source, R.id.vUpdateHis, "field 'mVUpdateHis'");
    target.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tvWifiStatus, "field 'mTvWifiStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardVersionInfoDetailActivity target = activity;
    // A second unbind throws, because the first one set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mTitleView = null;
    target.mTvNowVer = null;
    target.mTvNewVer = null;
    target.mBtnUpdate = null;
    target.mVUpdateHint = null;
    target.mTvUpdateInfo = null;
    target.mVUpdateHis = null;
    target.mTvWifiStatus = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
