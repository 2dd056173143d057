/*
 * Binds the ServiceInfoFragment's title bar, phone row and seven tappable menu views, and unbinds
 * them again. The constructor looks up each required id, stores the two fields on the fragment,
 * and gives each menu view a debouncing listener that forwards to target.onClick. The menu views
 * are also kept in fields of this binding so unbind can remove their listeners. unbind may run
 * only once per binding.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class ServiceInfoFragment_ViewBinding implements Unbinder {
  public ServiceInfoFragment target;

  /**
   * One reference per clickable view. These are kept only so unbind can detach their listeners.
   */
  public View titleActionView;
  public View serviceListView;
  public View repairView;
  public View selfTestView;
  public View faqView;
  public View carLossReportView;
  public View changeNameView;

  @UiThread
  public ServiceInfoFragment_ViewBinding(final ServiceInfoFragment target, View source) {
    // Every lookup is required. A missing id makes construction throw, and the quoted text names
    // the field or method it was for.
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mVServicePhone = Utils.findRequiredView(source, R.id.v_service_phone, "field 'mVServicePhone'");
    // The same local view variable is reused for each clickable view; each one is copied to its
    // own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_title_action, "method 'onClick'");
    titleActionView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after one it has
    // just accepted, so rapid double taps do not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven views forward to the single onClick, which branches on the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_list, "method 'onClick'");
    serviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair, "method 'onClick'");
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_test, "method 'onClick'");
    selfTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faqs, "method 'onClick'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_loss_report, "method 'onClick'");
    carLossReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_name_record, "method 'onClick'");
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoFragment target = this.target;
    // A second unbind throws instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mVServicePhone = null;

    // Each listener is removed before its reference is dropped. Without this, the view would keep
    // calling the old fragment's onClick after unbind.
    titleActionView.setOnClickListener(null);
    titleActionView = null;
    serviceListView.setOnClickListener(null);
    serviceListView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    selfTestView.setOnClickListener(null);
    selfTestView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    carLossReportView.setOnClickListener(null);
    carLossReportView = null;
    changeNameView.setOnClickListener(null);
    changeNameView = null;
  }
}
