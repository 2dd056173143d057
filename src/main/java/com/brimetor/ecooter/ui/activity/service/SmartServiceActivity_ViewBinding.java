/*
 * Butter Knife binding for SmartServiceActivity: the constructor looks up the four views in source
 * by id and writes them into the activity's fields, and unbind nulls those fields and then
 * releases the base class's bindings.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SmartServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SmartServiceActivity target;

  @UiThread
  public SmartServiceActivity_ViewBinding(SmartServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    SmartServiceActivity target = this.target;
    // unbind works once; a second call throws because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvDay = null;
    target.mTvState = null;
    target.mTvCardType = null;
    target.mBtnOk = null;

    super.unbind();
  }
}
