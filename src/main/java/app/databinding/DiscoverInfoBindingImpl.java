/*
 * Binds a DiscoverInfoModel's title and subtitle into two TextViews of a layout rooted at a
 * RelativeLayout. The constructor resolves five views into an array, keeps three in the base class
 * and two locally, then calls invalidateAll so a first binding pass runs. setDiscoverInfo, or
 * setVariable with id 4, stores the model, raises dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears mDirtyFlags and copies the text across. Reads and writes
 * of mDirtyFlags in these methods go through synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.R;

@SuppressWarnings("unchecked")
public class DiscoverInfoBindingImpl extends DiscoverInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go to slots 3 and 4 of the array that
        // mapBindings fills; slots 0 to 2 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reload_action, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public DiscoverInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DiscoverInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.actionLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending 0x1 bit is replaced; that does no harm,
                // because executeBindings treats either bit of 0x3 the same.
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
        // Id 4 is the only variable accepted; any other id returns false and changes nothing, and
        // an object of another type under id 4 fails the cast with ClassCastException.
        if (4 == variableId) {
            setDiscoverInfo((com.brimetor.ecooter.model.DiscoverInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscoverInfo(@Nullable com.brimetor.ecooter.model.DiscoverInfoModel DiscoverInfo) {
        this.discoverInfo = DiscoverInfo;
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
            // Snapshotting and zeroing inside the lock means a setter that runs during this pass
            // sets a fresh bit, so its rebind request is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String discoverInfoSubtitle = null;
        java.lang.String discoverInfoTitle = null;
        com.brimetor.ecooter.model.DiscoverInfoModel discoverInfo = this.discoverInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                if (discoverInfo != null) {
                    // read discoverInfo.title
                    discoverInfoTitle = discoverInfo.getTitle();
                    // read discoverInfo.subtitle
                    discoverInfoSubtitle = discoverInfo.getSubtitle();
                }
        }
        // Example: after setDiscoverInfo the flags are 0x1, and 0x1 & 0x3 = 0x1, so both views are
        // written; after invalidateAll, 0x2 & 0x3 = 0x2 does the same. A null model still sends
        // two null strings.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, discoverInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, discoverInfoSubtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discoverInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
