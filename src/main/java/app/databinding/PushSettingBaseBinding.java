/*
 * Holds the SlipButton switch reference and the @Bindable pushSetting model for a push-setting
 * row; PushSettingBinding supplies the view and implements setPushSetting.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.model.PushSettingModel;

public abstract class PushSettingBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SlipButton switchButton;
    // variables
    @Bindable
    public PushSettingModel pushSetting;

    public PushSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SlipButton switchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButton = switchButton;
    }

    /**
     * PushSettingBinding's version stores the model, sets dirty bit 0x1, notifies property id 4
     * and requests a rebind.
     */
    public abstract void setPushSetting(@Nullable PushSettingModel pushSetting);
}
