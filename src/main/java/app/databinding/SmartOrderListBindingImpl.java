/*
 * Binds an order list item to a SmartOrderListModel and fills four text views: the order number
 * with a label, the created time, the currency joined to the price, and the subject. The
 * constructor maps nine slots, with four tagged text views at 1 to 4 and four id-mapped views at 5
 * to 8, and then clears the tags it used. setVariable and setSmartOrderList set dirty bit 0x1 and
 * request a rebind. executeBindings snapshots and clears the mask under the lock, reads the model
 * once and builds the strings. It writes them only when bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.SmartOrderListModel;

public class SmartOrderListBindingImpl extends SmartOrderListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only four views are found by id. The text views that receive values are found by tag
        // instead, which is why this table leaves slots 1 to 4 out.
        sViewsWithIds.put(2131297778, 5);
        sViewsWithIds.put(2131297978, 6);
        sViewsWithIds.put(2131297580, 7);
        sViewsWithIds.put(2131297783, 8);
    }
    /**
     * Starts with every bit set, so pending work is reported until the first pass.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public SmartOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, four tagged text views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SmartOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field mapping is amountText 7, orderNumberText 4, statusText 5,
        // createdTimeText 1, payTimeText 8, priceText 3, subjectText 2 and container 6. A slot
        // holding another view type fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These four text views were found by tag, and clearing the tags frees each view's tag for
        // other use. The id-mapped views are left as they are.
        this.orderNumberText.setTag(null);
        this.createdTimeText.setTag(null);
        this.priceText.setTag(null);
        this.subjectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderNumberLabel = null;
        java.lang.String smartOrderListPrice = null;
        java.lang.String smartOrderListCreatedTime = null;
        java.lang.String smartOrderListSubject = null;
        java.lang.String smartOrderListCurrencySmartOrderListPrice = null;
        // The field is read once into a local, so every value in this pass comes from the same
        // model even if setSmartOrderList runs meanwhile.
        SmartOrderListModel smartOrderListModel = mSmartOrderList;
        java.lang.String smartOrderListCurrency = null;
        java.lang.String smartOrderListOrderNumber = null;

        // 0x3 covers a new model (0x1) and invalidateAll (0x2). Example: setSmartOrderList right
        // after construction leaves 0x3, which is nonzero under the 0x3 mask, so every getter
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every getter is skipped, and those locals stay null when the
                // joins below run.
                if (smartOrderListModel != null) {
                    // read smartOrderList.price
                    smartOrderListPrice = smartOrderListModel.getPrice();
                    // read smartOrderList.subject
                    smartOrderListSubject = smartOrderListModel.getSubject();
                    // read smartOrderList.currency
                    smartOrderListCurrency = smartOrderListModel.getCurrency();
                    // read smartOrderList.createdTime
                    smartOrderListCreatedTime = smartOrderListModel.getCreatedTime();
                    // read smartOrderList.orderNumber
                    smartOrderListOrderNumber = smartOrderListModel.getOrderNumber();
                }


                // read smartOrderList.currency + smartOrderList.price
                smartOrderListCurrencySmartOrderListPrice = smartOrderListCurrency + smartOrderListPrice;
                // The label text is looked up through the text view's resources, followed by a
                // colon and the order number. For example, a resource text L and number 123 give
                // "L:123".
                orderNumberLabel = orderNumberText.getResources().getString(2131821563) + ":" + smartOrderListOrderNumber;
        }
        // Uses the same mask as the read block, so views are written only when their values were
        // recomputed. payTimeText, statusText and amountText get no value here.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.orderNumberText, orderNumberLabel);
            TextViewBindingAdapter.setText(this.createdTimeText, smartOrderListCreatedTime);
            TextViewBindingAdapter.setText(this.priceText, smartOrderListCurrencySmartOrderListPrice);
            TextViewBindingAdapter.setText(this.subjectText, smartOrderListSubject);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 0x2 outright; it passes the 0x3 test on its own, so the replaced 0x1 bit
            // is not needed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 routes to setSmartOrderList. A value of another type under id 4 fails the cast with
        // ClassCastException, and any other id returns false.
        if (4 == variableId) {
            setSmartOrderList((SmartOrderListModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSmartOrderList(@Nullable SmartOrderListModel SmartOrderList) {
        // The model is stored before the dirty bit is set under the lock, so a pass that sees the
        // bit also reads this model.
        this.mSmartOrderList = SmartOrderList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(4);
        // Schedules the pass instead of running it here, so successive setter calls fold into one
        // executeBindings over the combined bits.
        super.requestRebind();
    }
}
