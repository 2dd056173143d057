/*
 * Holds the sixteen views of a pull-to-refresh screen: a TitleView header, two images, a
 * SwipeRefreshLayout, two layouts, two update-entry buttons and text views for car and dashboard
 * version info and version tags. It binds no model variable. The constructor sets up the base
 * class and stores each view in a final field, so callers read and change the views directly.
 */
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

public abstract class RefreshListBinding extends ViewDataBinding {
    
    /**
     * Public and final buttons. Listeners are attached by callers, not in this class.
     */
    @NonNull
    public final Button carUpdateEntry;
    
    @NonNull
    public final Button dashboardUpdateEntry;
    
    @NonNull
    public final TitleView titleView;
    
    @NonNull
    public final ImageView leftImage;
    
    @NonNull
    public final ImageView rightImage;
    
    /**
     * This class sets no refresh listener on it.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    
    @NonNull
    public final RelativeLayout topLayout;
    
    @NonNull
    public final RelativeLayout dashboardContainer;
    
    @NonNull
    public final TextView carVersionInfo;
    
    @NonNull
    public final TextView dashboardVersionInfo;
    
    /**
     * New-version and latest-version tags exist for both car and dashboard. Nothing here decides
     * which of them is visible.
     */
    @NonNull
    public final TextView carNewVersionTag;
    
    @NonNull
    public final TextView carLatestVersionTag;
    
    @NonNull
    public final TextView dashboardNewVersionTag;
    
    @NonNull
    public final TextView dashboardLatestVersionTag;
    
    @NonNull
    public final TextView seventhText;
    
    @NonNull
    public final TextView eighthText;
    
    /**
     * The parameter order fixes which view each field receives. Sixteen views are expected,
     * matching the sixteen fields.
     */
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Button carUpdateEntry ,Button dashboardUpdateEntry ,TitleView titleView ,ImageView leftImage
        ,ImageView rightImage ,SwipeRefreshLayout refreshLayout ,RelativeLayout topLayout ,RelativeLayout dashboardContainer
        ,TextView carVersionInfo ,TextView dashboardVersionInfo ,TextView carNewVersionTag ,TextView carLatestVersionTag
        ,TextView dashboardNewVersionTag ,TextView dashboardLatestVersionTag ,TextView seventhText ,TextView eighthText
        ) {
        // The base class is set up before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.carUpdateEntry = carUpdateEntry;
        this.dashboardUpdateEntry = dashboardUpdateEntry;
        this.titleView = titleView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
        this.dashboardContainer = dashboardContainer;
        this.carVersionInfo = carVersionInfo;
        this.dashboardVersionInfo = dashboardVersionInfo;
        this.carNewVersionTag = carNewVersionTag;
        this.carLatestVersionTag = carLatestVersionTag;
        this.dashboardNewVersionTag = dashboardNewVersionTag;
        this.dashboardLatestVersionTag = dashboardLatestVersionTag;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }
}
