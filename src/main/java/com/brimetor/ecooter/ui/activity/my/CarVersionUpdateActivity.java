/*
 * Drives firmware updates for a vehicle's three update images: controller, MCU and ARM. On
 * creation it reads the vehicle record from the intent and derives a shortened serial and a
 * Bluetooth check code. For vehicles that qualify, it registers them as the Bluetooth target and
 * asks for permission. Each update button first calls downloadNextFile, which downloads the images
 * one after another in the fixed order controller, MCU, ARM, and onSuccess checks each finished
 * file before continuing. Only when nothing is left to download is the chosen image checked again
 * and sent over Bluetooth on a background thread. Bus events then refresh the shown versions, with
 * currentFileName deciding which version changes.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.databinding.CarInfoDetailFragmentBinding;
import app.presenter2.BluetoothPresenter;
import app.presenter2.FileDownPresenter;
import app.bluetooth.BluetoothConnectionManager;
import app.presenter.car.CarInfoPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.CarModelUtil;
import com.lzy.okgo.OkGo;

import app.util.Logger;
import app.util.NetworkUtils;

import java.io.File;

import javax.inject.Inject;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description: 车辆固件升级
 */
public class CarVersionUpdateActivity extends BaseActivity implements IFileDownView, IBluetoochView {
    /**
     * Fixed file names of the three images inside the update directory. Every path here is built
     * as AppFileUtil.getUpdateDir(null) plus one of these names, so a rename must match in
     * downloads, sends and deleteTempFiles.
     */
    public final String mcuFileName = "Mcu.update";
    public final String controllerFileName = "Controller.update";
    public final String armFileName = "Arm.update";
    public CarInfoDetail carInfo;
    /**
     * Image currently being downloaded, as set by downloadNextFile: 1 controller, 2 MCU, 3 ARM, 0
     * before any download. onSuccess passes it back so the chain resumes after the image just
     * finished.
     */
    public int downloadType = 0;
    /**
     * MD5 of the file being downloaded, set together with downloadType. When it is empty,
     * onSuccess skips the check.
     */
    public String expectedMd5 = "";
    /**
     * Set by the update methods just before sending. The 8008 event reads it to decide whether the
     * MCU version, the controller version or neither is advanced.
     */
    public String currentFileName = "";

    /**
     * First 15 characters of the serial, or the whole serial if it is shorter. It is used as the
     * Bluetooth target name.
     */
    public String shortCarSn = "";
    public String carSn = "";
    public String bluetoothCode = "";

    @Inject
    public BluetoothPresenter presenter;
    @Inject
    public FileDownPresenter downloadPresenter;

    public CarInfoDetailFragmentBinding binding;
    /**
     * Time of the previous tap on cl_content; it works with clickCount for the hidden delete
     * gesture.
     */
    public long lastClickTime;

    /**
     * Static accessors used by the anonymous Runnable in onDefalutTypeEvent to reach this
     * activity's state.
     */
    public static CarInfoDetailFragmentBinding getBinding(CarVersionUpdateActivity aty) {
        return aty.binding;
    }

    public static CarInfoDetail getCarInfo(CarVersionUpdateActivity aty) {
        return aty.carInfo;
    }

    public static String getCurrentFileName(CarVersionUpdateActivity aty) {
        return aty.currentFileName;
    }

    public int clickCount;

    @Override
    public void injectDependencies() {
        // Injection must come first because it fills both presenters. The old Bluetooth target is
        // cleared before attaching, so no target from an earlier screen is reused.
        getActivityComponent().inject(this);
        presenter.clearTargetInfo();
        presenter.attachView(this);
        downloadPresenter.attachView(this);
    }

