/*
 * Generated ButterKnife binder for a mileage chart column. The constructor looks up the progress
 * bar, axis label, baseline view and item container by id and stores them in the holder; unbind
 * sets those fields back to null and forgets the holder. Each lookup throws when the id is missing
 * from the layout.
 */
package com.brimetor.ecooter.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

/**
 * Provides direct field bindings for {@link MileageChartAdapter.SelectedPicViewHolder}.
 */
public class MileageChartAdapter$SelectedPicViewHolder_ViewBinding implements Unbinder {
  public MileageChartAdapter.SelectedPicViewHolder target;

  @UiThread
  public MileageChartAdapter$SelectedPicViewHolder_ViewBinding(
      MileageChartAdapter.SelectedPicViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'mTvX'", TextView.class);
    // The baseline is fetched as a plain View with no type check, matching the holder's View
    // field.
    target.mTvDefaultY = Utils.findRequiredView(source, R.id.tv_default_y, "field 'mTvDefaultY'");
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRvItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageChartAdapter.SelectedPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mProgressBar = null;
    target.mTvX = null;
    target.mTvDefaultY = null;
    target.mRvItem = null;
  }
}
