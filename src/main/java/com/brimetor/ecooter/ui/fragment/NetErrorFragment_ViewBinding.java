/*
 * Attaches the error label from the fragment's view to mTVNetError and clears it in unbind(),
 * which may run only once per binding.
 */
package com.brimetor.ecooter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NetErrorFragment_ViewBinding implements Unbinder {
    public NetErrorFragment target;

    @UiThread
    public NetErrorFragment_ViewBinding(NetErrorFragment target, View source) {
        this.target = target;

        // Fails at once if the layout has no TextView with this id.
        target.mTVNetError = Utils.findRequiredViewAsType(source, 2131297760, "field 'mTVNetError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVNetError = null;
    }
}
