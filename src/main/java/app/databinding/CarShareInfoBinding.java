package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;

/**
 * Binds a CarShareInfo to a layout of ten views. Only the car name text is driven by data; the
 * other views are plain references.
 */
public class CarShareInfoBinding extends CarShareInfoBaseBinding {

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
        // The values line up with mapBindings indices 2 to 9 read by the second constructor. Slots
        // 0 and 1 (root and car name) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296787, 2);
        sViewsWithIds.put(2131296483, 3);
        sViewsWithIds.put(2131297586, 4);
        sViewsWithIds.put(2131296975, 5);
        sViewsWithIds.put(2131296437, 6);
        sViewsWithIds.put(2131296384, 7);
        sViewsWithIds.put(2131297826, 8);
        sViewsWithIds.put(2131296846, 9);
    }

    /**
     * Starts with every bit set, so everything counts as dirty until invalidateAll() runs. Bit 0 is the model
     * and bit 1 is a full rebind.
     */
    public long mDirtyFlags = -1L;

    public CarShareInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 equals the number of mapBindings slots the next constructor reads (0 to 9). Keep the
        // two in step when a view is added.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
    public CarShareInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] mapBindings) {
        // Views are passed by position, so this order must match the base constructor's
        // parameters.
        super(bindingComponent, root, 0, (android.widget.Button) mapBindings[7], (android.widget.Button) mapBindings[6], (android.widget.LinearLayout) mapBindings[3], (android.widget.RelativeLayout) mapBindings[0], (android.widget.ImageButton) mapBindings[2], (android.widget.ImageView) mapBindings[9], (android.widget.LinearLayout) mapBindings[5], (android.widget.TextView) mapBindings[1], (android.widget.TextView) mapBindings[4], (android.widget.TextView) mapBindings[8]);
        // Only the root and the one view that executeBindings() writes to have their tag cleared.
        this.topLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see app.databinding.CarShareInfoBaseBinding#setCarShareInfo(CarShareInfo carShareInfo)
     */
    @Override
    public void setCarShareInfo(@Nullable CarShareInfo carShareInfo) {
        // The field is written before the flag is raised under the lock. A executeBindings() pass that sees bit
        // 0 therefore also sees this value.
        this.carShareInfo = carShareInfo;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setCarShareInfo((CarShareInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step. A setter running during the pass sets
        // its bit again for the next pass, so no change is lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CarInfoModel carShareInfo = this.carShareInfo;
        java.lang.String pcarShareInfoCarName = null;

        // Runs when bit 0 (model set) or bit 1 (full rebind) is set. With a null model the name
        // stays null and is still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (carShareInfo != null) {
                    // read carShareInfo.carName
                    pcarShareInfoCarName = carShareInfo.getCarName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pcarShareInfoCarName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is pending, including the -1 start value.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, so a pending bit 0 is dropped. The
            // 0x3 mask in executeBindings() still covers the rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldInflateFlag) {
        // Always false. This binding observes no local fields, which matches the 0 passed to super
        // as localFieldCount.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): carShareInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
