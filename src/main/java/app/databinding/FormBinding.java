/*
 * Concrete binding for the form layout with no data variables: it maps 16 view slots, hands 15 of
 * them to FormBaseBinding and keeps slot 0 as its own root layout field. The dirty-flag word only
 * tracks whether an initial pass is owed, and executeBindings just clears it because nothing in
 * the layout depends on data. The constructor runs mapBindings first, then the base constructor,
 * then tag cleanup, setRootTag and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FormBinding extends FormBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 15 come from this map. Slot 0, the root layout, is resolved separately, and
        // the constructor clears its tag.
        sViewsWithIds.put(2131297974, 1);
        sViewsWithIds.put(2131297954, 2);
        sViewsWithIds.put(2131296717, 3);
        sViewsWithIds.put(2131297926, 4);
        sViewsWithIds.put(2131296622, 5);
        sViewsWithIds.put(2131297927, 6);
        sViewsWithIds.put(2131296623, 7);
        sViewsWithIds.put(2131297683, 8);
        sViewsWithIds.put(2131296617, 9);
        sViewsWithIds.put(2131297787, 10);
        sViewsWithIds.put(2131296619, 11);
        sViewsWithIds.put(2131297861, 12);
        sViewsWithIds.put(2131296463, 13);
        sViewsWithIds.put(2131297928, 14);
        sViewsWithIds.put(2131296472, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * All bits stay set until invalidateAll replaces the value with 0x1.
     */
    public long mDirtyFlags = -1L;
    public FormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FormBaseBinding's parameter list, not slot order: for example, slot 13
        // becomes cancelButton and slot 15 becomes submitButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            , (com.brimetor.ecooter.ui.widget.common.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 keeps hasPendingBindings true until the first
                // executeBindings.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view values are set here.
            mDirtyFlags = 0;
        }
    }
}
