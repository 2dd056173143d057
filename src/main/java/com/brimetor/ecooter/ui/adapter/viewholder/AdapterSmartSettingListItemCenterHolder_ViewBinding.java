/*
 * Does the ButterKnife lookup for AdapterSmartSettingListItemCenterHolder. The constructor
 * resolves the delete button, the swipe layout, the selection image and the name text by id,
 * checks each against its field type, and throws on the first one missing. unbind nulls the same
 * four fields.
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

import com.brimetor.ecooter.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class AdapterSmartSettingListItemCenterHolder_ViewBinding implements Unbinder {
    public AdapterSmartSettingListItemCenterHolder target;

    @UiThread
    public AdapterSmartSettingListItemCenterHolder_ViewBinding(AdapterSmartSettingListItemCenterHolder target, View source) {
        this.target = target;

        target.mBtnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'mBtnDel'", Button.class);
        target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'mIvSelect'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdapterSmartSettingListItemCenterHolder target = this.target;
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any second unbind call throws instead of
        // clearing again.
        this.target = null;

        target.mBtnDel = null;
        target.mSwipeMenuLayout = null;

        target.mIvSelect = null;
        target.mTvName = null;
    }
}
