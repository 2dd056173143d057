/*
 * Binds CarInfoEditActivity's colour label and four edit fields to their views after the base
 * binding, and nulls them on unbind. Each lookup throws if its id is missing or its view has
 * another type. No click listeners are set here.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class CarInfoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CarInfoEditActivity target;

  @UiThread
  public CarInfoEditActivity_ViewBinding(CarInfoEditActivity target, View source) {
    super(target, source);
    // Keeping target lets unbind find the fields to clear, and its null state marks the binding as
    // released.
    this.target = target;

    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'mTvColor'", TextView.class);
    target.mEdtFrameNo = Utils.findRequiredViewAsType(source, R.id.edt_frame_no, "field 'mEdtFrameNo'", EditText.class);
    target.mEdtFrameNoConfirm = Utils.findRequiredViewAsType(source, R.id.edt_frame_no_confirm, "field 'mEdtFrameNoConfirm'", EditText.class);
    target.mEdtEngineNo = Utils.findRequiredViewAsType(source, R.id.edt_engine_no, "field 'mEdtEngineNo'", EditText.class);
    target.mEdtEngineConfirm = Utils.findRequiredViewAsType(source, R.id.edt_engine_confirm, "field 'mEdtEngineConfirm'", EditText.class);
  }

  @Override
  public void unbind() {
    CarInfoEditActivity target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvColor = null;
    target.mEdtFrameNo = null;
    target.mEdtFrameNoConfirm = null;
    target.mEdtEngineNo = null;
    target.mEdtEngineConfirm = null;

    // The base binding is released after this class's fields.
    super.unbind();
  }
}