    @Override
    public boolean useCustomLayout(int layoutId) {
        // Keeps the binding created from the layout; initData, onSuccess and the event handler all
        // write through it.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, layoutId);
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_version_update;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    public final void initData() {
        // Without the vehicle record nothing on this screen can work, so the activity closes
        // immediately.
        carInfo = (CarInfoDetail) getIntent().getSerializableExtra("CAR_MODEL_KEY");
        if (null == carInfo) {
            Logger.debug("update", "CarInfo is null finish!!!");
            finish();
            return;
        }
        binding.setCarInfoDetail(carInfo);
        carSn = carInfo.getCar_sn();
        // For example, an 18-character serial keeps its first 15 characters, and a 12-character
        // serial is kept unchanged.
        if (carSn.length() >= 15) {
            shortCarSn = carSn.substring(0, 15);
        } else {
            shortCarSn = carSn;
        }
        // Model 01 vehicles use the fixed code "0000"; all others use a checksum computed from the
        // full serial.
        if (!CarModelUtil.isModel01(carSn)) {
            bluetoothCode = CarModelUtil.calcChecksumHex(carSn);
        } else {
            bluetoothCode = "0000";
        }

        // A connection is only set up when the vehicle is not an E5 and has new versions for both
        // controller and MCU. Otherwise the fields stay set but no Bluetooth target is registered.
        if (carInfo.isE5() || !carInfo.hasNewCarVersion() || !carInfo.hasNewMcuVersion()) {
            // 不支持蓝牙升级
            return;
        }
        // Closes any open connection whose address differs from this vehicle's before registering
        // the new target. The permission request then leads to the connection.
        BluetoothConnectionManager.getInstance().closeIfAddressChanged(shortCarSn);
        EApplication.getInstance2().setTargetBlueInfo(shortCarSn, carInfo.getBluetoochMac(), bluetoothCode);
        // 连接蓝牙
        presenter.requestBluetoothPermission();
    }

    @Override
    public void onClick(View v) {
        // Button IDs map to images as confirmButton to MCU, deleteButton to controller and
        // cancelButton to ARM.
        switch (v.getId()) {
            // 跳转升级帮助
            case R.id.tv_car_bytecontent: {
                openWebPage(carInfo.getCarVersionContentHis(), getString(R.string.mcu_version_help_title));
                break;
            }
            case R.id.tv_mcu_bytecontent: {
                openWebPage(carInfo.getMcuVersionContentHis(), getString(R.string.mcu_version_help_title));
                break;
            }
            case R.id.confirmButton: {
                updateMcu();
                break;
            }
            case R.id.deleteButton: {
                updateController();
                break;
            }
            case R.id.cancelButton: {
                updateArm();
                break;
            }
            case R.id.cl_content: {
                // Hidden gesture: a tap less than 2000 ms after the previous tap adds to the
                // count, and a longer gap restarts the count at 1. For example, taps spaced 1.5 s
                // apart reach 6 on the sixth tap, which deletes the files. Further quick taps go
                // past 6 and do not delete again until the count restarts.
                if (System.currentTimeMillis() - lastClickTime < 2000) {
                    // 连续点击
                    clickCount++;
                    if (clickCount == 6) {
                        deleteTempFiles();
                    }
                } else {
                    clickCount = 1;
                }
                // Updated on every tap, so each gap is measured from the previous tap, not from
                // the first.
                lastClickTime = System.currentTimeMillis();
                break;
            }
        }
    }

    /**
     * Removes whichever of the three local images exist, so the next update click downloads them
     * again.
     */
    public final void deleteTempFiles() {
        File mcu = new File(AppFileUtil.getUpdateDir(null) + mcuFileName);
        if (mcu.exists()) {
            mcu.delete();
        }
        File controller = new File(AppFileUtil.getUpdateDir(null) + controllerFileName);
        if (controller.exists()) {
            controller.delete();
        }
        File arm = new File(AppFileUtil.getUpdateDir(null) + armFileName);
        if (arm.exists()) {
            arm.delete();
        }
        Logger.debug("update", "deleteDownloadFile");
        showToast("已删除临时文件");
    }

    public final void openWebPage(String url, String title) {
        // The network is checked before the URL. With no network a toast appears even for an empty
        // URL, while an empty URL with a network is ignored silently.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.net_error);
            return;
        }
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(this, MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Finds the first image after lastType that has a new version and starts its download,
     * returning true. It returns false when nothing is started. An image whose local file already
     * matches its MD5, or which has no URL, is skipped by recursing with its own type. Example:
     * with lastType 0, the controller has a new version and its file matches, so it recurses with
     * 1; the MCU has a new version and a URL, so its download starts, downloadType becomes 2 and
     * it returns true. An image with no new version falls straight through to the next branch.
     */
    public final boolean downloadNextFile(int lastType) {
        String url = "";
        String fileName = "";
        if (lastType < 1 && carInfo.hasNewCarVersion()) {
            url = carInfo.getCarNewVersionUrl();
            expectedMd5 = carInfo.getCarNewfileMd5();
            fileName = controllerFileName;
            downloadType = 1;
            // 检查目录是否存在同名文件
            File updateFile = new File(AppFileUtil.getUpdateDir(null) + controllerFileName);
            // 检查文件是否已存在
            if (updateFile.exists() && AppFileUtil.isFileMd5Match(updateFile, carInfo.getCarNewfileMd5())) {
                return downloadNextFile(downloadType);
            } else if (TextUtils.isEmpty(url)) {
                return downloadNextFile(downloadType);
            }
        } else if (lastType < 2 && carInfo.hasNewMcuVersion()) {
            url = carInfo.getMcuNewVersionUrl();
            expectedMd5 = carInfo.getMcuNewfileMd5();
            fileName = mcuFileName;
            downloadType = 2;
            File updateFile = new File(AppFileUtil.getUpdateDir(null) + mcuFileName);
            if (updateFile.exists() && AppFileUtil.isFileMd5Match(updateFile, carInfo.getMcuNewfileMd5())) {
                return downloadNextFile(downloadType);
            } else if (TextUtils.isEmpty(url)) {
                return downloadNextFile(downloadType);
            }
        } else if (lastType < 3 && carInfo.hasNewArmVersion()) {
            url = carInfo.getArmNewVersionUrl();
            expectedMd5 = carInfo.getArmNewfileMd5();
            fileName = armFileName;
            downloadType = 3;
            File updateFile = new File(AppFileUtil.getUpdateDir(null) + armFileName);
            if (updateFile.exists() && AppFileUtil.isFileMd5Match(updateFile, carInfo.getArmNewfileMd5())) {
                // ARM is the last image, so skipping it ends the chain instead of recursing.
                return false;
            } else if (TextUtils.isEmpty(url)) {
                return false;
            }
        } else {
            // Nothing is left to download. The type stays at lastType and the MD5 is cleared.
            downloadType = lastType;
            expectedMd5 = "";
            fileName = "";
        }
        if (!TextUtils.isEmpty(url)) {
            CarInfoPresenter.debugLogging = false;
            // The result comes back through onSuccess or onFail, which continue or stop the chain.
            downloadPresenter.downloadFile(url, fileName);
            Logger.warn("update", "downloadNextFile url: " + url + " fileName: " + fileName);
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(File file) {
        if (file == null) {
            Logger.debug("update", "onSuccess file_down_error_msg");
            showToastResId(R.string.file_down_error_msg);
            return;
        }
        if (!"".equals(expectedMd5) && !AppFileUtil.isFileMd5Match(file, expectedMd5)) {
            showToast(getString(R.string.file_match_error_msg, ""));
            return;
        }
        // True means another image has started downloading; the success toast waits until the last
        // one.
        if (downloadNextFile(downloadType)) {
            Logger.debug("update", "downloadNextFile...");
            return;
        }
        showToastResId(R.string.file_download_success);
        Logger.debug("update", "download success");
        // All three buttons are relabelled because the chain may have fetched images for every
        // button. The user presses a button again to send.
        binding.confirmButton.setText(R.string.confirm);
        binding.deleteButton.setText(R.string.confirm);
        binding.cancelButton.setText(R.string.confirm);
    }

    @Override
    public void downloadProgress(long totalSize, long downloadedSize, float percent, long networkSpeed) {
    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onBluetoothFail(String msg, int what) {
        showToast(msg);
    }

    @Override
    public void onSetSuccess(String msg, int what) {
    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    /**
     * Needs a new ARM version. The click first runs the whole download chain from the start, not
     * only the ARM image, and returns if anything started. Sending happens only on a later click
     * once every pending image is local.
     */
    public final void updateArm() {
        if (carInfo == null) {
            showToastResId(R.string.car_message_illegal);
            return;
        }
        // 检测是否有新的版本
        if (!carInfo.hasNewArmVersion()) {
            Logger.debug("update", "updateFile no new version");
            return;
        }
        if (downloadNextFile(0)) {
            Logger.debug("update", "updateFile download file");
            return;
        }
        binding.cancelButton.setText(R.string.confirm);
        currentFileName = armFileName;
        String mcuUpdateMd5 = carInfo.getArmNewfileMd5();
        String mcFile = AppFileUtil.getUpdateDir(null) + currentFileName;
        // 计算要下载文件的md5，并与接口返回的md5进行判断
        File mFile = new File(mcFile);
        // Sends only when the expected MD5 is non-empty and the local file exists and matches it.
        // Otherwise the three conditions are logged and nothing is sent.
        if (!"".equals(mcuUpdateMd5) && mFile.exists() && AppFileUtil.isFileMd5Match(mFile, mcuUpdateMd5)) {
            // 开始升级
            String sn = carInfo.getCar_sn();
            Logger.debug("update", "updateBleDevice sn: " + sn + " updateFileName: " + currentFileName);
            sendFile(currentFileName, mFile, sn);
        } else {
            Logger.debug("update", "updateNext mDownloadFileMd5: " + mcuUpdateMd5 + " - " + !"".equals(mcuUpdateMd5) + " - " +
                    mFile.exists() + " - " + AppFileUtil.isFileMd5Match(mFile, mcuUpdateMd5));
        }
    }

    /**
     * Same steps as updateArm but for the controller image and its MD5.
     */
    public final void updateController() {
        if (carInfo == null) {
            showToastResId(R.string.car_message_illegal);
            return;
        }
        // 检测是否有新的版本
        if (!carInfo.hasNewCarVersion()) {
            Logger.debug("update", "updateFile no new version");
            return;
        }
        if (downloadNextFile(0)) {
            Logger.debug("update", "updateFile download file");
            return;
        }
        binding.deleteButton.setText(R.string.confirm);
        currentFileName = controllerFileName;
        String mcuUpdateMd5 = carInfo.getCarNewfileMd5();
        String mcFile = AppFileUtil.getUpdateDir(null) + currentFileName;
        // 计算要下载文件的md5，并与接口返回的md5进行判断
        File mFile = new File(mcFile);
        if (!"".equals(mcuUpdateMd5) && mFile.exists() && AppFileUtil.isFileMd5Match(mFile, mcuUpdateMd5)) {
            // 开始升级
            String sn = carInfo.getCar_sn();
            sendFile(currentFileName, mFile, sn);
        } else {
            Logger.debug("update", "updateNext mDownloadFileMd5: " + mcuUpdateMd5 + " - " + !"".equals(mcuUpdateMd5) + " - " +
                    mFile.exists() + " - " + AppFileUtil.isFileMd5Match(mFile, mcuUpdateMd5));
        }
    }

    /**
     * Same steps as updateArm but for the MCU image. 579Ble vehicles hand the file path to
     * presenter.startUpdate instead of sendFile.
     */
    public final void updateMcu() {
        if (carInfo == null) {
            showToastResId(R.string.car_message_illegal);
            return;
        }
        // 检测是否有新的版本
        if (!carInfo.hasNewMcuVersion()) {
            Logger.debug("update", "updateFile no new version");
            return;
        }
        if (downloadNextFile(0)) {
            Logger.debug("update", "updateFile download file");
            return;
        }
        binding.confirmButton.setText(R.string.confirm);
        currentFileName = mcuFileName;
        String mcuUpdateMd5 = carInfo.getMcuNewfileMd5();
        String mcFile = AppFileUtil.getUpdateDir(null) + currentFileName;
        // 计算要下载文件的md5，并与接口返回的md5进行判断
        File mFile = new File(mcFile);
        if (!"".equals(mcuUpdateMd5) && mFile.exists() && AppFileUtil.isFileMd5Match(mFile, mcuUpdateMd5)) {
            // 开始升级
            String sn = carInfo.getCar_sn();
            Logger.debug("update", "updateBleDevice sn: " + sn + " updateFileName: " + currentFileName);
            if (carInfo.is579Ble()) {
                presenter.startUpdate(mcFile, false);
            } else {
                sendFile(currentFileName, mFile, sn);
            }
        } else {
            Logger.debug("update", "updateNext mDownloadFileMd5: " + mcuUpdateMd5 + " - " + !"".equals(mcuUpdateMd5) + " - " +
                    mFile.exists() + " - " + AppFileUtil.isFileMd5Match(mFile, mcuUpdateMd5));
        }
    }

    /**
     * Runs sendFileInfo on a new thread and starts uploadFile only if that returns true. The
     * boolean is delivered on the main thread, where it is only logged. Exceptions thrown inside
     * call reach the error action.
     */
    public final void sendFile(String updateFileName, File updateFile, String sn) {
        try {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(rx.Subscriber<? super Boolean> subscriber) {
                    Logger.debug("bluetooth_log", "发送文件:");
                    boolean sendFileInfo = presenter.sendFileInfo(updateFileName, updateFile, sn);
                    if (sendFileInfo) {
                        presenter.uploadFile(updateFile);// 传本地的文件进行更新
                    }
                    subscriber.onNext(sendFileInfo);
                    subscriber.onCompleted();
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isSuccess) {
                            if (isSuccess) {
                                Logger.debug("update", "文件发送成功");
                            } else {
                                Logger.debug("update", "文件发送失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.debug("update", throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            Logger.debug("update", "sendFile e :" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection is closed and the target cleared before the presenters are detached and
        // released.
        BluetoothConnectionManager.getInstance().disconnect();
        presenter.clearTargetInfo();
        presenter.detachView();
        presenter = null;
        downloadPresenter.detachView();
        downloadPresenter = null;
    }

    @Override
    public void showError(int errorCode, String errorMsg, String errorDetail, View.OnClickListener errorClickListener) {
        super.showError(errorCode, errorMsg, errorDetail, errorClickListener);
        handleApiError(errorMsg, errorDetail);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    /**
     * Reacts to Bluetooth bus events by code. 1020 advances the MCU version directly, whatever
     * image was sent. 1018 asks the presenter to resume the update after reconnecting.
     */
    @Subscribe
    public void onDefalutTypeEvent(BluetoothEvent event) {
        Logger.debug("update", "onDefaultTypeEvent" + event.getCode());
        switch (event.getCode()) {
            case 1020:
                // 升级成功
                carInfo.setMcuVersion(carInfo.getMcuNewVersion());
                binding.setCarInfoDetail(carInfo);
                break;
            case 1018:
                // 重新连接完毕
                presenter.onReconnectedStartUpdate();// 升级固件
                break;
            case 8008:
                // Posted to OkGo's delivery handler so the UI work runs there. Only MCU and
                // controller sends advance a version; after an ARM send the screen is just
                // rebound.
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToastResId(R.string.update_success);
                        if (getCurrentFileName(CarVersionUpdateActivity.this).equals(mcuFileName)) {
                            getCarInfo(CarVersionUpdateActivity.this).setMcuVersion(getCarInfo(CarVersionUpdateActivity.this).getMcuNewVersion());
                        } else if (getCurrentFileName(CarVersionUpdateActivity.this).equals(controllerFileName)) {
                            getCarInfo(CarVersionUpdateActivity.this).setCarVersion(getCarInfo(CarVersionUpdateActivity.this).getCarNewVersion());
                        }
                        getBinding(CarVersionUpdateActivity.this).setCarInfoDetail(getCarInfo(CarVersionUpdateActivity.this));
                    }
                });
                break;
            case 1001:
            // Both codes only hide the loading indicator.
            case 1010:
                // 固件开始升级
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                break;
        }
    }
}
