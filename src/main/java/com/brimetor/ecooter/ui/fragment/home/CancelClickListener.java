/*
 * Handles the cancel button of the version dialog: with the fragment's exitOnFail set it leaves
 * through exitToMain, otherwise it only dismisses the dialog.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final VersionDialogListener listener;

    public CancelClickListener(VersionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener.fragment.exitOnFail) {
            listener.fragment.exitToMain();
        } else {
            listener.dialog.dismiss();
        }
    }
}
