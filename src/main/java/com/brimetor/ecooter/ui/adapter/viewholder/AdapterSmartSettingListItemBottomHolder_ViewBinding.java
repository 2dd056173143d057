/*
 * Does the ButterKnife lookup for AdapterSmartSettingListItemBottomHolder. The constructor finds
 * the required Button under btnAdd and stores it in the holder, and it throws if the view is
 * absent or not a Button. unbind clears the field and the target, and it throws if called twice.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterSmartSettingListItemBottomHolder_ViewBinding implements Unbinder {
    public AdapterSmartSettingListItemBottomHolder target;

    @UiThread
    public AdapterSmartSettingListItemBottomHolder_ViewBinding(AdapterSmartSettingListItemBottomHolder target, View source) {
        this.target = target;

        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdapterSmartSettingListItemBottomHolder target = this.target;
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdd = null;
    }
}
