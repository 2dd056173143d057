/*
 * Binds a text row: slot 1 is the TextView, slot 2 the divider found by id, and slot 0 the
 * LinearLayout root. setText stores the string and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings copies the stored string into textView when either bit is set.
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

public class TextItemBinding extends TextItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The divider is the only view mapped by id; textView is found through its binding tag,
        // which the constructor clears.
        viewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    public final LinearLayout root;
    // dirty flags
    public long dirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, includes, viewsWithIds));
    }

    public TextItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (android.widget.TextView) bindings[1],
                (View) bindings[2]);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 so the first pass writes the text, which stays null until setText
        // is called.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
            this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // This setter notifies property id 2, unlike the id 4 used by the other bindings' setters.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The string is bound unchanged, with no formatting; a null value empties textView.
        java.lang.String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
