/*
 * Binds a CarShareInfo to the share layout: only the nickname text is driven by data, and the
 * other views are just exposed. State lives in a dirty-flag word guarded by this object's lock.
 * setInfo and invalidateAll raise bits and request a rebind, while executeBindings takes and
 * clears the bits and, when either is set, pushes the info's nickname into nickNameText.
 * hasPendingBindings reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.CarShareInfo;

public class CarShareBinding extends CarShareBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 are looked up through this map. Slots 0 and 1 (root layout and nickname
        // text) are not listed, and they are the two views whose tags the constructor clears.
        sViewsWithIds.put(2131297586, 2);
        sViewsWithIds.put(2131297536, 3);
        sViewsWithIds.put(2131296846, 4);
    }
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    public CarShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, matching the highest index used in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CarShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the two views that were not resolved through sViewsWithIds, once they
        // already sit in their slots.
        this.rootLayout.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending info bit, but 0x2 alone still
                // passes the 0x3 mask in executeBindings, so the nickname is re-read anyway.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every change notification
        // is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setInfo(@Nullable CarShareInfo info) {
        this.mInfo = info;
        synchronized(this) {
            // Example: right after construction the flags are 0x2. setInfo makes them 0x3, and the
            // next executeBindings sees 0x3 & 0x3 != 0 and rewrites the nickname.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setInfo arriving mid-pass raises a fresh bit
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brimetor.ecooter.model.CarShareInfo info = mInfo;
        java.lang.String infoNick_nameString = null;
        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    // read info.nick_name
                    infoNick_nameString = info.getNick_name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null info leaves the string null, and that null is passed to setText as is.
            TextViewBindingAdapter.setText(this.nickNameText, infoNick_nameString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
