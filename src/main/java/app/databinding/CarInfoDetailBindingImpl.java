/*
 * Builds the car-detail binding from an inflated view tree and keeps bmsVersionText in step with
 * the bound model's bmsVersion. The short constructor collects the views into an 18-slot array
 * through mapBindings and sViewsWithIds, and the long one hands those slots to the base
 * constructor and clears the tags it used. The shared state is the mDirtyFlags bit mask:
 * setCarInfoDetail and invalidateAll set bits and request a rebind. executeBindings snapshots and
 * clears the mask under the object lock, then writes the text only if bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.CarInfoDetail;

public class CarInfoDetailBindingImpl extends CarInfoDetailBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 and 1 are left for the
     * root and the tagged text view, so these ids fill slots 2 to 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297954, 2);
        sViewsWithIds.put(2131296717, 3);
        sViewsWithIds.put(2131297255, 4);
        sViewsWithIds.put(2131297552, 5);
        sViewsWithIds.put(2131296968, 6);
        sViewsWithIds.put(2131297283, 7);
        sViewsWithIds.put(2131297745, 8);
        sViewsWithIds.put(2131296971, 9);
        sViewsWithIds.put(2131297269, 10);
        sViewsWithIds.put(2131297584, 11);
        sViewsWithIds.put(2131296969, 12);
        sViewsWithIds.put(2131297689, 13);
        sViewsWithIds.put(2131297256, 14);
        sViewsWithIds.put(2131297359, 15);
        sViewsWithIds.put(2131297682, 16);
        sViewsWithIds.put(2131297911, 17);
    }
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidate. Starting at -1 sets every bit, so
     * hasPendingBindings reports true until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView bmsVersionText;

    public CarInfoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at 0, bmsVersionText at 1, and 16 id-mapped views at 2 to
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public CarInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange reacting to nothing. Each
        // slot is cast to the type of the base parameter it fills, so the slot order here decides
        // which view each base field gets.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find these views, freeing the views' tag for
        // other use.
        this.rootLayout.setTag(null);
        this.bmsVersionText = (android.widget.TextView) bindings[1];
        this.bmsVersionText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, so the text view is written even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen together under the lock. A bit that a setter on another
            // thread sets after this point stays in mDirtyFlags for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brimetor.ecooter.model.CarInfoDetail carInfoDetail = mCarInfoDetail;
        java.lang.String carInfoDetailBmsVersion = null;

        // 0x3 covers both a model change and a full invalidate. Example: a new model on a fresh
        // binding gives 0x2|0x1 = 0x3, and 0x3 & 0x3 is nonzero, so the getter runs. With a null
        // model the string stays null and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (carInfoDetail != null) {
                    // read carInfoDetail.bmsVersion
                    carInfoDetailBmsVersion = carInfoDetail.getBmsVersion();
                }
        }
        // Uses the same mask as the read step, so the text view is written exactly when the value
        // was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bmsVersionText, carInfoDetailBmsVersion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an earlier 0x1 bit is replaced. Bit 0x2 alone already
            // passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every id, because the constructor registers 0 observed local fields.
        return false;
    }

    @Override
    public void setCarInfoDetail(@Nullable CarInfoDetail CarInfoDetail) {
        // The field is written before the dirty bit is set under the lock, so a pass that sees the
        // bit also reads this model.
        this.mCarInfoDetail = CarInfoDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // fold into one pass over the combined bits.
        super.requestRebind();
    }
}
