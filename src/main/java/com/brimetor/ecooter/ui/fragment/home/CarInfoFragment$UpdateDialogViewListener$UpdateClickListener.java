/*
 * Handles the confirm button of the update dialog by dismissing the dialog and asking the
 * fragment's download presenter to fetch the new version's URL. The file is saved under the
 * current epoch milliseconds plus ".apk", so taps made in different milliseconds never reuse a
 * file name.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.view.View;

public class CarInfoFragment$UpdateDialogViewListener$UpdateClickListener
        implements View.OnClickListener {


    @Override
    public void onClick(final View v) {
        // 关闭dialog
        updateDialogViewListener.dialog.dismiss();
        updateDialogViewListener.carInfoFragment.downloadPresenter.downloadFile(updateDialogViewListener.versionModel.getNewVersionUrl(),
                System.currentTimeMillis() + ".apk");
    }

    public CarInfoFragment$UpdateDialogViewListener$UpdateClickListener(CarInfoFragment$UpdateDialogViewListener listener) {
        updateDialogViewListener = listener;
    }

    public final CarInfoFragment$UpdateDialogViewListener updateDialogViewListener;
}
