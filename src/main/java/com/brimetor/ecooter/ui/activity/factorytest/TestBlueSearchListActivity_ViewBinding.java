/*
 * Attaches the five view fields of TestBlueSearchListActivity by id after the base binding has
 * run, and unbind detaches them again. findRequiredViewAsType throws, naming the quoted field, if
 * an id is missing or the view has the wrong type.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class TestBlueSearchListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TestBlueSearchListActivity target;

  @UiThread
  public TestBlueSearchListActivity_ViewBinding(TestBlueSearchListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvCarSum = Utils.findRequiredViewAsType(source, R.id.tv_car_sum, "field 'mTvCarSum'", TextView.class);
    target.mTvErrorSum = Utils.findRequiredViewAsType(source, R.id.tv_error_sum, "field 'mTvErrorSum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    TestBlueSearchListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call. The fields are cleared
    // before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarSum = null;
    target.mTvErrorSum = null;
    target.mTvTime = null;
    target.mTvResult = null;
    target.mBtnOk = null;

    super.unbind();
  }
}
