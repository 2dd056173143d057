/*
 * Handles the cancel button of the update dialog. When a mandatory update has set the fragment's
 * needRetry flag, it logs out and exits; otherwise it only dismisses the dialog.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;

public class CarInfoFragment$UpdateDialogViewListener$CancelClickListener
        implements View.OnClickListener {


    @Override
    public void onClick(final View v) {
        if (updateDialogViewListener.carInfoFragment.needRetry) {
            updateDialogViewListener.carInfoFragment.logoutAndExit();
        } else {
            updateDialogViewListener.dialog.dismiss();
        }
    }

    public CarInfoFragment$UpdateDialogViewListener$CancelClickListener(CarInfoFragment$UpdateDialogViewListener listener) {
        updateDialogViewListener = listener;
    }

    public final CarInfoFragment$UpdateDialogViewListener updateDialogViewListener;
}
