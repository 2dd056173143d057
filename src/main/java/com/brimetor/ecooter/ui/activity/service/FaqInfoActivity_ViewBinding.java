/*
 * Wires the thirteen views of the FaqInfoActivity video screen into the activity's @BindView
 * fields and clears them on unbind. The base binding is created first in the constructor and
 * unbound last, so these fields are set after the base fields and released before them.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class FaqInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses its null value to reject a second call
   * with IllegalStateException.
   */
  public FaqInfoActivity target;

  @UiThread
  public FaqInfoActivity_ViewBinding(FaqInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is absent from source or the view is not
    // of the given class; the quoted field name goes into that error message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.mIbtPayBig = Utils.findRequiredViewAsType(source, R.id.ibt_pay_big, "field 'mIbtPayBig'", ImageButton.class);
    target.mIbtPay = Utils.findRequiredViewAsType(source, R.id.ibt_pay, "field 'mIbtPay'", ImageButton.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_time_all, "field 'mTvTimeAll'", TextView.class);
    target.mDiscreteSeekBar = Utils.findRequiredViewAsType(source, R.id.descrete_seek_bar, "field 'mDiscreteSeekBar'", SeekBar.class);
    target.mLvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'mLvVideo'", LinearLayout.class);
    target.mRvState = Utils.findRequiredViewAsType(source, R.id.rv_state, "field 'mRvState'", RelativeLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RelativeLayout.class);
    // Plain findRequiredView is enough here because mVTitle is declared as View, so no type check
    // is needed.
    target.mVTitle = Utils.findRequiredView(source, R.id.v_title, "field 'mVTitle'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references; any field bound above must also be
    // cleared here.
    target.surfaceView = null;
    target.mIbtPayBig = null;
    target.mIbtPay = null;
    target.mIvBg = null;
    target.mTvTime = null;
    target.mTvTimeAll = null;
    target.mDiscreteSeekBar = null;
    target.mLvVideo = null;
    target.mRvState = null;
    target.mRvVideo = null;
    target.mVTitle = null;
    target.mTvTitle = null;
    target.mTvContent = null;

    super.unbind();
  }
}
