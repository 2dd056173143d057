/*
 * Connects CarInfoDetailActivity's view fields to views in the inflated layout and sends taps on
 * five views to the activity's onClick, then undoes both on unbind. The constructor runs the base
 * binding first, then looks up each view by resource id. ButterKnife's Utils.findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has another type, so these ids must
 * stay in the layout. Clickable views are kept in clickViews so that unbind can strip their
 * listeners.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class CarInfoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public CarInfoDetailActivity target;

  /**
   * Holds every view that gets a listener in the constructor; unbind walks this list to detach the
   * listeners and then drops it.
   */
  public List<View> clickViews = new ArrayList<>();

  @UiThread
  public CarInfoDetailActivity_ViewBinding(CarInfoDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.mEdtCarName = Utils.findRequiredViewAsType(source, R.id.edt_car_name, "field 'mEdtCarName'", EditText.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.mTvDashNew = Utils.findRequiredViewAsType(source, R.id.tv_Dashboard_new, "field 'mTvDashNew'", TextView.class);
    target.mTvCarSN = Utils.findRequiredViewAsType(source, R.id.tv_car_sn, "field 'mTvCarSN'", TextView.class);
    target.mTvFrameNO = Utils.findRequiredViewAsType(source, R.id.tv_car_fmno, "field 'mTvFrameNO'", TextView.class);
    target.mTvEngineNO = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTvEngineNO'", TextView.class);
    target.mSlBLock = Utils.findRequiredViewAsType(source, R.id.slb_block, "field 'mSlBLock'", SlipButton.class);
    // Bound as a plain View with no type check, so the layout may use any view class at this id.
    target.mVCarVersionL = Utils.findRequiredView(source, R.id.v_car_version_left, "field 'mVCarVersionL'");
    target.mVCarVersion = Utils.findRequiredView(source, R.id.rl_car_version, "field 'mVCarVersion'");
    target.mVCarSn = Utils.findRequiredViewAsType(source, R.id.v_car_sn, "field 'mVCarSn'", RelativeLayout.class);
    target.mVCarType = Utils.findRequiredViewAsType(source, R.id.v_car_type, "field 'mVCarType'", RelativeLayout.class);
    target.mVCarTypeRight = Utils.findRequiredView(source, R.id.v_car_type_right, "field 'mVCarTypeRight'");
    target.mVCopySN = Utils.findRequiredView(source, R.id.v_copy_sn, "field 'mVCopySN'");
    target.mRvDashboardVersion = Utils.findRequiredView(source, R.id.rl_Dashboard_version, "field 'mRvDashboardVersion'");
    target.mRvCarShare = Utils.findRequiredView(source, R.id.rl_car_share, "field 'mRvCarShare'");
    target.mTvCarControlVersion = Utils.findRequiredViewAsType(source, R.id.tv_car_control_version, "field 'mTvCarControlVersion'", TextView.class);
    // The rows and the button that the activity's onClick tells apart by id.
    for (int id : new int[] {R.id.rl_car_version, R.id.rl_Dashboard_version, R.id.rl_car_share, R.id.v_copy_sn, R.id.bt_unbind_car}) {
      // The same loop binds all five ids, so adding a clickable view means adding its id to the
      // array and handling it in the activity's onClick.
      View view = Utils.findRequiredView(source, id, "method 'onClick'");
      clickViews.add(view);
      // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
      // finished posting, so a double tap does not call onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CarInfoDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCarName = null;
    target.mTvNew = null;
    target.mTvDashNew = null;
    target.mTvCarSN = null;
    target.mTvFrameNO = null;
    target.mTvEngineNO = null;
    target.mSlBLock = null;
    target.mVCarVersionL = null;
    target.mVCarVersion = null;
    target.mVCarSn = null;
    target.mVCarType = null;
    target.mVCarTypeRight = null;
    target.mVCopySN = null;
    target.mRvDashboardVersion = null;
    target.mRvCarShare = null;
    target.mTvCarControlVersion = null;
    // Detaching the listeners lets the views stop holding the anonymous listeners, which reference
    // the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
