/*
 * Attaches the no-data label to NoDataFragment.mTVNoData and clears it in unbind().
 */
package com.brimetor.ecooter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoDataFragment_ViewBinding implements Unbinder {
    public NoDataFragment target;

    @UiThread
    public NoDataFragment_ViewBinding(NoDataFragment target, View source) {
        this.target = target;

        target.mTVNoData = Utils.findRequiredViewAsType(source, 2131297770, "field 'mTVNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoDataFragment target = this.target;
        // Nulling target first makes a second unbind() throw rather than clear the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVNoData = null;
    }
}
