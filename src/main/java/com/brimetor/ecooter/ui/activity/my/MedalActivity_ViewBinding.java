/*
 * Binds the like button and the title view of MedalActivity by id, with type checks, and nulls
 * both in unbind() before releasing the base binding.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class MedalActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MedalActivity target;

  @UiThread
  public MedalActivity_ViewBinding(MedalActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is independent of the others and throws if its id is missing from the layout.
    target.mBtnMark = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'mBtnMark'", Button.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    // Because target is set to null first, a repeated unbind() throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMark = null;
    target.mTitleView = null;

    super.unbind();
  }
}
