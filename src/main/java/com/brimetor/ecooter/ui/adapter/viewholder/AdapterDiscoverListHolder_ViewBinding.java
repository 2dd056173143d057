/*
 * Finds the discover holder's collect ImageButton and image ImageView by id during
 * ButterKnife.bind and nulls both on unbind.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterDiscoverListHolder_ViewBinding implements Unbinder {
  public AdapterDiscoverListHolder target;

  @UiThread
  public AdapterDiscoverListHolder_ViewBinding(AdapterDiscoverListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that message.
    target.mVCollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mVCollect'", ImageButton.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.init, "field 'mIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterDiscoverListHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVCollect = null;
    target.mIvImg = null;
  }
}
