/*
 * Binds an inflated car-info layout whose root is a LinearLayout. The first constructor runs
 * mapBindings to fill fifteen view slots. The second constructor passes fourteen of those slots to
 * CarInfoBinding2 and keeps slot 0 as root. A single dirtyFlags word, guarded by the object's
 * lock, tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it, writing to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;

public class CarInfoBinding3 extends CarInfoBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // mapBindings places each view found by id at the slot number given here (1 to 14); slot 0
        // is the root, so the array size passed below is 15.
        viewsWithIds.put(R.id.top_line, 1);
        viewsWithIds.put(R.id.line_first, 2);
        viewsWithIds.put(R.id.carType, 3);
        viewsWithIds.put(R.id.battery, 4);
        viewsWithIds.put(R.id.first_icon, 5);
        viewsWithIds.put(R.id.line_second, 6);
        viewsWithIds.put(R.id.carPlate, 7);
        viewsWithIds.put(R.id.range, 8);
        viewsWithIds.put(R.id.third_layout, 9);
        viewsWithIds.put(R.id.line_third, 10);
        viewsWithIds.put(R.id.batteryNum, 11);
        viewsWithIds.put(R.id.state, 12);
        viewsWithIds.put(R.id.line_last, 13);
        viewsWithIds.put(R.id.position, 14);
    }
    // views
    @NonNull
    public final LinearLayout root;
    // dirty flags
    public long dirtyFlags = -1L;

    public CarInfoBinding3(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings runs first because the delegating constructor reads slots 0 to 14 of the
        // returned array by index.
        this(component, root, mapBindings(component, root, 15, includes, viewsWithIds));
    }

    public CarInfoBinding3(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (android.widget.LinearLayout) bindings[2],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[14],
                (View) bindings[1]);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the -1 field initializer with 0x2 and schedules a rebind, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending until executeBindings resets the word to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void setCarInfo(@Nullable CarInfoDetail carInfo) {
            // Only stores the model; unlike the setters of the other bindings here, it sets no
            // dirty bit and requests no rebind.
            this.mCarInfo = carInfo;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
