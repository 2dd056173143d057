/*
 * Fills the update dialog's layout from a VersionModel and wires its two buttons to listeners.
 * Those listeners reach back through this object's final fields to get the fragment, the model and
 * the dialog. A mandatory update relabels the cancel button as quit and sets the fragment's
 * needRetry flag, which makes the cancel listener log out instead of dismissing the dialog.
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

public class CarInfoFragment$UpdateDialogViewListener implements CenterDialog.ViewListener {

    @Override
    public void bindView(final View view) {
        // An empty version name becomes an empty string in the title. Any exception, such as a
        // missing view id, is printed and skips the remaining steps, so the buttons after the
        // failing step stay unwired.
        try {
            ((TextView) view.findViewById(R.id.tv_new_version_name)).setText(
                    carInfoFragment.getString(R.string.home_update_title, TextUtils.isEmpty(versionModel.getNewVersionName()) ? "" : versionModel.getNewVersionName()));
            ((TextView) view.findViewById(R.id.tv_content)).setText("");
            // 点击升级按钮
            view.findViewById(R.id.btn_update_sure).setOnClickListener(new CarInfoFragment$UpdateDialogViewListener$UpdateClickListener(this));
            // 点击取消按钮
            if (BooleanUtil.isTrue(versionModel.getIsMustUpdate())) {
                ((Button) view.findViewById(R.id.btn_update_cancel)).setText(R.string.inter_quit);
                carInfoFragment.needRetry = true;
            }
            view.findViewById(R.id.btn_update_cancel).setOnClickListener(new CarInfoFragment$UpdateDialogViewListener$CancelClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造方法
     *
     * @param model   升级的实体对象
     * @param dialog1 升级的dialog
     */
    public CarInfoFragment$UpdateDialogViewListener(final CarInfoFragment carInfoFragment, final VersionModel model, final CenterDialog dialog1) {
        this.carInfoFragment = carInfoFragment;
        versionModel = model;
        dialog = dialog1;
    }

    public final CarInfoFragment carInfoFragment;
    public final VersionModel versionModel;
    public final CenterDialog dialog;
}
