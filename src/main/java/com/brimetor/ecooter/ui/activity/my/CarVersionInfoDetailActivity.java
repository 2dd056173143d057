/*
 * Screen for one firmware part, either controller, ARM or MCU as chosen by the FROM_KEY extra,
 * that shows the current and new versions and drives the update. initData fills the views and,
 * when an update exists, records the target Bluetooth device and asks the BluetoothPresenter for
 * permission. Pressing update either reuses a cached file whose MD5 matches or downloads the file
 * through FileDownPresenter. onSuccess verifies the MD5, then hands the file to
 * presenter.startUpdate or to sendFile depending on model and part. Completion arrives as a
 * BluetoothEvent, after which notifyUpdateResult posts a MessageEvent and closes the screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.presenter2.BluetoothPresenter;
import app.presenter2.FileDownPresenter;
import app.bluetooth.BluetoothConnectionManager;
import event.BluetoothEvent;
import event.MessageEvent;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import app.util.Logger;
import app.util.NetworkUtils;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.CarModelUtil;
import com.lzy.okgo.OkGo;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 固件云
 */
public class CarVersionInfoDetailActivity extends BaseActivity implements IBluetoochView, IFileDownView {

    @Inject
    public BluetoothPresenter presenter;
    @Inject
    public FileDownPresenter downloader;
    @BindView(2131297974)
    public TitleView mTitleView;
    @BindView(R.id.tv_now_ver)
    public TextView mTvNowVer;
    @BindView(R.id.tv_new_ver)
    public TextView mTvNewVer;
    @BindView(R.id.btn_update)
    public Button mBtnUpdate;

    //升级提示
    @BindView(2131297359)
    public View mVUpdateHint;
    @BindView(R.id.tv_update_info)
    public TextView mTvUpdateInfo;
    // 历史版本
    @BindView(2131297910)
    public View mVUpdateHis;

    // from
    public String from;
    // updateInfo
    public CarInfoDetail carInfo;
    /**
     * Set only when carInfo is present; it gates the update button and the Bluetooth setup at the
     * end of initData.
     */
    public boolean needUpdate;
    /**
     * Expected hash of the chosen part's new file; it is used both to accept a cached file in
     * startUpdate and to check the file in onSuccess.
     */
    public String fileMd5;
    /**
     * Handled as a URL: openWebPage passes it as the "url" extra to MWebViewActivity.
     */
    public String historyContent;
    public String updateContent;
    // blueInfo
    public String blueName;
    public String blueMac;
    public String bluePwd;
    public String blueSn;
    // upadate
    public String updateFileName;

