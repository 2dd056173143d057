/*
 * Binds a title bar layout of three slots. The constructor finds an image view and a text view by
 * id, hands them to ImageTextBaseBinding and keeps the root LinearLayout. There is no bound
 * variable here, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBarBinding extends ImageTextBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIds;

  static {
    // Only slots 1 and 2 are looked up by id. Slot 0 is the root layout.
    sViewIds = new SparseIntArray();
    sViewIds.put(2131297131, 1);
    sViewIds.put(2131296856, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;
  public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
  }
  public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes in as the image view and slot 1 as the text view, matching the base
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is copied to the views. The call only resets the flags to 0, so hasPendingBindings
    // reports false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
