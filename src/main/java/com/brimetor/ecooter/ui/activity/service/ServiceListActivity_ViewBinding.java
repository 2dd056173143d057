/*
 * Connects ServiceListActivity's search view and title view to its fields and routes search clicks
 * to its onClick, then undoes that wiring on unbind. Both lookups are required, so binding fails
 * if either id is missing from the layout.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class ServiceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ServiceListActivity target;

  /**
   * Kept here as well as on the activity so that unbind can still clear the click listener after
   * the activity field is nulled.
   */
  public View viewSearch;

  @UiThread
  public ServiceListActivity_ViewBinding(final ServiceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mVSearch, "field 'mVSearch' and method 'onClick'");
    target.mVSearch = view;
    viewSearch = view;
    // ButterKnife's debouncing listener ignores a tap that follows too closely after the previous
    // one, so a quick double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVTitle = Utils.findRequiredViewAsType(source, R.id.mVTitle, "field 'mVTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVSearch = null;
    target.mVTitle = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
