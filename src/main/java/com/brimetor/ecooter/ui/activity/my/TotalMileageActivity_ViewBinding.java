/*
 * Binds the nine views of TotalMileageActivity into its fields after the base binding: title bar,
 * tab layout, mileage and like texts, and the three charts. unbind clears them again.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.charts.TotalMileageChartView;
import com.google.android.material.tabs.TabLayout;

public class TotalMileageActivity_ViewBinding extends BaseActivity_ViewBinding {

    public TotalMileageActivity target;

    @UiThread
    public TotalMileageActivity_ViewBinding(TotalMileageActivity activity, View source) {
        super(activity, source);
        target = activity;
        // Each lookup fails if the id is missing or holds another view type; the three charts must
        // be TotalMileageChartView instances.
        activity.mRvTitleContent = Utils.findRequiredViewAsType(source, R.id.rv_title_content, "field 'mRvTitleContent'", RelativeLayout.class);
        activity.mTvTitleMid = Utils.findRequiredViewAsType(source, R.id.mTvTitleMid, "field 'mTvTitleMid'", TextView.class);
        activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        activity.mTvMileage = Utils.findRequiredViewAsType(source, R.id.mTvMileage, "field 'mTvMileage'", TextView.class);
        activity.mTvMileageUnit = Utils.findRequiredViewAsType(source, R.id.mTvMileageUnit, "field 'mTvMileageUnit'", TextView.class);
        activity.mTvGetLike = Utils.findRequiredViewAsType(source, R.id.mTvGetLike, "field 'mTvGetLike'", TextView.class);
        activity.mVCharDay = Utils.findRequiredViewAsType(source, R.id.mVCharDay, "field 'mVCharDay'", TotalMileageChartView.class);
        activity.mVCharWeek = Utils.findRequiredViewAsType(source, R.id.mVCharWeek, "field 'mVCharWeek'", TotalMileageChartView.class);
        activity.mVCharMonth = Utils.findRequiredViewAsType(source, R.id.mVCharMonth, "field 'mVCharMonth'", TotalMileageChartView.class);
    }

    @Override
    public void unbind() {
        TotalMileageActivity target= this.target;
        // target is nulled before the fields, so a second call throws instead of repeating the
        // clearing.
        if(target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target=null;
        // Nulling releases the activity's hold on every bound view; super.unbind then clears the
        // base bindings.
        target.mRvTitleContent = null;
        target.mTvTitleMid = null;
        target.mTabLayout = null;
        target.mTvMileage = null;
        target.mTvMileageUnit = null;
        target.mTvGetLike = null;
        target.mVCharDay = null;
        target.mVCharWeek = null;
        target.mVCharMonth = null;
        super.unbind();
    }
}