    public final void initData(){
        Intent intent = getIntent();
        if (intent == null){
            return;
        }
        from = intent.getStringExtra("FROM_KEY");
        blueName = intent.getStringExtra("car_blue_name_key");
        blueMac = intent.getStringExtra("car_blue_mac_key");
        bluePwd = intent.getStringExtra("car_blue_pwd_key");
        blueSn = intent.getStringExtra("car_blue_sn_key");
        carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
        if (carInfo != null){
            // Any FROM_KEY value other than FROM_ARM and FROM_MCU, including the FROM_CONTROL
            // value sent by the list screen, takes the default controller branch.
            switch (from){
                default:
                    mTitleView.getTvMid().setText(R.string.hmi_version);
                    mTvNowVer.setText(carInfo.getCarVersion());
                    mTvNewVer.setText(carInfo.getCarNewVersion());
                    needUpdate = carInfo.hasNewCarVersion();
                    fileMd5 = carInfo.getCarNewfileMd5();
                    historyContent = carInfo.getCarVersionContentHis();
                    updateContent = carInfo.getCarVersionContent();
                    break;
                // The ARM branch sets no history or update text, so neither the history view nor
                // the hint view is made visible for ARM.
                case "FROM_ARM":
                    mTitleView.getTvMid().setText("ARM");
                    mTvNowVer.setText(carInfo.getArmVersion());
                    mTvNewVer.setText(carInfo.getArmNewVersion());
                    needUpdate = carInfo.hasNewArmVersion();
                    fileMd5 = carInfo.getArmNewfileMd5();
                    break;
                case "FROM_MCU":
                    mTitleView.getTvMid().setText("MCU");
                    mTvNowVer.setText(carInfo.getMcuVersion());
                    mTvNewVer.setText(carInfo.getMcuNewVersion());
                    needUpdate = carInfo.hasNewMcuVersion();
                    fileMd5 = carInfo.getMcuNewfileMd5();
                    historyContent = carInfo.getMcuVersionContentHis();
                    updateContent = carInfo.getMcuVersionContent();
                    break;
            }
            if (!TextUtils.isEmpty(historyContent)){
                mVUpdateHis.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(updateContent)){
                mVUpdateHint.setVisibility(View.VISIBLE);
                mTvUpdateInfo.setText(updateContent);
            }
        }
        // needUpdate stays false when carInfo is missing, so none of this runs then. Before
        // Bluetooth permission is requested, the current connection goes through
        // closeIfAddressChanged, and the name, MAC and password are stored on the application as
        // the target device.
        if (needUpdate){
            mBtnUpdate.setVisibility(View.VISIBLE);
            BluetoothConnectionManager.getInstance().closeIfAddressChanged(blueName);
            EApplication.getInstance2().setTargetBlueInfo(blueName, blueMac, bluePwd);
            presenter.requestBluetoothPermission();
        }
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        // The presenter's target info is cleared here and again in onDestroy; a new target is set
        // on the application by initData only when an update exists.
        presenter.clearTargetInfo();
        presenter.attachView(this);
        downloader.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131492910;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_update:
                startUpdate();
                break;
            case 2131297910:
                // The history row opens historyContent as a web page titled with the update_info
                // string.
                openWebPage(historyContent, getString(R.string.update_info));
                break;
        }
    }

    public final void openWebPage(String historyContent, String webTitle) {
        // With no network, a toast is shown; with an empty URL, the call returns without any
        // feedback.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.no_network_error);
            return;
        }
        if (TextUtils.isEmpty(historyContent)) {
            return;
        }
        Intent intent = new Intent(this, MWebViewActivity.class);
        intent.putExtra("title",webTitle);
        intent.putExtra("url", historyContent);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * 接受事件通知 ---  Get notification event
     * @param defaultTypeEvent 事件
     */
    @Subscribe
    public void onDefalutTypeEvent(BluetoothEvent defaultTypeEvent){
        Logger.debug("BaseActivity", "onDefaultTypeEvent"+defaultTypeEvent.getCode());
        // Codes 1001 and 1010 hide the loading indicator through OkGo's delivery handler rather
        // than on the event's thread. Code 1018 resumes the update through the presenter, and code
        // 8008 reports completion.
        switch (defaultTypeEvent.getCode()) {
            case 1001:
            case 1010:
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                break;
            case 1018:
                presenter.onReconnectedStartUpdate();
                break;
            case 8008:
                notifyUpdateResult();
                break;
        }
    }

    public final void notifyUpdateResult() {
        // The posted code decides which case CarVersionInfoActivity.onChangeEvent matches; MCU
        // maps to 7003, and every part other than ARM or MCU maps to 7001.
        switch (from){
            case "FROM_ARM":
                EventBus.getDefault().post(new MessageEvent(7002, ""));
                break;
            case "FROM_MCU":
                EventBus.getDefault().post(new MessageEvent(7003, ""));
                break;
            default:
                EventBus.getDefault().post(new MessageEvent(7001, ""));
                break;
        }
        // Hiding the loading indicator, the success toast and finish() are queued on the delivery
        // handler after the event has been posted.
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToastResId(R.string.update_success);
                finish();
            }
        });
    }

    /**
     * 开始升级
     */
    public final void startUpdate() {
        if (carInfo == null){
            return;
        }
        String updateFileUrl;
        // Each part uses a fixed file name in the update directory, so a file left by an earlier
        // download of the same part is found again on the next press.
        switch (from){
            case "FROM_ARM":
                updateFileUrl = carInfo.getArmNewVersionUrl();
                updateFileName = "Arm.update";
                break;
            case "FROM_MCU":
                updateFileUrl = carInfo.getMcuNewVersionUrl();
                updateFileName = "Mcu.update";
                break;
            default:
                updateFileUrl = carInfo.getCarNewVersionUrl();
                updateFileName = "Controller.update";
                break;
        }
        File newVersionFile = new File(AppFileUtil.getUpdateDir(null) + updateFileName);
        // A cached file is reused only if its MD5 matches fileMd5. It still goes through
        // onSuccess, which checks the hash a second time before updating.
        if (newVersionFile.exists() && AppFileUtil.isFileMd5Match(newVersionFile, fileMd5)) {
            onSuccess(newVersionFile);
        } else {
            // With no URL and no matching cached file, pressing update does nothing visible.
            if (!TextUtils.isEmpty(updateFileUrl)) {
                downloader.downloadFile(updateFileUrl, updateFileName);
            }
        }
    }

    /**
     * Runs sendFileInfo and uploadFile on a newly created thread (subscribeOn) and delivers the
     * Boolean outcome on the main thread (observeOn), where it is only logged.
     */
    public final void sendFile(final File updateFile) {
        try{
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    Logger.debug("bluetooth_log", "发送文件:");
                    // uploadFile is attempted only when sendFileInfo returns true; that same flag
                    // is what the subscriber logs.
                    boolean fileInfoResult = presenter.sendFileInfo(updateFileName, updateFile, blueSn);
                    if(fileInfoResult){
                        //发送捆绑文件升级命令
                        presenter.uploadFile(updateFile);
                    }
                    subscriber.onNext(fileInfoResult);
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        Logger.debug("BaseActivity", "文件发送成功");
                    } else {
                        Logger.debug("BaseActivity", "文件发送失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.debug("BaseActivity", throwable.getMessage());
                    throwable.printStackTrace();
                }
            });
        }catch (Exception e){
            Logger.debug("BaseActivity", "sendFile e :" +e);
            e.printStackTrace();
        }
    }

    // HTTP callback
    @Override
    public void downloadProgress(long totalSize, long currentSize, float progress, long networkSpeed) {

    }

    /**
     * Also called directly by startUpdate with a cached file, not only after a download.
     */
    @Override
    public void onSuccess(File file) {
        // A null file shows a toast and stops; a hash mismatch shows md5_not_match formatted with
        // an empty argument.
        if (file == null){
            showToastResId(2131820903);
            return;
        }
        if(!AppFileUtil.isFileMd5Match(file, fileMd5)) {
            showToast(getString(R.string.md5_not_match, ""));
            return;
        }
        // A1, B1 and 0d models always use presenter.startUpdate with the file path. For 0c, 10 and
        // 0e, only the MCU part does so, and other parts use sendFile. Every other model uses
        // sendFile. Example: a 0c serial with from set to FROM_ARM ends in sendFile.
        if(CarModelUtil.isModelA1(blueSn) || CarModelUtil.isModelB1(blueSn) || CarModelUtil.isModel0d(blueSn)) {
            presenter.startUpdate(file.getAbsolutePath(), false);
        }else if(CarModelUtil.isModel0c(blueSn) || CarModelUtil.isModel10(blueSn) || CarModelUtil.isModel0e(blueSn)){
            if("FROM_MCU".equals(from)) {
                presenter.startUpdate(file.getAbsolutePath(), false);
            } else {
                sendFile(file);
            }
        }else {
            sendFile(file);
        }
    }

    @Override
    public void onSetSuccess(String fileName, int fileSn) {
    }

    @Override
    public void onBluetoothSuccess(String message) {
        showToast(message);
    }

    @Override
    public void onFail(String error) {
        showToast(error);
    }

    @Override
    public void onSetFail(String error) {
        showToast(error);
    }

    @Override
    public void onBluetoothFail(String error, int fileSn) {
        showToast(error);
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's target info, then detaches both presenters and sets both fields
        // to null.
        presenter.clearTargetInfo();
        presenter.detachView();
        presenter = null;
        downloader.detachView();
        downloader = null;
    }
}
