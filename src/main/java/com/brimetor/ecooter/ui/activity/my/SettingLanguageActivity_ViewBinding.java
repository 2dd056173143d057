/*
 * Looks up the eight check mark ImageViews of SettingLanguageActivity in the given root view and
 * assigns them to its public fields, after the base binding has handled its own views; unbind
 * reverses this.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class SettingLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SettingLanguageActivity target;

    @UiThread
    public SettingLanguageActivity_ViewBinding(SettingLanguageActivity activity, View source) {
        super(activity, source);
        target = activity;
        // findRequiredViewAsType fails when the id is absent or the view is not an ImageView, so
        // the layout must contain all eight ids.
        activity.mIvZh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'mIvZh'", ImageView.class);
        activity.mIvZhTw = Utils.findRequiredViewAsType(source, R.id.iv_zh_tw, "field 'mIvZhTw'", ImageView.class);
        activity.mIvEn = Utils.findRequiredViewAsType(source, R.id.iv_en, "field 'mIvEn'", ImageView.class);
        activity.mIvFr = Utils.findRequiredViewAsType(source, R.id.iv_fr, "field 'mIvFr'", ImageView.class);
        activity.mIvEs = Utils.findRequiredViewAsType(source, R.id.iv_es, "field 'mIvEs'", ImageView.class);
        activity.mIvDe = Utils.findRequiredViewAsType(source, R.id.iv_de, "field 'mIvDe'", ImageView.class);
        activity.mIvKo = Utils.findRequiredViewAsType(source, R.id.iv_ko, "field 'mIvKo'", ImageView.class);
        activity.mIvTr = Utils.findRequiredViewAsType(source, R.id.iv_tr, "field 'mIvTr'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingLanguageActivity target= this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // twice.
        if(target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target=null;
        // Nulling the fields drops the activity's references to the views; super.unbind runs last,
        // so the base bindings are cleared after these.
        target.mIvZh = null;
        target.mIvZhTw = null;
        target.mIvEn = null;
        target.mIvFr = null;
        target.mIvEs = null;
        target.mIvDe = null;
        target.mIvKo = null;
        target.mIvTr = null;
        super.unbind();
    }
}
