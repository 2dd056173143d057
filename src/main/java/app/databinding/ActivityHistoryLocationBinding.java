/*
 * Maps six tagged view slots into its own five text fields, because the parent takes no views.
 * setModel stores the trip and sets bit 0x1. executeBindings takes and clears the flags under the
 * lock, then writes the distance, the used time, the two labelled speeds and the start and end
 * times.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.util.SpeedUnitUtil;

/**
 * Fills the ride track screen's trip data from HistoryLocationModel. Bit 0x1 marks a new model and
 * bit 0x2 a full rebind. All views are found by their binding tags.
 */
public class ActivityHistoryLocationBinding extends HistoryLocationBinding {
  // views
  @NonNull
  public final NumberTypefaceTextView distanceText;
  @NonNull
  public final TextView usedTimeText;
  @NonNull
  public final TextView averageSpeedText;
  @NonNull
  public final TextView maxSpeedText;
  @NonNull
  public final TextView timeRangeText;

  /**
   * Every bit is set at first, so the binding counts as pending until invalidateAll narrows the
   * flags to 0x2.
   */
  public long mDirtyFlags = -1L;

  public ActivityHistoryLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 0 to 5 are all found by layout tag, so neither an include table nor an id table is
    // passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  public ActivityHistoryLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the map screen's binding, the parent here receives no views.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.distanceText = (NumberTypefaceTextView) bindings[1];
    this.distanceText.setTag(null);
    this.usedTimeText = (TextView) bindings[2];
    this.usedTimeText.setTag(null);
    this.averageSpeedText = (TextView) bindings[3];
    this.averageSpeedText.setTag(null);
    this.maxSpeedText = (TextView) bindings[4];
    this.maxSpeedText.setTag(null);
    this.timeRangeText = (TextView) bindings[5];
    this.timeRangeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing, since a full rebind also covers the model bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setModel(@Nullable HistoryLocationModel model) {
    // Stored before the bit is set, so the pass it starts reads this model.
    this.mModel = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x1 from setModel or 0x2 from invalidateAll is enough to refresh every view.
    if ((dirtyFlags & 0x3L) == 0) return;
    HistoryLocationModel model = mModel;
    String distance = null, usedTime = null, averageSpeed = null, maxSpeed = null, startTime = null, endTime = null;
    // With a null model all six strings stay null.
    if (model != null) {
        distance = model.getDistance();
        usedTime = model.getUsedTime();
        averageSpeed = model.getAverageSpeed();
        maxSpeed = model.getMaxSpeed();
        startTime = model.getStartTime();
        endTime = model.getEndTime();
    }
    // Speeds read "<label> <value><unit>", as on the history list rows.
    TextViewBindingAdapter.setText(this.distanceText, distance);
    TextViewBindingAdapter.setText(this.usedTimeText, usedTime);
    TextViewBindingAdapter.setText(this.averageSpeedText, averageSpeedText.getResources().getString(R.string.average_speed_label) + " " + averageSpeed + SpeedUnitUtil.getSpeedUnit());
    TextViewBindingAdapter.setText(this.maxSpeedText, maxSpeedText.getResources().getString(R.string.max_speed_label) + " " + maxSpeed + SpeedUnitUtil.getSpeedUnit());
    // For example, a start of "08:10" and an end of "08:45" show as "08:10-08:45".
    TextViewBindingAdapter.setText(this.timeRangeText, startTime + "-" + endTime);
  }
}
