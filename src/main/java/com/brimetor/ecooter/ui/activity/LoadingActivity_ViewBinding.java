/*
 * Extends the base binding. The base constructor binds the title-bar views first; this binding
 * then binds the required background image and routes both tv_privacy_policy and tv_start_enter to
 * onClick(View). unbind clears its own views and then calls the base unbind.
 */
package com.brimetor.ecooter.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class LoadingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Shadows the base class's target field; each class clears its own copy in its unbind.
   */
  public LoadingActivity target;

  public View mFirstClickView;

  public View mSecondClickView;

  @UiThread
  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the view, unlike the base binding's optional
    // ones.
    target.mIvLoadingBg = Utils.findRequiredViewAsType(source, R.id.iv_loading_bg, "field 'mIvLoadingBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    mFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_enter, "method 'onClick'");
    mSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoadingBg = null;

    // Both views come from required lookups, so they are non-null here.
    mFirstClickView.setOnClickListener(null);
    mFirstClickView = null;
    mSecondClickView.setOnClickListener(null);
    mSecondClickView = null;

    super.unbind();
  }
}
