/*
 * Butter Knife binding for CarVersionInfoDetailActivity. After the base binding it fills the title
 * view, the two version TextViews, the update button, the update-text TextView and two plain
 * container Views, and unbind clears all seven fields before the base unbind. The raw numeric ids
 * are the same values used on the activity's @BindView fields and, for 2131297910, in its onClick
 * switch.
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

public class CarVersionInfoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CarVersionInfoDetailActivity target;

    @UiThread
    public CarVersionInfoDetailActivity_ViewBinding(CarVersionInfoDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, 2131297974, "field 'mTitleView'", TitleView.class);
        target.mTvNowVer = Utils.findRequiredViewAsType(source, R.id.tv_now_ver, "field 'mTvNowVer'", TextView.class);
        target.mTvNewVer = Utils.findRequiredViewAsType(source, R.id.tv_new_ver, "field 'mTvNewVer'", TextView.class);
        target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        target.mVUpdateHint = Utils.findRequiredView(source, 2131297359, "field 'mVUpdateHint'");
        target.mTvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTvUpdateInfo'", TextView.class);
        target.mVUpdateHis = Utils.findRequiredView(source, 2131297910, "field 'mVUpdateHis'");
    }

    @Override
    public void unbind() {
        CarVersionInfoDetailActivity target = this.target;
        // Guards against a second unbind, because the first call nulls target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTvNowVer = null;
        target.mTvNewVer = null;
        target.mBtnUpdate = null;
        target.mVUpdateHint = null;
        target.mTvUpdateInfo = null;
        target.mVUpdateHis = null;

        super.unbind();
    }
}
