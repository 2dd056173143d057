/*
 * Connects RepairActivity's seven view fields to their layout ids and clears them again. The
 * constructor looks each view up in source as a required view of the field's type, so a missing id
 * fails when binding. unbind nulls the same fields and then calls the base unbind, and it works
 * only once per binding.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class RepairActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private RepairActivity target;

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.mTvImageInfo = Utils.findRequiredViewAsType(source, R.id.tv_image_info, "field 'mTvImageInfo'", TextView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    // mTvCarSn is filled from the view with id R.id.tv_vin.
    target.mTvCarSn = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'mTvCarSn'", TextView.class);
    target.mTvStaionName = Utils.findRequiredViewAsType(source, R.id.tv_staion_name, "field 'mTvStaionName'", TextView.class);
    target.mEdtRepairName = Utils.findRequiredViewAsType(source, R.id.edt_repair_name, "field 'mEdtRepairName'", EditText.class);
    target.mEdtRepairInfo = Utils.findRequiredViewAsType(source, R.id.edt_repair_info, "field 'mEdtRepairInfo'", EditText.class);
  }

  @Override
  public void unbind() {
    RepairActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewImage = null;
    target.mTvImageInfo = null;
    target.mTvCarName = null;
    target.mTvCarSn = null;
    target.mTvStaionName = null;
    target.mEdtRepairName = null;
    target.mEdtRepairInfo = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
