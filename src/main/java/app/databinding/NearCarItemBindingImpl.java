/*
 * Binds a NearCarModel's car type and nickname into the carTypeText and nickNameText views of
 * NearCarItemBinding. Construction maps seven views and hands them to the base class. It then
 * clears the tags on slots 0 to 2 and calls invalidateAll so a first pass is queued. setNearCar,
 * reached directly or through setVariable with id 4, stores the model, marks bit 0x1 and asks for
 * a rebind. executeBindings then takes and clears mDirtyFlags under the instance lock and writes
 * both strings, which are null when the model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.R;

@SuppressWarnings("unchecked")
public class NearCarItemBindingImpl extends NearCarItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 of the seven-slot array are located by these ids; slots 0 to 2 come from
        // tagged views.
        sViewsWithIds.put(R.id.distance_text, 3);
        sViewsWithIds.put(R.id.distance_value_text, 4);
        sViewsWithIds.put(R.id.km_tag, 5);
        sViewsWithIds.put(R.id.m_tag, 6);
    }

    public NearCarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NearCarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.common.framework.widget.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        this.carTypeText.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 still passes the 0x3 mask in
                // executeBindings, so both bound texts are refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 is rejected with false and leaves mNearCar untouched.
        if (4 == variableId) {
            setNearCar((com.brimetor.ecooter.model.NearCarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNearCar(@Nullable com.brimetor.ecooter.model.NearCarModel NearCar) {
        this.mNearCar = NearCar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a concurrent setNearCar's bit alive for the
            // next pass instead of wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nearCarCarType = null;
        java.lang.String nearCarNickName = null;
        com.brimetor.ecooter.model.NearCarModel nearCar = mNearCar;

        if ((dirtyFlags & 0x3L) != 0) {



                if (nearCar != null) {
                    // read nearCar.carType
                    nearCarCarType = nearCar.getCarType();
                    // read nearCar.nickName
                    nearCarNickName = nearCar.getNickName();
                }
        }
        // Example: flags of 0x1 after setNearCar give 0x1 & 0x3 = 0x1, so both text views are
        // written; zero flags skip the writes entirely.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carTypeText, nearCarCarType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, nearCarNickName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nearCar
        flag 1 (0x2L): null
    flag mapping end*/
}
