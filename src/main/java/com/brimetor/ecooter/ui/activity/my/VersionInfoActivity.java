/*
 * Shows the installed app version, asks the server for the latest one on open, and lets the user
 * download and install a newer build. The row's click handler decides between offering the update
 * and checking again. An accepted offer starts a download through the file presenter, whose
 * progress drives the progress indicator and whose finished file goes to the installer. Both
 * presenters are attached during injection and detached in onDestroy. The result of the version
 * check is kept in versionModel, which the dialog later reads.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.login.IVersionView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.util.AppFileUtil;

import java.io.File;

import javax.inject.Inject;

import app.presenter.VersionPresenter;
import app.presenter2.FileDownPresenter;
import app.util.PackageUtil;
import butterknife.BindView;
import common.BooleanUtil;

/**
 * The app's version page: the installed version, and whether the server has a newer one. Tapping
 * the row of a newer version offers it; accepting downloads the APK and hands it to the
 * installer.
 */
public class VersionInfoActivity extends BaseActivity implements IVersionView, IFileDownView {

    /**
     * Bound through ButterKnife, so these views are expected to be set by the time onCreate runs.
     */
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.tv_new_version)
    public TextView mTvNewVersion;
    @BindView(R.id.rv_check_version)
    public View mRvCheckVersion;

    @Inject
    public VersionPresenter versionPresenter;
    @Inject
    public FileDownPresenter fileDownPresenter;

    /**
     * Null until the first successful check, and replaced by each later one.
     */
    public VersionModel versionModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_version_info;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        versionPresenter.attachView(this);
        fileDownPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the version lookup throws, the stack trace is printed and an empty version text is
        // shown.
        String version = "";
        try {
            version = PackageUtil.getAppVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvVersion.setText(version);
        mRvCheckVersion.setOnClickListener(this);
        // Checks on open, so the row can already tell whether a newer version exists.
        versionPresenter.checkVersion();
    }

    public final boolean hasNewVersion() {
        // False before any reply arrives, and false when the reply's flag is not true. A tap at
        // that point re-checks instead of offering an update.
        return versionModel != null && BooleanUtil.isTrue(versionModel.getHasNewVerison());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mRvCheckVersion) {
            // Offers the update only if the last reply reported one; otherwise each tap triggers a
            // new check.
            if (hasNewVersion()) {
                showUpdateDialog();
            } else {
                versionPresenter.checkVersion();
            }
        }
    }

    @Override
    public void onSuccess(VersionModel model) {
        versionModel = model;
        // An empty or null new version name is shown as "" within the text that announces a new
        // version.
        mTvNewVersion.setText(hasNewVersion()
                ? getString(R.string.app_new_versions_name, TextUtils.isEmpty(model.getNewVersionName()) ? "" : model.getNewVersionName())
                : getString(R.string.latest_version));
    }

    @Override
    public void onFaile(String msg) {
        showToast(msg);
    }

    /** Same offer as on the home screens: the new version's name, download or not now. */
    public final void showUpdateDialog() {
        final CenterDialog dialog = CenterDialog.newInstance(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_new_version_home);
        // Outside taps do not close the dialog, so only the two buttons dismiss it.
        dialog.setCancelOutside(false);
        dialog.setViewListener(v -> {
            ((TextView) v.findViewById(R.id.tv_version_new)).setText(
                    getString(R.string.app_new_versions_name, versionModel.getNewVersionName()));
            ((TextView) v.findViewById(R.id.tv_update_content)).setText("");
            // The dialog is dismissed before the download starts. The file is named after the
            // current time in milliseconds plus ".apk", so each accepted offer saves under a new
            // name.
            v.findViewById(R.id.btn_ok).setOnClickListener(b -> {
                dialog.dismiss();
                fileDownPresenter.downloadFile(versionModel.getNewVersionUrl(), System.currentTimeMillis() + ".apk");
            });
            ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(b -> dialog.dismiss());
        });
        dialog.showDialog();
    }

    @Override
    public void onSuccess(File file) {
        // The file is passed with this app's provider authority, which must match the FileProvider
        // declared for the app.
        AppFileUtil.installApk(this, "com.brimetor.ecooter.provider", file);
    }

    @Override
    public void onFail(String message) {
        showToast(message);
    }

    @Override
    public void downloadProgress(long currentBytes, long contentLength, float donePercentage, long speed) {
        // The fraction is scaled by 100 and truncated: 0.375 becomes 37.
        updateAnnularProgress((int) (donePercentage * 100));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are detached so a check or download that finishes later does not call
        // back into this destroyed activity.
        versionPresenter.detachView();
        fileDownPresenter.detachView();
    }
}
