/*
 * Binds one push-setting row. Three view slots are mapped: slot 2, the switch, goes to the base
 * class, slot 1 becomes textView and slot 0 the root. setPushSetting, or setVariable with id 4,
 * stores the model and flags bit 0x1. executeBindings writes the model's push type name into
 * textView, the only view it updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.PushSettingModel;

public class PushSettingBinding extends PushSettingBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the switch is located by id; textView in slot 1 comes from its binding tag, which
        // the constructor then clears.
        viewsWithIds.put(R.id.switch_button, 2);
    }
    // views
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView textView;
    // dirty flags
    public long dirtyFlags = -1L;

    public PushSettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots: 0 root, 1 textView, 2 switch.
        this(component, root, mapBindings(component, root, 3, includes, viewsWithIds));
    }

    public PushSettingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (com.common.framework.widget.SlipButton) bindings[2]);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 matches the property id setPushSetting notifies; any other id returns false so the
        // caller knows the variable was not taken, and a value of another type fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setPushSetting((PushSettingModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPushSetting(@Nullable PushSettingModel pushSetting) {
            this.pushSetting = pushSetting;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit 0x2 together with 0x1.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null model, or a getter returning null, leaves the text null and empties textView.
        com.brimetor.ecooter.model.PushSettingModel pushSetting = this.pushSetting;
        java.lang.String pushSettingPushTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (pushSetting != null) {
                    // read pushSetting.getPushTypeName()
                    pushSettingPushTypeName = pushSetting.getPushTypeName();
                }
        }
        // Runs after setPushSetting (0x1) or invalidateAll (0x2); this binding never writes the
        // switch button.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, pushSettingPushTypeName);
        }
    }
}
