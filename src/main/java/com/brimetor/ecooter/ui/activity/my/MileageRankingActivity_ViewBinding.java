/*
 * Butter Knife view binder for MileageRankingActivity that fills its four annotated view fields
 * from the source view and nulls them again on unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class MileageRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MileageRankingActivity target;

  @UiThread
  public MileageRankingActivity_ViewBinding(MileageRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change breaks here at bind time.
    target.mRvTopContent = Utils.findRequiredViewAsType(source, R.id.rv_top_content, "field 'mRvTopContent'", RelativeLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvMeFlag = Utils.findRequiredViewAsType(source, R.id.tv_me_flag, "field 'mTvMeFlag'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    MileageRankingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvTopContent = null;
    target.mTvInfo = null;
    target.mTvMeFlag = null;
    target.mTvNickName = null;

    // Own fields are cleared before the base binder releases its views.
    super.unbind();
  }
}
