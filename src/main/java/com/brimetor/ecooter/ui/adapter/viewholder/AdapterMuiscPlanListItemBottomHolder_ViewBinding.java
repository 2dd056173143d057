/*
 * Unbinder for the music plan bottom holder. The constructor resolves the required test button,
 * select icon and name view by id into the holder, and unbind nulls the same three fields.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterMuiscPlanListItemBottomHolder_ViewBinding implements Unbinder {
    public AdapterMuiscPlanListItemBottomHolder target;

    @UiThread
    public AdapterMuiscPlanListItemBottomHolder_ViewBinding(AdapterMuiscPlanListItemBottomHolder target, View source) {
        this.target = target;

        target.btnTest = Utils.findRequiredViewAsType(source, 2131296467, "field 'btnTest'", Button.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, 2131296856, "field 'mIvSelect'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, 2131297131, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMuiscPlanListItemBottomHolder target = this.target;
        // target is cleared before the fields, so only the first unbind succeeds and a later one
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTest = null;
        target.mIvSelect = null;
        target.mTvName = null;
    }
}
