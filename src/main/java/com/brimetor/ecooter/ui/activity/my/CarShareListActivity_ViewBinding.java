/*
 * Butter Knife binding for CarShareListActivity: it binds the single mTvCarSum TextView after the
 * base binding, and on unbind nulls it before calling the base unbind. A repeated unbind throws,
 * because the stored target is cleared on the first call.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class CarShareListActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CarShareListActivity target;

    @UiThread
    public CarShareListActivity_ViewBinding(CarShareListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTvCarSum = Utils.findRequiredViewAsType(source, R.id.tv_car_sum, "field 'mTvCarSum'", TextView.class);
    }

    @Override
    public void unbind() {
        CarShareListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCarSum = null;

        super.unbind();
    }
}
