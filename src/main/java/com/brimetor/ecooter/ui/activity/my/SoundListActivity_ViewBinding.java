/*
 * Binds SoundListActivity's title view and its middle title TextView from the root view after the
 * base binding; unbind clears them again.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class SoundListActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SoundListActivity target;

    @UiThread
    public SoundListActivity_ViewBinding(SoundListActivity activity, View source) {
        super(activity, source);
        target = activity;
        activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
        // The TextView is found by the id mTvTitleMid but stored in mVTitle, which
        // loadIntentExtras uses to set the screen title.
        activity.mVTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitleMid, "field 'mVTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SoundListActivity target= this.target;
        // target is cleared before the fields, so a repeated unbind throws rather than clearing
        // twice.
        if(target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.mTitleView = null;
        target.mVTitle = null;
        super.unbind();
    }
}
