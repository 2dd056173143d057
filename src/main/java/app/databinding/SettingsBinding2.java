/*
 * Binds a settings layout that has no variables. The root SwipeRefreshLayout comes from slot 0,
 * and fifteen more views are found by id into slots 1 to 15 and handed to RefreshListBinding in
 * its parameter order. After construction one rebind is pending, but executeBindings writes
 * nothing and only clears the flags. The binding therefore serves only as typed access to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.R;

public class SettingsBinding2 extends RefreshListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 15, leaving slot 0 free for the root view.
        VIEW_IDS.put(R.id.back_btn, 1);
        VIEW_IDS.put(R.id.user_info_btn, 2);
        VIEW_IDS.put(R.id.forgot_password_btn, 3);
        VIEW_IDS.put(R.id.password_btn_row, 4);
        VIEW_IDS.put(R.id.privacy_btn, 5);
        VIEW_IDS.put(R.id.share_friend_btn, 6);
        VIEW_IDS.put(R.id.security_btn, 7);
        VIEW_IDS.put(R.id.about_btn, 8);
        VIEW_IDS.put(R.id.about_icon, 9);
        VIEW_IDS.put(R.id.feedback_btn, 10);
        VIEW_IDS.put(R.id.feedback_icon, 11);
        VIEW_IDS.put(R.id.help_btn, 12);
        VIEW_IDS.put(R.id.help_icon, 13);
        VIEW_IDS.put(R.id.use_eula_btn, 14);
        VIEW_IDS.put(R.id.edit_profile_btn, 15);
    }
    // 0x2 requests a full rebind; 0 means nothing is pending
    public long mDirtyFlags = -1L;

    public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover the root plus the fifteen id-mapped views. Adding an id to VIEW_IDS
        // means raising this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    public SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type at that slot in the inflated layout. A mismatch
        // fails here with a ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[8]
                , (com.brimetor.ecooter.ui.widget.common.TitleView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the root's binding tag after capture. The id-mapped views are left as they are.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Makes hasPendingBindings report true until the next executeBindings.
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


    /**
     * Nothing is observed, so only invalidateAll schedules a pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // An empty pass: clearing the flags under the lock is all that happens.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
