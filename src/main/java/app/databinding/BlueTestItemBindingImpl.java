/*
 * Fills a test row's serial and time texts from a BlueTestInfo. setTestInfo, or setVariable with
 * id 3, stores the model, sets bit 0x1 of mDirtyFlags and asks for a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the flags under the lock, then reads the
 * model's two strings and writes them to the views when either bit was set.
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

import com.brimetor.ecooter.model.BlueTestInfo;

public class BlueTestItemBindingImpl extends BlueTestItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // variables
  // bit 0x1: test info changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public BlueTestItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three binding slots: index 0 is the root layout and 1 and 2 are the two text views, with no
    // ids or included layouts mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public BlueTestItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.carSnText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit set, so the first executeBindings() pass runs even before setTestInfo is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int variableId, Object variable, int Res) {
    // The model is not observed field by field, so field changes never cause a rebind; only
    // setTestInfo or invalidateAll do.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 3 is accepted, and any other id returns false so the caller knows it was
    // not handled here.
    if (3 == variableId) {
        setTestInfo((BlueTestInfo) variable);
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTestInfo(@Nullable BlueTestInfo TestInfo) {
    this.mTestInfo = TestInfo;
    synchronized(this) {
        // ORed in so that a pending full-rebind bit 0x2 is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are copied and zeroed in one locked step, so a setTestInfo call during the
        // pass raises a fresh bit and schedules another rebind instead of being lost.
        mDirtyFlags = 0;
    }
    java.lang.String carSn = null;
    java.lang.String time = null;
    BlueTestInfo testInfo = mTestInfo;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model both strings stay null and are still written to both views below.
        if (testInfo != null) {
            // read testInfo.carSn
            carSn = testInfo.getCarSn();
            // read testInfo.time
            time = testInfo.getTime();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.carSnText, carSn);
        TextViewBindingAdapter.setText(this.timeText, time);
    }
  }
}
