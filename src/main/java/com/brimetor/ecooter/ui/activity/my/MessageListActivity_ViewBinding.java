/*
 * Binds the title view, the button container and the two action buttons of MessageListActivity by
 * id, and nulls all four in unbind() before releasing the base binding.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class MessageListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    // The button container is bound as a plain View with no type check, while both buttons must be
    // Button instances.
    target.mVBtn = Utils.findRequiredView(source, R.id.v_btn, "field 'mVBtn'");
    target.mBtnRead = Utils.findRequiredViewAsType(source, R.id.btn_all_read, "field 'mBtnRead'", Button.class);
    target.mBtnDel = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDel'", Button.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // target is nulled first, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mVBtn = null;
    target.mBtnRead = null;
    target.mBtnDel = null;

    super.unbind();
  }
}
