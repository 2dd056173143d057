/*
 * A concrete car info detail binding that locates nine view slots, passes eight of them to
 * CarInfoDetailBinding4 and keeps slot 0 as the root layout. setCarInfoDetail only stores the
 * model in the base field, and executeBindings only clears the dirty flags. No view content is
 * derived from the model in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarInfoDetail;

public class CarInfoDetailBindingImpl3 extends CarInfoDetailBinding4 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIds;

  static {
    // Slots 1 to 8 are found by view id. Slot 0 is the only one not listed here, and it becomes
    // rootLayout.
    sViewIds = new SparseIntArray();
    sViewIds.put(2131297954, 1);
    sViewIds.put(2131296717, 2);
    sViewIds.put(2131297270, 3);
    sViewIds.put(2131297608, 4);
    sViewIds.put(2131296970, 5);
    sViewIds.put(2131297359, 6);
    sViewIds.put(2131297682, 7);
    sViewIds.put(2131297911, 8);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;
  public CarInfoDetailBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
  }
  public CarInfoDetailBindingImpl3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order here must follow the base constructor's parameter order. For instance, slot 2
    // becomes detailLayout and slot 1 becomes dividerView.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 and requests a rebind, which in this class amounts to clearing the
    // flags again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
  public void setCarInfoDetail(@Nullable CarInfoDetail CarInfoDetail) {
    // Writes the base class field only. It sets no dirty bit and requests no rebind, so
    // hasPendingBindings is unaffected by this call.
    super.carInfoDetail = CarInfoDetail;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears all dirty bits, which makes hasPendingBindings false until invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
