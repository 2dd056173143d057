/*
 * Binds a swipe menu item layout that has no data variables. The constructor maps five views,
 * passes them to the superclass, clears the root's tag and schedules one binding pass. Because
 * nothing is bound, executeBindings only clears the dirty flags. hasPendingBindings then stays
 * false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwipeItemBindingImpl extends SwipeMenuItemBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from this map, and slot 0 is the root SwipeMenuLayout, which is why
     * mapBindings is given 5 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(2131296528, 1);
        sViewsWithIds.put(2131297131, 2);
        sViewsWithIds.put(2131296856, 3);
        sViewsWithIds.put(2131297181, 4);
    }

    // dirty flag
    public  long mDirtyFlags = -1L;

    public SwipeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) bindings[0]
            );
        this.swipeMenu.setTag(null);
        setRootTag(root);

        // Sets the flags to 0x2 and requests a rebind, so the first pass does nothing but reset
        // the flags to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * No view depends on a variable, so no flag snapshot or mask test is needed; zeroing under the
     * lock is enough to end the pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
