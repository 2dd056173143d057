/*
 * Does the ButterKnife lookup for AdapterServiceLisItemHolder. The constructor resolves six
 * required views by id and writes them into the holder's public fields, and unbind clears the same
 * six fields. A missing view, or one of the wrong class, makes the constructor throw with the
 * field name given in the message argument.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class AdapterServiceLisItemHolder_ViewBinding implements Unbinder {
    public AdapterServiceLisItemHolder target;

    @UiThread
    public AdapterServiceLisItemHolder_ViewBinding(AdapterServiceLisItemHolder target, View source) {
        this.target = target;

        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
        target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'mTvCall'", TextView.class);
        target.mTvNearTag = Utils.findRequiredViewAsType(source, R.id.tvNearTag, "field 'mTvNearTag'", TextView.class);
        // vLine is fetched with findRequiredView and no type check, since the field is a plain
        // View.
        target.mVLine = Utils.findRequiredView(source, R.id.vLine, "field 'mVLine'");
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'mIvSelect'", ImageView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'mIvType'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdapterServiceLisItemHolder target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing again.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCollect = null;
        target.mTvCall = null;
        target.mTvNearTag = null;
        target.mVLine = null;
        target.mIvSelect = null;
        target.mIvType = null;
    }
}
