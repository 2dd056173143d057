/*
 * Connects an AdapterMarkListHolder to its row views: the constructor finds each required view by
 * id in the source view, checks it against its expected class, and stores it in the holder's
 * field. unbind drops the target reference first and then nulls each of those eight fields, so the
 * holder no longer points at the views.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;

public class AdapterMarkListHolder_ViewBinding implements Unbinder {
  public AdapterMarkListHolder target;

  @UiThread
  public AdapterMarkListHolder_ViewBinding(AdapterMarkListHolder target, View source) {
    this.target = target;

    target.mCIVHead = Utils.findRequiredViewAsType(source, R.id.mark_item_head, "field 'mCIVHead'", CircleImageView.class);
    target.mCIVHead2 = Utils.findRequiredViewAsType(source, R.id.mark_item_head2, "field 'mCIVHead2'", CircleImageView.class);
    target.mTvTimeFlag = Utils.findRequiredViewAsType(source, R.id.tv_time_flag, "field 'mTvTimeFlag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'mTvInfo1'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'mTvInfo2'", TextView.class);
    target.mTvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'mTvInfo3'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMarkListHolder target = this.target;
    // A second call finds target already null and throws here, so a binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIVHead = null;
    target.mCIVHead2 = null;
    target.mTvTimeFlag = null;
    target.mTvTime = null;
    target.mTvInfo1 = null;
    target.mTvInfo2 = null;
    target.mTvInfo3 = null;
    target.mIvType = null;
  }
}
