/*
 * Concrete binding for a profile edit layout with no data variables: mapBindings fills 18 slots,
 * 17 of them go to EditInfoBinding, and slot 0 becomes this class's root layout. Its dirty flags
 * only record that an initial pass is owed, and executeBindings clears them without setting any
 * view values. The constructor order matters: the base constructor receives the slots first, then
 * the root tag is cleared, the binding is attached to the root, and invalidateAll schedules the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileEditBinding extends EditInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 17 come from this map. Slot 0, the root layout, is resolved separately, and
        // the constructor clears its tag.
        sViewsWithIds.put(2131297974, 1);
        sViewsWithIds.put(2131297954, 2);
        sViewsWithIds.put(2131296950, 3);
        sViewsWithIds.put(2131297366, 4);
        sViewsWithIds.put(2131297926, 5);
        sViewsWithIds.put(2131296622, 6);
        sViewsWithIds.put(2131296833, 7);
        sViewsWithIds.put(2131297367, 8);
        sViewsWithIds.put(2131297927, 9);
        sViewsWithIds.put(2131296623, 10);
        sViewsWithIds.put(2131296843, 11);
        sViewsWithIds.put(2131297682, 12);
        sViewsWithIds.put(2131297911, 13);
        sViewsWithIds.put(2131296399, 14);
        sViewsWithIds.put(2131297861, 15);
        sViewsWithIds.put(2131297860, 16);
        sViewsWithIds.put(2131297928, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * All bits stay set until invalidateAll replaces the value with 0x1.
     */
    public long mDirtyFlags = -1L;
    public ProfileEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, indices 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. Slot 14 is the
        // only Button, slots 6 and 10 are the EditTexts, and slot 1, the TitleView, comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[2]
            , (com.brimetor.ecooter.ui.widget.common.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true from here until executeBindings clears the bit.
                mDirtyFlags = 0x1L;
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
        // No observable fields are registered (local field count 0), so every notification is
        // reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
