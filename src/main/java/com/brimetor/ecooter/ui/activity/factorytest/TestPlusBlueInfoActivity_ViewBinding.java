/*
 * Binds the eight TextView fields of TestPlusBlueInfoActivity to their layout ids once the base
 * binding has run, and unbind nulls them again. Each lookup uses findRequiredViewAsType, which
 * throws with the quoted field name when the id is absent or is not a TextView, so the layout must
 * contain every one of these ids.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class TestPlusBlueInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TestPlusBlueInfoActivity target;

  @UiThread
  public TestPlusBlueInfoActivity_ViewBinding(TestPlusBlueInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvGpsInfo = Utils.findRequiredViewAsType(source, R.id.tv_gps_info, "field 'mTvGpsInfo'", TextView.class);
    target.mTvGpsCheck = Utils.findRequiredViewAsType(source, R.id.tv_gps_check, "field 'mTvGpsCheck'", TextView.class);
    target.mTvGsmInfo = Utils.findRequiredViewAsType(source, R.id.tv_gsm_info, "field 'mTvGsmInfo'", TextView.class);
    target.mTvSimInfo = Utils.findRequiredViewAsType(source, R.id.tv_sim_info, "field 'mTvSimInfo'", TextView.class);
    target.mTvWeixing = Utils.findRequiredViewAsType(source, R.id.tv_weixing, "field 'mTvWeixing'", TextView.class);
    target.mTvSimNO = Utils.findRequiredViewAsType(source, R.id.tv_sim_NO, "field 'mTvSimNO'", TextView.class);
    target.mTvGsmState = Utils.findRequiredViewAsType(source, R.id.tv_gsm_state, "field 'mTvGsmState'", TextView.class);
    target.mTvGsmLink = Utils.findRequiredViewAsType(source, R.id.tv_gsm_link, "field 'mTvGsmLink'", TextView.class);
  }

  @Override
  public void unbind() {
    TestPlusBlueInfoActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call. The base class is
    // unbound only after every field has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGpsInfo = null;
    target.mTvGpsCheck = null;
    target.mTvGsmInfo = null;
    target.mTvSimInfo = null;
    target.mTvWeixing = null;
    target.mTvSimNO = null;
    target.mTvGsmState = null;
    target.mTvGsmLink = null;

    super.unbind();
  }
}
