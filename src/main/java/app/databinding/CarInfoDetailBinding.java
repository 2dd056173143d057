/*
 * Holds direct references to the views of a car-detail layout, plus the CarInfoDetail model bound
 * to it, so callers can reach each view without looking it up. A concrete subclass finds the views
 * and passes them up through the constructor in a fixed parameter order. The subclass also
 * implements setCarInfoDetail. Every view field is final and is assigned once in the constructor,
 * while the model field stays writable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarInfoDetail;

public abstract class CarInfoDetailBinding extends ViewDataBinding {
    
    @NonNull
    public final LinearLayout headerLayout;
    
    @NonNull
    public final ImageView iconOne;
    
    @NonNull
    public final ImageView iconTwo;
    
    @NonNull
    public final ImageView iconThree;
    
    @NonNull
    public final RelativeLayout itemLayoutOne;
    
    @NonNull
    public final RelativeLayout itemLayoutTwo;
    
    @NonNull
    public final RelativeLayout itemLayoutThree;
    
    @NonNull
    public final RelativeLayout itemLayoutFour;
    
    @NonNull
    public final RelativeLayout itemLayoutFive;
    
    @NonNull
    public final TextView batteryText;
    
    @NonNull
    public final TextView mileageText;
    
    @NonNull
    public final TextView speedText;
    
    @NonNull
    public final TextView rangeText;
    
    @NonNull
    public final TextView voltageText;
    
    @NonNull
    public final TextView temperatureText;
    
    @NonNull
    public final View divider;
    
    /**
     * The bindable model: CarInfoDetailBindingImpl.setCarInfoDetail writes it and its
     * executeBindings reads it. It may be null.
     */
    @Bindable
    public CarInfoDetail mCarInfoDetail;
    
    /**
     * The parameter order is the contract with subclasses, because each argument is stored in the
     * field of the same name. Two views of the same type passed in swapped positions would land in
     * each other's fields without any error.
     */
    public CarInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,LinearLayout headerLayout ,ImageView iconOne ,ImageView iconTwo ,ImageView iconThree
        ,RelativeLayout itemLayoutOne ,RelativeLayout itemLayoutTwo ,RelativeLayout itemLayoutThree ,RelativeLayout itemLayoutFour
        ,RelativeLayout itemLayoutFive ,TextView batteryText ,TextView mileageText ,TextView speedText
        ,TextView rangeText ,TextView voltageText ,TextView temperatureText ,View divider
        ) {
        // The base class is set up first, with the binding component, the root view and the count
        // of observed local fields, before any field is filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.itemLayoutOne = itemLayoutOne;
        this.itemLayoutTwo = itemLayoutTwo;
        this.itemLayoutThree = itemLayoutThree;
        this.itemLayoutFour = itemLayoutFour;
        this.itemLayoutFive = itemLayoutFive;
        this.batteryText = batteryText;
        this.mileageText = mileageText;
        this.speedText = speedText;
        this.rangeText = rangeText;
        this.voltageText = voltageText;
        this.temperatureText = temperatureText;
        this.divider = divider;
    }
    
    /**
     * CarInfoDetailBindingImpl stores the model, sets dirty bit 0x1 and requests a rebind; null is
     * accepted.
     */
    public abstract void setCarInfoDetail(@Nullable CarInfoDetail carInfoDetail);
}
