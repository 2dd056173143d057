/*
 * Unbinder meant for the music plan center holder. It keeps no target, and its constructor only
 * looks up a required Button by id. unbind throws IllegalStateException on every call.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterMuiscPlanListItemCenterHolder_ViewBinding  implements Unbinder{

    @UiThread
    public AdapterMuiscPlanListItemCenterHolder_ViewBinding(AdapterMuiscPlanListItemCenterHolder target, View source) {
        // The holder has no field to receive this view, so binding always fails here.
        Button editButton = Utils.findRequiredViewAsType(source, 2131296408, "field 'mBtnEdit'", Button.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
