/*
 * Fills the update dialog built by SimpleUIFragment.showVersionDialog and wires its two buttons.
 * The fragment, version model and dialog are public fields so UpdateClickListener and
 * CancelClickListener can dismiss the dialog, start the download or exit through the fragment. The
 * title shows the new version name, or an empty one when none is given, and the description is
 * cleared. Exceptions while binding are printed and swallowed.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.ui.widget.CenterDialog;

import common.BooleanUtil;

public class VersionDialogListener implements CenterDialog.ViewListener {
    public final SimpleUIFragment fragment;
    public final VersionModel model;
    public final CenterDialog dialog;

    public VersionDialogListener(SimpleUIFragment fragment, VersionModel model, CenterDialog dialog) {
        this.fragment = fragment;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public void bindView(View view) {
        try {
            TextView versionNameTV = view.findViewById(R.id.deviceStateTV);
            String version = fragment.getString(R.string.new_version_tip,
                    TextUtils.isEmpty(model.getNewVersionName()) ? "" : model.getNewVersionName());
            versionNameTV.setText(version);
            TextView versionDescTV = view.findViewById(R.id.updateContentTV);
            versionDescTV.setText("");
            View v = view.findViewById(R.id.okTV);
            v.setOnClickListener(new UpdateClickListener(this));
            // A mandatory update relabels the cancel button and sets exitOnFail, so cancelling and
            // a failed download both end in exitToMain.
            if (BooleanUtil.toBoolean(model.getIsMustUpdate())) {
                Button agreeBtn = view.findViewById(R.id.cancelTV);
                agreeBtn.setText(R.string.alert_to_close_apk_exit);
                fragment.exitOnFail = true;
            }

            View cancelTV = view.findViewById(R.id.cancelTV);
            cancelTV.setOnClickListener(new CancelClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
