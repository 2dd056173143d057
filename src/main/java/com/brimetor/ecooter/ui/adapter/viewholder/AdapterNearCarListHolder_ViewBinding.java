/*
 * Performs the view lookup behind ButterKnife.bind for AdapterNearCarListHolder. The constructor
 * finds each required view by id, checks its type and stores it in the holder's public fields, and
 * it throws if a view is absent or of another type. unbind clears those fields and the target.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;

public class AdapterNearCarListHolder_ViewBinding implements Unbinder {
    public AdapterNearCarListHolder target;

    @UiThread
    public AdapterNearCarListHolder_ViewBinding(AdapterNearCarListHolder target, View source) {
        this.target = target;

        target.mCIVHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mCIVHead'", CircleImageView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTvDistance'", TextView.class);
        target.mTvDistanceDesc = Utils.findRequiredViewAsType(source, R.id.tvDistanceDesc, "field 'mTvDistanceDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdapterNearCarListHolder target = this.target;
        // target is nulled before the fields, so a second unbind call fails here instead of
        // clearing again.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCIVHead = null;
        target.mTvDistance = null;
        target.mTvDistanceDesc = null;
    }
}
