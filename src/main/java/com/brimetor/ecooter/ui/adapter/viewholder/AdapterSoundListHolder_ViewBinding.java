/*
 * Finds the row's progress label, name label, download and play buttons, delete button and swipe
 * layout in the given view and stores them on an AdapterSoundListHolder; unbind() clears the same
 * six fields.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class AdapterSoundListHolder_ViewBinding implements Unbinder {
    public AdapterSoundListHolder target;

    @UiThread
    public AdapterSoundListHolder_ViewBinding(AdapterSoundListHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or the view has another type, so a layout
        // without one of these views cannot be bound. The quoted string names the field in that
        // message.
        target.tvDownInfo = Utils.findRequiredViewAsType(source, 2131297623, "field 'tvDownInfo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131297131, "field 'tvName'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, 2131296799, "field 'ivDown'", ImageButton.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, 2131296841, "field 'ivPlay'", ImageButton.class);
        target.mBtnDel = Utils.findRequiredViewAsType(source, 2131297181, "field 'mBtnDel'", Button.class);
        target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, 2131297470, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterSoundListHolder target = this.target;
        // A second unbind() throws because target is already null; the holder's fields are cleared
        // only after this binding has let go of it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDownInfo = null;
        target.tvName = null;
        target.ivDown = null;
        target.ivPlay = null;
        target.mBtnDel = null;
        target.mSwipeMenuLayout = null;
    }
}
