/*
 * Dismisses the version dialog, then asks the fragment's download presenter to fetch the new
 * version URL into a file named by the current millisecond time plus ".apk".
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;

public class UpdateClickListener implements View.OnClickListener {
    public final VersionDialogListener listener;

    public UpdateClickListener(VersionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.dialog.dismiss();

        listener.fragment.downloadPresenter.downloadFile(listener.model.getNewVersionUrl(),
                System.currentTimeMillis() + ".apk");
    }
}
