/*
 * Builds the mark-info binding by mapping nine slots from an inflated view tree and passing them
 * to MarkInfoBinding. It keeps a dirty-bit mask like the other bindings, but executeBindings only
 * clears the mask and setMarkInfo only stores the model, so neither touches a view. setVariable
 * routes variable id 4 to setMarkInfo and rejects every other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.MarkInfoModel;

public class MarkInfoBindingImpl extends MarkInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The eight id-mapped views fill slots 1 to 8. Slot 0 is the root, which also serves as
        // contentLayout.
        sViewsWithIds.put(2131296511, 1);
        sViewsWithIds.put(2131297674, 2);
        sViewsWithIds.put(2131297675, 3);
        sViewsWithIds.put(2131297676, 4);
        sViewsWithIds.put(2131297891, 5);
        sViewsWithIds.put(2131297889, 6);
        sViewsWithIds.put(2131296512, 7);
        sViewsWithIds.put(2131296867, 8);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public MarkInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MarkInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as contentLayout. The other slots are cast to the view types
        // the base constructor expects, in its parameter order.
        super(bindingComponent, root, 0
            , (com.common.framework.widget.CircleImageView) bindings[1]
            , (com.common.framework.widget.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapBindings used to locate the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only resets the mask; this pass writes no view.
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Sets the invalidate bit. The pass it schedules runs executeBindings, which just
            // clears the bit again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted. A value that is not a MarkInfoModel under that id fails the cast
        // with ClassCastException. Any other id returns false, so the caller knows the value was
        // not applied.
        if (4 == variableId) {
            setMarkInfo((MarkInfoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setMarkInfo(@Nullable MarkInfoModel MarkInfo) {
        // Only stores the reference: it sets no dirty bit, fires no notifyPropertyChanged and
        // requests no rebind.
        this.mMarkInfo = MarkInfo;
    }
}
