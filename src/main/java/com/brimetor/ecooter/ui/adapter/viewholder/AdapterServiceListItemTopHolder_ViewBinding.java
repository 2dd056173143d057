/*
 * Binding class for AdapterServiceListItemTopHolder whose constructor never completes. It looks up
 * the required collect TextView, which still throws if the view is absent, and then throws a
 * NullPointerException. unbind throws IllegalStateException unconditionally.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterServiceListItemTopHolder_ViewBinding implements Unbinder {

    @UiThread
    public AdapterServiceListItemTopHolder_ViewBinding(AdapterServiceListItemTopHolder target, View source) {
        TextView collectView = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
        // The holder has no collect field to receive the view.
        throw null;
    }

    @CallSuper
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
