/*
 * Holds references to the views of a car-detail screen: four buttons, three LinearLayouts, six
 * RelativeLayouts, seventeen text views and a TitleView. It also holds the CarInfoDetail model
 * bound to that screen. A subclass locates the views and passes them to the constructor, which
 * sets up the base class and then stores each view in the final field of the same name.
 * setCarInfoDetail is left abstract for that subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public abstract class CarInfoDetailFragmentBinding extends ViewDataBinding {
    
    /**
     * Public and final: callers can attach click listeners to these buttons directly, but cannot
     * replace a button after construction.
     */
    @NonNull
    public final Button cancelButton;
    
    @NonNull
    public final Button confirmButton;
    
    @NonNull
    public final Button deleteButton;
    
    @NonNull
    public final Button editButton;
    
    /**
     * Section containers. No code in this class writes to them, so showing, hiding or filling a
     * section is up to callers or a subclass.
     */
    @NonNull
    public final LinearLayout priceLayout;
    
    @NonNull
    public final LinearLayout mileageLayout;
    
    @NonNull
    public final LinearLayout batteryLayout;
    
    /**
     * Further sections held as RelativeLayouts. Like the containers above, they are only
     * references here.
     */
    @NonNull
    public final RelativeLayout engineLayout;
    
    @NonNull
    public final RelativeLayout tyreLayout;
    
    @NonNull
    public final RelativeLayout brakeLayout;
    
    @NonNull
    public final RelativeLayout chargeLayout;
    
    @NonNull
    public final RelativeLayout lightLayout;
    
    /**
     * Text views for the car's details. This class sets none of their text itself.
     */
    @NonNull
    public final TextView makeText;
    
    @NonNull
    public final TextView modelText;
    
    @NonNull
    public final TextView yearText;
    
    @NonNull
    public final TextView colorText;
    
    @NonNull
    public final TextView vinText;
    
    @NonNull
    public final TextView registrationText;
    
    @NonNull
    public final TextView engineText;
    
    @NonNull
    public final TextView transmissionText;
    
    @NonNull
    public final TextView fuelText;
    
    @NonNull
    public final TextView powerText;
    
    @NonNull
    public final TextView torqueText;
    
    @NonNull
    public final TextView weightText;
    
    @NonNull
    public final TextView seatsText;
    
    @NonNull
    public final TextView doorsText;
    
    @NonNull
    public final TextView ownerText;
    
    @NonNull
    public final TextView statusText;
    
    @NonNull
    public final TextView dateText;
    
    /**
     * A project header widget; the binding only keeps the reference.
     */
    @NonNull
    public final TitleView titleView;
    
    /**
     * footerLayout is the last constructor parameter, so a subclass has to pass it right after
     * titleView.
     */
    @NonNull
    public final RelativeLayout footerLayout;
    
    /**
     * A public, bindable model reference that may be null. Nothing in this class reads or writes
     * it.
     */
    @Bindable
    public CarInfoDetail mCarInfoDetail;
    
    /**
     * The 31 views arrive in the same order as the fields. Two views of the same type passed in
     * swapped positions would be stored in each other's fields without any error.
     */
    public CarInfoDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Button cancelButton ,Button confirmButton ,Button deleteButton ,Button editButton
        ,LinearLayout priceLayout ,LinearLayout mileageLayout ,LinearLayout batteryLayout ,RelativeLayout engineLayout
        ,RelativeLayout tyreLayout ,RelativeLayout brakeLayout ,RelativeLayout chargeLayout ,RelativeLayout lightLayout
        ,TextView makeText ,TextView modelText ,TextView yearText ,TextView colorText
        ,TextView vinText ,TextView registrationText ,TextView engineText ,TextView transmissionText
        ,TextView fuelText ,TextView powerText ,TextView torqueText ,TextView weightText
        ,TextView seatsText ,TextView doorsText ,TextView ownerText ,TextView statusText
        ,TextView dateText ,TitleView titleView ,RelativeLayout footerLayout) {
        // The base class is set up first, with the binding component, the root and the
        // observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.priceLayout = priceLayout;
        this.mileageLayout = mileageLayout;
        this.batteryLayout = batteryLayout;
        this.engineLayout = engineLayout;
        this.tyreLayout = tyreLayout;
        this.brakeLayout = brakeLayout;
        this.chargeLayout = chargeLayout;
        this.lightLayout = lightLayout;
        this.makeText = makeText;
        this.modelText = modelText;
        this.yearText = yearText;
        this.colorText = colorText;
        this.vinText = vinText;
        this.registrationText = registrationText;
        this.engineText = engineText;
        this.transmissionText = transmissionText;
        this.fuelText = fuelText;
        this.powerText = powerText;
        this.torqueText = torqueText;
        this.weightText = weightText;
        this.seatsText = seatsText;
        this.doorsText = doorsText;
        this.ownerText = ownerText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
    }
    
    /**
     * Left for a subclass; the argument may be null.
     */
    public abstract void setCarInfoDetail(@Nullable CarInfoDetail carInfoDetail);
}
