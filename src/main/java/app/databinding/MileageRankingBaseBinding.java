/*
 * Holds the avatar, button, layout and text views of a ranking item, together with a bindable
 * MileageRankingModel slot. The constructor only stores the views passed to it. A concrete
 * subclass supplies them and implements setMileageRanking.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.model.MileageRankingModel;

public abstract class MileageRankingBaseBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView timeText;
    /**
     * Left non-final so a subclass's setMileageRanking can replace it; null is an accepted value.
     */
    @Bindable
    public MileageRankingModel mileageRanking;

    /**
     * Arguments are positional, so a subclass must pass the views in this exact order. Each view
     * is stored once into its final field, and _localFieldCount goes straight to ViewDataBinding.
     */
    public MileageRankingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircleImageView avatarView
            , ImageButton moreButton
            , LinearLayout infoLayout
            , RelativeLayout itemLayout
            , TextView nameText
            , TextView valueText
            , TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.moreButton = moreButton;
        this.infoLayout = infoLayout;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.valueText = valueText;
        this.timeText = timeText;
    }

    public abstract void setMileageRanking(@Nullable MileageRankingModel mileageRanking);
}
