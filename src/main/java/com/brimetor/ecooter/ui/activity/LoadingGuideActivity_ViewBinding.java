/*
 * Fills the guide activity's start view and banner fields from the inflated layout and clears them
 * again on unbind.
 */
package com.brimetor.ecooter.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brimetor.ecooter.R;

public class LoadingGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoadingGuideActivity target;

  @UiThread
  public LoadingGuideActivity_ViewBinding(LoadingGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing, using the quoted field name in the message.
    target.mlVStart = Utils.findRequiredView(source, R.id.ml_v_start, "field 'mlVStart'");
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.ml_banner_guide_content, "field 'mContentBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    LoadingGuideActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the base class unbinds its own.
    target.mlVStart = null;
    target.mContentBanner = null;

    super.unbind();
  }
}
