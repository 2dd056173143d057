/*
 * Maps the layout into nine view slots, passes five of them to HistoryLocationBinding2's
 * constructor and keeps the three time and speed texts itself. setLocation stores the model and
 * sets a dirty bit. executeBindings then takes and clears the flags under the lock and writes the
 * distance, the time and the two labelled speeds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.here.sdk.mapview.MapView;

/**
 * Fills the map track screen's trip data from HistoryLocationModel. Bit 0x1 marks a new location
 * and bit 0x2 a full rebind. The title, map and info panel are found by id, the texts by tag.
 */
public class ActivityHistoryGoogleLocationBinding extends HistoryLocationBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These four views are matched by id into slots 5 to 8. Slots 0 to 4 come from layout tags,
    // which is why only those views have their tag cleared in the constructor.
    sViewsWithIds.put(R.id.title_view, 5);
    sViewsWithIds.put(R.id.map_layout, 6);
    sViewsWithIds.put(R.id.map_view, 7);
    sViewsWithIds.put(R.id.bottom_layout, 8);
  }
  // views
  @NonNull
  public final TextView usedTimeText;
  @NonNull
  public final TextView averageSpeedText;
  @NonNull
  public final TextView maxSpeedText;

  /**
   * Starting with every bit set makes hasPendingBindings true at once; the constructor's
   * invalidateAll then narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public ActivityHistoryGoogleLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count and must exceed 8, the highest index that the next constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivityHistoryGoogleLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to the parent as distanceText, so it is cleared below through this.distanceText
    // rather than kept as a field here.
    super(bindingComponent, root, 0, (TitleView) bindings[5], (RelativeLayout) bindings[6], (MapView) bindings[7],
        (RelativeLayout) bindings[8], (NumberTypefaceTextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.distanceText.setTag(null);
    this.usedTimeText = (TextView) bindings[2];
    this.usedTimeText.setTag(null);
    this.averageSpeedText = (TextView) bindings[3];
    this.averageSpeedText.setTag(null);
    this.maxSpeedText = (TextView) bindings[4];
    this.maxSpeedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed in, because 0x2 already refreshes every view, so a pending 0x1 needs
        // no keeping.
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
  public void setLocation(@Nullable HistoryLocationModel location) {
    // The field is written before the bit is set, so a pass started by the bit reads the new
    // location.
    this.mLocation = location;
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
    // For example, flags 0x2 after invalidateAll give 0x2 & 0x3 = 0x2, so the views are filled;
    // flags of 0 return at once.
    if ((dirtyFlags & 0x3L) == 0) return;
    // Read once, so all four texts come from the same model even if setLocation runs meanwhile.
    HistoryLocationModel location = mLocation;
    String distance = null, usedTime = null, averageSpeed = null, maxSpeed = null;
    // A null location leaves every string null.
    if (location != null) {
        distance = location.getDistance();
        usedTime = location.getUsedTime();
        averageSpeed = location.getAverageSpeed();
        maxSpeed = location.getMaxSpeed();
    }
    // Speeds read "<label> <value><unit>", as on the history list rows.
    TextViewBindingAdapter.setText(this.distanceText, distance);
    TextViewBindingAdapter.setText(this.usedTimeText, usedTime);
    // For example, an average speed of "12.5" shows as the label, a space, "12.5" and then the
    // unit from SpeedUnitUtil.
    TextViewBindingAdapter.setText(this.averageSpeedText, averageSpeedText.getResources().getString(R.string.average_speed_label) + " " + averageSpeed + SpeedUnitUtil.getSpeedUnit());
    TextViewBindingAdapter.setText(this.maxSpeedText, maxSpeedText.getResources().getString(R.string.max_speed_label) + " " + maxSpeed + SpeedUnitUtil.getSpeedUnit());
  }
}
