/*
 * Binds ten SetTestSNActivity fields to their layout views by id, on top of the BaseActivity
 * bindings. The seven typed fields go through findRequiredViewAsType, and the three plain View
 * fields go through findRequiredView. unbind nulls every field before releasing the parent
 * bindings.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SetTestSNActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SetTestSNActivity target;

  @UiThread
  public SetTestSNActivity_ViewBinding(SetTestSNActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or, for typed fields,
    // has another view class. So the activity never runs with one of these fields unset.
    target.mEdtSN = Utils.findRequiredViewAsType(source, R.id.edtSN, "field 'mEdtSN'", EditText.class);
    target.mEdtType = Utils.findRequiredViewAsType(source, R.id.edtType, "field 'mEdtType'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.btnBind, "field 'mBtnBind'", Button.class);
    target.mBtnBind2 = Utils.findRequiredViewAsType(source, R.id.btnBind2, "field 'mBtnBind2'", Button.class);
    target.mBtnLTest = Utils.findRequiredViewAsType(source, R.id.btnLTest, "field 'mBtnLTest'", Button.class);
    target.mVScan = Utils.findRequiredView(source, R.id.vScan, "field 'mVScan'");
    target.mVType = Utils.findRequiredView(source, R.id.vType, "field 'mVType'");
    target.mVTypeRight = Utils.findRequiredView(source, R.id.vTypeRight, "field 'mVTypeRight'");
  }

  @Override
  public void unbind() {
    SetTestSNActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSN = null;
    target.mEdtType = null;
    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mBtnBind = null;
    target.mBtnBind2 = null;
    target.mBtnLTest = null;
    target.mVScan = null;
    target.mVType = null;
    target.mVTypeRight = null;

    // The parent bindings are released last, after this class's fields are cleared.
    super.unbind();
  }
}
