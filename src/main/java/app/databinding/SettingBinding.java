/*
 * Holds the views of a settings screen without writing any data to them. The constructors map a
 * 12-slot view array and pass eleven typed views to SettingsBaseBinding, keeping only the root
 * here. The dirty flags only record whether a pass is pending: invalidateAll() sets bit 0 and
 * requests a rebind, and executeBindings() just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Class SettingBinding.
 */
public class SettingBinding extends SettingsBaseBinding{

    /**
     * The pre-designated include ids
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The pre-designated view ids
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 11 are slots in the mapped array, and slot 0 is left for the root.
        sViewsWithIds.put(2131297974, 1);
        sViewsWithIds.put(2131297954, 2);
        sViewsWithIds.put(2131297199, 3);
        sViewsWithIds.put(2131297810, 4);
        sViewsWithIds.put(2131297429, 5);
        sViewsWithIds.put(2131297682, 6);
        sViewsWithIds.put(2131297911, 7);
        sViewsWithIds.put(2131296399, 8);
        sViewsWithIds.put(2131297861, 9);
        sViewsWithIds.put(2131297860, 10);
        sViewsWithIds.put(2131297928, 11);
    }

    /**
     * Starts at -1, so hasPendingBindings() is true before invalidateAll(). After that, the shown
     * code sets only bit 0.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootView;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots give indices 0 to 11, which matches the highest value, 11, in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Instantiates a new binding.
     *
     * @param bindingComponent
     * the binding component
     * @param root
     * the root
     * @param mapBindings the map bindings
     */
    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] mapBindings) {
        // Each slot is cast to the type the base constructor expects. A layout with another widget
        // type at one of these ids fails with ClassCastException.
        super(bindingComponent, root, 0, (android.widget.Button) mapBindings[8], (android.widget.RelativeLayout) mapBindings[3], (com.common.framework.widget.SlipButton) mapBindings[5], (android.widget.TextView) mapBindings[6], (android.widget.TextView) mapBindings[4], (android.widget.TextView) mapBindings[10], (android.widget.TextView) mapBindings[9], (android.widget.TextView) mapBindings[7], (android.widget.TextView) mapBindings[11], (android.view.View) mapBindings[2], (com.brimetor.ecooter.ui.widget.common.TitleView) mapBindings[1]);
        this.rootView = (android.widget.LinearLayout) mapBindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules a pass, and that pass only clears the flags.
        invalidateAll();
    }



    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    public void executeBindings() {
        // No view depends on data, so the pass only marks the binding as up to date, and
        // hasPendingBindings() then returns false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldInflateFlag) {
        // No observable fields exist, so no change is ever handled.
        return false;
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#hasPendingBindings()
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings() pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#invalidateAll()
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only bit this class uses to mark a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
