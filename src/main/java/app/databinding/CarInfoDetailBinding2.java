/*
 * Declares the abstract binding for a car info detail screen. It holds final references to the
 * screen's views and a bindable CarInfoDetail model. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding, then stores each view exactly as given, so a
 * concrete subclass must supply the views in constructor order. Subclasses implement
 * setCarInfoDetail to take a new model and refresh the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.NullMenuEditText;
import com.brimetor.ecooter.model.CarInfoDetail;

public abstract   class CarInfoDetailBinding2 extends ViewDataBinding {


    @NonNull
    public final Button saveButton;
    @NonNull
    public final NullMenuEditText nameEdit;
    @NonNull
    public final NullMenuEditText phoneEdit;
    @NonNull
    public final NullMenuEditText emailEdit;
    @NonNull
    public final NullMenuEditText addressEdit;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView fieldLabel1;
    @NonNull
    public final TextView fieldLabel2;
    @NonNull
    public final TextView fieldLabel3;
    @NonNull
    public final TextView fieldLabel4;
    @NonNull
    public final RelativeLayout headerLayout;
    @Bindable
    public CarInfoDetail carInfoDetail;
    /**
     * Argument order is the contract with subclasses. Several parameters share a type, such as the
     * four edit fields and the five TextViews, so swapping two of them still compiles but binds
     * text or clicks to the wrong view.
     */
    public CarInfoDetailBinding2(Object bindingComponent, View root, int localFieldCount
        , Button saveButton
        , NullMenuEditText nameEdit
        , NullMenuEditText phoneEdit
        , NullMenuEditText emailEdit
        , NullMenuEditText addressEdit
        , LinearLayout formLayout
        , ImageView photoImage
        , TextView titleText
        , TextView fieldLabel1
        , TextView fieldLabel2
        , TextView fieldLabel3
        , TextView fieldLabel4
        , RelativeLayout headerLayout
        ) {
        // call super and set fields
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.emailEdit = emailEdit;
        this.addressEdit = addressEdit;
        this.formLayout = formLayout;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.fieldLabel1 = fieldLabel1;
        this.fieldLabel2 = fieldLabel2;
        this.fieldLabel3 = fieldLabel3;
        this.fieldLabel4 = fieldLabel4;
        this.headerLayout = headerLayout;
    }

    /**
         * @param CarInfoDetail The new {@link CarInfoDetail} to be set.
         */
    public abstract void setCarInfoDetail(@Nullable CarInfoDetail CarInfoDetail);

}
