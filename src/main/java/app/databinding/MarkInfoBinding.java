/*
 * Holds the views of a mark-info item: two circular avatars, an icon, a content layout and five
 * text views, together with a MarkInfoModel reference. A subclass finds the views and calls the
 * constructor, which stores each one in the final field of the same name after base setup.
 * setMarkInfo is left abstract, and MarkInfoBindingImpl implements it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.model.MarkInfoModel;

public abstract class MarkInfoBinding extends ViewDataBinding {
    
    @NonNull
    public final CircleImageView avatarImage;
    
    @NonNull
    public final CircleImageView ownerAvatar;
    
    @NonNull
    public final ImageView iconView;
    
    @NonNull
    public final RelativeLayout contentLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final TextView nameText;
    
    @NonNull
    public final TextView timeText;
    
    @NonNull
    public final TextView valueText;
    
    /**
     * Public and bindable. MarkInfoBindingImpl.setMarkInfo writes it, and it may be null.
     */
    @Bindable
    public MarkInfoModel mMarkInfo;
    
    /**
     * The argument order fixes which view lands in which field. contentLayout is the fourth
     * argument, and MarkInfoBindingImpl passes the layout root there.
     */
    public MarkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CircleImageView avatarImage ,CircleImageView ownerAvatar ,ImageView iconView ,RelativeLayout contentLayout
        ,TextView titleText ,TextView subtitleText ,TextView nameText ,TextView timeText
        ,TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.ownerAvatar = ownerAvatar;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.valueText = valueText;
    }
    
    /**
     * Takes a nullable model; MarkInfoBindingImpl implements it.
     */
    public abstract void setMarkInfo(@Nullable MarkInfoModel markInfo);
}
