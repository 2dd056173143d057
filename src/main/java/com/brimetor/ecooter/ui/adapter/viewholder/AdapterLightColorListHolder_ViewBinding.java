/*
 * Binding class for AdapterLightColorListHolder: its constructor looks up the required ImageView
 * with id iv_img in the source view, and unbind throws IllegalStateException reporting the
 * bindings as already cleared.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterLightColorListHolder_ViewBinding implements Unbinder {

  @UiThread
  public AdapterLightColorListHolder_ViewBinding(AdapterLightColorListHolder target, View source) {
    ImageView mIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIv'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
