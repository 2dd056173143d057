package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimetor.ecooter.ui.widget.common.TitleView;

/**
 * Has no variable and no setter. It only gives typed access to sixteen views, which callers fill
 * themselves.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    
    @NonNull
    public final Button cancelButton;
    
    @NonNull
    public final Button confirmButton;
    
    @NonNull
    public final TitleView titleView;
    
    @NonNull
    public final ImageView leftImage;
    
    @NonNull
    public final ImageView rightImage;
    
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    
    @NonNull
    public final RelativeLayout topLayout;
    
    @NonNull
    public final RelativeLayout bottomLayout;
    
    @NonNull
    public final TextView firstText;
    
    @NonNull
    public final TextView secondText;
    
    @NonNull
    public final TextView thirdText;
    
    @NonNull
    public final TextView fourthText;
    
    @NonNull
    public final TextView fifthText;
    
    @NonNull
    public final TextView sixthText;
    
    @NonNull
    public final TextView seventhText;
    
    @NonNull
    public final TextView eighthText;
    
    /**
     * Arguments are positional. Two Buttons, two ImageViews, two RelativeLayouts and eight
     * TextViews share types, so swapping any pair compiles yet binds the wrong field.
     */
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Button cancelButton ,Button confirmButton ,TitleView titleView ,ImageView leftImage
        ,ImageView rightImage ,SwipeRefreshLayout refreshLayout ,RelativeLayout topLayout ,RelativeLayout bottomLayout
        ,TextView firstText ,TextView secondText ,TextView thirdText ,TextView fourthText
        ,TextView fifthText ,TextView sixthText ,TextView seventhText ,TextView eighthText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }
}
