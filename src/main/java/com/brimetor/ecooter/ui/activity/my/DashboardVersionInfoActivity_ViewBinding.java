/*
 * Binds the three new-version labels of DashboardVersionInfoActivity and sets them to null in
 * unbind. The constructor runs the base binding first, while unbind releases this class's fields
 * before the base ones. The stored activity reference allows only one unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class DashboardVersionInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    public DashboardVersionInfoActivity activity;

    @UiThread
    public DashboardVersionInfoActivity_ViewBinding(DashboardVersionInfoActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // Each lookup throws if its view is missing or not a TextView, so all three label fields
        // are non-null once the constructor returns.
        activity.mTvDashboardNew = Utils.findRequiredViewAsType(view, R.id.tv_dashboard_new, "field 'mTvDashboardNew'", TextView.class);
        activity.mTvMcuNew = Utils.findRequiredViewAsType(view, R.id.tv_mcu_new, "field 'mTvMcuNew'", TextView.class);
        activity.mTvCarNew = Utils.findRequiredViewAsType(view, R.id.tv_car_new, "field 'mTvCarNew'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardVersionInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind throws instead of nulling the fields
        // again.
        this.activity = null;

        activity.mTvDashboardNew = null;
        activity.mTvMcuNew = null;
        activity.mTvCarNew = null;

        // Base bindings are released last.
        super.unbind();
    }
}
