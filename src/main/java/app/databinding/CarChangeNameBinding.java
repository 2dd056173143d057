/*
 * Binds a car name change record onto a fixed set of text views. The constructor looks up thirteen
 * view slots, setChangeNameModel stores the model and marks it dirty, and executeBindings later
 * copies eight string getters of that model into eight text views. The long mDirtyFlags is the
 * shared state and is guarded by synchronized(this). Bit 0x1 means the model changed and bit 0x2
 * means everything must be redrawn, and executeBindings reads and clears both in one locked step.
 * A null model blanks every bound text, because each string then stays null.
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

import com.brimetor.ecooter.model.CarChangeNameModel;

public class CarChangeNameBinding extends CarChangeNameBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIds;

  static {
    // Maps layout view ids to slots 9 to 12 of the bindings array. The other slots are not looked
    // up by id here, yet the constructor still casts each index to a fixed view type.
    sViewIds = new SparseIntArray();
    sViewIds.put(2131297586, 9);
    sViewIds.put(2131297717, 10);
    sViewIds.put(2131297712, 11);
    sViewIds.put(2131297719, 12);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView transferTimeText;

  @NonNull
  public final TextView carNameText;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView customerAddressText;

  @NonNull
  public final TextView receiveNameText;

  @NonNull
  public final TextView receiveAddressText;

  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2
   * before any binding runs.
   */
  public long mDirtyFlags = -1L;
  public CarChangeNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for a 13-slot array, one slot per indexed view, and hands it to the array
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
  }
  public CarChangeNameBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 9, 7, 11, 10 and 12 go to the base class in its parameter order. Reordering these
    // indices would cast the wrong view or wire it to the wrong field.
    super(bindingComponent, root, 0
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Each captured view has its tag cleared, and setRootTag then associates root with this
    // binding.
    this.rootLayout.setTag(null);
    this.transferTimeText = (TextView) bindings[1];
    this.transferTimeText.setTag(null);
    this.carNameText = (TextView) bindings[2];
    this.carNameText.setTag(null);
    this.customerNameText = (TextView) bindings[3];
    this.customerNameText.setTag(null);
    this.phoneNumberText = (TextView) bindings[4];
    this.phoneNumberText.setTag(null);
    this.customerAddressText = (TextView) bindings[5];
    this.customerAddressText.setTag(null);
    this.receiveNameText = (TextView) bindings[6];
    this.receiveNameText.setTag(null);
    this.receiveAddressText = (TextView) bindings[8];
    this.receiveAddressText.setTag(null);
    this.confirmText.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views show the current model (null or not) without
    // waiting for a setter call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Since 2 & 0x3 is nonzero, the next executeBindings rebinds
        // every view whatever bits were set before.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including a leftover 0x1 from a setter, counts as pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public void setChangeNameModel(@Nullable CarChangeNameModel ChangeNameModel) {
        // Stores the model first, then flags bit 0x1 so the next executeBindings reads it. Id 4 is
        // the same variable id that setVariable accepts.
        this.model = ChangeNameModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is recognised and is routed through setChangeNameModel. Any other id
    // returns false so the caller knows the variable was not taken, and a value of the wrong type
    // fails the cast.
    if (4 == variableId) {
      setChangeNameModel((CarChangeNameModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so there is no
    // field change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags under the lock, so a setter that runs after this point
        // re-marks its bit for the next pass instead of losing it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String changeNamemodelReceiveNumbe = null;
    java.lang.String changeNamemodelCustomerAddress = null;
    java.lang.String changeNamemodelReceiveAddress = null;
    java.lang.String changeNamemodelReceiveName = null;
    java.lang.String changeNamemodelTransferTime = null;
    java.lang.String changeNamemodelCarName = null;
    java.lang.String changeNamemodelCustomerName = null;
    java.lang.String changeNamemodelPhoneNumbe = null;
    com.brimetor.ecooter.model.CarChangeNameModel changeNameModel = model;

    // Either bit 0x1 (new model) or 0x2 (full refresh) triggers the reads. For example, flags of
    // 0x2 after construction give 0x2 & 0x3 = 2, so all eight getters run.
    if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the reads are skipped and all eight strings stay null.
                if (changeNameModel != null) {
                    // read changeNameModel.receiveNumber
                    changeNamemodelReceiveNumbe = changeNameModel.getReceiveNumber();
                    // read changeNameModel.customerAddress
                    changeNamemodelCustomerAddress = changeNameModel.getCustomerAddress();
                    // read changeNameModel.receiveAddress
                    changeNamemodelReceiveAddress = changeNameModel.getReceiveAddress();
                    // read changeNameModel.receiveName
                    changeNamemodelReceiveName = changeNameModel.getReceiveName();
                    // read changeNameModel.transferTime
                    changeNamemodelTransferTime = changeNameModel.getTransferTime();
                    // read changeNameModel.carName
                    changeNamemodelCarName = changeNameModel.getCarName();
                    // read changeNameModel.customerName
                    changeNamemodelCustomerName = changeNameModel.getCustomerName();
                    // read changeNameModel.phoneNumbe
                    changeNamemodelPhoneNumbe = changeNameModel.getPhoneNumbe();
                }
    }
    // Uses the same mask as the reads, so views are touched only when the strings above were just
    // computed. Null strings are passed straight to setText.
    if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferTimeText, changeNamemodelTransferTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carNameText, changeNamemodelCarName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerNameText, changeNamemodelCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, changeNamemodelPhoneNumbe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerAddressText, changeNamemodelCustomerAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveNameText, changeNamemodelReceiveName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveAddressText, changeNamemodelReceiveAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, changeNamemodelReceiveNumbe);
    }
  }
}
