/*
 * Binds a ServiceListModel to a LinearLayout row: the store name, the address, and the distance
 * followed by a unit text become the text of three views. The constructors map an 11-slot view
 * array, pass the typed views to ServiceListBaseBinding, and schedule the first pass through
 * invalidateAll(). setServiceList() stores the model and sets dirty bit 0. executeBindings() takes
 * and clears the flags under the lock, builds the strings and writes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimetor.ecooter.model.ServiceListModel;

public class ServiceListBinding extends ServiceListBaseBinding {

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
        // Values 4 to 10 are slots in the mapped array. Slots 0 to 3 are left for the root and the
        // views that have no entry here.
        sViewsWithIds.put(2131296867, 4);
        sViewsWithIds.put(2131297594, 5);
        sViewsWithIds.put(2131297969, 6);
        sViewsWithIds.put(2131297579, 7);
        sViewsWithIds.put(2131297723, 8);
        sViewsWithIds.put(2131296856, 9);
        sViewsWithIds.put(2131297759, 10);
    }

    /**
     * Starts with all bits set until invalidateAll(). Bit 0 is the model and bit 1 is a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array, the row's root.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;

    public ServiceListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots give indices 0 to 10, which matches the highest value, 10, in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
    public ServiceListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] mapBindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) mapBindings[9], (android.widget.ImageView) mapBindings[4], (android.widget.TextView) mapBindings[2], (android.widget.TextView) mapBindings[7], (android.widget.TextView) mapBindings[5], (android.widget.TextView) mapBindings[3], (android.view.View) mapBindings[8], (android.widget.TextView) mapBindings[1], (android.widget.TextView) mapBindings[10], (android.widget.LinearLayout) mapBindings[6]);
        this.rootView = (android.widget.LinearLayout) mapBindings[0];
        this.rootView.setTag(null);
        // The three views that executeBindings() writes to have their binding tags cleared as
        // well.
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled pass can write to them.
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see app.databinding.ServiceListBaseBinding#setServiceList(ServiceListModel serviceList)
     */
    @Override
    public void setServiceList(@Nullable ServiceListModel serviceList) {
        // The field is written before bit 0 is raised under the lock, so a pass that sees the bit
        // also reads this model.
        this.serviceList = serviceList;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        // Schedules a pass rather than binding here, so several sets can share one
        // executeBindings().
        super.requestRebind();
    }


    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together means a set that races with this pass raises its
        // bit again instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ServiceListModel serviceList = this.serviceList;
        java.lang.String pserviceListDistance = null;
        java.lang.String pserviceListDistanceSpeedUnitUtilgetSpeedUnitText = null;
        java.lang.String pserviceListStoreName = null;
        java.lang.String pserviceListAddress = null;

        // Either bit 0 (a new model) or bit 1 (a full rebind) starts the read. For example, the
        // 0x2 left by invalidateAll() passes because 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, the store name and the address stay null.
                if (serviceList != null) {
                    // read serviceList.storeName
                    pserviceListStoreName = serviceList.getStoreName();
                    // read serviceList.address
                    pserviceListAddress = serviceList.getAddress();
                    // read serviceList.distance
                    pserviceListDistance = serviceList.getDistance();
                }


                // read (serviceList.distance) + (com.brimetor.ecooter.util.SpeedUnitUtil.getSpeedUnitText())
                pserviceListDistanceSpeedUnitUtilgetSpeedUnitText = pserviceListDistance + com.brimetor.ecooter.util.SpeedUnitUtil.getSpeedUnitText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText gets the address and statusText gets the store name. timeText gets the
            // distance with SpeedUnitUtil's text appended.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pserviceListAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, pserviceListDistanceSpeedUnitUtilgetSpeedUnitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, pserviceListStoreName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a executeBindings() pass clears the flags.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the rebind bit, which the 0x3 mask in executeBindings() covers.
            mDirtyFlags = 0x2L;
        }
        // Requests the pass after leaving the lock.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldInflateFlag) {
        // The constructor passes 0 local fields, so there is nothing observable to react to.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): serviceList
        flag 1 (0x2L): null
    flag mapping end*/
}
