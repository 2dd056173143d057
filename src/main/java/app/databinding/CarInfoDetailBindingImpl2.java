/*
 * Binds a CarInfoDetail model to a car information layout by writing six of its string properties
 * into seven text views. The constructor gets a view array from mapBindings, hands most slots to
 * the superclass constructor, keeps the root and five text views itself, clears view tags and
 * calls invalidateAll. Setting the model or invalidating sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock and, if bit 0x1 or 0x2 was
 * set, reads the model once and writes every view.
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

public class CarInfoDetailBindingImpl2 extends ActivityCarInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 37 come from this map. Slots 0 to 7 are not listed; they include the root layout
     * and the text views whose tags are cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(2131297763, 8);
        sViewsWithIds.put(2131296717, 9);
        sViewsWithIds.put(2131297229, 10);
        sViewsWithIds.put(2131297583, 11);
        sViewsWithIds.put(2131296983, 12);
        sViewsWithIds.put(2131297258, 13);
        sViewsWithIds.put(2131297586, 14);
        sViewsWithIds.put(2131296946, 15);
        sViewsWithIds.put(2131297642, 16);
        sViewsWithIds.put(2131297641, 17);
        sViewsWithIds.put(2131297634, 18);
        sViewsWithIds.put(2131297633, 19);
        sViewsWithIds.put(2131297259, 20);
        sViewsWithIds.put(2131297581, 21);
        sViewsWithIds.put(2131297761, 22);
        sViewsWithIds.put(2131296967, 23);
        sViewsWithIds.put(2131297271, 24);
        sViewsWithIds.put(2131297608, 25);
        sViewsWithIds.put(2131296947, 26);
        sViewsWithIds.put(2131297260, 27);
        sViewsWithIds.put(2131297690, 28);
        sViewsWithIds.put(2131297198, 29);
        sViewsWithIds.put(2131297418, 30);
        sViewsWithIds.put(2131297186, 31);
        sViewsWithIds.put(2131297647, 32);
        sViewsWithIds.put(2131297187, 33);
        sViewsWithIds.put(2131297654, 34);
        sViewsWithIds.put(2131297227, 35);
        sViewsWithIds.put(2131297585, 36);
        sViewsWithIds.put(2131296464, 37);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView carVersionText;
    @NonNull
    public final TextView carVersionDetailText;
    @NonNull
    public final TextView mcuVersionText;
    @NonNull
    public final TextView gpsTimeText;
    @NonNull
    public final TextView gsmTimeText;
    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * Allocates 38 slots, one more than the highest mapped index 37, so every index from 0 to 37
     * exists in the array.
     */
    public CarInfoDetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * localFieldCount is 0 because no observable fields are tracked. Each slot is cast to a fixed
     * view type, so a layout that puts another view type in a slot fails here with a
     * ClassCastException.
     */
    public CarInfoDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[37]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.common.framework.widget.SlipButton) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on every view this class writes text to and on the root layout, after
        // mapBindings has used them to fill the array.
        this.carNameEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carVersionText = (android.widget.TextView) bindings[3];
        this.carVersionText.setTag(null);
        this.carVersionDetailText = (android.widget.TextView) bindings[4];
        this.carVersionDetailText.setTag(null);
        this.mcuVersionText = (android.widget.TextView) bindings[5];
        this.mcuVersionText.setTag(null);
        this.gpsTimeText = (android.widget.TextView) bindings[6];
        this.gpsTimeText.setTag(null);
        this.gsmTimeText = (android.widget.TextView) bindings[7];
        this.gsmTimeText.setTag(null);
        this.labelFifteen.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Overwrites the initial -1 flags with 0x2 and schedules the first pass. The views are
        // therefore cleared even if setCarInfo is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings next clears the flags, and again
        // after any setter or invalidateAll call.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 alone already passes the 0x3 test in
            // executeBindings, so dropping a pending 0x1 changes nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the CarInfoDetail object
        // never trigger a rebind. Call setCarInfo again to refresh the views.
        return false;
    }

    @Override
    public void setCarInfo(@Nullable CarInfoDetail CarInfo) {
        // Only the flag update is synchronized; the reference is stored before the bit is set, so
        // the pass requested below reads the new object.
        this.mCarInfo = CarInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property id 4 are notified before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // sets its bit again. That leaves a pending rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String carInfoCarSimpleName = null;
        String carInfoMcuVersion = null;
        String carInfoCarVersion = null;
        CarInfoDetail carInfo = this.mCarInfo;
        String carInfoGpsRefreshTime = null;
        String carInfoGsmRefreshTime = null;
        String carInfoCarName = null;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so this block
        // runs. With a null model every string stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (carInfo != null) {
                    // read carInfo.carSimpleName
                    carInfoCarSimpleName = carInfo.getCarSimpleName();
                    // read carInfo.mcuVersion
                    carInfoMcuVersion = carInfo.getMcuVersion();
                    // read carInfo.carVersion
                    carInfoCarVersion = carInfo.getCarVersion();
                    // read carInfo.gpsRefreshTime
                    carInfoGpsRefreshTime = carInfo.getGpsRefreshTime();
                    // read carInfo.gsmRefreshTime
                    carInfoGsmRefreshTime = carInfo.getGsmRefreshTime();
                    // read carInfo.carName
                    carInfoCarName = carInfo.getCarName();
                }
        }
        // A null string clears its text view, so a null model blanks all seven views. carVersion
        // is written to both carVersionText and carVersionDetailText.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.carNameEdit, carInfoCarSimpleName);
            TextViewBindingAdapter.setText(this.carVersionText, carInfoCarVersion);
            TextViewBindingAdapter.setText(this.carVersionDetailText, carInfoCarVersion);
            TextViewBindingAdapter.setText(this.mcuVersionText, carInfoMcuVersion);
            TextViewBindingAdapter.setText(this.gpsTimeText, carInfoGpsRefreshTime);
            TextViewBindingAdapter.setText(this.gsmTimeText, carInfoGsmRefreshTime);
            TextViewBindingAdapter.setText(this.labelFifteen, carInfoCarName);
        }
    }
}
