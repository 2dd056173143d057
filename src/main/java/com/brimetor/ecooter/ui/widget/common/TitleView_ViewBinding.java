/*
 * Binds TitleView's annotated fields from a source view by resource id. Each lookup is required,
 * so a view that is missing or of the wrong type fails the binding. unbind clears every field, and
 * it can be called only once.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class TitleView_ViewBinding implements Unbinder {
    public TitleView target;

    @UiThread
    public TitleView_ViewBinding(TitleView target, View source) {
        // The target is kept so that unbind can later clear the same fields.
        this.target = target;

        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mVLeft = Utils.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
        target.mTvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'mTvMid'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvRightL = Utils.findRequiredViewAsType(source, R.id.tv_right_l, "field 'mTvRightL'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleView target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the check above catches any
        // repeat call.
        this.target = null;

        target.mTvLeft = null;
        target.mVLeft = null;
        target.mTvMid = null;
        target.mTvRight = null;
        target.mTvRightL = null;
        target.mRvContent = null;
    }
}
