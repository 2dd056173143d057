/*
 * Fills the car-list holder's six view fields from the row layout by id and nulls them on unbind;
 * ButterKnife.bind creates this object for the holder.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterCarListHolder_ViewBinding implements Unbinder {
  public AdapterCarListHolder target;

  @UiThread
  public AdapterCarListHolder_ViewBinding(AdapterCarListHolder target, View source) {
    this.target = target;

    target.ivCarLeft = Utils.findRequiredViewAsType(source, R.id.iv_car_left, "field 'ivCarLeft'", ImageView.class);
    target.mTvCarSN = Utils.findRequiredViewAsType(source, R.id.tv_car_sn, "field 'mTvCarSN'", TextView.class);
    // mLvShareAccept is declared as a plain View, so it is looked up without a cast. The other
    // fields are also checked against their declared widget type, and each lookup throws if the
    // view is missing or mismatched.
    target.mLvShareAccept = Utils.findRequiredView(source, R.id.lv_share_accept, "field 'mLvShareAccept'");
    target.mBtnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'mBtnAccept'", Button.class);
    target.mBtnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'mBtnRefuse'", Button.class);
    target.mTvShareInfo = Utils.findRequiredViewAsType(source, R.id.tv_share_info, "field 'mTvShareInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCarListHolder target = this.target;
    // A second unbind throws. target is cleared before the fields, so the holder no longer
    // references its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarLeft = null;
    target.mTvCarSN = null;
    target.mLvShareAccept = null;
    target.mBtnAccept = null;
    target.mBtnRefuse = null;
    target.mTvShareInfo = null;
  }
}
