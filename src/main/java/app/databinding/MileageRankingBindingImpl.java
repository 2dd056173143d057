/*
 * Binds a layout that includes a nested list-item layout and keeps the nested binding in step with
 * this one. The constructor maps three slots (the root, the included binding and mileageText) and
 * registers the nested binding as contained. setMileageRanking sets bit 0x1 and requests a rebind.
 * executeBindings forwards the model to the nested binding when bit 0x1 or 0x2 is set, then runs
 * the nested binding's own pass. hasPendingBindings and invalidateAll also reach into the nested
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.MileageRankingModel;

public class MileageRankingBindingImpl extends MileageRankingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 3 is the slot count. setIncludes records that the layout at slot 0 includes one layout,
        // named by the given tag and layout id, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"adapter_mileage_ranking_list_item"},
            new int[] {1},
            new int[] {2131493006});
        sViewsWithIds = new SparseIntArray();
        // mileageText's view id maps to slot 2.
        sViewsWithIds.put(2131297673, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final MileageRankingBaseBinding includedLayout;

    public MileageRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MileageRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.includedLayout = (MileageRankingBaseBinding) bindings[1];
        // Marks the nested binding as contained in this one.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        MileageRankingModel mileageRankingModel = mMileageRanking;
        // 0x3 covers a model change or an invalidate. Example: setMileageRanking on a fresh
        // binding leaves 0x3, so the model is passed down. A later pass with mask 0 skips this
        // call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includedLayout.setMileageRanking(mileageRankingModel);
        }
        // Runs outside the mask check, so the nested binding still applies its own pending changes
        // when this binding has none.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so both rewrite all their values on the next pass.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setMileageRanking(@Nullable MileageRankingModel MileageRanking) {
        this.mMileageRanking = MileageRanking;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
