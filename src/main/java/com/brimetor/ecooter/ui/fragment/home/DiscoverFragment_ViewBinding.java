/*
 * Attaches a debouncing click listener to rightTv that calls DiscoverFragment.onRightClick, and
 * unbind removes it.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  public View rightView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without rightTv makes the constructor throw IllegalStateException
    // naming the method.
    view = Utils.findRequiredView(source, R.id.rightTv, "method 'onRightClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one nulls target. The listener is cleared afterward,
    // which works because rightView is held separately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rightView.setOnClickListener(null);
    rightView = null;
  }
}
