/*
 * Attaches the select icon and name label found in a row view to the fields of an
 * AdapterSmartSettingListItemTopHolder, and detaches them again through unbind().
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterSmartSettingListItemTopHolder_ViewBinding implements Unbinder {
    public AdapterSmartSettingListItemTopHolder target;

    @UiThread
    public AdapterSmartSettingListItemTopHolder_ViewBinding(AdapterSmartSettingListItemTopHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or the view has another type; the quoted
        // field name goes into that error message.
        target.mIvSelect = Utils.findRequiredViewAsType(source, 2131296856, "field 'mIvSelect'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, 2131297131, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterSmartSettingListItemTopHolder target = this.target;
        // unbind() works once per binding: target is nulled before the fields, so a second call
        // throws instead of clearing them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelect = null;
        target.mTvName = null;
    }
}
