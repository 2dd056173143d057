/*
 * Assigns the search box and the result-count label in ServiceSearchListActivity's layout to its
 * fields, failing if either is missing, and clears them on unbind. Unlike the list screen's
 * binding, it wires no click listener. A second unbind throws IllegalStateException.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class ServiceSearchListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ServiceSearchListActivity target;

  @UiThread
  public ServiceSearchListActivity_ViewBinding(ServiceSearchListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.mEdtSearch, "field 'mEdtSearch'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.mTvSum, "field 'mTvSum'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mTvSum = null;

    super.unbind();
  }
}
