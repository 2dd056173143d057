/*
 * Keeps the icons, text views, divider and content layout of a service list item, plus a bindable
 * ServiceListModel. A concrete subclass passes the views into the constructor, which only stores
 * them, and implements setServiceList to bind the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.ServiceListModel;

public abstract class ServiceListBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Mutable and nullable, and set through setServiceList. Unlike the view fields, it can change
     * after construction.
     */
    @Bindable
    public ServiceListModel serviceList;

    /**
     * Views are taken by position in this order and stored one to one in final fields. dividerView
     * is typed as a plain View, so any view type fits that slot.
     */
    public ServiceListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView leftIcon
            , ImageView rightIcon
            , TextView titleText
            , TextView subtitleText
            , TextView priceText
            , TextView timeText
            , View dividerView
            , TextView statusText
            , TextView actionText
            , LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.dividerView = dividerView;
        this.statusText = statusText;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
    }

    public abstract void setServiceList(@Nullable ServiceListModel serviceList);
}
