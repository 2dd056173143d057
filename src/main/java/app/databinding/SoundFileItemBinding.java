/*
 * Binds the file name of a SoundFileModel into a swipeable list item whose root view is the
 * SwipeMenuLayout itself. The constructor maps the tree into a seven-slot array, hands the views
 * to SoundFileBinding and calls invalidateAll. setVariable and setSoundFile both end in the same
 * model field and dirty bit. executeBindings consumes the shared dirtyFlags under the lock to
 * write the name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class SoundFileItemBinding extends SoundFileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 come from these ids. Slots 0 and 1 hold the root SwipeMenuLayout and a
        // TextView.
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.sound_item_down_btn, 3);
        sViewsWithIds.put(R.id.sound_item_downinfo_tv, 4);
        sViewsWithIds.put(R.id.sound_item_play_btn, 5);
        sViewsWithIds.put(R.id.btnDelete, 6);
    }

    public long dirtyFlags;

    public SoundFileItemBinding(@Nullable DataBindingComponent up, @NonNull View root) {
        // Seven slots, one past the highest index 6.
        this(up, root, ViewDataBinding.mapBindings(up, root, 7, sIncludes, sViewsWithIds));
    }

    public SoundFileItemBinding(DataBindingComponent up, View root, Object[] bindings) {
        super(up, root, 0
                , (RelativeLayout) bindings[2]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[3]
                , (TextView) bindings[1]
                , (Button) bindings[6]
                , (SwipeMenuLayout) bindings[0]
                , (TextView) bindings[4]);
        // invalidateAll replaces this with 2 before the constructor returns.
        this.dirtyFlags = -1L;
        this.fileNameText.setTag(null);
        this.durationText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // Always false, since the local field count is 0 and no observed fields exist.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 is accepted. Any other id returns false, so the caller knows the
        // value was not taken. A non-null value of another type fails the cast with a
        // ClassCastException.
        if (4 == variableId) {
            setSoundFile((SoundFileModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSoundFile(@Nullable SoundFileModel soundFile) {
        this.soundFile = soundFile;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses the same id 4 that setVariable checks.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        String fileNameText2 = null;
        // Read-and-clear under the lock, so a setter racing with this pass leaves its bit for the
        // next one.
        synchronized (this) {
            long dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = dirtyFlags3;
        }
        SoundFileModel soundFile2 = this.soundFile;
        // Either bit 1 (model set) or bit 2 (invalidateAll) triggers the write. A null model
        // writes null text into the file name view.
        if ((dirtyFlags2 & 3) != 0) {
            if (soundFile2 != null) {
                fileNameText2 = soundFile2.getFileName();
            }
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.fileNameText, fileNameText2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR drops a pending bit 1, but bit 2 still satisfies the & 3
            // test.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }
}
