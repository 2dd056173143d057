/*
 * Binds RankingActivity's tab layout and view pager from the inflated view into the activity's
 * fields, and clears them again on unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class RankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RankingActivity activity;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    // Each lookup throws if the id is missing or holds another view type, and the quoted field
    // name goes into the message.
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankingActivity activity = this.activity;
    // A second unbind throws, because the activity reference is nulled on the first one.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTabLayout = null;
    activity.mViewPager = null;
    super.unbind();
  }
}
