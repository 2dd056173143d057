/*
 * Unbinder for the music plan top holder. The constructor resolves the required select icon and
 * name view by id into the holder's fields, and fails with an exception if either is missing or
 * has another type. unbind nulls both fields.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterMuiscPlanListItemTopHolder_ViewBinding implements Unbinder {

    public AdapterMuiscPlanListItemTopHolder target;

    @UiThread
    public AdapterMuiscPlanListItemTopHolder_ViewBinding(AdapterMuiscPlanListItemTopHolder target, View source) {
        this.target = target;

        target.mIvSelect = Utils.findRequiredViewAsType(source, 2131296856, "field 'mIvSelect'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, 2131297131, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMuiscPlanListItemTopHolder target = this.target;
        // Target is cleared first, so unbind works once and any repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelect = null;
        target.mTvName = null;
    }
}
