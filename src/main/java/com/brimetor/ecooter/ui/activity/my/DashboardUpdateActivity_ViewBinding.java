/*
 * Finds seven views in the given root view and stores each in a field of DashboardUpdateActivity,
 * then sets them back to null in unbind. The constructor runs the base binding first, so base
 * fields are bound before these. unbind clears this class's fields before calling super, which
 * reverses that order. The stored activity reference marks the binding as live, so unbind can
 * succeed only once per binding.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class DashboardUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, so a second unbind call finds null and throws.
     */
    public DashboardUpdateActivity activity;

    @UiThread
    public DashboardUpdateActivity_ViewBinding(DashboardUpdateActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
        // view tree or the view is not a Button; the same holds for each lookup below.
        activity.mBtnUpdate = Utils.findRequiredViewAsType(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        activity.mEtWifiName = Utils.findRequiredViewAsType(view, R.id.et_wifi_name, "field 'mEtWifiName'", EditText.class);
        activity.mEtWifiPwd = Utils.findRequiredViewAsType(view, R.id.et_wifi_pwd, "field 'mEtWifiPwd'", EditText.class);
        activity.mEtIp = Utils.findRequiredViewAsType(view, R.id.et_dashboard_ip, "field 'mEtIp'", EditText.class);
        activity.mEtPort = Utils.findRequiredViewAsType(view, R.id.et_dashboard_port, "field 'mEtPort'", EditText.class);
        activity.mTvWifiStatus = Utils.findRequiredViewAsType(view, R.id.tv_wifi_status, "field 'mTvWifiStatus'", TextView.class);
        // This id is a literal rather than an R.id constant; it must still match a TitleView in
        // the inflated layout, or the lookup throws.
        activity.mTitleView = Utils.findRequiredViewAsType(view, 2131297974, "field 'mTitleView'", TitleView.class);
    }

    @Override
    public void unbind() {
        DashboardUpdateActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the activity counts as unbound before any
        // of its fields are touched.
        this.activity = null;

        activity.mBtnUpdate = null;
        activity.mEtWifiName = null;
        activity.mEtWifiPwd = null;
        activity.mEtIp = null;
        activity.mEtPort = null;
        activity.mTvWifiStatus = null;
        activity.mTitleView = null;

        // Base bindings are released last.
        super.unbind();
    }
}
