/*
 * Binds one CarLossItemModel to a LinearLayout row of text views. mapBindings fills a 12-slot view
 * array from the layout, and the constructors pass the typed views to CarLossItemBinding and keep
 * the rest. invalidateAll() then schedules the first pass. setCarLossItem() stores the model, sets
 * dirty bit 0 and requests a rebind. executeBindings() later takes and clears mDirtyFlags, reads
 * seven strings from the model and writes them to seven text views. The setters and the binding
 * pass share the dirty flags, and every read or write of them happens inside synchronized (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimetor.ecooter.model.CarLossItemModel;

public class CarLossItemBindingImpl extends CarLossItemBinding {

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
        // The values line up with mapBindings indices 8 to 11. Slots 0 to 7 are the root and the
        // views written in executeBindings().
        sViewsWithIds.put(2131297717, 8);
        sViewsWithIds.put(2131297586, 9);
        sViewsWithIds.put(2131297714, 10);
        sViewsWithIds.put(2131297715, 11);
    }

    /**
     * Starts at -1, so all bits are dirty until invalidateAll(). Bit 0 is the model and bit 1 is a full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array, the row's root, whose binding tag is cleared below.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;
    /**
     * The five views declared here sit in slots 2, 4, 5, 6 and 7, and executeBindings() writes a
     * model string to each one.
     */
    @NonNull
    public final android.widget.TextView customerNameView;
    @NonNull
    public final android.widget.TextView carNameView;
    @NonNull
    public final android.widget.TextView lostDateView;
    @NonNull
    public final android.widget.TextView lostAddressView;
    @NonNull
    public final android.widget.TextView lostInfoView;

    public CarLossItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the mapped array, so indices 0 to 11 are valid, which matches the
        // highest value, 11, in sViewsWithIds.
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
    public CarLossItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] mapBindings) {
        // The slot order follows the parent constructor's parameters: 1 is the submit time, 9, 10,
        // 11 and 8 are the first to fourth labels, and 3 is the phone number. If the layout puts
        // another widget type in any of these slots, the cast throws ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) mapBindings[1], (android.widget.TextView) mapBindings[9], (android.widget.TextView) mapBindings[10], (android.widget.TextView) mapBindings[11], (android.widget.TextView) mapBindings[8], (android.widget.TextView) mapBindings[3]);
        this.rootView = (android.widget.LinearLayout) mapBindings[0];
        // Clears the tag that located this view during mapBindings. Each view that
        // executeBindings() writes to gets the same treatment below.
        this.rootView.setTag(null);
        this.customerNameView = (android.widget.TextView) mapBindings[2];
        this.customerNameView.setTag(null);
        this.carNameView = (android.widget.TextView) mapBindings[4];
        this.carNameView.setTag(null);
        this.lostDateView = (android.widget.TextView) mapBindings[5];
        this.lostDateView.setTag(null);
        this.lostAddressView = (android.widget.TextView) mapBindings[6];
        this.lostAddressView.setTag(null);
        this.lostInfoView = (android.widget.TextView) mapBindings[7];
        this.lostInfoView.setTag(null);
        this.lostSubmitTimeView.setTag(null);
        this.phoneNumberView.setTag(null);
        // Stores this binding as the root view's tag, which is how the data binding library finds
        // the binding again from the view.
        setRootTag(root);
        // Runs after every view field is assigned, because the pass it schedules writes to those
        // fields.
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see app.databinding.CarLossItemBinding#setCarLossItem(CarLossItemModel carLossItem)
     */
    @Override
    public void setCarLossItem(@Nullable CarLossItemModel carLossItem) {
        // The field is assigned before bit 0 is raised under the lock, so a pass that sees the bit
        // also reads this model. A null model is accepted, and the next pass then writes null to
        // every bound text view.
        this.carLossItem = carLossItem;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // 4 is the same variable id that setVariable() matches.
        notifyPropertyChanged(4);
        // Schedules a pass rather than running one here, so several setter calls can be handled by
        // a single executeBindings().
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding has no such variable. A
        // value of the wrong type for id 4 fails the cast with ClassCastException.
        if (4 == variableId) {
            setCarLossItem((CarLossItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass raises its bit again and gets its own later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CarLossItemModel carLossItem = this.carLossItem;
        java.lang.String pcarLossItemCarName = null;
        java.lang.String pcarLossItemLostSubmitTime = null;
        java.lang.String pcarLossItemLostAddress = null;
        java.lang.String pcarLossItemCustomerName = null;
        java.lang.String pcarLossItemPhoneNumbe = null;
        java.lang.String pcarLossItemLostInfo = null;
        java.lang.String pcarLossItemLostDate = null;

        // 0x3 matches bit 0 (a new model) or bit 1 (a full rebind). For example, after
        // invalidateAll() the flags are 0x2, and 0x2 & 0x3 = 0x2, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, all seven strings keep their null starting values.
                if (carLossItem != null) {
                    // read carLossItem.lostInfo
                    pcarLossItemLostInfo = carLossItem.getLostInfo();
                    // read carLossItem.phoneNumbe
                    pcarLossItemPhoneNumbe = carLossItem.getPhoneNumbe();
                    // read carLossItem.customerName
                    pcarLossItemCustomerName = carLossItem.getCustomerName();
                    // read carLossItem.carName
                    pcarLossItemCarName = carLossItem.getCarName();
                    // read carLossItem.lostAddress
                    pcarLossItemLostAddress = carLossItem.getLostAddress();
                    // read carLossItem.lostDate
                    pcarLossItemLostDate = carLossItem.getLostDate();
                    // read carLossItem.lostSubmitTime
                    pcarLossItemLostSubmitTime = carLossItem.getLostSubmitTime();
                }
        }
        // This uses the same mask as the read block, so whenever strings are read, all seven views
        // are rewritten in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerNameView, pcarLossItemCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carNameView, pcarLossItemCarName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lostDateView, pcarLossItemLostDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lostAddressView, pcarLossItemLostAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lostInfoView, pcarLossItemLostInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lostSubmitTimeView, pcarLossItemLostSubmitTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberView, pcarLossItemPhoneNumbe);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 starting value before the constructor's
        // invalidateAll().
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
            // Overwrites the flags with the rebind bit, which the 0x3 mask in executeBindings() covers.
            mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldInflateFlag) {
        // The constructor passes 0 as the local field count, so no observable fields are tracked
        // and there is never a field change to act on.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): carLossItem
        flag 1 (0x2L): null
    flag mapping end*/
}
