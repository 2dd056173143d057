/*
 * Binds the views of a StoreFragment with ButterKnife helpers and undoes the binding in unbind.
 * The constructor looks up two fields and seven clickable views in source. Each clickable view
 * gets a DebouncingOnClickListener that passes the clicked view to the fragment's single onClick,
 * so the fragment tells them apart by that view. The target and the seven views are held until
 * unbind clears them, and unbind can run only once.
 */
package com.brimetor.ecooter.ui.fragment.home.yiku;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.ui.widget.common.TitleView;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check in unbind relies on this to reject a second call.
   */
  public StoreFragment target;

  /**
   * The seven view fields are kept only so that unbind can remove the listeners set on them.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  public View fourthClickView;

  public View fifthClickView;

  public View sixthClickView;

  public View seventhClickView;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent from source, and the quoted text names the
    // field or method in the message. A layout missing any of these views therefore fails at bind
    // time.
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131297974, "field 'mTitleView'", TitleView.class);
    target.mVServicePhone = Utils.findRequiredView(source, 2131296974, "field 'mVServicePhone'");
    view = Utils.findRequiredView(source, 2131297579, "method 'onClick'");
    firstClickView = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296973, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296965, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296978, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296948, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296954, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296945, "method 'onClick'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // A second call throws instead of returning quietly, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mVServicePhone = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the fragment.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
    seventhClickView.setOnClickListener(null);
    seventhClickView = null;
  }
}
