/*
 * Declares the abstract binding for a swipeable message list item. It holds final references to
 * the item's views and a bindable MessageListModel. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view in parameter
 * order. Concrete subclasses implement setMessageList to accept a new model and refresh the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.MessageListModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public abstract   class MessageListBinding extends ViewDataBinding {


    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final Button replyButton;
    @NonNull
    public final SwipeMenuLayout swipeLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView arrowImage;
    @Bindable
    public MessageListModel messageList;
    /**
     * A subclass must pass the views in this order. The two ImageViews and the three TextViews
     * share types, so a wrong order still compiles but binds the wrong view.
     */
    public MessageListBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout itemLayout
        , ImageView iconImage
        , ImageButton deleteButton
        , Button replyButton
        , SwipeMenuLayout swipeLayout
        , TextView titleText
        , TextView contentText
        , TextView timeText
        , ImageView arrowImage
        ) {
        // call super and set fields
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.iconImage = iconImage;
        this.deleteButton = deleteButton;
        this.replyButton = replyButton;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.arrowImage = arrowImage;
    }

    /**
         * @param MessageList The new {@link MessageListModel} to be set.
         */
    public abstract void setMessageList(@Nullable MessageListModel MessageList);

}
