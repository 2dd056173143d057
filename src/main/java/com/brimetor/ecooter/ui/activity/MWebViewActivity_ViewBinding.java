/*
 * Fills the web activity's title view and mark text view from the inflated layout and clears them
 * on unbind.
 */
package com.brimetor.ecooter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class MWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MWebViewActivity target;

    @UiThread
    public MWebViewActivity_ViewBinding(MWebViewActivity target, View source) {
        super(target, source);
        this.target = target;
        // Both lookups throw if the id is missing or the view is of the wrong type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TitleView.class);
        target.mTvMark = Utils.findRequiredViewAsType(source, R.id.mile_mark, "field 'mTvMark'", TextView.class);
    }

    @Override
    public void unbind() {
        MWebViewActivity target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleView = null;
        target.mTvMark = null;
        super.unbind();
    }
}
