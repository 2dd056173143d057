/*
 * Turns one CarInfoDetail into text and visibility on a fixed set of views. mapBindings fills a
 * 37-slot array from the inflated root, and the constructor casts those slots into the superclass
 * fields and then calls invalidateAll so the first pass binds everything. setCarInfoDetail stores
 * the model and sets bit 0x1, while invalidateAll sets bit 0x2, and both request a rebind. Later,
 * executeBindings takes and clears the flags under the object's lock, calls each getter once and
 * writes all views in one block. Any set flag causes a full write, because there is no per-field
 * partial update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;

import app.util.StringUtils;

public class CarInfoBinding extends CarInfoDetailFragmentBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Maps view ids to slots 23 through 36 of the bindings array. Each slot number must match
        // the cast that reads it in the constructor, because a mismatch there fails with a
        // ClassCastException or binds the wrong view.
        VIEW_IDS.put(R.id.title, 23);
        VIEW_IDS.put(R.id.info_column, 24);
        VIEW_IDS.put(R.id.makeRow, 25);
        VIEW_IDS.put(R.id.modelRow, 26);
        VIEW_IDS.put(R.id.yearRow, 27);
        VIEW_IDS.put(R.id.colorRow, 28);
        VIEW_IDS.put(R.id.engineRow, 29);
        VIEW_IDS.put(R.id.transRow, 30);
        VIEW_IDS.put(R.id.fuelRow, 31);
        VIEW_IDS.put(R.id.powerRow, 32);
        VIEW_IDS.put(R.id.torqueRow, 33);
        VIEW_IDS.put(R.id.torqueLayout, 34);
        VIEW_IDS.put(R.id.weightRow, 35);
        VIEW_IDS.put(R.id.seatsRow, 36);
    }
    /**
     * Slot 0. Only its tag is cleared; executeBindings never writes to it.
     */
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout mcuLayout;
    @NonNull
    public final android.widget.LinearLayout armLayout;
    @NonNull
    public final android.widget.LinearLayout bmsLayout;
    @NonNull
    public final android.widget.TextView e5Text;
    @NonNull
    public final android.widget.LinearLayout controllerLayout;
    // 0x1 marks a new car info, 0x2 a full rebind
    public long mDirtyFlags = -1L;

    /**
     * A count of 37 covers slots 0 to 36. If a VIEW_IDS entry or a cast ever uses a higher slot,
     * this count must grow with it.
     */
    public CarInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, INCLUDES, VIEW_IDS));
    }

    /**
     * The casts must follow the superclass constructor's parameter order exactly. Passing 0 as the
     * local field count means no observable fields are tracked, which is why onFieldChange has
     * nothing to handle.
     */
    public CarInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[36]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[34]
                , (com.brimetor.ecooter.ui.widget.common.TitleView) bindings[23]
                , (android.widget.RelativeLayout) bindings[31]
        );
        // Clears the tag each bound view carried so that mapBindings could place it. The directly
        // assigned fields below get the same treatment right after they are captured.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.deleteButton.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.mcuLayout = (android.widget.LinearLayout) bindings[1];
        this.mcuLayout.setTag(null);
        this.armLayout = (android.widget.LinearLayout) bindings[13];
        this.armLayout.setTag(null);
        this.bmsLayout = (android.widget.LinearLayout) bindings[18];
        this.bmsLayout.setTag(null);
        this.e5Text = (android.widget.TextView) bindings[21];
        this.e5Text.setTag(null);
        this.controllerLayout = (android.widget.LinearLayout) bindings[7];
        this.controllerLayout.setTag(null);
        this.makeText.setTag(null);
        this.modelText.setTag(null);
        this.yearText.setTag(null);
        this.colorText.setTag(null);
        this.engineText.setTag(null);
        this.transmissionText.setTag(null);
        this.fuelText.setTag(null);
        this.powerText.setTag(null);
        this.torqueText.setTag(null);
        this.weightText.setTag(null);
        this.seatsText.setTag(null);
        this.doorsText.setTag(null);
        this.ownerText.setTag(null);
        this.statusText.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets 0x2 so the first executeBindings writes every view even if no model is ever set. In
        // that case every has-flag reads false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value instead of OR-ing it in, so a pending 0x1 is dropped. This is
            // harmless because 0x2 alone already forces the full write.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays nonzero from either 0x1 or 0x2 until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCarInfoDetail(@Nullable CarInfoDetail carInfo) {
        // The model is stored before the flag is raised under the lock. An executeBindings that
        // takes the 0x1 bit under that same lock therefore reads this model, not an older one.
        this.mCarInfoDetail = carInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told first. The view writes themselves wait for the pass that
        // requestRebind schedules.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false for every field, so a field change never marks this binding dirty. Updates
     * come only through setCarInfoDetail or invalidateAll.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setCarInfoDetail call during the view writes
            // then queues a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local, so every getter below is called on the same object even if
        // setCarInfoDetail runs in the meantime.
        CarInfoDetail carInfo = this.mCarInfoDetail;
        // Only bits 0x1 and 0x2 decide whether views are written, and either one alone triggers
        // the full pass.
        long changed = dirtyFlags & 0x3L;
        String armVersion = null;
        int mcuVisibility = 0;
        int carContentHisVisibility;
        int mcuContentHisVisibility;
        String armNewVersion;
        int armVisibility;
        String mcuVersion;
        int newCarVisibility;
        String carNewVersion;
        String mcuVersionContent;
        int newArmVisibility;
        int controllerVisibility;
        String bmsVersion;
        int e5Visibility;
        String carVersionContent;
        String mcuNewVersion;
        int newMcuVisibility;
        String carVersion;
        int bmsVisibility;
        if (changed != 0) {
            String carVersionContentHis;
            boolean hasControllerNoE5;
            String mcuVersionContentHis;
            boolean hasMcu;
            boolean hasBMS;
            boolean hasArm;
            boolean hasNewArmVersion;
            boolean hasNewMcuVersion;
            boolean hasNewCarVersion;
            boolean e5;
            // A null model yields null texts and false flags. That makes e5Text and torqueText
            // VISIBLE and turns every view driven by a has-flag GONE.
            if (carInfo != null) {
                bmsVersion = carInfo.getBmsVersion();
                mcuVersion = carInfo.getMcuVersion();
                carVersion = carInfo.getCarVersion();
                mcuVersionContent = carInfo.getMcuVersionContent();
                e5 = carInfo.isE5();
                mcuNewVersion = carInfo.getMcuNewVersion();
                carNewVersion = carInfo.getCarNewVersion();
                carVersionContent = carInfo.getCarVersionContent();
                armVersion = carInfo.getArmVersion();
                hasNewCarVersion = carInfo.hasNewCarVersion();
                hasNewMcuVersion = carInfo.hasNewMcuVersion();
                carVersionContentHis = carInfo.getCarVersionContentHis();
                hasControllerNoE5 = carInfo.hasControllerNoE5();
                mcuVersionContentHis = carInfo.getMcuVersionContentHis();
                armNewVersion = carInfo.getArmNewVersion();
                hasMcu = carInfo.hasMcu();
                hasBMS = carInfo.hasBMS();
                hasArm = carInfo.hasArm();
                hasNewArmVersion = carInfo.hasNewArmVersion();
            } else {
                bmsVersion = null;
                mcuVersion = null;
                carVersion = null;
                mcuVersionContent = null;
                mcuNewVersion = null;
                carNewVersion = null;
                carVersionContent = null;
                armVersion = null;
                carVersionContentHis = null;
                mcuVersionContentHis = null;
                armNewVersion = null;
                hasNewArmVersion = false;
                e5 = false;
                hasNewCarVersion = false;
                hasNewMcuVersion = false;
                hasControllerNoE5 = false;
                hasMcu = false;
                hasBMS = false;
                hasArm = false;
            }
            // record which branch each condition took
            if (changed != 0) {
                // These branch bits sit above 0x3 and live only in the local copy. They affect
                // neither the 0x3 tests below nor mDirtyFlags.
                dirtyFlags |= e5 ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasNewCarVersion ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasNewMcuVersion ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasControllerNoE5 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasMcu ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasBMS ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasArm ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasNewArmVersion ? 0x200L : 0x100L;
            }
            // e5 works the opposite way from the has-flags. When it is true, e5Text and torqueText
            // are hidden; when it is false, both are shown.
            e5Visibility = e5 ? View.GONE : View.VISIBLE;
            newCarVisibility = hasNewCarVersion ? View.VISIBLE : View.GONE;
            newMcuVisibility = hasNewMcuVersion ? View.VISIBLE : View.GONE;
            // A history content string that StringUtils.isEmpty reports as empty hides its row;
            // otherwise the row is VISIBLE.
            boolean carContentHisEmpty = StringUtils.isEmpty(carVersionContentHis);
            controllerVisibility = hasControllerNoE5 ? View.VISIBLE : View.GONE;
            boolean mcuContentHisEmpty = StringUtils.isEmpty(mcuVersionContentHis);
            mcuVisibility = hasMcu ? View.VISIBLE : View.GONE;
            bmsVisibility = hasBMS ? View.VISIBLE : View.GONE;
            armVisibility = hasArm ? View.VISIBLE : View.GONE;
            newArmVisibility = hasNewArmVersion ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= carContentHisEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= mcuContentHisEmpty ? 0x20000L : 0x10000L;
            }
            carContentHisVisibility = carContentHisEmpty ? View.GONE : View.VISIBLE;
            mcuContentHisVisibility = mcuContentHisEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders make the locals definitely assigned for the compiler. The write
            // block below uses the same 0x3 test, so they never reach a view.
            mcuVersionContent = null;
            mcuNewVersion = null;
            mcuVersion = null;
            carVersionContent = null;
            carNewVersion = null;
            carVersion = null;
            bmsVersion = null;
            armNewVersion = null;
            controllerVisibility = 0;
            armVisibility = 0;
            e5Visibility = 0;
            newCarVisibility = 0;
            bmsVisibility = 0;
            newArmVisibility = 0;
            newMcuVisibility = 0;
            carContentHisVisibility = 0;
            mcuContentHisVisibility = 0;
        }

        // Writes every view in one pass whenever 0x1 or 0x2 was set. For example, a model with
        // isE5 and hasMcu true and every other flag false leaves mcuLayout VISIBLE, while e5Text,
        // torqueText, cancelButton, confirmButton, deleteButton, armLayout, bmsLayout and
        // controllerLayout are all GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each button's visibility follows one new-version flag: cancelButton uses the arm
            // flag, confirmButton the mcu flag and deleteButton the car flag.
            this.cancelButton.setVisibility(newArmVisibility);
            this.confirmButton.setVisibility(newMcuVisibility);
            this.deleteButton.setVisibility(newCarVisibility);
            this.mcuLayout.setVisibility(mcuVisibility);
            this.armLayout.setVisibility(armVisibility);
            this.bmsLayout.setVisibility(bmsVisibility);
            this.e5Text.setVisibility(e5Visibility);
            this.controllerLayout.setVisibility(controllerVisibility);
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows, so a rebind with unchanged strings does not reset the text.
            // makeText and modelText carry the current and new arm versions, and yearText shares
            // the new-arm visibility.
            TextViewBindingAdapter.setText(this.makeText, armVersion);
            TextViewBindingAdapter.setText(this.modelText, armNewVersion);
            this.yearText.setVisibility(newArmVisibility);
            TextViewBindingAdapter.setText(this.colorText, bmsVersion);
            // engineText, transmissionText, powerText and torqueText cover the car values: the
            // current and new car version, powerText shown only when a new car version exists, and
            // the car version content, which e5 hides. fuelText shows or hides with the car
            // history string.
            TextViewBindingAdapter.setText(this.engineText, carVersion);
            TextViewBindingAdapter.setText(this.transmissionText, carNewVersion);
            this.fuelText.setVisibility(carContentHisVisibility);
            this.powerText.setVisibility(newCarVisibility);
            TextViewBindingAdapter.setText(this.torqueText, carVersionContent);
            this.torqueText.setVisibility(e5Visibility);
            // weightText, seatsText, ownerText and statusText do the same for the mcu values.
            // doorsText follows the mcu history string rather than a flag.
            TextViewBindingAdapter.setText(this.weightText, mcuVersion);
            TextViewBindingAdapter.setText(this.seatsText, mcuNewVersion);
            this.doorsText.setVisibility(mcuContentHisVisibility);
            this.ownerText.setVisibility(newMcuVisibility);
            TextViewBindingAdapter.setText(this.statusText, mcuVersionContent);
        }
    }
}
