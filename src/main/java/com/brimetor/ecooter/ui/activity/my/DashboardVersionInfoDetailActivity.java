/*
 * Shows the installed and newest firmware version of one vehicle module, chosen by the FROM_KEY
 * extra, and drives that module's update. downloadNewVersion fetches the image, or reuses a cached
 * copy whose MD5 matches, and onSuccess checks it before startUpdate hands it to
 * DashboardUpdatePresenter. The push needs the Wi-Fi target held in dashInfo, which only a scanned
 * QR code sets, through onScanSuccess and parseDashInfo; until one is scanned, startUpdate shows a
 * connect prompt instead. FileDownPresenter and DashboardUpdatePresenter report back through the
 * IFileDownView and IDashboardUpdateView callbacks, which set the status text, the progress
 * loading and the result dialogs.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.presenter.car.CarInfoPresenter;
import app.presenter2.DashboardUpdatePresenter;
import app.presenter2.FileDownPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.my.IDashboardUpdateView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import java.io.File;

import javax.inject.Inject;

public class DashboardVersionInfoDetailActivity extends ScanBaseActivity implements IFileDownView, IDashboardUpdateView {

    public CarInfoDetail carInfo;
    @Inject
    public FileDownPresenter updatePresenter;
    /**
     * Selects the module that is shown and updated: "FROM_DASHBOARD" and "FROM_MCU" pick their own
     * getters and file names, and any other value falls into the controller branch, both in
     * loadIntentData and in downloadNewVersion.
     */
    public String fromKey;//  表示升级 仪表 iteFloor iteClock
    @BindView(R.id.titleView)
    public TitleView mTitleView;
    @BindView(R.id.tvNowVer)
    public TextView mTvNowVer;
    @BindView(R.id.tvNewVer)
    public TextView mTvNewVer;
    @BindView(R.id.mBtnUpdate)
    public Button mBtnUpdate;
    @BindView(R.id.vUpdateHint)
    public View mVUpdateHint;
    @BindView(R.id.tvUpdateInfo)
    public TextView mTvUpdateInfo;
    @BindView(R.id.vUpdateHis)
    public View mVUpdateHis;
    @BindView(R.id.tvWifiStatus)
    public TextView mTvWifiStatus;
    @Inject
    public DashboardUpdatePresenter dashboardPresenter;
    /**
     * Copied from carInfo in loadIntentData; here it only decides whether the update button is
     * shown.
     */
    public boolean hasNewVersion;
    /**
     * Expected MD5 of the update image; the cached-file check in downloadNewVersion and the
     * downloaded-file check in onSuccess both compare against it.
     */
    public String newFileMd5;

    /**
     * These four values are read from the launching intent and passed on unchanged to
     * DashboardUpdateActivity by openUpdateActivity; nothing else here reads them.
     */
    public String blueName;
    public String blueMac;
    public String bluePwd;
    public String blueSn;
    public String versionContentHis;
    public String versionContent;
    /**
     * State for the hidden six-tap gesture handled in onClick.
     */
    public long lastClickTime;
    public int clickCount;
    /**
     * Wi-Fi target parsed from a scanned QR code; it is null until a four-field code is scanned
     * and is reset to null on each loadIntentData, and getDashInfo exposes it.
     */
    public DashboardUpdatePresenter.DashInfo dashInfo;
    /**
     * File name under AppFileUtil.getUpdateDir(null), used for the cached image, the presenter
     * init path and the FILE_PATH extra sent to DashboardUpdateActivity.
     */
    public String updateFileName;

    @Override
    public void onScanSuccess(String qrCode) {
        // Empty scans are ignored; a scan that does not split into four fields leaves dashInfo as
        // it was, so startUpdate then still relies on any earlier valid scan.
        if(!TextUtils.isEmpty(qrCode)){
            Logger.debug("BaseActivity","setScanString result received");
            parseDashInfo(qrCode);
            startUpdate();
        }
    }

    public final void startUpdate() {
        // The presenter calls run only once a scanned target exists; otherwise the user gets the
        // connect prompt.
        if(dashInfo != null){
            dashboardPresenter.isConnectedToTargetWifi();
            dashboardPresenter.startUpdate();
        }else{
            showConnectDialog();
        }
    }

    public final void loadIntentData() {
        // Clearing dashInfo means a fresh QR scan is needed after each load, and the status text
        // starts at not connected.
        dashInfo = null;
        Intent intent = getIntent();
        mTvWifiStatus.setText(R.string.private_dashboard_connect_no);
        if(intent != null){
            fromKey = intent.getStringExtra("FROM_KEY");
            blueName = intent.getStringExtra("car_blue_name_key");
            blueMac = intent.getStringExtra("car_blue_mac_key");
            bluePwd = intent.getStringExtra("car_blue_pwd_key");
            blueSn = intent.getStringExtra("car_blue_sn_key");
            carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
            // Without a CarInfoDetail extra, no version text, presenter init or button is set up.
            // For example, FROM_KEY "FROM_MCU" shows the floor title and the Floor getters and
            // sets the file name to IteFloor.update.
            if(carInfo != null){
                switch (fromKey){
                    case "FROM_DASHBOARD":
                        mTitleView.getTvMid().setText(R.string.dashboard_clock_name);
                        mTvNowVer.setText(carInfo.getIteClockVersion());
                        mTvNewVer.setText(carInfo.getIteClockNewVersion());
                        hasNewVersion = carInfo.hasNewIteClockVersion();
                        newFileMd5 = carInfo.getIteClockNewfileMd5();
                        versionContentHis = carInfo.getIteClockVersionContentHis();
                        versionContent = carInfo.getIteClockVersionContent();
                        this.updateFileName = "IteClock.update";
                        break;
                    case "FROM_MCU":
                        mTitleView.getTvMid().setText(R.string.dashboard_floor_name);
                        mTvNowVer.setText(carInfo.getIteFloorVersion());
                        mTvNewVer.setText(carInfo.getIteFloorNewVersion());
                        hasNewVersion = carInfo.hasNewIteFloorVersion();
                        newFileMd5 = carInfo.getIteFloorNewfileMd5();
                        versionContentHis = carInfo.getIteFloorVersionContentHis();
                        versionContent = carInfo.getIteFloorVersionContent();
                        this.updateFileName = "IteFloor.update";
                        break;
                    default:
                        mTitleView.getTvMid().setText(R.string.module_Mototroller);
                        mTvNowVer.setText(carInfo.getIteControllerVersion());
                        mTvNewVer.setText(carInfo.getIteControllerNewVersion());
                        hasNewVersion = carInfo.hasNewIteControllerVersion();
                        newFileMd5 = carInfo.getIteControllerNewfileMd5();
                        versionContentHis = carInfo.getIteControllerVersionContentHis();
                        versionContent = carInfo.getIteControllerVersionContent();
                        this.updateFileName = "IteController.update";
                        break;
                }

                // Each row is made visible only when its text is non-empty, and nothing here hides
                // it again; the presenter is then initialised with the module key and the same
                // full path that downloadNewVersion checks for a cached copy.
                if(!TextUtils.isEmpty(versionContentHis)){
                    mVUpdateHis.setVisibility(View.VISIBLE);
                }
                if(!TextUtils.isEmpty(versionContent)){
                    mVUpdateHint.setVisibility(View.VISIBLE);
                    mTvUpdateInfo.setText(versionContent);
                }

                // 初始化仪表升级数据
                dashboardPresenter.init(fromKey, AppFileUtil.getUpdateDir(null) + updateFileName);
            }

            // When carInfo is absent, hasNewVersion keeps its earlier value; the button is shown
            // only when it is true.
            if(hasNewVersion){
                mBtnUpdate.setVisibility(View.VISIBLE);
                mBtnUpdate.setText(R.string.detail_update_now);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dashboard_version_detail;
    }

    @Override
    public void injectDependencies() {
        // Injection must come first because both presenter fields are null until inject fills
        // them; each presenter then gets this activity as its view.
        getActivityComponent().inject(this);
        updatePresenter.attachView(this);
        dashboardPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化扫二维码
        ZXingLibrary.initDisplayOpinion(this);

        // loadIntentData needs the bound view fields and the injected dashboardPresenter in place,
        // so it runs after super.onCreate.
        loadIntentData();
    }

    /**
     * Static helper used by the connect dialog's OK button; it only delegates to handleBackPress
     * on the given activity.
     */
    public static void retryConnection(DashboardVersionInfoDetailActivity activity){
        activity.handleBackPress();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mBtnUpdate:
                downloadNewVersion();
                break;
            // Hidden gesture: a tap within 2000 ms of the previous one adds to clickCount, a
            // slower tap restarts it at 1, and the sixth quick tap opens DashboardUpdateActivity.
            // Example: taps at 0, 500, 900, 1400, 1800 and 2300 ms give counts 1 to 6, while a
            // seventh quick tap makes 7 and opens nothing.
            case 2131296423:
                if(System.currentTimeMillis() - lastClickTime < 2000){
                    clickCount++;
                    if(clickCount == 6){
                        openUpdateActivity(fromKey);
                    }
                }else{
                    clickCount = 1;
                }
                lastClickTime = System.currentTimeMillis();
                break;
            case R.id.vUpdateHis:
                openWebPage(versionContentHis, getString(R.string.update_history));
                break;
            // With a scanned target, this asks the presenter to check and reconnect Wi-Fi and
            // shows a toast; without one, the connect prompt appears.
            case 2131296436:
                if(dashInfo != null){
                    dashboardPresenter.checkWifiAndConnect();
                    ToastUtil.showToast( this,R.string.wifi_reconnect_triple);
                }else{
                    showConnectDialog();
                }
                break;
        }
    }

    public final void openWebPage(String url, String title) {
        // The network check comes before the URL check, so with no network a toast shows even for
        // an empty URL, while an empty URL with network returns silently.
        if(!NetworkUtils.isNetworkAvailable()){
            showToastResId(R.string.right_network_hint);
            return;
        }
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(this, MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public final void openUpdateActivity(String fromKey) {
        Intent intent = new Intent(this, DashboardUpdateActivity.class);
        intent.putExtra("CAR_MODEL_KEY", carInfo);
        intent.putExtra("car_blue_name_key", blueName);
        intent.putExtra("car_blue_mac_key", blueMac);
        intent.putExtra("car_blue_pwd_key", bluePwd);
        intent.putExtra("car_blue_sn_key", blueSn);
        intent.putExtra("FILE_PATH", AppFileUtil.getUpdateDir(null) + updateFileName);
        intent.putExtra("FROM_KEY", fromKey);
        startActivity(intent);
    }

    public final void showConnectDialog(){
        // Cancel only closes the dialog; OK closes it and then calls retryConnection.
        showTwoButtonDialog(getResources().getString(R.string.hint), getResources().getString(R.string.dashboard_connecting),
                getString(android.R.string.cancel), getString(android.R.string.ok),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        retryConnection(DashboardVersionInfoDetailActivity.this);
                    }
                });
    }

    /**
     * 解析二维码返回的wifi信息
     * @param qrCode
     */
    public final void parseDashInfo(String qrCode){
        // The code must split on & into exactly four parts: SSID, password, host and port. A port
        // that is not a number keeps 6001, so "A&B&H&x" gives 6001 and "A&B&H& 7000 " gives 7000
        // after trim. "A&B&H&" splits into only three parts, because split drops trailing empty
        // strings, so it fails like any other count.
        String[] wifi = qrCode.split("&");
        if(wifi.length == 4){
            int port = 6001;
            try{
                port = Integer.parseInt(wifi[3].trim());
            }catch (Exception e){}
            dashInfo = new DashboardUpdatePresenter.DashInfo();
            dashInfo.setSsid(wifi[0]);
            dashInfo.setPassword(wifi[1]);
            dashInfo.setHost(wifi[2]);
            dashInfo.setPort(port);
        }else{
            Logger.debug("BaseActivity","setDashInfo failed");
        }
    }

    /**
     * //升级到最新版本
     */
    public final void downloadNewVersion() {
        // Nothing happens without car data; the URL is picked by fromKey the same way
        // loadIntentData picked the version fields.
        if(carInfo == null){
            return;
        }

        String url;
        switch (fromKey){
            case "FROM_DASHBOARD":
                url = carInfo.getIteClockNewVersionUrl();
                break;
            case "FROM_MCU":
                url = carInfo.getIteFloorNewVersionUrl();
                break;
            default:
                url = carInfo.getIteControllerNewVersionUrl();
                break;
        }

        // A cached image whose MD5 matches newFileMd5 skips the network and goes straight to
        // onSuccess. Otherwise a download starts only for a non-empty URL. The debugLogging flag
        // cleared here is set back to true in onDestroy.
        File file = new File(AppFileUtil.getUpdateDir(null) + updateFileName);
        if (file.exists() && AppFileUtil.isFileMd5Match(file, newFileMd5)) {
            onSuccess(file);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            CarInfoPresenter.debugLogging = false;
            updatePresenter.downloadFile(url, updateFileName);
        }
    }

    @Override
    public void downloadProgress(long totalSize, long downloadedSize, float networkSpeed, long costTime) {

    }

    @Override
    public void onSuccess(File file) {
        // Both the cached path and the downloader end here. A null file or an MD5 mismatch stops
        // with a toast; only a matching file reaches startUpdate, which still needs a scanned
        // target, and then the button label switches to the connect text.
        if (file == null) {
            showToastResId(R.string.connect_to_bike_net_failed);
            return;
        }
        boolean match = AppFileUtil.isFileMd5Match(file, newFileMd5);
        if (!match) {
            showToast(getString(R.string.format_error_code_value, ""));
            return;
        }
        showToastResId(R.string.upload_ok_try_again);
        startUpdate();
        mBtnUpdate.setText(R.string.connect_to_bike);
    }

    @Override
    public void onFail(String error) {
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are detached and released, and the logging flag is restored to true whether
        // or not a download ran.
        updatePresenter.detachView();
        updatePresenter = null;

        dashboardPresenter.detachView();
        dashboardPresenter = null;

        CarInfoPresenter.debugLogging = true;
    }

    @Override
    public void onUpdateProgress(String fromKey, long sent, long total) {
        // Converts the progress to an int percent: 512 sent of 2048 total gives 512*100/2048 = 25.
        int progress = (int)((sent * 100f) / total);
        updateLoadingCurrentProgress(progress);
    }

    @Override
    public void onUpdateSuccess(String fromKey) {
        mTvWifiStatus.setText(R.string.dashboard_update_success);
        // The status text always switches to success, but the dialog depends on the key:
        // "FROM_DASHBOARD" shows the reboot message, "FROM_CONTROL" first hides the annular
        // loading, and any other key shows the plain success message.
        if("FROM_DASHBOARD".equals(fromKey)){
            showErrorDialog(getResources().getString(R.string.hint),getResources().getString(R.string.dashboard_reboot));
        }else if("FROM_CONTROL".equals(fromKey)){
            hideAnnularLoading();
            showErrorDialog(getResources().getString(R.string.hint),getResources().getString(R.string.dashboard_update_success));
        }else{
            showErrorDialog(getResources().getString(R.string.hint),getResources().getString(R.string.dashboard_update_success));
        }
    }


    @Override
    public void onUpdateStart(long totalSize) {
        // Sets the status text from a resource id, then opens the progress loading that
        // onUpdateProgress advances.
        mTvWifiStatus.setText(2131821597);
        showProgressLoading(getResources().getString(R.string.dashboard_is_updateing));
    }

    @Override
    public void onUpdateFail(String fromKey, byte error, int line) {
        // The error code and line number are not shown; the user sees only the generic failure
        // text.
        mTvWifiStatus.setText(R.string.dashboard_update_failed);
        showWarningDialog(getResources().getString(R.string.hint),getResources().getString(R.string.dashboard_update_failed));
    }

    @Override
    public void onUpdateSendSuccess(String fromKey, int line) {
        // Only the "FROM_CONTROL" key shows a loading message here; other keys ignore this
        // callback.
        if("FROM_CONTROL".equals(fromKey)){
            showProgressLoading(getResources().getString(R.string.dashboard_update_send_success));
        }
    }

    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onWifiOpenFailed() {
    }

    @Override
    public void onDashboardConnected(){
        // The update button is enabled only here, and nothing in this class disables it.
        mTvWifiStatus.setText(R.string.connected);
        mBtnUpdate.setEnabled(true);
    }

    @Override
    public void onWifiDisConnected(){
        // Losing Wi-Fi resets the status text and hides the annular loading, whereas a failed
        // dashboard connection only resets the text.
        mTvWifiStatus.setText(R.string.private_dashboard_connect_no);
        hideAnnularLoading();
    }

    @Override
    public void onDashboardConnectFailed(){
        mTvWifiStatus.setText(R.string.private_dashboard_connect_no);
    }

    @Override
    public DashboardUpdatePresenter.DashInfo getDashInfo() {
        return dashInfo;
    }
}
