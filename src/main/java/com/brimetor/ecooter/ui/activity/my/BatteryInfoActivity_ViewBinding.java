/*
 * Sets BatteryInfoActivity's tab, pager and two text view fields from the root view after the base
 * class binds its own views. unbind clears them before handing over to the base class.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * 电池信息页
 */
public class BatteryInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    public BatteryInfoActivity target;

    @UiThread
    public BatteryInfoActivity_ViewBinding(BatteryInfoActivity target,
            View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is of another type, and the
        // message names the field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_battery_info, "field 'mViewPager'", ViewPager.class);
        target.mTabLeftItemView = Utils.findRequiredViewAsType(source, R.id.tv_tab_left_item, "field 'mTabLeftItemView'", TextView.class);
        target.mTabRightItemView = Utils.findRequiredViewAsType(source, R.id.tv_tab_right_item, "field 'mTabRightItemView'", TextView.class);
    }

    @Override
    public void unbind() {
        BatteryInfoActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTabLeftItemView = null;
        target.mTabRightItemView = null;

        super.unbind();
    }
}
