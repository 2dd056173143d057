/*
 * Connects the area screen's layout to the fields of SettingAreaActivity and releases them again.
 * The constructor finds each field by id in the source view. The checkmarks are typed as ImageView
 * and the text field as EditText, while the two ISO containers stay plain View. unbind clears
 * every field and then lets the base binding release its own.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SettingAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingAreaActivity target;

  @UiThread
  public SettingAreaActivity_ViewBinding(SettingAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvCn = Utils.findRequiredViewAsType(source, R.id.img_cn, "field 'mIvCn'", ImageView.class);
    target.mIvHK = Utils.findRequiredViewAsType(source, R.id.img_hk, "field 'mIvHK'", ImageView.class);
    target.mIvMO = Utils.findRequiredViewAsType(source, R.id.img_mo, "field 'mIvMO'", ImageView.class);
    target.mIvTW = Utils.findRequiredViewAsType(source, R.id.img_tw, "field 'mIvTW'", ImageView.class);
    target.mIvOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'mIvOther'", ImageView.class);
    // Plain findRequiredView with no cast, since mLvIso is declared as View.
    target.mLvIso = Utils.findRequiredView(source, R.id.lv_iso, "field 'mLvIso'");
    target.mIvIsoCN = Utils.findRequiredViewAsType(source, R.id.img_iso_cn, "field 'mIvIsoCN'", ImageView.class);
    target.mIvIsoHK = Utils.findRequiredViewAsType(source, R.id.img_iso_hk, "field 'mIvIsoHK'", ImageView.class);
    target.mIvIsoMO = Utils.findRequiredViewAsType(source, R.id.img_iso_mo, "field 'mIvIsoMO'", ImageView.class);
    target.mIvIsoFR = Utils.findRequiredViewAsType(source, R.id.img_iso_fr, "field 'mIvIsoFR'", ImageView.class);
    target.mIvIsoDE = Utils.findRequiredViewAsType(source, R.id.img_iso_de, "field 'mIvIsoDE'", ImageView.class);
    target.mIvIsoES = Utils.findRequiredViewAsType(source, R.id.img_iso_es, "field 'mIvIsoES'", ImageView.class);
    target.mLvIso2 = Utils.findRequiredView(source, R.id.lv_iso2, "field 'mLvIso2'");
    target.mEtIso = Utils.findRequiredViewAsType(source, R.id.et_iso, "field 'mEtIso'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingAreaActivity target = this.target;
    // A second call throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCn = null;
    target.mIvHK = null;
    target.mIvMO = null;
    target.mIvTW = null;
    target.mIvOther = null;
    target.mLvIso = null;
    target.mIvIsoCN = null;
    target.mIvIsoHK = null;
    target.mIvIsoMO = null;
    target.mIvIsoFR = null;
    target.mIvIsoDE = null;
    target.mIvIsoES = null;
    target.mLvIso2 = null;
    target.mEtIso = null;

    // The base class is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
