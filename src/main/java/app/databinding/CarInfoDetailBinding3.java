/*
 * Binds a CarInfoDetail model to four NullMenuEditText fields, using the view references held by
 * CarInfoDetailBinding2. The constructor maps the inflated tree into an index array, hands the
 * views to the parent and calls invalidateAll. setCarInfoDetail stores the model and sets dirty
 * bit 1, while invalidateAll sets bit 2. executeBindings takes and clears those bits, then writes
 * the text if either bit was set. The dirtyFlags field is shared by these methods and is always
 * changed while synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.framework.widget.NullMenuEditText;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;

public class CarInfoDetailBinding3 extends CarInfoDetailBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots in the array built by mapBindings. Slots 0 to 4 are not listed
        // here; they hold the root and the four edit fields that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.doneButton, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.footerText, 8);
        sViewsWithIds.put(R.id.usernameText, 9);
        sViewsWithIds.put(R.id.phoneText, 10);
        sViewsWithIds.put(R.id.emailText, 11);
        sViewsWithIds.put(R.id.addressText, 12);
        sViewsWithIds.put(R.id.messageLayout, 13);
    }

    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public CarInfoDetailBinding3(@Nullable DataBindingComponent up, @NonNull View root) {
        // 14 is the size of the bindings array, one more than the highest slot index 13.
        this(up, root, ViewDataBinding.mapBindings(up, root, 14, sIncludes, sViewsWithIds));
    }

    public CarInfoDetailBinding3(DataBindingComponent up, View root, Object[] bindings) {
        super(up, root, 0
                , (Button) bindings[13]
                , (NullMenuEditText) bindings[3]
                , (NullMenuEditText) bindings[4]
                , (NullMenuEditText) bindings[1]
                , (NullMenuEditText) bindings[2]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[6]);
        // invalidateAll at the end of the constructor replaces this with 2, so the first
        // executeBindings sees only the full-refresh bit.
        this.dirtyFlags = -1L;
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // Runs last, so the rebind it requests finds every view field already assigned.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // The local field count is 0, so there are no observed fields and no field change can mark
        // the binding dirty.
        return false;
    }

    @Override
    public void setCarInfoDetail(@Nullable CarInfoDetail carInfoDetail) {
        this.carInfoDetail = carInfoDetail;
        synchronized (this) {
            // Bit 1 means a new model. The lock keeps this OR from racing with the read-and-clear
            // in executeBindings.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String addressEdit3 = null;
        String emailEdit2 = null;
        long dirtyFlags2 = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during the binding
        // below sets a fresh bit and causes another pass, so its change is not lost.
        synchronized (this) {
            long dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = dirtyFlags3;
        }
        CarInfoDetail carInfoDetail2 = this.carInfoDetail;
        // Mask 3 covers the model bit 1 and the invalidateAll bit 2. After invalidateAll the flags
        // are 2, and 2 & 3 = 2, so the fields refresh even without a new model. With a null model
        // both strings stay null and the fields get null text.
        if ((dirtyFlags2 & 3) != 0) {
            if (carInfoDetail2 != null) {
                addressEdit3 = carInfoDetail2.getEngineNO();
                emailEdit2 = carInfoDetail2.getFrameNO();
            }
        }
        if ((dirtyFlags2 & 3) != 0) {
            // The engine number goes to nameEdit and phoneEdit, and the frame number goes to
            // emailEdit and addressEdit.
            TextViewBindingAdapter.setText(this.nameEdit, addressEdit3);
            TextViewBindingAdapter.setText(this.phoneEdit, addressEdit3);
            TextViewBindingAdapter.setText(this.emailEdit, emailEdit2);
            TextViewBindingAdapter.setText(this.addressEdit, emailEdit2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the bit 2 left by the constructor, until
            // executeBindings clears it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so a pending bit 1 is replaced. Bit 2 alone still
            // passes the & 3 test in executeBindings, so nothing is skipped.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }
}
