/*
 * Does the ButterKnife lookup for AdapterPushSettingListHolder. The constructor finds the required
 * SlipButton under btnPush and assigns it to mSlipButton, and it throws if the view is missing or
 * of another type. unbind clears the reference.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;

public class AdapterPushSettingListHolder_ViewBinding implements Unbinder {
    public AdapterPushSettingListHolder target;

    @UiThread
    public AdapterPushSettingListHolder_ViewBinding(AdapterPushSettingListHolder target, View source) {
        this.target = target;

        target.mSlipButton = Utils.findRequiredViewAsType(source, R.id.btnPush, "field 'mSlipButton'", SlipButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdapterPushSettingListHolder target = this.target;
        // A cleared target marks an instance that was already unbound, so repeated unbind calls
        // throw.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlipButton = null;
    }
}
