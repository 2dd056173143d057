/*
 * Connects the chart view's fields to views inside a given root. The constructor looks up each id
 * and stores the view on the target, and unbind clears the fields and detaches the target.
 */
package com.brimetor.ecooter.ui.widget.charts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class TotalMileageChartView_ViewBinding implements Unbinder {
    public TotalMileageChartView target;

    @UiThread
    public TotalMileageChartView_ViewBinding(TotalMileageChartView target, View source) {
        this.target = target;
        // Each lookup requires the view to exist and, for typed lookups, to be of the given class;
        // if not, the quoted field name appears in the error thrown.
        target.mRecyclerViewDay = Utils.findRequiredViewAsType(source, R.id.recyclerViewDay, "field 'mRecyclerViewDay'", RecyclerView.class);
        target.mTvDaySelectInfo = Utils.findRequiredViewAsType(source, R.id.tv_day_select_info, "field 'mTvDaySelectInfo'", TextView.class);
        target.mTvLineUnit = Utils.findRequiredViewAsType(source, R.id.tv_line_unit, "field 'mTvLineUnit'", TextView.class);
        target.mTvDaySelect = Utils.findRequiredViewAsType(source, R.id.tv_day_select, "field 'mTvDaySelect'", TextView.class);
        target.mTvDayLine4 = Utils.findRequiredViewAsType(source, R.id.tv_day_line_4, "field 'mTvDayLine4'", TextView.class);
        target.mTvDayLine3 = Utils.findRequiredViewAsType(source, R.id.tv_day_line_3, "field 'mTvDayLine3'", TextView.class);
        target.mTvDayLine2 = Utils.findRequiredViewAsType(source, R.id.tv_day_line_2, "field 'mTvDayLine2'", TextView.class);
        target.mVCharDay = Utils.findRequiredView(source, R.id.v_char_day, "field 'mVCharDay'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalMileageChartView target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerViewDay = null;
        target.mTvDaySelectInfo = null;
        target.mTvLineUnit = null;
        target.mTvDaySelect = null;
        target.mTvDayLine4 = null;
        target.mTvDayLine3 = null;
        target.mTvDayLine2 = null;
        target.mVCharDay = null;
    }
}
