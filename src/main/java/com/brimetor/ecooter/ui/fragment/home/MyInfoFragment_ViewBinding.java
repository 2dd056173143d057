/*
 * Connects the views of a MyInfoFragment's layout to its fields and clears them again. The
 * constructor looks up each id under the given root view and assigns the result to a fragment
 * field. unbind nulls those same fields and refuses to run a second time. A binding therefore
 * lives from construction until one unbind call, and the fragment's view fields are only usable in
 * between.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public MyInfoFragment target;

  @UiThread
  public MyInfoFragment_ViewBinding(MyInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view. A view of another type fails here rather
    // than later in the fragment.
    target.mRvItemCar = Utils.findRequiredViewAsType(source, R.id.rv_item_car, "field 'mRvItemCar'", RelativeLayout.class);
    // findRequiredView returns a plain View with no cast, so these fields only need View-level
    // access such as visibility or clicks.
    target.mMyCarLine = Utils.findRequiredView(source, R.id.my_car_line, "field 'mMyCarLine'");
    target.mTvCarList = Utils.findRequiredView(source, R.id.tv_car_list, "field 'mTvCarList'");
    target.mLLCarListContainer = Utils.findRequiredView(source, R.id.ll_car_list_container, "field 'mLLCarListContainer'");
    target.mRvItemAbout = Utils.findRequiredViewAsType(source, R.id.rv_item_about, "field 'mRvItemAbout'", RelativeLayout.class);
    // The field and id names are spelled as they stand; both must keep matching the layout for the
    // lookup to succeed.
    target.mRvItemVerison = Utils.findRequiredViewAsType(source, R.id.rv_item_verison, "field 'mRvItemVerison'", RelativeLayout.class);
    target.mRvItemMsg = Utils.findRequiredViewAsType(source, R.id.rv_item_msg, "field 'mRvItemMsg'", RelativeLayout.class);
    target.mRvItemSetting = Utils.findRequiredViewAsType(source, R.id.rv_item_setting, "field 'mRvItemSetting'", RelativeLayout.class);
    target.mRvItemPower = Utils.findRequiredViewAsType(source, R.id.rv_item_power, "field 'mRvItemPower'", RelativeLayout.class);
    target.mRvItemLogout = Utils.findRequiredViewAsType(source, R.id.rv_item_logout, "field 'mRvItemLogout'", RelativeLayout.class);
    target.mRvItemComment = Utils.findRequiredViewAsType(source, R.id.rv_item_comment, "field 'mRvItemComment'", RelativeLayout.class);
    target.mRvCarLogo = Utils.findRequiredViewAsType(source, R.id.rv_car_logo, "field 'mRvCarLogo'", RelativeLayout.class);
    target.mRvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'mRvFeatures'", RelativeLayout.class);
    target.mRvPowerGrid = Utils.findRequiredViewAsType(source, R.id.rv_power_grid, "field 'mRvPowerGrid'", RelativeLayout.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mVUserinfo = Utils.findRequiredView(source, R.id.v_userinfo, "field 'mVUserinfo'");
    target.mTvMsgSum = Utils.findRequiredViewAsType(source, R.id.tv_msg_sum, "field 'mTvMsgSum'", TextView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    // The field name differs from the layout id round_iv_head. Renaming either side means changing
    // this line.
    target.mCIvHead = Utils.findRequiredViewAsType(source, R.id.round_iv_head, "field 'mCIvHead'", CircleImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mScrollView'", ScrollView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mLLCarList = Utils.findRequiredViewAsType(source, R.id.ll_car_list, "field 'mLLCarList'", LinearLayout.class);
    // Like mMyCarLine and mTvCarList, this field is bound as a plain View even though its name
    // suggests a layout row.
    target.mRvAddCar = Utils.findRequiredView(source, R.id.rv_add_car, "field 'mRvAddCar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before it is cleared. This lets the field be nulled first
    // and the fragment's fields still be reset afterwards.
    MyInfoFragment target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null in the same order. This drops the
    // fragment's references to the old view tree, and any new bound field must be added both here
    // and above.
    target.mRvItemCar = null;
    target.mMyCarLine = null;
    target.mTvCarList = null;
    target.mLLCarListContainer = null;
    target.mRvItemAbout = null;
    target.mRvItemVerison = null;
    target.mRvItemMsg = null;
    target.mRvItemSetting = null;
    target.mRvItemPower = null;
    target.mRvItemLogout = null;
    target.mRvItemComment = null;
    target.mRvCarLogo = null;
    target.mRvFeatures = null;
    target.mRvPowerGrid = null;
    target.mTvNickName = null;
    target.mVUserinfo = null;
    target.mTvMsgSum = null;
    target.mTvCarName = null;
    target.mCIvHead = null;
    target.mPtrFrameLayout = null;
    target.mScrollView = null;
    target.mTvMark = null;
    target.mLLCarList = null;
    target.mRvAddCar = null;
  }
}
