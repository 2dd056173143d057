/*
 * Declares the view fields and the musicPlan variable for a music-plan layout binding; a concrete
 * subclass resolves the views, passes them to the constructor and implements setMusicPlan. The
 * view fields are final and assigned once, so each reference stays fixed for the binding's life.
 * musicPlan is public and @Bindable so the current model can be read from the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public abstract class MusicPlanBaseBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView pauseImage;
    @NonNull
    public final ImageView nextImage;
    @NonNull
    public final ImageView prevImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final RelativeLayout bootUpItem;
    @NonNull
    public final RelativeLayout powerOffItem;
    @NonNull
    public final RelativeLayout powerOnItem;
    @NonNull
    public final RelativeLayout runItem;
    @NonNull
    public final RelativeLayout templeItem;
    @NonNull
    public final RelativeLayout alarmItem;
    @NonNull
    public final TextView alarmNameText;
    @NonNull
    public final TextView bootUpNameText;
    @NonNull
    public final TextView powerOffNameText;
    @NonNull
    public final TextView powerOnNameText;
    @NonNull
    public final TextView runNameText;
    @NonNull
    public final TextView templeNameText;
    /**
     * Typed as the app's TitleView, so the slot a subclass casts for this parameter must hold that
     * widget class or the cast throws ClassCastException.
     */
    @NonNull
    public final TitleView titleView;
    // variables
    @Bindable
    public MusicPlanModel musicPlan;

    public MusicPlanBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView coverImage, ImageView playImage, ImageView pauseImage, ImageView nextImage, ImageView prevImage, ImageView moreImage, RelativeLayout bootUpItem, RelativeLayout powerOffItem, RelativeLayout powerOnItem, RelativeLayout runItem, RelativeLayout templeItem, RelativeLayout alarmItem, TextView alarmNameText, TextView bootUpNameText, TextView powerOffNameText, TextView powerOnNameText, TextView runNameText, TextView templeNameText, TitleView titleView) {
        // _localFieldCount sizes ViewDataBinding's tracking of observable fields;
        // MusicPlanBinding2 passes 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored exactly as passed, in parameter order; swapping two arguments of
        // the same type at a call site still compiles but binds the wrong view.
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.nextImage = nextImage;
        this.prevImage = prevImage;
        this.moreImage = moreImage;
        this.bootUpItem = bootUpItem;
        this.powerOffItem = powerOffItem;
        this.powerOnItem = powerOnItem;
        this.runItem = runItem;
        this.templeItem = templeItem;
        this.alarmItem = alarmItem;
        this.alarmNameText = alarmNameText;
        this.bootUpNameText = bootUpNameText;
        this.powerOffNameText = powerOffNameText;
        this.powerOnNameText = powerOnNameText;
        this.runNameText = runNameText;
        this.templeNameText = templeNameText;
        this.titleView = titleView;
    }

    /**
     * MusicPlanBinding2 implements this by storing the model, setting dirty bit 0x1, notifying
     * property id 4 and requesting a rebind.
     */
    public abstract void setMusicPlan(@Nullable MusicPlanModel musicPlan);
}
