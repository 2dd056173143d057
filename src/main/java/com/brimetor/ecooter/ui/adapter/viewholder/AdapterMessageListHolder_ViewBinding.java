/*
 * Connects an AdapterMessageListHolder to its row views: the constructor finds each required view
 * by id in the source view, checks the typed ones against their classes, and stores them in the
 * holder's fields. unbind drops the target first and then nulls all eight fields. Two fields take
 * ids that differ from their names: tvMsgTime comes from tv_time, and mVContent comes from
 * layout_content.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class AdapterMessageListHolder_ViewBinding implements Unbinder {
  public AdapterMessageListHolder target;

  @UiThread
  public AdapterMessageListHolder_ViewBinding(AdapterMessageListHolder target, View source) {
    this.target = target;

    target.tvMsgName = Utils.findRequiredViewAsType(source, R.id.tv_msg_name, "field 'tvMsgName'", TextView.class);
    target.tvMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_msg_info, "field 'tvMsgInfo'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvMsgTime'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivSelectLeft = Utils.findRequiredViewAsType(source, R.id.iv_select_left, "field 'ivSelectLeft'", ImageView.class);
    // mVContent is bound as a plain View with no class check, and the holder only sets a click
    // listener on it.
    target.mVContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mVContent'");
    target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMessageListHolder target = this.target;
    // A second unbind call fails at this check because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgName = null;
    target.tvMsgInfo = null;
    target.tvMsgTime = null;
    target.btnDel = null;
    target.ivLeft = null;
    target.ivSelectLeft = null;
    target.mVContent = null;
    target.mSwipeMenuLayout = null;
  }
}
