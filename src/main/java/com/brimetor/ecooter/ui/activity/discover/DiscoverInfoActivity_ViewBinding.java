/*
 * Binds DiscoverInfoActivity's mTvMark to R.id.tvMark on top of the MWebViewActivity bindings.
 * unbind clears it before the parent bindings are released. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.brimetor.ecooter.ui.activity.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.MWebViewActivity_ViewBinding;

public class DiscoverInfoActivity_ViewBinding extends MWebViewActivity_ViewBinding {
  public DiscoverInfoActivity target;

  @UiThread
  public DiscoverInfoActivity_ViewBinding(DiscoverInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails unless tvMark exists and is a TextView.
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'mTvMark'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMark = null;

    super.unbind();
  }
}
