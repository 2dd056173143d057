/*
 * Butter Knife binding for CarShareActivity: the constructor looks up one EditText and three
 * SlipButtons in the given view tree and stores each into the matching activity field, and unbind
 * clears them again. The superclass binding runs first on construction and last on unbind.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class CarShareActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CarShareActivity target;

    @UiThread
    public CarShareActivity_ViewBinding(CarShareActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if no view has that id or it is not of the requested type, and the
        // quoted field name appears in the error message.
        target.mEtShareUser = Utils.findRequiredViewAsType(source, R.id.et_share_user, "field 'mEtShareUser'", EditText.class);
        target.mSblBluetoothPer = Utils.findRequiredViewAsType(source, R.id.sbl_bluetooth_per, "field 'mSblBluetoothPer'", SlipButton.class);
        target.mSblGpsPer = Utils.findRequiredViewAsType(source, R.id.sbl_gps_per, "field 'mSblGpsPer'", SlipButton.class);
        target.mSblXcPer = Utils.findRequiredViewAsType(source, R.id.sbl_xc_per, "field 'mSblXcPer'", SlipButton.class);
    }

    @Override
    public void unbind() {
        CarShareActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtShareUser = null;
        target.mSblBluetoothPer = null;
        target.mSblGpsPer = null;
        target.mSblXcPer = null;

        super.unbind();
    }
}
