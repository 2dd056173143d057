/*
 * Shows the name from a MedalInfoViewModel in one TextView. setMedalInfo stores the view model,
 * raises 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears
 * the flags under the lock, unwraps the view model to its MedalInfoModel and writes the medal
 * name, or empty text when either layer is null. The image view at slot 2 is captured but never
 * written here.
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
import com.brimetor.ecooter.model.MedalInfoModel;
import com.brimetor.ecooter.model.MedalInfoViewModel;

public class MedalItemBinding extends MedalInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the image view is found by id. Slots 0 and 1, which hold the root and the name
        // view, are filled from binding tags.
        VIEW_IDS.put(R.id.medal_image, 2);
    }
    // 0x1 marks a new medal model, 0x2 a full rebind
    public long mDirtyFlags = -1L;

    public MedalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover 0 through 2, matching the highest index read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    public MedalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.medalLayout.setTag(null);
        this.medalName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMedalInfo(@Nullable MedalInfoViewModel medalInfo) {
        // Stored before 0x1 is raised under the lock, so a pass that takes the bit also sees this
        // view model.
        this.mMedalInfo = medalInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observed fields, so only setMedalInfo and invalidateAll schedule a pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A local copy, so one pass reads a single view model even if setMedalInfo runs meanwhile.
        MedalInfoViewModel medalInfo = this.mMedalInfo;
        long changed = dirtyFlags & 0x3L;
        boolean modelMissing = false;
        String nameText = null;
        MedalInfoModel model;
        if (changed != 0) {
            if (medalInfo != null) {
                model = medalInfo.getMedalInfoModel();
            } else {
                model = null;
            }
            // A null view model and a view model holding a null model both count as missing.
            modelMissing = model == null;
            if (changed != 0) {
                // 0x8: no model, 0x4: model present
                dirtyFlags |= modelMissing ? 0x8L : 0x4L;
            }
        } else {
            model = null;
        }
        // Gated on the 0x4 bit set just above, so getMedalName is called only when this pass found
        // a model.
        String name = (dirtyFlags & 0x4L) != 0 && model != null ? model.getMedalName() : null;
        long bindChanged = dirtyFlags & 0x3L;
        if (bindChanged != 0) {
            // When the model is missing, the text becomes empty. For example, a null view model
            // gives modelMissing true, then bit 0x8, and medalName shows empty text. When a model
            // is present, getMedalName's result is passed through unchanged, including null.
            nameText = modelMissing ? "" : name;
        }
        if (bindChanged != 0) {
            TextViewBindingAdapter.setText(this.medalName, nameText);
        }
    }
}
