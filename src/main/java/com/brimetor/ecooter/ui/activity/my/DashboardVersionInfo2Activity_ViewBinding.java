/*
 * Binds the single new-version label of DashboardVersionInfo2Activity and clears it in unbind. The
 * stored activity reference marks the binding as live, so unbind can run only once.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class DashboardVersionInfo2Activity_ViewBinding extends BaseActivity_ViewBinding {
    public DashboardVersionInfo2Activity activity;

    @UiThread
    public DashboardVersionInfo2Activity_ViewBinding(DashboardVersionInfo2Activity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // Throws if the view is missing or is not a TextView, so loadCarInfo can use the field
        // without a null check.
        activity.mTvDashboardNew = Utils.findRequiredViewAsType(view, R.id.tv_dashboard_new, "field 'mTvDashboardNew'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardVersionInfo2Activity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTvDashboardNew = null;

        // The base binding is released after this class's own field.
        super.unbind();
    }
}
