/*
 * Unbinder for the file-list footer holder. The constructor finds the required more button by id
 * and assigns it to mBtnMore, and unbind releases it.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterMuiscFileListItemBottomHolder_ViewBinding implements Unbinder {
    public AdapterMuiscFileListItemBottomHolder target;

    @UiThread
    public AdapterMuiscFileListItemBottomHolder_ViewBinding(AdapterMuiscFileListItemBottomHolder target, View source) {
        this.target = target;

        target.mBtnMore = Utils.findRequiredViewAsType(source, 2131296385, "field 'mBtnMore'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMuiscFileListItemBottomHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, so each
        // binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnMore = null;
    }
}
