/*
 * Butter Knife view binding for the dashboard version screen. The constructor looks up each
 * required view under the root by id, checks its type where a class is given, and stores it in the
 * matching public field of the activity. unbind reverses this by clearing the same fields, then
 * hands off to the base binding. Binding must happen before the activity reads these fields, and
 * each binding can be unbound only once.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class DashboardVersionInfoDetail2Activity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held so unbind can clear the activity's fields; unbind sets it to null, which marks the
     * binding as used.
     */
    public DashboardVersionInfoDetail2Activity target;

    @UiThread
    public DashboardVersionInfoDetail2Activity_ViewBinding(
            DashboardVersionInfoDetail2Activity target, View view) {
        // The base binding constructor runs first, with the same target and root.
        super(target, view);
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that failure.
        target.mTvSysCurVer = Utils.findRequiredViewAsType(view, R.id.tv_sys_cur_ver, "field 'mTvSysCurVer'",
                TextView.class);
        target.mTvSysLastVer = Utils.findRequiredViewAsType(view, R.id.tv_sys_last_ver, "field 'mTvSysLastVer'",
                TextView.class);
        target.mTvEcuCurVer = Utils.findRequiredViewAsType(view, R.id.tv_ecu_cur_ver, "field 'mTvEcuCurVer'",
                TextView.class);
        target.mTvEcuLastVer = Utils.findRequiredViewAsType(view, R.id.tv_ecu_last_ver, "field 'mTvEcuLastVer'",
                TextView.class);
        target.mTvControlCurVer = Utils.findRequiredViewAsType(view, R.id.tv_control_cur_ver, "field 'mTvControlCurVer'",
                TextView.class);
        target.mTvControlLastVer = Utils.findRequiredViewAsType(view, R.id.tv_control_last_ver, "field 'mTvControlLastVer'",
                TextView.class);
        target.mTvSysVerNew = Utils.findRequiredViewAsType(view, R.id.tv_sys_ver_new, "field 'mTvSysVerNew'", TextView.class);
        target.mTvEcuVerNew = Utils.findRequiredViewAsType(view, R.id.tv_ecu_ver_new, "field 'mTvEcuVerNew'", TextView.class);
        target.mTvControlVerNew = Utils.findRequiredViewAsType(view, R.id.tv_control_ver_new, "field 'mTvControlVerNew'",
                TextView.class);
        // These three history rows, and the status area below, are bound as plain Views, so no
        // type check applies.
        target.mVSysUpdateHis = Utils.findRequiredView(view, R.id.v_sys_update_his, "field 'mVSysUpdateHis'");
        target.mVEcuUpdateHis = Utils.findRequiredView(view, R.id.v_ecu_update_his, "field 'mVEcuUpdateHis'");
        target.mVControlUpdateHis = Utils.findRequiredView(view, R.id.v_control_update_his, "field 'mVControlUpdateHis'");
        target.mTvSysUpdateInfo = Utils.findRequiredViewAsType(view, R.id.tv_sys_update_info, "field 'mTvSysUpdateInfo'",
                TextView.class);
        target.mTvEcuUpdateInfo = Utils.findRequiredViewAsType(view, R.id.tv_ecu_update_info, "field 'mTvEcuUpdateInfo'",
                TextView.class);
        target.mTvControlUpdateInfo = Utils.findRequiredViewAsType(view, R.id.tv_control_update_info, "field 'mTvControlUpdateInfo'",
                TextView.class);
        target.mBtnUpdate = Utils.findRequiredViewAsType(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        target.mTvWifiStatus = Utils.findRequiredViewAsType(view, R.id.tv_wifi_status, "field 'mTvWifiStatus'", TextView.class);
        target.mLlStatus = Utils.findRequiredView(view, R.id.ll_status, "field 'mLlStatus'");
    }

    @Override
    public void unbind() {
        DashboardVersionInfoDetail2Activity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, in the same order.
        target.mTvSysCurVer = null;
        target.mTvSysLastVer = null;
        target.mTvEcuCurVer = null;
        target.mTvEcuLastVer = null;
        target.mTvControlCurVer = null;
        target.mTvControlLastVer = null;
        target.mTvSysVerNew = null;
        target.mTvEcuVerNew = null;
        target.mTvControlVerNew = null;
        target.mVSysUpdateHis = null;
        target.mVEcuUpdateHis = null;
        target.mVControlUpdateHis = null;
        target.mTvSysUpdateInfo = null;
        target.mTvEcuUpdateInfo = null;
        target.mTvControlUpdateInfo = null;
        target.mBtnUpdate = null;
        target.mTvWifiStatus = null;
        target.mLlStatus = null;

        // Base unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
