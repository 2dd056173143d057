/*
 * Binds MedalInfoDialogFragment's views and connects its close view and OK button to the
 * fragment's onClick. The constructor assigns each field and keeps both clickable views, so unbind
 * can null the fields, remove those listeners and drop the views. Unbind can run only once.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class MedalInfoDialogFragment_ViewBinding implements Unbinder {
    public MedalInfoDialogFragment target;

    /**
     * Kept only so unbind can remove these views' click listeners after the fragment's fields are
     * cleared.
     */
    public View viewClose;
    public View viewOk;

    @UiThread
    public MedalInfoDialogFragment_ViewBinding(final MedalInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.v_colse, "field 'mVColse' and method 'onClick'");
        target.mVColse = view;
        viewClose = view;
        // DebouncingOnClickListener ignores a second tap arriving in quick succession, so a double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        // mVTop is a plain View, so the lookup needs no cast.
        target.mVTop = Utils.findRequiredView(source, R.id.v_top, "field 'mVTop'");
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        // Looked up untyped first so the same view can take the click listener; castView then
        // checks that it is a Button.
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalInfoDialogFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVColse = null;
        target.mIvIcon = null;
        target.mVTop = null;
        target.mBtnOk = null;
        target.mTvTypeName = null;

        // Removing the listeners stops these views from calling into the released fragment.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
