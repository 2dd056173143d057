/*
 * Shows the current and newest versions of three update targets from a CarInfoDetail passed in the
 * launching Intent, and drives downloading and flashing them. Starting an update first downloads
 * each missing or mismatched file in a fixed order: controller, then floor, then clock. Each
 * download is chained from the previous one's onSuccess call. The targets are then flashed one at
 * a time in that same order. Flashing needs dashboard connection details from a scanned code, and
 * without them a dialog offers to scan; downloadIndex, updateIndex and fileMd5 carry progress and
 * the current checksum between presenter callbacks.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.presenter2.DashboardUpdatePresenter;
import app.presenter2.DashboardUpdatePresenter.DashInfo;
import app.presenter2.FileDownPresenter;
import app.presenter.car.CarInfoPresenter;
import app.util.Logger;
import app.util.NetworkUtils;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.my.IDashboardUpdateView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.lzy.okgo.OkGo;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;

import javax.inject.Inject;

/**
 * Receives callbacks from both presenters: IFileDownView for the file downloads and
 * IDashboardUpdateView for Wi-Fi, dashboard connection and flashing progress.
 */
public class DashboardVersionInfoDetail2Activity extends ScanBaseActivity implements
        IFileDownView, IDashboardUpdateView {

    /**
     * Log tag used by all debug and warning output in this class.
     */
    static final String TAG = "dash";

    @BindView(R.id.tv_sys_cur_ver) public TextView mTvSysCurVer;
    @BindView(R.id.tv_sys_last_ver) public TextView mTvSysLastVer;
    @BindView(R.id.tv_ecu_cur_ver) public TextView mTvEcuCurVer;
    @BindView(R.id.tv_ecu_last_ver) public TextView mTvEcuLastVer;
    @BindView(R.id.tv_control_cur_ver) public TextView mTvControlCurVer;
    @BindView(R.id.tv_control_last_ver) public TextView mTvControlLastVer;

    @BindView(R.id.tv_sys_ver_new) public TextView mTvSysVerNew;
    @BindView(R.id.tv_ecu_ver_new) public TextView mTvEcuVerNew;
    @BindView(R.id.tv_control_ver_new) public TextView mTvControlVerNew;

    @BindView(R.id.v_sys_update_his) public View mVSysUpdateHis;
    @BindView(R.id.v_ecu_update_his) public View mVEcuUpdateHis;
    @BindView(R.id.v_control_update_his) public View mVControlUpdateHis;

    @BindView(R.id.tv_sys_update_info) public TextView mTvSysUpdateInfo;
    @BindView(R.id.tv_ecu_update_info) public TextView mTvEcuUpdateInfo;
    @BindView(R.id.tv_control_update_info) public TextView mTvControlUpdateInfo;

    @BindView(R.id.btn_update) public Button mBtnUpdate;
    @BindView(R.id.tv_wifi_status) public TextView mTvWifiStatus;

    @BindView(R.id.ll_status) public View mLlStatus;

    /**
     * Set from the Intent in initData; every version, URL, MD5 and history lookup below reads it,
     * and the activity finishes when it is absent.
     */
    public CarInfoDetail carInfo;

    @Inject
    public DashboardUpdatePresenter dashboardPresenter;

    // Scan result has four '&'-separated parts; the last one is a number that falls back to 6001.
    public final void setDashInfo(String result) {
        // Field order is ssid, password, host, port. String.split drops trailing empty strings, so
        // a result ending in "&" with an empty port yields three parts and is rejected like any
        // other count.
        String[] parts = result.split("&");
        if (parts.length == 4) {
            int port = 6001;
            try {
                port = Integer.parseInt(parts[3].trim());
            } catch (Exception e) {
                // keep the default port
            }
            dashInfo = new DashInfo();
            dashInfo.setSsid(parts[0]);
            dashInfo.setPassword(parts[1]);
            dashInfo.setHost(parts[2]);
            dashInfo.setPort(port);
        } else {
            Logger.debug(TAG, "setDashInfo failed");
        }
    }
    /**
     * Null until a well-formed scan result is parsed; initData resets it, and connectToDashboard
     * uses it to choose between connecting and asking for a scan.
     */
    public DashInfo dashInfo;
    @Override
    public DashInfo getDashInfo() {
        return dashInfo;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dashboard_version_info_detail;
    }

    @Override
    public void injectDependencies() {
        // Injection must come first: both presenters are @Inject fields and stay null until the
        // component fills them, after which each gets this activity as its view.
        getActivityComponent().inject(this);
        downloadPresenter.attachView(this);
        dashboardPresenter.attachView(this);
    }

    @Inject
    public FileDownPresenter downloadPresenter;

    @Override
    public void onClick(View v) {
        // The history rows pass the matching history string from carInfo to openWebPage; the back
        // view counts toward the file-deletion gesture in deleteDownloadFile.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_update:
                startUpdate();
                break;
            case R.id.v_sys_update_his:
                openWebPage(carInfo.getIteClockVersionContentHis(), getString(R.string.update_his));
                break;
            case R.id.v_ecu_update_his:
                openWebPage(carInfo.getIteFloorVersionContentHis(), getString(R.string.update_his));
                break;
            case R.id.v_control_update_his:
                openWebPage(carInfo.getIteControllerVersionContentHis(), getString(R.string.update_his));
                break;
            case R.id.iv_back:
                deleteDownloadFile();
                break;
        }
    }

    @Override
    public void onScanSuccess(String result) {
        // Empty results are ignored; otherwise the text is parsed and a connection attempt
        // follows, which falls back to the scan hint if parsing failed.
        if (!TextUtils.isEmpty(result)) {
            Logger.debug(TAG, "setScanString result: " +result);
            setDashInfo(result);
            connectToDashboard();
        }
    }

    /**
     * Presenter steps run only once a scan has filled dashInfo; otherwise the user is asked to
     * scan, and the OK button of that dialog starts the scanner.
     */
    public final void connectToDashboard() {
        if (dashInfo != null) {
            dashboardPresenter.isConnectedToTargetWifi();
            dashboardPresenter.startUpdate();
        } else {
            showScanHintDialog();
        }
    }

    public final void showScanHintDialog() {
        showTwoButtonDialog(getResources().getString(R.string.common_hint_sysHint),
                getResources().getString(R.string.dash_text_scanDashboardHint),
                getString(android.R.string.cancel),
                getString(android.R.string.ok), new SweetAlertDialog
                        .OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        startScan();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ZXing display setup runs before initData, which may finish the activity when no car info
        // was passed.
        ZXingLibrary.initDisplayOpinion(this);
        initData();
    }

    public long lastClickTime;
    public int clickCount;
    // Six quick clicks remove the downloaded update files.
    public final void deleteDownloadFile() {
        // A click within 2000 ms of the previous one extends the streak, and a slower one restarts
        // it at 1, which includes the first click since lastClickTime starts at 0. Example: six
        // clicks 300 ms apart reach clickCount 6 on the sixth and delete the three update files; a
        // seventh quick click makes it 7 and deletes nothing.
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            clickCount++;
            if (6 == clickCount) {
                File fp = new File(AppFileUtil.getUpdateDir(null) + ITE_CONTROLLER_UPDATE_FILENAME);
                if (fp.exists()) {
                    fp.delete();
                }
                fp = new File(AppFileUtil.getUpdateDir(null) + ITE_FLOOR_UPDATE_FILENAME);
                if (fp.exists()) {
                    fp.delete();
                }
                fp = new File(AppFileUtil.getUpdateDir(null) + ITE_CLOCK_UPDATE_FILENAME);
                if (fp.exists()) {
                    fp.delete();
                }
                Logger.debug(TAG, "deleteDownloadFile");
                showToast("已删除临时文件");
            }
        } else {
            clickCount = 1;
        }
        // Updated on every click, so each gap is measured from the latest click, not from the
        // first of the streak.
        lastClickTime = System.currentTimeMillis();
    }

    public final void openWebPage(String shortCode, String title) {
        // The network check comes first, so even an empty history link shows the network toast
        // when offline; with a network, an empty link does nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.common_hint_networkException);
            return;
        }
        if (TextUtils.isEmpty(shortCode)) {
            return;
        }
        // The history string is passed unchanged as the url extra of the web view screen.
        Intent jumpIntent = new Intent(this, MWebViewActivity.class);
        jumpIntent.putExtra("title", title);
        jumpIntent.putExtra("url", shortCode);
        startActivity(jumpIntent);
    }

    /**
     * Called when one download finishes. The file is checked against fileMd5, which
     * downloadNextFile set for this same file, and a mismatch stops the whole chain. Then
     * downloadNextFile(downloadIndex) resumes after the slot just fetched and returns true while
     * another download is under way, so the rest runs only after the last download.
     */
    @Override
    public void onSuccess(File file) {

        if (file == null) {
            showToastResId(R.string.common_hint_loadingException);
            return;
        }

        if (TextUtils.isEmpty(fileMd5) || !AppFileUtil.isFileMd5Match(file, fileMd5)) {
            showToast(getString(R.string.app_text_fileNotMatch, ""));
            return;
        }

        if (downloadNextFile(downloadIndex)) {
            Logger.debug(TAG, "downloadNextFile...");
            return;
        }

        showToastResId(R.string.app_text_downloadFileSuccess);
        Logger.debug(TAG, "download success");

        // All files are local: chooseNextUpdateMode picks the first target still to flash from
        // updateIndex and overwrites fileMd5 with that target's checksum, which the check below
        // uses.
        if (!chooseNextUpdateMode(updateIndex)) {
            Logger.warn(TAG, "chooseNextUpdateMode return false.");
        } else {
            dashboardPresenter.setModeAndFilePath(updateSource, AppFileUtil.getUpdateDir(null) + updateName);
            Logger.debug(TAG, "onSuccess setModeAndFilePath fromTag: " + updateSource + " mUpdateIndex: " + updateIndex);
            File fp = new File(AppFileUtil.getUpdateDir(null) + updateName);
            if (TextUtils.isEmpty(fileMd5) || !fp.exists() || !AppFileUtil.isFileMd5Match(fp, fileMd5)) {
                showToast(getString(R.string.app_text_fileNotMatch, ""));
                return;
            }
            //connect to update
            connectToDashboard();
            // The button text changes only when the file check passed and a connection was
            // requested.
            mBtnUpdate.setText(R.string.app_text_completeUpgrade);
        }
    }

    /**
     * Local file names for the clock, floor and controller images; every path below is
     * AppFileUtil.getUpdateDir(null) concatenated directly with one of these names.
     */
    private static final String ITE_CLOCK_UPDATE_FILENAME = "IteClock.update";
    private static final String ITE_FLOOR_UPDATE_FILENAME = "IteFloor.update";
    private static final String ITE_CONTROLLER_UPDATE_FILENAME = "IteController.update";
    /**
     * updateSource, updateName and fileMd5 describe the target last picked by chooseNextUpdateMode
     * or downloadNextFile. The source string is the tag given to the presenter and compared in the
     * update callbacks.
     */
    public String updateSource = "";
    public String updateName = "";
    public String fileMd5 = "";
    /**
     * Slot of the next target to flash, 0 before any. It is advanced to nextUpdateIndex only in
     * onUpdateSuccess, so after a failure, pressing update again selects the same target.
     */
    public int updateIndex;
    public int nextUpdateIndex;
    /**
     * Picks the first target whose slot is above index and that has a new version, in the order
     * controller 1, floor 2, clock 3, and records its tag, file name, MD5 and slot. Example: index
     * 1 with only controller and clock new skips the controller (1 is not below 1) and the floor
     * (no new version), then selects the clock with nextUpdateIndex 3. When nothing is left, the
     * fields are cleared and it returns false.
     */
    public final boolean chooseNextUpdateMode(int index) {
        if (index < 1 && carInfo.hasNewIteControllerVersion()) {
            updateSource = "FROM_CONTROL";
            updateName = ITE_CONTROLLER_UPDATE_FILENAME;
            fileMd5 = carInfo.getIteControllerNewfileMd5();
            nextUpdateIndex = 1;
            return true;
        } else if (index < 2 && carInfo.hasNewIteFloorVersion()) {
            updateSource = "FROM_MCU";
            updateName = ITE_FLOOR_UPDATE_FILENAME;
            fileMd5 = carInfo.getIteFloorNewfileMd5();
            nextUpdateIndex = 2;
            return true;
        } else if (index < 3 && carInfo.hasNewIteClockVersion()) {
            updateSource = "FROM_DASHBOARD";
            updateName = ITE_CLOCK_UPDATE_FILENAME;
            fileMd5 = carInfo.getIteClockNewfileMd5();
            nextUpdateIndex = 3;
            return true;
        } else {
            updateSource = "";
            updateName = "";
            fileMd5 = "";
            nextUpdateIndex = 0;
            return false;
        }
    }

    public int downloadIndex;
    /**
     * Walks the same slot order as chooseNextUpdateMode and starts at most one download. A slot
     * whose file already exists with the right MD5, or that has no URL, is skipped by recursing
     * with its own slot number; the clock slot, being last, returns false instead. Example:
     * controller cached and floor new with a URL: index 0 recurses with 1, then the floor branch
     * sets downloadIndex 2 and downloads.
     */
    public final boolean downloadNextFile(int index) {
        String url = "";
        String filename = "";
        if (index < 1 && carInfo.hasNewIteControllerVersion()) {
            url = carInfo.getIteControllerNewVersionUrl();
            fileMd5 = carInfo.getIteControllerNewfileMd5();
            filename = ITE_CONTROLLER_UPDATE_FILENAME;
            downloadIndex = 1;
            File fp = new File(AppFileUtil.getUpdateDir(null) + ITE_CONTROLLER_UPDATE_FILENAME);
            if (fp.exists() && AppFileUtil.isFileMd5Match(fp, carInfo.getIteControllerNewfileMd5())) {
                return downloadNextFile(downloadIndex);
            }
            if (TextUtils.isEmpty(url)) {
                return downloadNextFile(downloadIndex);
            }
        } else if (index < 2 && carInfo.hasNewIteFloorVersion()) {
            url = carInfo.getIteFloorNewVersionUrl();
            fileMd5 = carInfo.getIteFloorNewfileMd5();
            filename = ITE_FLOOR_UPDATE_FILENAME;
            downloadIndex = 2;
            File fp = new File(AppFileUtil.getUpdateDir(null) + ITE_FLOOR_UPDATE_FILENAME);
            if (fp.exists() && AppFileUtil.isFileMd5Match(fp, carInfo.getIteFloorNewfileMd5())) {
                return downloadNextFile(downloadIndex);
            }
            if (TextUtils.isEmpty(url)) {
                return downloadNextFile(downloadIndex);
            }
        } else if (index < 3 && carInfo.hasNewIteClockVersion()) {
            url = carInfo.getIteClockNewVersionUrl();
            fileMd5 = carInfo.getIteClockNewfileMd5();
            filename = ITE_CLOCK_UPDATE_FILENAME;
            downloadIndex = 3;
            File fp = new File(AppFileUtil.getUpdateDir(null) + ITE_CLOCK_UPDATE_FILENAME);
            if (fp.exists() && AppFileUtil.isFileMd5Match(fp, carInfo.getIteClockNewfileMd5())) {
                return false;
            }
            if (TextUtils.isEmpty(url)) {
                return false;
            }
        } else {
            // No slot above index needs a file: fileMd5 is cleared and url stays empty, so false
            // is returned.
            downloadIndex = index;
            fileMd5 = "";
            filename = "";
        }

        if (!TextUtils.isEmpty(url)) {
            // Turns off CarInfoPresenter's debug logging while downloads run; onDestroy turns it
            // back on.
            CarInfoPresenter.debugLogging = false;
            downloadPresenter.downloadFile(url, filename);
            Logger.warn(TAG, "downloadNextFile url: " + url
                    + " fileName: " + filename);
            // True only when a download started, leaving downloadIndex and fileMd5 set for
            // onSuccess.
            return true;
        }

        return false;
    }

    @Override
    public void downloadProgress(long totalSize, long download, float speed, long time) {

    }

    @Override
    public void onUpdateProgress(String fromTag, long sum, long total) {
        // Percentage computed in float, then cast to int: sum 512 of total 2048 gives 25, and sum
        // 1 of 3 gives 33.
        updateLoadingCurrentProgress((int)(100f * sum / total));
    }

    @Override
    public void onUpdateSendSuccess(String fromTag, int total) {
        // Only the controller tag gets a loading indicator after sending; onUpdateSuccess hides it
        // for that same tag.
        if ("FROM_CONTROL".equals(fromTag)) {
            //显示圈圈.
            showProgressLoading(getResources().getString(R.string.dash_text_updateControlRetry));
        }
    }

    @Override
    public void onUpdateSuccess(String fromTag) {
        // The dashboard tag gets its own notice text; the other tags get the generic success text.
        mTvWifiStatus.setText(R.string.dash_text_updateSuccess);
        if ("FROM_DASHBOARD".equals(fromTag)) {
            showErrorDialog(getResources().getString(R.string.common_hint_sysHint)
                    , getResources().getString(R.string.dash_text_updateDashboardNotice));
        } else {
            if ("FROM_CONTROL".equals(fromTag)) {
                hideAnnularLoading();
            }
            showErrorDialog(getResources().getString(R.string.common_hint_sysHint)
                    , getResources().getString(R.string.dash_text_updateSuccess));
        }
        // Only success advances the flash position. One second later, the runnable posted on
        // OkGo's delivery handler flashes the next target through updateNext.
        updateIndex = nextUpdateIndex;

        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy nulls the presenter, so a callback that fires after the screen closes
                // does nothing.
                if (dashboardPresenter != null) {
                    updateNext();
                }
            }
        }, 1000);
    }

    @Override
    public void onUpdateFail(String fromTag, byte otaCmdId, int errorCode) {
        mTvWifiStatus.setText(R.string.dash_text_updateFailed);
        // Either of these two values selects the restart-command message instead of the generic
        // failure message.
        if (otaCmdId == 23 || errorCode == 3) {
            showWarningDialog(getResources().getString(R.string.common_hint_sysHint)
                    , getResources().getString(R.string.dash_text_sendRestartCommandFailed));
        } else {
            showWarningDialog(getResources().getString(R.string.common_hint_sysHint)
                    , getResources().getString(R.string.dash_text_updateFailed));
        }
    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onWifiDisConnected() {
        mTvWifiStatus.setText(R.string.dash_text_unConnected);
        // The loading indicator is hidden so a lost connection does not leave it on screen.
        hideAnnularLoading();
    }

    @Override
    public void onDashboardConnected() {
        mTvWifiStatus.setText(R.string.dash_text_dashboardConnected);
        // The update button is enabled once the dashboard connection is reported.
        mBtnUpdate.setEnabled(true);
    }

    @Override
    public void onDashboardConnectFailed() {
        mTvWifiStatus.setText(R.string.dash_text_unConnected);
    }

    @Override
    public void onFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onUpdateStart(long size) {
        mTvWifiStatus.setText(R.string.dash_text_upgrading);
        showProgressLoading(getResources().getString(R.string.dash_text_startUpgrade));
    }

    @Override
    public void onWifiOpenFailed() {

        showTwoButtonDialog(getResources().getString(R.string.common_hint_sysHint),
                getResources().getString(R.string.dash_text_startWifiFailedTryAgain),
                getString(android.R.string.cancel),
                getString(android.R.string.ok), new SweetAlertDialog
                        .OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Set before leaving for the system Wi-Fi settings, so onResume knows to
                        // retry when the user comes back.
                        wifiSettingsPending = true;
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
    }
    public boolean wifiSettingsPending;

    @Override
    public void onResume() {
        super.onResume();
        // Only the resume after that settings trip retries. The flag is cleared first so later
        // resumes do nothing, and the retry runs only if Wi-Fi is now on.
        if (wifiSettingsPending) {
            wifiSettingsPending = false;
            if (dashboardPresenter.isWifiEnabled()) {
                dashboardPresenter.checkWifiAndConnect();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are detached before the presenter references are dropped; the null
        // dashboardPresenter is what stops the delayed updateNext in onUpdateSuccess.
        downloadPresenter.detachView();
        downloadPresenter = null;
        dashboardPresenter.detachView();
        dashboardPresenter = null;

        CarInfoPresenter.debugLogging = true;
    }

    /**
     * True when at least one of the three targets reports a new version; startUpdate does nothing
     * while it is false.
     */
    public boolean hasUpdate;

    public final void initData() {

        // Cleared so flashing waits for a fresh scan of the dashboard code.
        dashInfo = null;

        Intent intent = getIntent();

        mTvWifiStatus.setText(R.string.dash_text_unConnected);

        if (intent != null) {
            carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");

            // Missing car info closes the screen at once, since every later step reads it.
            if (carInfo == null) {
                finish();
                return;
            }

            // The sys row shows the clock values, ecu the floor values and control the controller
            // values; each history link appears only when its history string is non-empty.
            mTvSysCurVer.setText(carInfo.getIteClockVersion());
            mTvSysLastVer.setText(carInfo.getIteClockNewVersion());

            if (!TextUtils.isEmpty(carInfo.getIteClockVersionContentHis())) {
                mVSysUpdateHis.setVisibility(View.VISIBLE);
            }

            mTvSysUpdateInfo.setText(carInfo.getIteClockVersionContent());

            mTvSysVerNew.setVisibility(carInfo.hasNewIteClockVersion() ? View.VISIBLE : View.GONE);

            mTvEcuCurVer.setText(carInfo.getIteFloorVersion());
            mTvEcuLastVer.setText(carInfo.getIteFloorNewVersion());

            if (!TextUtils.isEmpty(carInfo.getIteFloorVersionContentHis())) {
                mVEcuUpdateHis.setVisibility(View.VISIBLE);
            }

            mTvEcuUpdateInfo.setText(carInfo.getIteFloorVersionContent());

            mTvEcuVerNew.setVisibility(carInfo.hasNewIteFloorVersion() ? View.VISIBLE : View.GONE);

            mTvControlCurVer.setText(carInfo.getIteControllerVersion());
            mTvControlLastVer.setText(carInfo.getIteControllerNewVersion());

            if (!TextUtils.isEmpty(carInfo.getIteControllerVersionContentHis())) {
                mVControlUpdateHis.setVisibility(View.VISIBLE);
            }

            mTvControlUpdateInfo.setText(carInfo.getIteControllerVersionContent());

            mTvControlVerNew.setVisibility(carInfo.hasNewIteControllerVersion() ? View.VISIBLE : View.GONE);

            // Selects the first target from slot 0, so the presenter starts with a mode and file
            // path even before any download.
            chooseNextUpdateMode(0);
            dashboardPresenter.init(updateSource, AppFileUtil.getUpdateDir(null) + updateName);

            hasUpdate = carInfo.hasNewIteClockVersion() || carInfo.hasNewIteFloorVersion()
                    || carInfo.hasNewIteControllerVersion();

            // The button and status area appear only when something can be updated.
            if (hasUpdate) {
                setBtnUpdateEnable();
            }
        }
    }

    private void setBtnUpdateEnable() {
        mBtnUpdate.setVisibility(View.VISIBLE);
        mBtnUpdate.setText(R.string.dash_text_paying_attention);
        mLlStatus.setVisibility(View.VISIBLE);
    }

    public final void startUpdate() {
        if (!hasUpdate) {
            return;
        }

        // If a download starts, the rest waits for onSuccess; otherwise every needed file is
        // already local and flashing begins at updateIndex.
        if (downloadNextFile(0)) {
            return;
        }

        updateNext();
    }

    /**
     * Sets the presenter to the target chosen from updateIndex, then connects only when that
     * target's file exists and matches its MD5. If not, it returns after setting the mode, without
     * any message.
     */
    public final void updateNext() {
        if (!chooseNextUpdateMode(updateIndex)) {
            Logger.warn(TAG, "chooseNextUpdateMode return false.");
            return;
        }

        dashboardPresenter.setModeAndFilePath(updateSource, AppFileUtil.getUpdateDir(null) + updateName);
        Logger.debug(TAG, "updateNext setModeAndFilePath fromTag: " + updateSource + " mUpdateIndex: " + updateIndex);

        File fp = new File(AppFileUtil.getUpdateDir(null) + updateName);
        if (!"".equals(fileMd5) && fp.exists() && AppFileUtil.isFileMd5Match(fp, fileMd5)) {
            Logger.debug(TAG, "updateNext connectToDashboard");
            //connect to update
            connectToDashboard();
            mBtnUpdate.setText(R.string.app_text_completeUpgrade);
        }
    }
}
