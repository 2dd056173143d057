/*
 * Butter Knife binding for CarVersionInfoActivity: after the base binding it looks up three
 * TextViews by type and four plain Views by raw numeric id, writing each into the activity's
 * matching field. unbind throws if the bindings were already cleared; otherwise it nulls all seven
 * fields and then delegates to the base unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class CarVersionInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CarVersionInfoActivity target;

    @UiThread
    public CarVersionInfoActivity_ViewBinding(CarVersionInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTvCarNew = Utils.findRequiredViewAsType(source, R.id.tv_car_new, "field 'mTvCarNew'", TextView.class);
        target.mTvMcuNew = Utils.findRequiredViewAsType(source, R.id.tv_mcu_new, "field 'mTvMcuNew'", TextView.class);
        target.mTvArmNew = Utils.findRequiredViewAsType(source, R.id.tv_arm_new, "field 'mTvArmNew'", TextView.class);
        // These four ids match the @BindView values on the activity's fields; findRequiredView
        // does no type cast, so those fields stay typed as View.
        target.mVArm = Utils.findRequiredView(source, 2131297255, "field 'mVArm'");
        target.mVBmsTitle = Utils.findRequiredView(source, 2131297689, "field 'mVBmsTitle'");
        target.mVBms = Utils.findRequiredView(source, 2131297256, "field 'mVBms'");
        target.mRvControl = Utils.findRequiredView(source, 2131297269, "field 'mRvControl'");
    }

    @Override
    public void unbind() {
        CarVersionInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCarNew = null;
        target.mTvMcuNew = null;
        target.mTvArmNew = null;
        target.mVArm = null;
        target.mVBmsTitle = null;
        target.mVBms = null;
        target.mRvControl = null;

        super.unbind();
    }
}
