/*
 * Butter Knife binding for SmartServicePayActivity: the constructor finds the price, the two
 * pay-method icons, the title and the OK button in source by id and assigns them to the activity's
 * fields, and unbind clears them before releasing the base class's bindings.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SmartServicePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SmartServicePayActivity target;

  @UiThread
  public SmartServicePayActivity_ViewBinding(SmartServicePayActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field. The
    // order of these lookups does not matter.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mIvWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvOrderTitle'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    SmartServicePayActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvPrice = null;
    target.mIvAli = null;
    target.mIvWeixin = null;
    target.mTvOrderTitle = null;
    target.mBtnOk = null;

    super.unbind();
  }
}
