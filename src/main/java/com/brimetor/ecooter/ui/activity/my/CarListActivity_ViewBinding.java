package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

/**
 * Binds CarListActivity's car count label. Unbind throws if called twice and clears the field
 * before the base binding.
 */
public class CarListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CarListActivity target;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvCarSum = Utils.findRequiredViewAsType(source, R.id.tv_car_sum, "field 'mTvCarSum'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarSum = null;

    super.unbind();
  }
}
