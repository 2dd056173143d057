/*
 * Connects an AdapterMedalListHolder to its views: the constructor finds the medal image, checked
 * as an ImageView, and the content view by id in the source view and stores them in the holder.
 * unbind drops the target and then clears both fields.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterMedalListHolder_ViewBinding implements Unbinder {
  public AdapterMedalListHolder target;

  @UiThread
  public AdapterMedalListHolder_ViewBinding(AdapterMedalListHolder target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mVContent = Utils.findRequiredView(source, R.id.v_content, "field 'mVContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMedalListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mVContent = null;
  }
}
