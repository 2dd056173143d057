/*
 * Binds a MedalInfoViewModel to a medal layout by filling four text views. The inherited textView
 * gets the view model's type name, and the three views declared here get the nested
 * MedalInfoModel's name, content and description. setMedalInfo stores the model, raises bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * bits under the lock and, when either is set, reads all four strings and writes them. The
 * superclass receives five views through its constructor, and this class keeps the root and three
 * text views as its own fields.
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

public class MedalInfoBinding4 extends MedalInfoBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 8 are looked up through this map. Slots 0 to 4 are the root and the four
        // bound text views, whose tags the constructor clears.
        sViewsWithIds.put(2131296981, 5);
        sViewsWithIds.put(2131296780, 6);
        sViewsWithIds.put(2131296429, 7);
        sViewsWithIds.put(2131296793, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView medalNameText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView medalDescText;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    public MedalInfoBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MedalInfoBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        // textView is slot 2, already handed to the superclass above, so its tag is cleared only
        // after super has stored it.
        this.textView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.medalNameText = (android.widget.TextView) bindings[1];
        this.medalNameText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[3];
        this.contentText.setTag(null);
        this.medalDescText = (android.widget.TextView) bindings[4];
        this.medalDescText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setMedalInfo(@Nullable MedalInfoViewModel medalInfo) {
        // Stores into the inherited medalInfo field, then raises flag 0x1 so the next
        // executeBindings re-reads it.
        this.medalInfo = medalInfo;
        synchronized(this) {
            // Example: after construction the flags are 0x2. A setMedalInfo call makes them 0x3,
            // and the next pass computes 0x3 & 0x3, which is non-zero, so all four texts are
            // rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass raises a new
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String medalInfoModelMedalDescString = null;
        java.lang.String medalInfoModelContentString = null;
        java.lang.String medalInfoTypeNameString = null;
        java.lang.String medalInfoModelMedalNameString = null;
        com.brimetor.ecooter.model.MedalInfoViewModel medalInfo = this.medalInfo;
        com.brimetor.ecooter.model.MedalInfoModel medalInfoModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model also leaves medalInfoModel null, so the next check is skipped
                // and all four texts receive null.
                if (medalInfo != null) {
                    // read medalInfo.typeName
                    medalInfoTypeNameString = medalInfo.getTypeName();
                    // read medalInfo.medalInfoModel
                    medalInfoModel = medalInfo.getMedalInfoModel();
                }

                // A non-null view model with a null nested model still sets the type name, while
                // the name, content and description stay null.
                if (medalInfoModel != null) {
                    // read medalInfo.medalInfoModel.medalDesc
                    medalInfoModelMedalDescString = medalInfoModel.getMedalDesc();
                    // read medalInfo.medalInfoModel.content
                    medalInfoModelContentString = medalInfoModel.getContent();
                    // read medalInfo.medalInfoModel.medalName
                    medalInfoModelMedalNameString = medalInfoModel.getMedalName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The four writes run as one batch after every read, using whatever nulls the reads
            // left.
            TextViewBindingAdapter.setText(this.textView, medalInfoTypeNameString);
            TextViewBindingAdapter.setText(this.medalNameText, medalInfoModelMedalNameString);
            TextViewBindingAdapter.setText(this.contentText, medalInfoModelContentString);
            TextViewBindingAdapter.setText(this.medalDescText, medalInfoModelMedalDescString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): medalInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
