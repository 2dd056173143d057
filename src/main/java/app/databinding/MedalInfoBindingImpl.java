/*
 * Binds a MedalInfoViewModel to a layout with a container and two text views. The type name goes
 * to medalNameText, and the type info, wrapped in parentheses, goes to medalDescText. setVariable
 * routes id 4 to setMedalInfo, which stores the model, marks dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then reads the model and writes both
 * views once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.MedalInfoViewModel;

public class MedalInfoBindingImpl extends MedalInfoBinding2   {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public MedalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MedalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.medalNameText.setTag(null);
        this.medalDescText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        // Assigns 0x2 outright; because 0x2 alone passes the 0x3 test, the next pass rewrites both
        // texts.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable. Id 4
        // is also the id passed to notifyPropertyChanged in setMedalInfo.
        if (4 == variableId) {
            setMedalInfo((MedalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits made inside the view model are not observed; setMedalInfo must be called again to
        // show them.
        return false;
    }

    @Override
    public void setMedalInfo(@Nullable MedalInfoViewModel MedalInfo) {
        this.mMedalInfo = MedalInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String medalInfoTypeInfo = null;
        java.lang.String _temp = null;
        MedalInfoViewModel medalInfo = this.mMedalInfo;
        String medalInfoTypeName = null;

        // String concatenation turns a null typeInfo into the text null, so a null model or a
        // missing type info shows (null). With typeInfo Gold the result is (Gold).
        if ((dirtyFlags & 0x3L) != 0) {

                if (medalInfo != null) {
                    // read medalInfo.typeInfo
                    medalInfoTypeInfo = medalInfo.getTypeInfo();
                    // read medalInfo.typeName
                    medalInfoTypeName = medalInfo.getTypeName();
                }


            // read ("(") + (medalInfo.typeInfo)
            _temp = ("(") + (medalInfoTypeInfo);


            // read (("(") + (medalInfo.typeInfo)) + (")")
            _temp = (_temp) + (")");
        }
        // The name is set as it is, so a null name clears medalNameText.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.medalDescText, _temp);
            TextViewBindingAdapter.setText(this.medalNameText, medalInfoTypeName);
        }
    }
}
