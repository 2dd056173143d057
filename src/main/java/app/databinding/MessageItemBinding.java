/*
 * Binds the title, time and abstract strings of a MessageListModel to three TextViews in a list
 * item that also contains a SwipeMenuLayout. The constructor maps the layout into a ten-slot
 * array, passes views to MessageListBinding and calls invalidateAll. setMessageList sets bit 1 and
 * invalidateAll sets bit 2 in the shared dirtyFlags. executeBindings reads and clears those flags
 * under the lock and rewrites all three texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MessageListModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class MessageItemBinding extends MessageListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 9 come from these ids. Slots 0 to 3 hold the root layout and the three bound
        // text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightLayout, 4);
        sViewsWithIds.put(R.id.contentView, 5);
        sViewsWithIds.put(R.id.iconView, 6);
        sViewsWithIds.put(R.id.moreButton, 7);
        sViewsWithIds.put(R.id.deleteButton, 8);
        sViewsWithIds.put(R.id.redView, 9);
    }

    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public MessageItemBinding(@Nullable DataBindingComponent up, @NonNull View root) {
        // 10 is the array size, one more than the highest slot index 9.
        this(up, root, ViewDataBinding.mapBindings(up, root, 10, sIncludes, sViewsWithIds));
    }

    public MessageItemBinding(DataBindingComponent up, View root, Object[] bindings) {
        super(up, root, 0
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[7]
                , (ImageButton) bindings[6]
                , (Button) bindings[9]
                , (SwipeMenuLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[8]);
        // invalidateAll replaces this with 2 at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // Returns false because the local field count is 0. Updates come only through
        // setMessageList or invalidateAll.
        return false;
    }

    @Override
    public void setMessageList(@Nullable MessageListModel messageList) {
        this.messageList = messageList;
        synchronized (this) {
            // Bit 1 marks a model change. The lock pairs this OR with the read-and-clear in
            // executeBindings.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        String timeText3 = null;
        String timeText = null;
        String contentText3 = null;
        // Taking and zeroing the flags together means a bit set by a concurrent setter survives
        // for the next pass.
        synchronized (this) {
            long dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = dirtyFlags3;
        }
        MessageListModel messageList2 = this.messageList;
        // A call to setMessageList leaves flags 1, and 1 & 3 = 1, so all three texts refresh. A
        // null model leaves every string null, which clears the three text views.
        if ((dirtyFlags2 & 3) != 0) {
            if (messageList2 != null) {
                timeText3 = messageList2.getMsgTitle();
                contentText3 = messageList2.getTimeInfo();
                timeText = messageList2.getMsgAbstract();
            }
        }
        if ((dirtyFlags2 & 3) != 0) {
            // The abstract goes to titleText, the time info to contentText and the message title
            // to timeText.
            TextViewBindingAdapter.setText(this.titleText, timeText);
            TextViewBindingAdapter.setText(this.contentText, contentText3);
            TextViewBindingAdapter.setText(this.timeText, timeText3);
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
            // Assigning 2 replaces a pending bit 1, but bit 2 alone passes the & 3 check, so the
            // next pass still refreshes everything.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }
}
