/*
 * Binds a MusicPlanModel's name into nameText for a row whose root view is the SwipeMenuLayout. A
 * dirty-flag word guarded by this object's lock tracks pending work. invalidateAll sets 0x2 and
 * requests a rebind, and executeBindings takes and clears the flags, then reads musicPlan and
 * writes its name whenever the flags overlap 0x3. Because the model is read from the public field
 * at bind time, a value assigned to musicPlan shows up on the next pass that has a flag set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MusicPlanBinding extends MusicPlanBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 6 come from this map. Slot 0 (the swipe layout) and slot 1 (the name text)
        // are the views whose tags the constructor clears.
        sViewsWithIds.put(2131296528, 2);
        sViewsWithIds.put(2131296856, 3);
        sViewsWithIds.put(2131297181, 4);
        sViewsWithIds.put(2131296408, 5);
        sViewsWithIds.put(2131296405, 6);
    }
    public long mDirtyFlags = -1L;
    public MusicPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MusicPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the base constructor's parameter order, slot 0 is passed last as swipeLayout
        // and slot 1 fifth as nameText.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) bindings[0]
            );
        this.nameText.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidation re-reads musicPlan even
                // though bit 0x1 is not set.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags before the reads means a flag raised during the pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        com.brimetor.ecooter.model.datamodel.MusicPlanModel musicPlan = this.musicPlan;
        java.lang.String musicPlanNameString = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null musicPlan leaves the string null, and nameText receives that null.
                if (musicPlan != null) {
                    // read musicPlan.name
                    musicPlanNameString = musicPlan.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, musicPlanNameString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): musicPlan
        flag 1 (0x2L): null
    flag mapping end*/
}
