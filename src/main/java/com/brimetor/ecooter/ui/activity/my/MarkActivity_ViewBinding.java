/*
 * Binds the tab layout and view pager of MarkActivity by id on construction and clears both on
 * unbind(), with the base binding created first and released last.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MarkActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MarkActivity target;

  @UiThread
  public MarkActivity_ViewBinding(MarkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MarkActivity target = this.target;
    // target is cleared before the fields, so calling unbind() a second time throws here instead
    // of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
