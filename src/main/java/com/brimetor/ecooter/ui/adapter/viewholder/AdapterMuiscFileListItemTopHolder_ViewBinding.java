/*
 * Unbinder for the sound file header holder. The constructor finds the required title view by id
 * and stores it in mTvTypeName, and unbind clears it.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterMuiscFileListItemTopHolder_ViewBinding implements Unbinder {
    public AdapterMuiscFileListItemTopHolder target;

    @UiThread
    public AdapterMuiscFileListItemTopHolder_ViewBinding(AdapterMuiscFileListItemTopHolder target, View source) {
        this.target = target;

        target.mTvTypeName = Utils.findRequiredViewAsType(source, 2131297904, "field 'mTvTypeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMuiscFileListItemTopHolder target = this.target;
        // After the first unbind target is null, so any later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTypeName = null;
    }
}
