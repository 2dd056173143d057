/*
 * Holds the views of an order list item, seven text views and a container layout, along with the
 * SmartOrderListModel bound to it. The constructor sets up the base class and stores each view in
 * the field of the same name. setSmartOrderList is left abstract, and SmartOrderListBindingImpl
 * implements it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.SmartOrderListModel;

public abstract class SmartOrderListBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView amountText;
    
    @NonNull
    public final TextView orderNumberText;
    
    @NonNull
    public final TextView statusText;
    
    @NonNull
    public final TextView createdTimeText;
    
    @NonNull
    public final TextView payTimeText;
    
    @NonNull
    public final TextView priceText;
    
    @NonNull
    public final TextView subjectText;
    
    @NonNull
    public final LinearLayout container;
    
    /**
     * SmartOrderListBindingImpl.setSmartOrderList writes it and its executeBindings reads it; it
     * may be null.
     */
    @Bindable
    public SmartOrderListModel mSmartOrderList;
    
    /**
     * The argument order has to match the field order. SmartOrderListBindingImpl feeds the
     * arguments from its slots in this exact sequence.
     */
    public SmartOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView amountText ,TextView orderNumberText ,TextView statusText ,TextView createdTimeText
        ,TextView payTimeText ,TextView priceText ,TextView subjectText ,LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.orderNumberText = orderNumberText;
        this.statusText = statusText;
        this.createdTimeText = createdTimeText;
        this.payTimeText = payTimeText;
        this.priceText = priceText;
        this.subjectText = subjectText;
        this.container = container;
    }
    
    public abstract void setSmartOrderList(@Nullable SmartOrderListModel smartOrderList);
}
