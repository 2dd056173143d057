/*
 * Binds nineteen views of TyreActivity from the root view after the base binding. They are front
 * and rear tyre and temperature texts with two unit texts each, state and hint texts, a time text,
 * two pair buttons and six views bound as plain View. unbind nulls every one of them.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class TyreActivity_ViewBinding extends BaseActivity_ViewBinding {

    public TyreActivity target;

    @UiThread
    public TyreActivity_ViewBinding(TyreActivity activity, View source) {
        super(activity, source);
        target = activity;
        // findRequiredViewAsType checks the type and fails if the id is missing or the view is not
        // the TextView or Button asked for.
        activity.mTvTyreFront = Utils.findRequiredViewAsType(source, R.id.mTvTyreFront, "field 'mTvTyreFront'", TextView.class);
        activity.mTvTyreRear = Utils.findRequiredViewAsType(source, R.id.mTvTyreRear, "field 'mTvTyreRear'", TextView.class);
        activity.mTvTyreUtil = Utils.findRequiredViewAsType(source, R.id.mTvTyreUtil, "field 'mTvTyreUtil'", TextView.class);
        activity.mTvTyreUtil2 = Utils.findRequiredViewAsType(source, R.id.mTvTyreUtil2, "field 'mTvTyreUtil2'", TextView.class);
        activity.mTvTempFront = Utils.findRequiredViewAsType(source, R.id.mTvTempFront, "field 'mTvTempFront'", TextView.class);
        activity.mTvTempRear = Utils.findRequiredViewAsType(source, R.id.mTvTempRear, "field 'mTvTempRear'", TextView.class);
        activity.mTvTempUtil = Utils.findRequiredViewAsType(source, R.id.mTvTempUtil, "field 'mTvTempUtil'", TextView.class);
        activity.mTvTempUtil2 = Utils.findRequiredViewAsType(source, R.id.mTvTempUtil2, "field 'mTvTempUtil2'", TextView.class);
        // findRequiredView only requires the id to exist and returns a plain View, so these six
        // fields get no type check here.
        activity.mVFresh = Utils.findRequiredView(source, R.id.mVFresh, "field 'mVFresh'");
        activity.mIvNormalL = Utils.findRequiredView(source, R.id.mIvNormalL, "field 'mIvNormalL'");
        activity.mIvNormalR = Utils.findRequiredView(source, R.id.mIvNormalR, "field 'mIvNormalR'");
        activity.mIvAlertL = Utils.findRequiredView(source, R.id.mIvAlertL, "field 'mIvAlertL'");
        activity.mIvAlertR = Utils.findRequiredView(source, R.id.mIvAlertR, "field 'mIvAlertR'");
        // mIvTyreSate is bound as a TextView, so the layout's mIvTyreSate view must be a TextView
        // whatever its prefix suggests.
        activity.mIvTyreSate = Utils.findRequiredViewAsType(source, R.id.mIvTyreSate, "field 'mIvTyreSate'", TextView.class);
        activity.mTvHind = Utils.findRequiredViewAsType(source, R.id.mTvHind, "field 'mTvHind'", TextView.class);
        activity.mVPair = Utils.findRequiredView(source, R.id.mVPair, "field 'mVPair'");
        // The layout ids btn_pair_f and btn_pair_r differ from the field names, so renaming either
        // side means changing this mapping too.
        activity.mBtnPairF = Utils.findRequiredViewAsType(source, R.id.btn_pair_f, "field 'mBtnPairF'", Button.class);
        activity.mBtnPairR = Utils.findRequiredViewAsType(source, R.id.btn_pair_r, "field 'mBtnPairR'", Button.class);
        activity.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TyreActivity target= this.target;
        // target is nulled first, so a second unbind throws instead of clearing again.
        if(target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target=null;
        // Every field bound in the constructor is nulled here, nineteen in all; a field added
        // above must also be cleared here.
        target.mTvTyreFront = null;
        target.mTvTyreRear = null;
        target.mTvTyreUtil = null;
        target.mTvTyreUtil2 = null;
        target.mTvTempFront = null;
        target.mTvTempRear = null;
        target.mTvTempUtil = null;
        target.mTvTempUtil2 = null;
        target.mVFresh = null;
        target.mIvNormalL = null;
        target.mIvNormalR = null;
        target.mIvAlertL = null;
        target.mIvAlertR = null;
        target.mIvTyreSate = null;
        target.mTvHind = null;
        target.mVPair = null;
        target.mBtnPairF = null;
        target.mBtnPairR = null;
        target.mTvTime = null;
        super.unbind();
    }
}
