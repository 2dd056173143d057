package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

/**
 * Fills the history row from DrivingHistoryListModel. Bit 0x1 of mDirtyFlags marks a new model and
 * bit 0x2 a full rebind; executeBindings() rebuilds all texts when either is set.
 */
public class DrivingHistoryItemBindingImpl extends DrivingHistoryItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps view ids to binding indexes 8 to 11, the views that get no bound values here.
    sViewsWithIds.put(2131297470, 8);
    sViewsWithIds.put(2131296528, 9);
    sViewsWithIds.put(2131297318, 10);
    sViewsWithIds.put(2131297181, 11);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usedTimeText;

  @NonNull
  public final TextView timeRangeText;

  @NonNull
  public final TextView averageSpeedText;

  @NonNull
  public final TextView maxSpeedText;

  // variables
  // bit 0x1: model changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public DrivingHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots, indexes 0 to 11. Every cast in the next constructor must stay inside that
    // range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public DrivingHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes must match the layout order. Index 9 is the inherited rootLayout, while the view at
    // 0 becomes rootLayout2.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[9], (TextView) bindings[7], (Button) bindings[11], (RelativeLayout) bindings[10], (SwipeMenuLayout) bindings[8], (NumberTypefaceTextView) bindings[1]
        );
    this.rootLayout2 = (LinearLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.usedTimeText = (TextView) bindings[3];
    this.usedTimeText.setTag(null);
    this.timeRangeText = (TextView) bindings[4];
    this.timeRangeText.setTag(null);
    this.averageSpeedText = (TextView) bindings[5];
    this.averageSpeedText.setTag(null);
    this.maxSpeedText = (TextView) bindings[6];
    this.maxSpeedText.setTag(null);
    // Only the root and the views that executeBindings() writes to have their tag cleared.
    this.powerText.setTag(null);
    this.distanceText.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first executeBindings() pass fills the title as well as the model texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings() tests both bits with one mask,
        // so nothing is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until the first executeBindings() pass, because the field starts at -1 with every bit set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int variableId, Object variable, int Res) {
    // No observable fields are tracked, so this never reports a change.
    return false;
  }

  @Override
  public void setModel(@Nullable DrivingHistoryListModel Model) {
    // The field is written before the bit is set under the lock, so a pass that sees the bit also
    // sees this model.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Read and cleared together, so a bit set by another thread after this point survives for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String modelAverageSpeed = null;
    java.lang.String modelStartTime = null;
    java.lang.String textViewStringValueAverageSpeedText = null;
    java.lang.String textViewStringValueMaxSpeedText = null;
    java.lang.String modelPowerConsumption = null;
    java.lang.String modelEndTime = null;
    java.lang.String modelUsedTime = null;
    java.lang.String textViewStringValuePowerText = null;
    java.lang.String modelMaxSpeed = null;
    DrivingHistoryListModel model = mModel;
    java.lang.String modelRunimeInfoJavaLangString = null;
    java.lang.String modelDistance = null;
    java.lang.String textViewStringValueTimeRangeText = null;

    // With a null model every value stays null, and string concatenation renders each one as the
    // text "null".
    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
            // read model.averageSpeed
            modelAverageSpeed = model.getAverageSpeed();
            // read model.startTime
            modelStartTime = model.getStartTime();
            // read model.powerConsumption
            modelPowerConsumption = model.getPowerConsumption();
            // read model.endTime
            modelEndTime = model.getEndTime();
            // read model.usedTime
            modelUsedTime = model.getUsedTime();
            // read model.maxSpeed
            modelMaxSpeed = model.getMaxSpeed();
            // read model.runimeInfo
            modelRunimeInfoJavaLangString = model.getRunimeInfo();
            // read model.distance
            modelDistance = model.getDistance();
        }
        // labels from resources followed by the values
        textViewStringValueAverageSpeedText = averageSpeedText.getResources().getString(2131820625) + " " + modelAverageSpeed;
        textViewStringValuePowerText = powerText.getResources().getString(2131821403) + " " + modelPowerConsumption;
        textViewStringValueMaxSpeedText = maxSpeedText.getResources().getString(2131821193) + " " + modelMaxSpeed;
        // Example: runimeInfo "Ride", startTime "08:00" and endTime "08:30" give "Ride
        // 08:00-08:30".
        textViewStringValueTimeRangeText = (modelRunimeInfoJavaLangString) + (" ");
        // speeds get the current speed unit appended
        textViewStringValueAverageSpeedText = (textViewStringValueAverageSpeedText) + (SpeedUnitUtil.getSpeedUnit());
        textViewStringValueMaxSpeedText = (textViewStringValueMaxSpeedText) + (SpeedUnitUtil.getSpeedUnit());
        // read model.runimeInfo + " " + model.startTime + "-" + model.endTime
        textViewStringValueTimeRangeText = (textViewStringValueTimeRangeText) + (modelStartTime) + ("-") + (modelEndTime);
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
        // The title follows the speed unit only on a full rebind. A new model alone leaves it
        // unchanged, while the speed texts re-read the unit every time.
        TextViewBindingAdapter.setText(this.titleText, SpeedUnitUtil.getSpeedUnitText());
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.usedTimeText, modelUsedTime);
        TextViewBindingAdapter.setText(this.timeRangeText, textViewStringValueTimeRangeText);
        TextViewBindingAdapter.setText(this.averageSpeedText, textViewStringValueAverageSpeedText);
        TextViewBindingAdapter.setText(this.maxSpeedText, textViewStringValueMaxSpeedText);
        TextViewBindingAdapter.setText(this.powerText, textViewStringValuePowerText);
        TextViewBindingAdapter.setText(this.distanceText, modelDistance);
    }
  }
}
