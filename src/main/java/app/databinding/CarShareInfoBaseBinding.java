/*
 * Holds the view references and the bindable CarShareInfo slot of a layout. The constructor only
 * stores the views it is given. A concrete subclass supplies those views and implements
 * setCarShareInfo to set the model and drive its own rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarShareInfo;

public abstract class CarShareInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Not final, so the subclass's setCarShareInfo can replace it after construction. It may be
     * null, since the setter accepts null.
     */
    @Bindable
    public CarShareInfo carShareInfo;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Views arrive by position in this order, which differs from the order of the field
     * declarations, so a subclass must pass them in exactly this sequence. _localFieldCount is
     * handed to ViewDataBinding unchanged.
     */
    public CarShareInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button cancelButton
            , Button shareButton
            , LinearLayout contentLayout
            , RelativeLayout topLayout
            , ImageButton closeButton
            , ImageView shareIcon
            , LinearLayout bottomLayout
            , TextView titleText
            , TextView subtitleText
            , TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;

        this.closeButton = closeButton;
        this.shareIcon = shareIcon;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    public abstract void setCarShareInfo(@Nullable CarShareInfo carShareInfo);
}
