package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.brimetor.ecooter.model.CarLossItemModel;

/**
 * Base for the car loss list item. Holds six views shared with the subclass, plus the bound model.
 */
public abstract class CarLossItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView lostSubmitTimeView;
    @NonNull
    public final android.widget.TextView firstLabelView;
    // variables

    @Bindable
    public CarLossItemModel carLossItem;
    @NonNull
    public final android.widget.TextView secondLabelView;
    @NonNull
    public final android.widget.TextView thirdLabelView;
    @NonNull
    public final android.widget.TextView fourthLabelView;
    @NonNull
    public final android.widget.TextView phoneNumberView;

    /**
     * Instantiates a new car loss item binding.
     *
     * @param bindingComponent
     * the binding component
     * @param root
     * the root
     * @param localFieldCount
     * the local field count
     * @param lostSubmitTimeView
     * the lost submit time view
     * @param firstLabelView
     * the first label view
     * @param secondLabelView
     * the second label view
     * @param thirdLabelView
     * the third label view
     * @param fourthLabelView
     * the fourth label view
     * @param phoneNumberView
     * the phone number view
     */
    public CarLossItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView lostSubmitTimeView, android.widget.TextView firstLabelView, android.widget.TextView secondLabelView, android.widget.TextView thirdLabelView, android.widget.TextView fourthLabelView, android.widget.TextView phoneNumberView) {
        // All six views are TextView, so parameter order alone ties each field to its view. A
        // swapped argument compiles.
        super(bindingComponent, root, localFieldCount);
        this.lostSubmitTimeView = lostSubmitTimeView;
        this.firstLabelView = firstLabelView;
        this.secondLabelView = secondLabelView;
        this.thirdLabelView = thirdLabelView;
        this.fourthLabelView = fourthLabelView;
        this.phoneNumberView = phoneNumberView;
    }

    /**
     * CarLossItemBindingImpl implements this by storing the model and raising bit 0.
     */
    public abstract void setCarLossItem(@Nullable CarLossItemModel carLossItem);
}
