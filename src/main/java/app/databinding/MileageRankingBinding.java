/*
 * Exposes one mileage text view and the MileageRankingModel bound to the layout; the constructor
 * stores the view after base setup, and a subclass implements setMileageRanking.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.MileageRankingModel;

public abstract class MileageRankingBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView mileageText;
    
    /**
     * MileageRankingBindingImpl.setMileageRanking writes this field and its executeBindings reads
     * it; it may be null.
     */
    @Bindable
    public MileageRankingModel mMileageRanking;
    
    public MileageRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView mileageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mileageText = mileageText;
    }
    
    public abstract void setMileageRanking(@Nullable MileageRankingModel mileageRanking);
}
