/*
 * Binds BaseActivity's optional title-bar views. tv_right and tv_right_L are stored in the
 * activity's fields and wired to onRightClick and onRightLClick; tv_title_mid is only stored;
 * iv_left gets an onLeftClick listener and no field. A view missing from the layout is skipped, so
 * layouts may omit any of them.
 */
package com.brimetor.ecooter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  /**
   * Each click view is kept so unbind can remove its listener; it stays null when the layout lacks
   * the view.
   */
  public View mRightClickView;

  public View mRightLClickView;

  public View mLeftClickView;

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // findViewById may return null here, unlike the required lookups in
    // LoadingActivity_ViewBinding.
    view = source.findViewById(R.id.tv_right);
    target.mTVRight = Utils.castView(view, R.id.tv_right, "field 'mTVRight'", TextView.class);
    if (view != null) {
      mRightClickView = view;
      // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onRightClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRightClick();
        }
      });
    }
    target.mTVTitleMid = Utils.findOptionalViewAsType(source, R.id.tv_title_mid, "field 'mTVTitleMid'", TextView.class);
    view = source.findViewById(R.id.tv_right_L);
    target.mTVRightL = Utils.castView(view, R.id.tv_right_L, "field 'mTVRightL'", TextView.class);
    if (view != null) {
      mRightLClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRightLClick();
        }
      });
    }
    view = source.findViewById(R.id.iv_left);
    if (view != null) {
      mLeftClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLeftClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVRight = null;
    target.mTVTitleMid = null;
    target.mTVRightL = null;

    if (mRightClickView != null) {
      mRightClickView.setOnClickListener(null);
      mRightClickView = null;
    }
    if (mRightLClickView != null) {
      mRightLClickView.setOnClickListener(null);
      mRightLClickView = null;
    }
    if (mLeftClickView != null) {
      mLeftClickView.setOnClickListener(null);
      mLeftClickView = null;
    }
  }
}
