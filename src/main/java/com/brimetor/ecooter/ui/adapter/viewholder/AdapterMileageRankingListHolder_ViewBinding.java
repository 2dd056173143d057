/*
 * Implements ButterKnife's Unbinder for the mileage ranking holder. The constructor looks up the
 * four required views in source by id and stores them in the holder's fields, and unbind later
 * drops them. Each lookup fails with an exception if the view is missing or has another type.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.framework.widget.CircleImageView;

public class AdapterMileageRankingListHolder_ViewBinding implements Unbinder {
    public AdapterMileageRankingListHolder target;

    @UiThread
    public AdapterMileageRankingListHolder_ViewBinding(AdapterMileageRankingListHolder target,
                                                       View source) {
        this.target = target;

        target.mTvNO = Utils.findRequiredViewAsType(source, 2131297767, "field 'mTvNO'", TextView.class);
        target.mBtnLike = Utils.findRequiredViewAsType(source, 2131296686, "field 'mBtnLike'", ImageButton.class);
        target.mCIVHead = Utils.findRequiredViewAsType(source, 2131296511, "field 'mCIVHead'", CircleImageView.class);
        target.mTvMeFlag = Utils.findRequiredViewAsType(source, 2131297752, "field 'mTvMeFlag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMileageRankingListHolder target = this.target;
        // Unbinding works once: target is cleared before the fields, so a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNO = null;
        target.mBtnLike = null;
        target.mCIVHead = null;
        target.mTvMeFlag = null;
    }
}
