/*
 * A concrete binding for a settings layout that binds no model values. It maps twelve slots, hands
 * eleven views to AbstractSettingsBinding and keeps the root itself. executeBindings only clears
 * the dirty mask, so the remaining methods just answer the pending and rebind calls of
 * ViewDataBinding without updating views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBinding extends AbstractSettingsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Eleven view ids map to slots 1 to 11; slot 0 is the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297974, 1);
    sViewsWithIds.put(2131296717, 2);
    sViewsWithIds.put(2131297827, 3);
    sViewsWithIds.put(2131296620, 4);
    sViewsWithIds.put(2131297576, 5);
    sViewsWithIds.put(2131297424, 6);
    sViewsWithIds.put(2131297651, 7);
    sViewsWithIds.put(2131297425, 8);
    sViewsWithIds.put(2131297930, 9);
    sViewsWithIds.put(2131297432, 10);
    sViewsWithIds.put(2131296464, 11);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true until the first pass.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root plus the 11 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the AbstractSettingsBinding constructor expects. Its parameter
    // order decides which slot feeds which field there.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.EditText) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (com.common.framework.widget.SlipButton) bindings[6]
        , (com.common.framework.widget.SlipButton) bindings[8]
        , (com.common.framework.widget.SlipButton) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (com.brimetor.ecooter.ui.widget.common.TitleView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the mask; no view is written.
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x1, unlike the 0x2 of the other bindings. executeBindings tests no bit, so the
        // value only affects hasPendingBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Returns false, since the constructor registers 0 observed local fields.
    return false;
  }

}
