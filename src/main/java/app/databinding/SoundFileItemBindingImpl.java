package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;

/**
 * Binds only the file name text of a SoundFileModel.
 */
public class SoundFileItemBindingImpl extends SoundFileItemBinding2 {

    /**
     * The pre-designated include ids
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The pre-designated view ids
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values line up with mapBindings indices 2 to 4. Slot 0 is the root and slot 1 is the
        // file name view.
        sViewsWithIds.put(2131296528, 2);
        sViewsWithIds.put(2131296856, 3);
        sViewsWithIds.put(2131297181, 4);
    }

    /**
     * Starts at -1, so all bits are dirty until invalidateAll(). Bit 0 is the model and bit 1 is a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public SoundFileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 matches the slots 0 to 4 read by the next constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Instantiates a new binding.
     *
     * @param bindingComponent
     * the binding component
     * @param root
     * the root
     * @param mapBindings the map bindings
     */
    public SoundFileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] mapBindings) {
        // The five views are passed by position and must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) mapBindings[2], (android.widget.ImageView) mapBindings[3], (android.widget.TextView) mapBindings[1], (android.widget.Button) mapBindings[4], (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) mapBindings[0]);
        // Only the root and the file name view, which executeBindings() writes to, have their tag cleared.
        this.itemSoundFileName.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see app.databinding.SoundFileItemBinding2#setSoundFile(SoundFileModel soundFile)
     */
    @Override
    public void setSoundFile(@Nullable SoundFileModel soundFile) {
        // Stored before the flag is raised, so a pass that sees bit 0 reads this model.
        this.soundFile = soundFile;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear in one locked step so that a concurrent set carries over.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SoundFileModel soundFile = this.soundFile;
        java.lang.String psoundFileFileName = null;

        // With a null model the name stays null and is still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (soundFile != null) {
                    // read soundFile.fileName
                    psoundFileFileName = soundFile.getFileName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSoundFileName, psoundFileFileName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the rebind bit, which the 0x3 mask in executeBindings() covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldInflateFlag) {
        // Always false, because no local fields are observed.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): soundFile
        flag 1 (0x2L): null
    flag mapping end*/
}
