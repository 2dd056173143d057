/*
 * Holds the views of a settings layout, including a SlipButton, five value TextViews and a
 * TitleView, without any bindable model variable. The constructor stores the views a subclass
 * passes, and all binding logic is left to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.ui.widget.common.TitleView;

/**
 * Abstract although it declares no abstract methods, so it only fixes the view fields that a
 * subclass exposes.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SlipButton switchButton;
    @NonNull
    public final TextView titleLabelText;
    @NonNull
    public final TextView valueOneText;
    @NonNull
    public final TextView valueTwoText;
    @NonNull
    public final TextView valueThreeText;
    @NonNull
    public final TextView valueFourText;
    @NonNull
    public final TextView valueFiveText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TitleView titleView;

    /**
     * Parameters are positional. rootLayout is a RelativeLayout passed like any other view, and
     * _localFieldCount is forwarded to ViewDataBinding.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button saveButton
            , RelativeLayout rootLayout
            , SlipButton switchButton
            , TextView titleLabelText
            , TextView valueOneText
            , TextView valueTwoText
            , TextView valueThreeText
            , TextView valueFourText
            , TextView valueFiveText
            , View dividerView
            , TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.titleLabelText = titleLabelText;
        this.valueOneText = valueOneText;
        this.valueTwoText = valueTwoText;
        this.valueThreeText = valueThreeText;
        this.valueFourText = valueFourText;
        this.valueFiveText = valueFiveText;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }
}
