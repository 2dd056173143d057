/*
 * Holds an icon, a layout and a name text view for a medal item, together with a
 * MedalInfoViewModel reference. The constructor stores the three views after base setup, and
 * setMedalInfo is left for a subclass to implement.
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

import com.brimetor.ecooter.model.MedalInfoViewModel;

public abstract class MedalInfoBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView medalIcon;
    
    @NonNull
    public final LinearLayout medalLayout;
    
    @NonNull
    public final TextView medalName;
    
    /**
     * A public, bindable model reference that may be null.
     */
    @Bindable
    public MedalInfoViewModel mMedalInfo;
    
    /**
     * The views are stored in parameter order: medalIcon, medalLayout, medalName.
     */
    public MedalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView medalIcon ,LinearLayout medalLayout ,TextView medalName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.medalIcon = medalIcon;
        this.medalLayout = medalLayout;
        this.medalName = medalName;
    }
    
    public abstract void setMedalInfo(@Nullable MedalInfoViewModel medalInfo);
}
