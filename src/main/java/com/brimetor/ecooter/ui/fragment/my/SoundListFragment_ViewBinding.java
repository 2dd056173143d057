/*
 * Binds the fragment's swipe recycler field from the inflated view by id and clears it on unbind.
 * Unbinding a second time throws, because the target is cleared after the first.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SoundListFragment_ViewBinding implements Unbinder {
    private SoundListFragment target;

    @UiThread
    public SoundListFragment_ViewBinding(SoundListFragment target, View source) {
        this.target = target;

        // Throws when the layout has no view with this id or the view has another type.
        target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_recycler_view, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeMenuRecyclerView = null;
    }
}
