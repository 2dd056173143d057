/*
 * Unbinder for the sound file body holder. The constructor finds the four required views by id
 * (select icon, name, delete button and swipe layout) and assigns them into the holder, and unbind
 * nulls them again. A missing or mistyped view makes the constructor fail with an exception.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class AdapterMuiscFileListItemCenterHolder_ViewBinding implements Unbinder {
    public AdapterMuiscFileListItemCenterHolder target;

    @UiThread
    public AdapterMuiscFileListItemCenterHolder_ViewBinding(AdapterMuiscFileListItemCenterHolder target, View source) {
        this.target = target;

        target.mIvSelect = Utils.findRequiredViewAsType(source, 2131296856, "field 'mIvSelect'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, 2131297071, "field 'mTvName'", TextView.class);
        target.mBtnDel = Utils.findRequiredViewAsType(source, 2131297181, "field 'mBtnDel'", Button.class);
        target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, 2131297470, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMuiscFileListItemCenterHolder target = this.target;
        // Clearing target first makes unbind one-shot; a repeat call throws instead of touching
        // the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelect = null;
        target.mTvName = null;
        target.mBtnDel = null;
        target.mSwipeMenuLayout = null;
    }
}
