/*
 * Manages the phone side of a Bluetooth link to a vehicle and the commands and firmware sent over
 * it. Subscriptions on the shared BluetoothConnectionManager report device, ACL, bond, discovery
 * and adapter events; a device matching the stored target name or address is then connected over a
 * classic SPP socket or over BLE GATT. Outgoing text goes through sendRawData, which checks
 * permission, adapter, connection and car-open rules before an optional timeout and loading view
 * and a worker-thread or inline write. Replies from the socket stream or BLE indications reach
 * handleReply, which turns reply text into EventBus events, hints and onCommandFinished. Firmware
 * upgrades chain steps through postDelayedCommand flags on a cached executor and use
 * transmitBytes, which stores each read reply in the static lastResponse.
 */
package app.presenter2;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.BleBluetoothMgr;
import com.brimetor.ecooter.bluetooth.ConnectionClosedException;
import com.brimetor.ecooter.bluetooth.data.ScanResult;
import com.brimetor.ecooter.bluetooth.exception.BleException;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.SetLightConfigModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.dialog.SimNetDialogFragment;
import com.brimetor.ecooter.ui.view.common.IBluetoothSendFileCallBack;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.MainThreadHandler;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.brimetor.ecooter.util.bluetooch.BluetoothTaskExecutor;
import com.brimetor.ecooter.util.bluetooch.SendInfoManager;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.OkGo;

import blecallback.BleCallback;
import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import app.bluetooth.BleCommandBuilder;
import app.bluetooth2.BluetoothConnection;
import app.bluetooth2.ValueMatchers;
import event.BluetoothEvent;
import app.util.DateUtils;
import tools.FileTools;
import app.util.Logger;
import app.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Most connection state (connected, connecting, discovering, ready, car-open, update mode) lives
 * in the BluetoothConnectionManager singleton, so separate presenter instances see the same flags.
 * The presenter itself holds subscriptions, the timer, upgrade parameters and the last target
 * device.
 */
public class BluetoothPresenter extends BasePresenter<IBluetoochView> {

    /**
     * Last device chosen for connection, set by connectToMatchedDevice and connectBySpp.
     * onSocketConnected reads its name, and pairDevice and unpairDefaultDevice act on it.
     */
    public BluetoothDevice targetDevice;

    /**
     * Each subscription is created only while its field is null. unsubscribeAll unsubscribes them
     * but leaves the fields set, so a later setupConnection on the same presenter does not create
     * them again.
     */
    public Subscription deviceSubscription;
    public Subscription discoverySubscription;
    public Subscription bluetoothStateSubscription;
    public Subscription aclConnectedSubscription;
    public Subscription aclDisconnectSubscription;
    public Subscription bondStateSubscription;

    /**
     * Filled by initContext from the view context when one exists, otherwise from appContext.
     * Later code reads it without a null check.
     */
    public Context context;

    /**
     * Created on first use by sendColorConfig or setLightColor and shared by both; detachView
     * releases it.
     */
    public SendInfoManager sendInfoManager;
    /**
     * Model that the shared SendInfoManager action saves with the next queued message.
     * setLightColor sets it and sendColorConfig clears it, and saveLightConfig ignores null.
     */
    private SetLightConfigModel pendingLightModel;
    /**
     * Static, so it is shared by every presenter instance. While true, sendRawData cancels the
     * timeout timer and skips the car-open checks and the hint dialog; updateFailed sets it back
     * to false.
     */
    public static boolean isUpdating = false;
    /**
     * Both static values are written by startUpdate and read by the firmware routines and by
     * onConnectSuccess, so they survive a disconnect and a new presenter instance.
     */
    public static String updateFilePath;
    public static boolean assetMode = false;
    /**
     * Set once "ota$" has been sent. While true, a BLE disconnect posts event 1018 and
     * setupConnection skips the bonded-name shortcut; onConnectSuccess clears it.
     */
    public static boolean isOtaPending = false;
    /**
     * When true, uploadFile ends the pending command as soon as the send thread starts, and an
     * "OK" reply opens the car whenever the car-open flag is set.
     */
    public boolean isSilent = false;
    public static final String[] digitChars = {"0", "1", "2", "3", "4", "5"};
    /**
     * Single live command timer. cancelTimeoutTimer stops and nulls it; sendCommandWithTimeout
     * builds a new one.
     */
    public TimeoutTimer timeoutTimer;
    /**
     * Static reply buffer for the upgrade protocol: transmitBytes clears it before each direct
     * send and its read callback fills it. Callers inspect byte 0, where 0 means success.
     */
    public static byte[] lastResponse = null;
    /**
     * Created on first use by each firmware routine. startUpdate replaces it with a new pool when
     * the device is already in update mode.
     */
    public ExecutorService executor;
    public int retryCount = 3;
    /**
     * Kept so showSimNetDialog reuses one fragment instead of stacking copies.
     */
    public SimNetDialogFragment simNetDialog;
    public Handler mainHandler;
    /**
     * Delay in milliseconds before the second startDiscovery in connectOrDiscover: 3000 * 2 = 6000
     * ms. connectOrDiscover lowers it to 100 when the target MAC is "-1", and the field keeps that
     * value for later calls.
     */
    public int reconnectDelay = 3000 * 2;
    /**
     * Application instance from EApplication.getInstance2(), used for string lookups so they still
     * work after the view is gone.
     */
    public Context appContext;

    /**
     * Receives BLE connection events from connectBle. The manager's keep-alive flag doubles as the
     * "connecting" marker here: onConnecting sets it and onServicesDiscovered clears it, and the
     * connect methods skip new attempts while it is set.
     */
    public BleBluetoothMgr.Callback bleCallback = new BleBluetoothMgr.Callback() {
        // Clears the need-reconnect preference before re-pairing, so the next onDisConnected sees
        // it false and does not remove and recreate the bond again. pairDevice bonds with
        // targetDevice, so that field must still hold the device.
        private void resetReconnectAndPair() {
            PrefsUtil.setNeedReconnectDevice(context, false);
            pairDevice();
        }

        @Override
        public void onConnectFail() {
            Logger.debug("bluetooth_log", "onConnectFail   ---");
            BluetoothConnectionManager.getInstance().resetState();
            showConnectError();
        }

        @Override
        public void onConnecting() {
            Logger.debug("bluetooth_log", "onConnecting   ---");
            BluetoothConnectionManager.getInstance().setKeepAliveEnabled(true);
            showLoadingDialog(R.string.bluetooth_connecting_str);
        }

        @Override
        public void onDisConnected(BluetoothGatt gatt) {
            Logger.debug("bluetooth_log", "onDisConnected   --- " + isOtaPending);
            BluetoothConnectionManager.getInstance().resetState();
            showConnectError();
            Log.d("debug", "###isNeedReconnectDevice: " + PrefsUtil.isNeedReconnectDevice(context));
            Logger.info("bluetooth_log", "###isNeedReconnectDevice: " + PrefsUtil.isNeedReconnectDevice(context));
            // Only for the default 0e model with the reconnect preference set: removes the bond by
            // stored name now, then re-pairs after 2000 ms through resetReconnectAndPair.
            if (CarModelUtil.isDefaultModel0e() && PrefsUtil.isNeedReconnectDevice(context)) {
                // 先解除配对，稍后重新配对
                clearBondByName();
                OkGo.getInstance().getDelivery().postDelayed(() -> resetReconnectAndPair(), 2000L);
            }
            // A drop during a pending OTA posts event 1018, the same code onConnectSuccess posts
            // to resume the upgrade after reconnecting.
            if (isOtaPending) {
                EventBus.getDefault().post(new BluetoothEvent(1018, ""));
            }
        }

        @Override
        public void onScanning(ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device != null) {
                Logger.debug("bluetooth_log", "onScanning   ---" + device.getName() + " mac:" + device.getAddress());
            }
        }

        @Override
        public void onServicesDiscovered() {
            Logger.debug("bluetooth_log", "onServicesDiscovered   ---BLE设备已经连接");
            BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
            onConnectSuccess();
        }

        @Override
        public void onScanComplete() {
            Logger.debug("bluetooth_log", "onScanComplete   ---");
        }

        @Override
        public void onStartScan() {
            Logger.debug("bluetooth_log", "onStartScan   ---");
        }
    };

    /**
     * Registered by subscribeIndicate for BLE links. Indicated text goes to the same handleReply
     * that the SPP stream feeds, so both transports share one reply parser.
     */
    public BleCallback indicateCallback = new BleCallback() {
        @Override
        public void onFailure(BleException exception) {
            Logger.debug("bluetooth_log", "---indicate onFailure" + exception);
        }

        @Override
        public void onStateChange(boolean enable) {
        }

        @Override
        public void onDataReceived(BluetoothGattCharacteristic characteristic, String data) {
            handleReply(data);
        }
    };

    @Inject
    public BluetoothPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = EApplication.getInstance2();
        initContext();
        initBleManager();
        BluetoothConnectionManager.getInstance().setRunning(true);
    }

    @Override
    public void detachView() {
        super.detachView();
        BluetoothConnectionManager.getInstance().disconnectBle();
        unsubscribeAll();
        cancelTimeoutTimer();
        if (sendInfoManager != null) {
            sendInfoManager.release();
        }
    }

    /**
     * Prefers the view's context; if none is available and no context was stored yet, falls back
     * to the application context so later calls have a non-null context.
     */
    public final void initContext() {
        Context context = getContext();
        if (context != null) {
            this.context = context;
        }
        if (this.context == null) {
            this.context = appContext;
        }
    }

    public final void initBleManager() {
    }


    /**
     * Runs on a plain background thread started by connectInBackground. It checks login, registers
     * the event subscriptions once, tries the bonded-name shortcut, then either turns the adapter
     * on or starts discovery; every early exit calls onCommandFinished so the loading view is
     * dismissed.
     */
    private void setupConnection() {

        // A target MAC of "-1" lets an unlogged user continue; any other value requires a
        // logged-in user.
        if (!"-1".equals(EApplication.getInstance2().getTargetBlueMac())) {
            if (!UserDataUtil.getInstance().isLogin()) {
                onCommandFinished();
                return;
            }
        }
        initBleManager();

        // Without a socket the device is treated as lacking Bluetooth support and the else branch
        // shows that hint.
        if (BluetoothConnectionManager.getInstance().hasSocket()) {
            // Matching needs a stored name or a stored address; with neither, there is nothing to
            // look for, so the user is asked to add a device.
            if (TextUtils.isEmpty(getBlueName()) && TextUtils.isEmpty(getBlueAddress())) {
                // 蓝牙名字和地址都找不到
                if (isHintEnabled()) {
                    showToastHint(R.string.put_in_device_message, 0);
                }
                onCommandFinished();
                return;
            }

            // 监听连接蓝牙
            if (deviceSubscription == null) {
                // Every device the manager emits is passed to connectByDevice, which ignores it
                // while connected or connecting and then matches it against the stored name or
                // address. Callbacks are delivered on the Android main thread.
                deviceSubscription = BluetoothConnectionManager.getInstance().observeDevice()
                        .onBackpressureBuffer()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<BluetoothDevice>() {
                            @Override
                            public void call(BluetoothDevice device) {
                                connectByDevice(device);
                            }
                        });
            }

            // 监听蓝牙反馈
            if (aclConnectedSubscription == null) {
                // A system ACL-connected broadcast for any device also starts a connect attempt;
                // connectToMatchedDevice then rejects devices that do not match the target.
                aclConnectedSubscription = BluetoothConnectionManager.getInstance().observeIntent()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .filter(new Func1<Intent, Boolean>() {
                            @Override
                            public Boolean call(Intent intent) {
                                return BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction());
                            }
                        })
                        .subscribe(new Action1<Intent>() {
                            @Override
                            public void call(Intent intent) {
                                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if (device != null) {
                                    Logger.info("bluetooth_log", "监听到连接设备：" + device.getName() + " " + device.getAddress() + " ACTION_ACL_CONNECTED");
                                    connectByDevice(device);
                                }
                            }
                        });
            }

            // On a disconnect request, the device name is compared with the manager's address,
            // which holds the connected device's name for SPP links, and only that link is closed.
            if (aclDisconnectSubscription == null) {
                aclDisconnectSubscription = BluetoothConnectionManager.getInstance().observeIntent()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .filter(new Func1<Intent, Boolean>() {
                            @Override
                            public Boolean call(Intent intent) {
                                return BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(intent.getAction());
                            }
                        })
                        .subscribe(new Action1<Intent>() {
                            @Override
                            public void call(Intent intent) {
                                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if (device != null) {
                                    Logger.info("bluetooth_log", "监听到断开设备：" + device.getName() + " " + device.getAddress() + " ACTION_ACL_DISCONNECT_REQUESTED");
                                    if (device.getName() != null
                                            && device.getName().equals(BluetoothConnectionManager.getInstance().getAddress())) {
                                        // 连接的蓝牙断开连接
                                        BluetoothConnectionManager.getInstance().disconnect();
                                    }
                                }
                            }
                        });
            }

            // 监听配对设备
            if (bondStateSubscription == null) {

                // Only the BOND_BONDED state triggers a connect attempt; other bond transitions
                // are ignored.
                bondStateSubscription = BluetoothConnectionManager.getInstance().observeIntent()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .filter(new Func1<Intent, Boolean>() {
                            @Override
                            public Boolean call(Intent intent) {
                                return BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction());
                            }
                        })
                        .subscribe(new Action1<Intent>() {
                            @Override
                            public void call(Intent intent) {
                                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                int status = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                                if (status == BluetoothDevice.BOND_BONDED) {

                                    Logger.info("bluetooth_log", "监听到设备配对设备成功：" + device.getName() + " " + device.getAddress());
                                    Log.d("debug", "ACTION_BOND_STATE_CHANGED connectionByDevice");

                                    connectByDevice(device);
                                }
                            }
                        });
            }

            // 监听蓝牙发现
            if (discoverySubscription == null) {
                // When discovery finishes, a not-found hint is shown at most once per 2000 ms
                // window and only 4000 ms later. Example: lastTime 7000, finish at 10000 gives
                // 3000 > 2000, so a hint is scheduled for 14000; a second finish at 11000 gives
                // 1000 and is skipped.
                discoverySubscription = BluetoothConnectionManager.getInstance().observeMessage()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .filter(ValueMatchers.anyOf(new String[]{BluetoothAdapter.ACTION_DISCOVERY_FINISHED}))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                long times = System.currentTimeMillis() - BluetoothConnectionManager.getInstance().getLastTime();
                                Logger.debug("bluetooth_log", "结束搜索 times：" + times);
                                if (times > 2000) {
                                    // The window timestamp is updated before the delayed check, so
                                    // a burst of finish events collapses into one hint.
                                    BluetoothConnectionManager.getInstance().setLastTime(System.currentTimeMillis());

                                    // 延时显示提示
                                    new Handler().postDelayed(() -> {

                                        // Re-checked after the delay because a connection may have
                                        // started or finished during those 4 seconds; the hint
                                        // shows only if nothing is connecting and nothing is
                                        // connected.
                                        if (!isHintEnabled()) {
                                            return;
                                        }
                                        if (!BluetoothConnectionManager.getInstance().isKeepAliveEnabled()) {
                                            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                                                showToastHint(R.string.bluetooth_not_found_str, -1);
                                            }
                                        }
                                    }, 4000);
                                }
                            }
                        });
            }

            // Adapter state changes update the manager's lock and update-mode flags. Only the ON
            // state starts a new search, and OFF tears down both the manager link and the helper
            // link.
            if (bluetoothStateSubscription == null) {
                // 监听蓝牙启动
                bluetoothStateSubscription = BluetoothConnectionManager.getInstance().observeState()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .filter(ValueMatchers.anyOf(new Integer[]{BluetoothAdapter.STATE_OFF,
                                BluetoothAdapter.STATE_TURNING_OFF,
                                BluetoothAdapter.STATE_ON,
                                BluetoothAdapter.STATE_TURNING_ON}))
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer state) {
                                switch (state) {
                                    // The adapter came up: lock and update mode are cleared, then
                                    // a connect or discovery pass starts.
                                    case BluetoothAdapter.STATE_ON:
                                        // 蓝牙已经启动
                                        Logger.info("bluetooth_log", "onReceive---------STATE_ON");
                                        BluetoothConnectionManager.getInstance().setLockEnabled(false);
                                        BluetoothConnectionManager.getInstance().setUpdateMode(false);
                                        connectOrDiscover(); // 搜索蓝牙
                                        break;
                                    // The adapter went off: lock, update mode and the in-progress
                                    // flag are cleared and the pending command is ended before
                                    // both links are closed.
                                    case BluetoothAdapter.STATE_OFF:
                                        // 蓝牙已经关闭
                                        Logger.info("bluetooth_log", "onReceive---------STATE_OFF");
                                        BluetoothConnectionManager.getInstance().setLockEnabled(false);
                                        BluetoothConnectionManager.getInstance().setUpdateMode(false);
                                        BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
                                        onCommandFinished();
                                        // 断开蓝牙
                                        BluetoothConnectionManager.getInstance().disconnect();

                                        BluetoothConnectionHelper.getInstance().disconnect();
                                        break;
                                    // While the adapter is turning off, the lock flag is set so
                                    // other code can hold off.
                                    case BluetoothAdapter.STATE_TURNING_OFF:
                                        // 正在关闭
                                        Logger.info("bluetooth_log", "onReceive---------STATE_TURNING_OFF");
                                        BluetoothConnectionManager.getInstance().setLockEnabled(true);
                                        BluetoothConnectionManager.getInstance().setUpdateMode(false);
                                        break;
                                    // While turning on, update mode is set; STATE_ON clears it
                                    // again.
                                    case BluetoothAdapter.STATE_TURNING_ON:
                                        // 正在启动
                                        Logger.info("bluetooth_log", "onReceive---------STATE_TURNING_ON");
                                        BluetoothConnectionManager.getInstance().setLockEnabled(false);
                                        BluetoothConnectionManager.getInstance().setUpdateMode(true);
                                        break;
                                }
                            }
                        });
            }

            // Shortcut for the default 0e and 13 models when not connected and no OTA is pending:
            // a bonded device whose name equals the stored name is connected directly, and
            // discovery is skipped.
            if (!isOtaPending && !BluetoothConnectionManager.getInstance().isConnected()
                    && (CarModelUtil.isDefaultModel0e()
                    || CarModelUtil.isDefaultModel13())) {
                if (connectWithName()) {
                    showLoadingDialog(R.string.bluetooth_connecting_str);
                    return;
                }
            }

            // Not connected: the scanning dialog is shown, then the adapter is switched on if its
            // socket is not started; otherwise a connect or discovery pass starts.
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                // 显示连接蓝牙
                showLoadingDialog(R.string.bluetooth_not_running_str);
                getContext();

                if (!BluetoothConnectionManager.getInstance().isSocketStarted()) {
                    enableBluetooth(); // 开启蓝牙
                } else {
                    connectOrDiscover(); // 搜索蓝牙
                }
            } else {
                Logger.debug("bluetooth_log", "已经保持连接，不需重新连接");
            }

        } else {
            if (isHintEnabled()) {
                showToastHint(R.string.bluetooth_not_support_str, 0);
            }
            onCommandFinished();
        }
    }

    /**
     * Returns early when the view is detached, when no target name or address is stored, or while
     * a connection or discovery is in progress. Otherwise it starts discovery now and again after
     * reconnectDelay on a new thread; the second call returns early if connected or discovering by
     * then.
     */
    public final void connectOrDiscover() {

        if (isDetached()) {
            return;
        }

        if (TextUtils.isEmpty(getBlueName()) && TextUtils.isEmpty(getBlueAddress())) {
            Logger.debug("bluetooth_log", "getBlueName  and  Address is null");
            return;
        }

        // 是否正在连接或搜索
        try {
            // An exception from these checks is only printed, and the method carries on to
            // discovery.
            if (BluetoothConnectionManager.getInstance().isKeepAliveEnabled()
                    || BluetoothConnectionManager.getInstance().isSocketReady()) {

                Logger.debug("bluetooth_log", "startConnectOrDiscover Connectting："
                        + BluetoothConnectionManager.getInstance().isKeepAliveEnabled() +
                        " Discoverying： " + BluetoothConnectionManager.getInstance().isSocketReady());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startDiscovery();

        // 若蓝牙地址都找不到，立刻开始搜索蓝牙
        if ("-1".equals(EApplication.getInstance2().getTargetBlueMac())) {
            // "-1" means no target address is known, so the second search runs after 100 ms
            // instead of 6000 ms.
            reconnectDelay = 100;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(reconnectDelay);
                    startDiscovery();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 显示加载等待框
     */
    public final void showLoadingDialog(@StringRes int content) {
        // A delay of 0 shows the loading view with no auto-hide.
        showLoadingWithDelay(content, 0);
    }

    /**
     * 显示加载等待框
     */
    public final void showLoadingWithDelay(@StringRes int content, int hasDelay) {
        // Nothing is shown when hints are off. A content of -1 shows the loading view with no
        // text. A positive hasDelay hides it again after that many milliseconds through the main
        // handler.
        if (!isHintEnabled()) {
            return;
        }
        try {
            if (isDetached()) {
                return;
            }
            if (content == -1) {
                Logger.debug("bluetooth_log", "---showLoading  ; -- " + String.valueOf(getView()));
                getView().showLoading("");
                if (hasDelay > 0) {
                    MainThreadHandler.getInstance().getHandler().postDelayed(() -> getView().hideLoading(), hasDelay);
                }
            } else {
                Logger.debug("bluetooth_log", "---showLoading  ;" + appContext.getString(content) + " -- " + String.valueOf(getView()));
                getView().showLoading(appContext.getString(content));

                if (hasDelay > 0) {
                    MainThreadHandler.getInstance().getHandler().postDelayed(() -> getView().hideLoading(), hasDelay);
                }
            }
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---showLoading Exception  已经捕获 ;" + e);
        }

        // This 100 ms sleep blocks the calling thread after every shown dialog, including when the
        // caller is the main thread.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示带进度条对话框
     */
    public final void showProgressLoadingDialog(@StringRes int content) {
        // Hides the plain loading view first so only the progress view stays visible. It uses the
        // same -1 rule and the same trailing 100 ms sleep as showLoadingWithDelay.
        if (!isHintEnabled()) {
            return;
        }
        try {
            if (isDetached()) {
                return;
            }
            getView().hideLoading();
            if (content == -1) {
                getView().showProgressLoading("");
            } else {
                getView().showProgressLoading(appContext.getString(content));
            }
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---showProgressLoading Exception  已经捕获 ;" + e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 申请权限后进行蓝牙连接
     */
    public void requestBluetoothPermission() {

        // Does nothing until the user has accepted the stored Bluetooth agreement preference.
        if (!PrefsUtil.isGrantBluetoothPermission(getContext())) {
            // 未同意蓝牙协议
            return;
        }
        // 初始化
        initContext();
        // 授权
        Activity activity = null;
        // The view may be an Activity or a Fragment; for a Fragment its host Activity is used, and
        // without any Activity no permission request can be made.
        if (getView() != null) {
            if (getView() instanceof Activity) {
                activity = (Activity) getView();
            } else if (getView() instanceof Fragment) {
                activity = ((Fragment) getView()).getActivity();
            }
        }
        Logger.info("bluetooth_log", "init context: " + activity);

        if (activity == null) return;

        // Only a grant starts a connection attempt; a denial is ignored.
        PermissionUtil.OnPermissionGrant onPermissionGrant = new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                connectInBackground();
            }

            @Override
            public void onDenied() {

            }
        };

        // Android 12 (API 31, S) and later need the runtime Bluetooth permissions; older versions
        // go through the legacy request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtil.requestBluetoothPermission(activity, onPermissionGrant);

        } else {
            PermissionUtil.requestLegacyBluetoothPermission(activity, onPermissionGrant);
        }

    }

    /**
     * Each call starts a new thread, because setupConnection sleeps inside the dialog helpers and
     * must stay off the main thread.
     */
    public final void connectInBackground() {
        new Thread(() -> setupConnection()).start();
    }

    /**
     * 开始搜索蓝牙
     */
    public void startDiscovery() {

        // Skipped while connected or while discovery is already running. Otherwise it shows the
        // scanning dialog, drops any BLE link so a stale GATT session does not block, and asks the
        // manager to restart the link search.
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            return;
        }
        // 是否正在搜索
        if (BluetoothConnectionManager.getInstance().isSocketReady()) {
            return;
        }

        Logger.debug("bluetooth_log", "---startDiscovery----");

        // 显示扫描蓝牙
        showLoadingDialog(R.string.bluetooth_not_running_str);

        // 断开上次连接
        BluetoothConnectionManager.getInstance().disconnectBle();

        BluetoothConnectionManager.getInstance().restartLink();
    }

    /**
     * 关闭超时定时器
     */
    public void cancelTimeoutTimer() {
        // Nulling the field lets sendCommandWithTimeout build a fresh timer with the period for
        // the next command.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Common entry for every observed device: nothing happens for null, while connected or while a
     * connection is in progress.
     */
    public final void connectByDevice(BluetoothDevice device) {
        if (device != null) {
            if (!BluetoothConnectionManager.getInstance().isConnected()
                    && !BluetoothConnectionManager.getInstance().isKeepAliveEnabled()) {
                Logger.debug("bluetooth_log", "connectionByDevice：" + device.getName() +
                        " isConnected:" + BluetoothConnectionManager.getInstance().isConnected() +
                        " isConnectting:" + BluetoothConnectionManager.getInstance().isKeepAliveEnabled());

                connectToMatchedDevice(device);
            }
        }
    }

    /**
     * Safe to call on null or already-ended subscriptions; see unsubscribeQuietly.
     */
    public final void unsubscribeAll() {
        unsubscribeQuietly(deviceSubscription);
        unsubscribeQuietly(discoverySubscription);
        unsubscribeQuietly(bluetoothStateSubscription);
        unsubscribeQuietly(aclConnectedSubscription);
        unsubscribeQuietly(aclDisconnectSubscription);
        unsubscribeQuietly(bondStateSubscription);
    }


    /**
     * The stored name wins: if it is set, the device name must equal it. Only when the name is
     * empty is the address compared, unless the address is "-1" or empty. With neither set, any
     * device matches. Example: stored name "ABC" and a device named "ABD" returns false.
     */
    public final boolean connectToMatchedDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }

        String deviceName = this.getBlueName();
        String lockedDeviceAddress = this.getBlueAddress();
        if (!TextUtils.isEmpty(deviceName)) {
            if (!deviceName.equals(device.getName())) {
                return false;
            }
        } else if (!"-1".equals(lockedDeviceAddress)
                && !TextUtils.isEmpty(lockedDeviceAddress)) {
            if (!lockedDeviceAddress.equals(device.getAddress())) {
                return false;
            }
        }

        Logger.debug("bluetooth_log", "发现目标设备：" + device.getName() + "--" + device.getAddress() + "--" + device.getType());
        // The last address and targetDevice are stored before the type switch, so they change even
        // for an unknown device type that returns false.
        PrefsUtil.setLastDeviceAddress(context, device.getAddress());
        targetDevice = device;
        int type = device.getType();
        // Classic and dual-mode devices connect over an SPP socket; LE devices connect over GATT
        // with bleCallback reporting progress.
        switch (type) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC: {
                connectBySpp(device, true);
                return true;
            }
            case BluetoothDevice.DEVICE_TYPE_LE: {

                // A GATT connect already in progress is left alone; true is still returned because
                // the device matched.
                if (BluetoothConnectionManager.getInstance().isKeepAliveEnabled()) {
                    Logger.debug("bluetooth_log", "正在连接，不重复操作");
                    return true;
                }

                // 连接状态回调
                BluetoothConnectionManager.getInstance().connectBle(device, bleCallback);
                return true;
            }

            case BluetoothDevice.DEVICE_TYPE_DUAL: {
                // 双模蓝牙，使用 SPP 连接
                connectBySpp(device, true);
                return true;
            }
        }

        // Unknown device types are matched but not connected.
        return false;
    }

    /**
     * 连接BT设备
     */
    public void connectBySpp(BluetoothDevice device, boolean isSecure) {

        // Opens an SPP socket to the device. The keep-alive flag is cleared at entry, set just
        // before the socket is created, and cleared again on error or in onSocketConnected.
        Logger.debug("bluetooth_log", "开始spp方式连接");

        BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
        this.targetDevice = device;

        // Already connected: the pending command is ended so its dialog goes away, and no new
        // socket is made.
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            // 若已经连接成功了，不继续下述连接动作
            Logger.debug("bluetooth_log", "connectionBySPP   已经连接成功了，不需重复连接");
            onCommandFinished();
            return;
        }
        if (BluetoothConnectionManager.getInstance().isKeepAliveEnabled()) {
            Logger.debug("bluetooth_log", "正在连接，不重复操作");
            return;
        }

        // Any BLE link is closed first, so only one transport is active at a time.
        BluetoothConnectionManager.getInstance().disconnectBle();

        BluetoothConnectionManager.getInstance().setKeepAliveEnabled(true);
        // 显示连接中
        showLoadingDialog(R.string.bluetooth_connecting_str);

        // A socket connection left from an earlier attempt is closed before a new one is created.
        if (BluetoothConnectionManager.getInstance().getSocketConnection() != null) {
            Logger.debug("bluetooth_log", "重新释放关闭上次链接");
            BluetoothConnectionManager.getInstance().disconnect();
        }

        // The third argument tells the manager whether the stored name is a model 08 device.
        // Socket work runs on new threads; success goes to onSocketConnected and failure shows the
        // connect error and clears the in-progress flag.
        BluetoothConnectionManager.getInstance()
                .createSocketObservable(this.targetDevice, isSecure, CarModelUtil.isModel08(getBlueName()))
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<BluetoothSocket>() {
                    @Override
                    public void call(BluetoothSocket socket) {
                        // 连接成功
                        onSocketConnected(socket);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 连接失败
                        Logger.debug("bluetooth_log", "connectionBySPP onError:" + throwable.getMessage());
                        throwable.printStackTrace();
                        throwable.printStackTrace();
                        showConnectError();
                        BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
                    }
                });
    }


    /**
     * 开机
     */
    public void openCar() {
        // The dialog shown here is followed by sendRawData's own open-car dialog for the
        // "AT+OPEN_CAR" prefix; an "OPEN:OK" reply reports success.
        showLoadingDialog(R.string.bluetooth_car_open_str);
        sendCommand("AT+OPEN_CAR\r");
    }

    /**
     * 发送密码验证
     */
    public void sendCarPassword() {
        // Built from the stored password with a trailing carriage return; sendRawData shows its
        // open-car hint dialog for this prefix, and the reply "OK" or "FAILED" is handled in
        // handleReply.
        String sendData = "AT+CARPASSWD=" + getCarPassword() + "\r";
        sendCommand(sendData);
    }

    /**
     * 发送指令
     */
    public boolean sendCommand(String cmd) {
        // hint = true, so non-AT commands get a timeout timer and a loading dialog in sendRawData.
        return sendCommandText(cmd, true);
    }

    /**
     * 读取机车ECU信息
     */
    public boolean getCarInfo() {
        // hint = false, so no timer or dialog is used; the return value only says whether the
        // write was queued, and the reply arrives later through handleReply.
        return sendCommandText("get c$", false);
    }

    /**
     * 读取网络设置ECU信息
     */
    public boolean getCommConfig() {
        // Read-only query without timer or dialog; the reply is matched in handleReply, where
        // "comm=" is among the prefixes posted as event 1004.
        return sendCommandText("get_comm$", false);
    }

    /**
     * 读取灯光颜色设置信息
     */
    public void getGInfo() {
        // Queries are fire-and-forget; results reach listeners as event 1004 when the reply text
        // matches one of handleReply's success markers.
        sendCommandText("get g$", false);
    }

    /**
     * Fire-and-forget query with no dialog; handleReply matches the "N=" marker in the reply.
     */
    public void getNSetting() {
        sendCommandText("get n$", false);
    }

    /**
     * Fire-and-forget query; handleReply recognises "UnitsState=" in the reply.
     */
    public void getUnitsState() {
        sendCommandText("GetState$", false);
    }

    /**
     * Get car system setting
     */
    public void getOtherSettings() {
        // Fire-and-forget query; handleReply recognises "OtherSet=" in the reply.
        sendCommandText("GetOtherSet$", false);
    }

    /**
     * Sent with a dialog and timeout; handleReply ends the command on "nearUnlock=OK".
     */
    public void setNearUnlock(String nirUnlockState) {
        sendCommandText("nearUnlock=" + nirUnlockState + "$", true);
    }

    /**
     * 开启蓝牙
     */
    public final void enableBluetooth() {

        // 界面已经销毁
        if (isDetached()) {
            // Nothing is done once the view is gone; otherwise the manager is asked to open its
            // socket, which turns Bluetooth on.
            Logger.debug("bluetooth_log", "---enableBluetooth isDetach");
            return;
        }

        BluetoothConnectionManager.getInstance().openSocket();
    }

    /**
     * 上传文件
     */
    public boolean uploadFile(File file) {

        // Checked in this order: agreement, adapter, file existence, connection, car-open rule.
        // Every failing check shows a hint and returns false.
        if (!PrefsUtil.isGrantBluetoothPermission(getContext())) {
            SpeedUnitUtil.showToastText(appContext.getString(R.string.set_bluetooth_unavailable));
            return false;
        }

        // 蓝牙是否开启
        if (!BluetoothConnectionManager.getInstance().isSocketStarted()) {
            // With the adapter off, the hint is shown and enabling is requested, but the upload
            // still returns false; the caller must retry later.
            Logger.debug("bluetooth_log", "---蓝牙未开启");
            showErrorHint(R.string.bluetooth_closed_str);
            enableBluetooth();
            return false;
        }

        if (file != null && file.exists()) {
            // 是否已经连接
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                // Not connected: a permission request runs, which leads to a new connection
                // attempt on grant.
                Logger.debug("bluetooth_log", "---未获取到连接资源");
                showErrorHint(R.string.no_bluetooth_connect_str);
                requestBluetoothPermission();
                return false;
            }
            String address = BluetoothConnectionManager.getInstance().getAddress();
            // Parsed as (not model 01, 05 or 08) OR car open. Example: a model 05 address with the
            // car off fails both parts, so the car-not-open hint is shown and false is returned; a
            // model outside that set sends whatever the car state.
            if (!CarModelUtil.isModel01(address) && !CarModelUtil.isModel05(address)
                    && !CarModelUtil.isModel08(address) || BluetoothConnectionManager.getInstance().isCarOpen()) {
                // The transfer runs on its own thread, so true here means only that it started;
                // completion arrives as a "FileTrans=Ok" or "FileTransmission=Ok" reply.
                new Thread(() -> sendFirmwareFile(file)).start();
                if (isSilent) {
                    onCommandFinished();
                }
                return true;
            }
            Logger.debug("bluetooth_log", "---机车已经关机");
            showErrorHint(R.string.car_not_open_str);
            return false;
        }

        // Reached when the file is null or missing.
        showErrorHint(R.string.update_file_not_exit_str);
        return false;
    }

    /**
     * 显示连接蓝牙结果
     */
    private void showBluetoothSuccess(@StringRes int resId) {

        // Hides any loading view before reporting success; -1 reports success with empty text.
        try {
            if (isDetached()) {
                return;
            }

            getView().hideLoading();

            if (resId == -1) {
                getView().onBluetoothSuccess("");
            } else {
                getView().onBluetoothSuccess(appContext.getString(resId));
            }
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---onBluetoothSuccess Exception  已经捕获 ;" + e);
        }
    }

    /**
     * 连接失败
     */
    private void showBluetoothFail(@StringRes int resId, int hasDelay) {

        // The command is ended even when the view is detached. With -1 the view's fail callback
        // gets hasDelay; any other id is shown as a toast instead of going to the view.
        try {
            onCommandFinished();
            if (isDetached()) {
                return;
            }

            if (resId == -1) {
                getView().onBluetoothFail("", hasDelay);
            } else {
                SpeedUnitUtil.showToastText(appContext.getString(resId));
            }
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---onBluetoothFail Exception  已经捕获 ;" + e);
        }
    }

    /**
     * 显示消息结果
     */
    private void showFailMessage(@StringRes int content) {

        // Unlike showBluetoothFail, a detached view skips onCommandFinished here, so the timer is
        // not cancelled on that path.
        try {
            if (isDetached()) {
                return;
            }
            onCommandFinished();
            getView().onBluetoothFail(appContext.getString(content), -1);
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---showFailMsg Exception  已经捕获 ;" + e);
        }
    }

    /**
     * 发送灯光颜色设置
     */
    public void sendColorConfig(String carSn, String colStr, boolean isLeft) {
        // Builds the long form "car_sn=S&LeftColour=X$" or "car_sn=S&RightColour=X$". Special
        // models and model 04 use the short form instead, e.g. "Lrgb=X$".
        final String strSetColor = "car_sn=" + carSn + "&"
                + (isLeft ? "LeftColour=" : "RightColour=") + colStr + "$";
        String sendMsg = strSetColor;

        if (CarModelUtil.isAnySpecialModel(BluetoothConnectionManager.getInstance().getAddress())
                || CarModelUtil.isModel04(BluetoothConnectionManager.getInstance().getAddress())) {
            String color = (isLeft ? "Lrgb=" : "Rrgb=") + colStr + "$";
            sendMsg = color;
        }
        // sendInfoManager is built only once and shared with setLightColor. Its send action saves
        // the light config only when setLightColor queued the message.
        pendingLightModel = null;
        // Created once with an action that reads pendingLightModel when it runs, so the model
        // saved is whatever that field holds at that moment.
        if (sendInfoManager == null) {
            sendInfoManager = new SendInfoManager(msg -> applyLightConfig(pendingLightModel, msg));
        }
        sendInfoManager.sendInfo(sendMsg);
    }

    /**
     * 上传文件信息
     */
    public boolean sendFileInfo(String fileName, File uploadFile, String carSn) {

        // A missing file shows the not-found hint and no message is sent.
        if (uploadFile == null || !uploadFile.exists()) {
            showErrorHint(R.string.update_file_not_exit_str);
            return false;
        }

        // A blank serial becomes one space so the car_sn field is not empty. The message carries
        // file name, byte length and MD5 and is written inline (isWriteBegin false), so the return
        // value is the write result. Its "&filename=" marker also triggers the car-open filter in
        // sendRawData for special and 04 models.
        if (TextUtils.isEmpty(carSn)) {
            carSn = " ";
        }
        // 发送文件长度和名称
        return sendCommandAsync("car_sn=" + carSn
                + "&filename=" + fileName
                + "&filelen=" + uploadFile.length()
                + "&md5_code=" + FileTools.getFileMd5(uploadFile) + "$", false, false);
    }

    /**
     * 发送文件
     */
    private void sendFirmwareFile(File uploadFile) {

        // The ready flag stays true during the transfer; both failure callbacks check it and stay
        // silent while it is set. handleReply or the timeout clears it.
        BluetoothConnectionManager.getInstance().setReady(true);
        // 显示发送进度
        showProgressLoadingDialog(R.string.send_update_file);
        // The call returns after the manager has handled the send; false shows the send-failed
        // hint.
        boolean success = BluetoothConnectionManager.getInstance().sendFile(uploadFile, new IBluetoothSendFileCallBack() {
            @Override
            public void sendProgress(int progress) {
                // At 100 % only a 30 s reply timeout is started (via the end-flag marker) and the
                // shown progress is held at 99; the device's transfer-OK reply then ends the
                // command.
                if (progress >= 100) {
                    sendCommandWithTimeout("SEND_FILE_END_FLAG");
                    progress = 99;
                }
                postProgressUpdate(progress);
            }
        }, new BleCallback() {
            @Override
            public void onFailure(BleException exception) {
                // Send errors during the file transfer are hinted only after the ready flag has
                // been cleared.
                if (!BluetoothConnectionManager.getInstance().isReady()) {
                    showErrorHint(R.string.send_commmand_fail_str);
                    Logger.debug("bluetooth_log", "---发送指令失败" + exception);
                }
            }

            @Override
            public void onDataReceived(BluetoothGattCharacteristic characteristic, String data) {
            }

            @Override
            public void onStateChange(boolean enable) {
            }
        });
        if (!success) {
            showErrorHint(R.string.send_commmand_fail_str);
        }
    }

    /**
     * 开启指令超时计时
     */
    public final void sendCommandWithTimeout(String data) {
        // The timer is built inside the posted runnable, so CountDownTimer binds to the Looper of
        // the thread that runs it.
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                cancelTimeoutTimer();
                // Default 70 s. The marker "SEND_FILE_END_FLAG" gives 30 s, "PairTire=" gives 3
                // min, and "&filename=" starts no timer. Example: "car_sn=1&PairTire=1$" gives 3 *
                // 60 * 1000 = 180000 ms.
                long period = 70 * 1000;
                if (!TextUtils.isEmpty(data)) {
                    if (data.contains("SEND_FILE_END_FLAG")) {
                        period = 30 * 1000;
                    }
                    if (data.contains("PairTire=")) {
                        period = 3 * 60 * 1000;
                    }
                    if (data.contains("&filename=")) {
                        // 发送文件信息时不计时
                        return;
                    }
                }

                // The cancel at the top has just nulled the field, so a new timer with this call's
                // period is built each time.
                if (timeoutTimer == null) {
                    timeoutTimer = new TimeoutTimer(period, period);
                }

                // Interval equals duration, so only onFinish has effect; the timer ends on
                // onCommandFinished or on expiry.
                timeoutTimer.start();// 开启计数器
            }
        });
    }

    /**
     * 发送指令
     */
    public boolean sendBytesWithFlags(String command, boolean hint, @StringRes int resId, boolean isWriteBegin) {
        // Bytes use the platform default charset. Delay 0 means the loading dialog stays until the
        // command ends.
        return sendRawData(command.getBytes(), hint, resId, isWriteBegin, 0);
    }

    /**
     * 发送指令
     */
    public boolean sendCommandText(String data, boolean hint) {
        // resId -1 shows the loading view without text; the write is queued on the Bluetooth task
        // executor, so true means queued.
        return sendBytesWithFlags(data, hint, -1, true);
    }

    /**
     * 发送指令
     */
    public boolean sendCommandDelayed(String data, boolean hint, int delay) {
        // Routed through sendBytesOnce, so no loading text resource is used.
        return sendBytesOnce(data.getBytes(), hint, true);
    }

    /**
     * 发送指令
     */
    public boolean sendCommandAsync(String command, boolean hint, boolean isWriteBegin) {
        // isWriteBegin false writes inline and returns the write result; true queues the write.
        return sendRawData(command.getBytes(), hint, -1, isWriteBegin, 0);
    }

    /**
     * 发送指令
     */
    public boolean sendBytesOnce(byte[] command, boolean hint, boolean isWriteBegin) {
        // Same checks as sendRawData with no loading text and no extra delay.
        return sendRawData(command, hint, -1, isWriteBegin, 0);
    }

    /**
     * 在线程中运行
     */
    private void writeOnThread(byte[] command) {
        // Runs on a BluetoothTaskExecutor thread; the write's outcome is reported only through
        // writeBytes' failure callback.
        Logger.debug("bluetooth_log", "蓝牙发送线程:" + Thread.currentThread().getName());
        writeBytes(command);
    }

    /**
     * 发送指令
     */
    public boolean sendRawData(byte[] command, boolean hint, @StringRes int resId, boolean isWriteBegin, int hasDelay) {

        // Returns false for: no context, agreement not accepted, null or blank command, adapter
        // off, not connected, or a blocked command on a car that is off. Otherwise it returns true
        // after queueing, or the inline write result.
        if (getContext() == null) {
            return false;
        }

        if (!PrefsUtil.isGrantBluetoothPermission(getContext())) {
            // 未同意蓝牙协议
            //设置蓝牙不可用
            SpeedUnitUtil.showToastText(appContext.getString(R.string.set_bluetooth_unavailable));
            return false;
        }

        // A null command is rejected before it is decoded.
        if (command == null) return false;

        // The text copy is trimmed only for prefix and marker checks; the original bytes are
        // written unchanged.
        String strCommand_ = new String(command);
        if (TextUtils.isEmpty(strCommand_)) return false;

        strCommand_ = strCommand_.trim();

        // 蓝牙是否开启
        if (!BluetoothConnectionManager.getInstance().isSocketStarted()) {

            // With the adapter off, a hint is shown and enabling is requested, but this command is
            // dropped and must be sent again by the caller.
            Logger.debug("bluetooth_log", "---蓝牙未开启");
            showErrorHint(R.string.bluetooth_closed_str);
            enableBluetooth();
            return false;
        }

        // 是否已经连接
        if (!BluetoothConnectionManager.getInstance().isConnected()) {

            // Not connected: after a hint and a 100 ms pause, a permission request starts
            // reconnection; this command is dropped.
            Logger.debug("bluetooth_log", "---未获取到连接资源");
            showErrorHint(R.string.no_bluetooth_connect_str);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 连接蓝牙
            requestBluetoothPermission();
            return false;
        }
        // Password and status commands show the open-car hint with no timer, since their replies
        // (CAR:x, OK, FAILED) end the command in handleReply.
        if (strCommand_.startsWith("AT+CARPASSWD=")
                || strCommand_.startsWith("AT+CAR?")) {

            showLoadingDialog(R.string.toast_hint_open_car);
        } else if (strCommand_.startsWith("AT+OPEN_CAR")) {
            showLoadingDialog(R.string.toast_open_car_str);
        } else {
            // During an upgrade, any running timer is cancelled and car-open checks and the dialog
            // are skipped.
            if (isUpdating) {
                cancelTimeoutTimer();
            } else {
                // 需要开机才能执行指令的机车型号
                boolean noActive = CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())
                        || CarModelUtil.isModel05(BluetoothConnectionManager.getInstance().getAddress())
                        || CarModelUtil.isModel08(BluetoothConnectionManager.getInstance().getAddress());
                // Models 01, 05 and 08 are gated only while the car-open flag is unset; with the
                // flag set every command passes.
                if (noActive && !BluetoothConnectionManager.getInstance().isCarOpenFlag()) {

                    // Model 01 blocks any command while the car is reported off.
                    if (CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())
                            && !BluetoothConnectionManager.getInstance().isCarOpen()) {
                        Logger.debug("bluetooth_log", "---机车已经关机");
                        showErrorHint(R.string.car_not_open_str);
                        return false;
                    }
                    // Special and 04 models block only file info, RGB colour, and Smart or Audio
                    // mode off commands while the car is off; other commands pass.
                    if (CarModelUtil.isAnySpecialModel(BluetoothConnectionManager.getInstance().getAddress())
                            || CarModelUtil.isModel04(BluetoothConnectionManager.getInstance().getAddress())) {
                        // Matched by substring, so any command containing one of these markers
                        // counts.
                        boolean isFilterSDKCommand = strCommand_.contains("&filename=")
                                || strCommand_.contains("Lrgb=") || strCommand_.contains("Rrgb=")
                                || strCommand_.contains("&Smart=0") || strCommand_.contains("&AudioModle=0");
                        if (isFilterSDKCommand && !BluetoothConnectionManager.getInstance().isCarOpen()) {
                            Logger.debug("bluetooth_log", "---机车已经关机");
                            showErrorHint(R.string.car_not_open_str);
                            return false;
                        }

                    }
                }
                // 显示等待对话框并开启超时计时
                if (hint) {
                    // With hint set, the previous timer is cancelled, a new one is started from
                    // the command text, and the loading view shows resId for hasDelay ms (0 keeps
                    // it until the command ends).
                    cancelTimeoutTimer();
                    sendCommandWithTimeout(strCommand_);
                    showLoadingWithDelay(resId, hasDelay);
                }
            }
        }

        // true queues the write on the Bluetooth task executor and returns true at once; false
        // writes on the calling thread and returns the write's own result.
        if (isWriteBegin) {
            Logger.debug("bluetooth_log", "execute线程");
            BluetoothTaskExecutor.getInstance().execute(() -> writeOnThread(command));
        } else {
            return writeBytes(command);
        }

        return true;
    }


    /**
     * 该设备发送过来的指令
     */
    public final void handleReply(String reply) {
        // Blank replies are dropped. For the default 0f model every reply is only logged; no event
        // or hint is produced.
        if (TextUtils.isEmpty(reply)) return;
        String strTmp = reply.trim();
        Logger.debug("bluetooth_log", "---收到回复： " + strTmp);
        if (CarModelUtil.isDefaultModel0f()) {
            return;
        }
        // Checks run in a fixed order. An "AT+" echo only ends the pending command, and a network
        // reset reply is forwarded as event 1004.
        if (strTmp.startsWith("AT+")) {
            onCommandFinished();
        } else if (strTmp.contains("NetResetMc20")) {
            EventBus.getDefault().post(new BluetoothEvent(1004, strTmp));
        } else {

            // "KeepLive" is a heartbeat: event 1007 and the manager's keep-alive are updated, and
            // the marker is removed so any text sent with it still matches below. Example:
            // "KeepLiveOK" becomes "OK" and takes the password-accepted branch.
            if (strTmp.contains("KeepLive")) {
                EventBus.getDefault().post(new BluetoothEvent(1007, "OK"));
                BluetoothConnectionManager.getInstance().setKeepAlive();
                strTmp = strTmp.replaceAll("KeepLive", "").replaceAll("KeepLive\r", "");
            }

            // 响应“Invalid CMD”
            if (strTmp.contains("Invalid CMD")) {
                // An invalid-command reply shows a hint; the pending command is ended by
                // showBluetoothFail, which runs onCommandFinished.
                Logger.debug("bluetooth_log", "无效指令");
                showToastHint(R.string.bluetooth_invalid_cmd, 0);
            } else if ("CAR:0".equals(strTmp)) {
                // Car status 0 or 1 from "AT+CAR?" is answered with the stored password.
                onCommandFinished();
                sendCarPassword();
            } else if ("CAR:1".equals(strTmp)) {
                onCommandFinished();
                sendCarPassword();
            } else if (strTmp.contains("OPEN:OK")) {
                // The car opened: event 1013 and a success message.
                onCommandFinished();

                Logger.debug("bluetooth_log", "开机执行成功");
                EventBus.getDefault().post(new BluetoothEvent(1013, ""));
                postSuccess(R.string.bluetooth_car_openned_str);
                // 响应OK
            } else if (strTmp.equals("OK") || strTmp.equals("OK\r")) {
                // Exact "OK" means the password was accepted. The car-open flag is read before
                // setCarOpen(false) and decides whether openCar follows; event 1002 is posted
                // first.
                onCommandFinished();

                boolean isCarOpenFlag = BluetoothConnectionManager.getInstance().isCarOpenFlag();
                Logger.debug("bluetooth_log", "机车密码验证通过" + "  isCarOpenFlag:" + isCarOpenFlag);
                BluetoothConnectionManager.getInstance().setCarOpen(false);

                EventBus.getDefault().post(new BluetoothEvent(1002, "OK"));

                // Silent mode opens the car whenever the flag is set; otherwise isCarOpen is
                // checked, after the setCarOpen(false) call above.
                if (isSilent) {
                    // 静默执行时自动开机
                    if (isCarOpenFlag) {
                        openCar();
                    }
                } else {
                    if (isCarOpenFlag) {
                        if (!BluetoothConnectionManager.getInstance().isCarOpen()) {
                            openCar();
                        }
                    }
                }
            } else if (strTmp.contains("FAILED")) {
                // Wrong password: hint plus event 1003.
                onCommandFinished();
                Logger.debug("bluetooth_log", "蓝牙发送密码验证失败");
                showToastHint(R.string.car_not_match_str, 0);
                EventBus.getDefault().post(new BluetoothEvent(1003, "FAILED"));

            } else if (strTmp.contains("LockCar=Ok")) {
                // Lock succeeded: success message and event 1014.
                onCommandFinished();
                Logger.debug("bluetooth_log", appContext.getString(R.string.bluetooth_lock_car_ok));
                postSuccess(R.string.bluetooth_lock_car_ok);
                EventBus.getDefault().post(new BluetoothEvent(1014, ""));
            } else if (strTmp.contains("FileTransmission=Ok") || strTmp.contains("FileTrans=Ok")) { // 文件发送成功
                // Transfer success: event 8008 and the ready flag is cleared, which re-enables
                // send-failure hints.
                EventBus.getDefault().post(new BluetoothEvent(8008, "OK"));
                BluetoothConnectionManager.getInstance().setReady(false);
                onCommandFinished();
            } else if (strTmp.contains("FileTransmission=Fail") || strTmp.contains("FileTrans=Fail")) {
                // Transfer failure: event 1009, a version hint, and the sending and ready flags
                // are cleared.
                EventBus.getDefault().post(new BluetoothEvent(1009, "OK"));
                showToastHint(R.string.update_diff_version_str, 0);

                BluetoothConnectionManager.getInstance().setSendingFile(false);
                BluetoothConnectionManager.getInstance().setReady(false);
                onCommandFinished();
            } else if (strTmp.contains("SetAlarm=Ok")) {
                // Alarm set: the command ends with a success message.
                onCommandFinished();
                postSuccess(R.string.set_alarm_success);

            } else {
                // Car status lines echoed with a setting reply are stripped first. The failure
                // list is checked before the success list. Example: "car_sn=1&Fortify=Fail"
                // contains the success marker "car_sn=" but takes the failure branch and posts
                // 1015.
                String result = strTmp.replaceAll("CAR:0\r", "").replaceAll("CAR:1\r", "");
                // Note the mix of "Faile" and "Fail" spellings; each marker must match the device
                // text exactly. A reply that matches neither list is dropped and the timeout timer
                // ends the command.
                if (result.contains("result=Faile")
                        || result.contains("LockCar=Faile")
                        || result.contains("RightColour=Faile")
                        || result.contains("AudioModle=Fail")
                        || result.contains("Smart=Fail")
                        || result.contains("Fortify=Fail")
                        || result.contains("SetTireState=1")
                        || result.contains("SetUnits=1")) {
                    // 设置失败
                    showErrorHint(R.string.send_commmand_fail_str);
                    EventBus.getDefault().post(new BluetoothEvent(1015, result));

                    onCommandFinished();
                } else if (result.contains("result=Ok") || result.contains("Smart=Ok")
                        || result.contains("RightColour=Ok") || result.contains("AudioModle=Ok")
                        || result.contains("car_sn=")
                        || result.contains("ap=Ok")
                        || result.contains("gps=") || result.contains("Fortify=Ok")
                        || result.contains("GetFortify=")
                        || result.contains("N=")
                        || result.contains("G=") || result.contains("C=")
                        || result.contains("s_gps=")
                        || result.contains("lock:")
                        || result.contains("APN=")
                        || result.contains("PKEState=")
                        || result.contains("TireDataState=")
                        || result.contains("TireSetState=")
                        || result.contains("SetTireState=0")
                        || result.contains("PairState=")
                        || result.contains("T=")
                        || result.contains("UnitsState=")
                        || result.contains("SetUnits=0")
                        || result.contains("comm=") || result.contains("OtherSet=")
                        || result.contains("SetAlarm=Ok")
                        || result.contains("GetNet=") || result.contains("SetNet=")
                        || result.contains("GetTime=") || result.contains("SetVolume=Ok")
                        || result.contains("PairRemoterState")
                        || result.contains("Gyr=") || result.contains("GetVolume=")
                        || result.contains("GetMcuVer=") || result.contains("GetVer=")
                        || result.contains("getNear=") || result.contains("nearUnlock=OK")
                        || result.contains("distanceLevel=OK")
                ) {
                    // 设置成功
                    EventBus.getDefault().post(new BluetoothEvent(1004, result));

                    // Any success marker forwards the whole stripped reply as event 1004 and ends
                    // the command; listeners parse the values.
                    onCommandFinished();
                }
            }
        }
    }

    /**
     * Posted through the OkGo delivery handler so the view is touched from that handler's thread,
     * not from a socket or executor thread.
     */
    public final void postSuccess(int content) {
        OkGo.getInstance().getDelivery().post(() -> showBluetoothSuccess(content));
    }


    /**
     * 显示指令提示
     */
    public final void showToastHint(@StringRes int resId, int hasDelay) {
        // Nothing is shown while the application reports a connection in progress.
        if (isHintEnabled()) {
            if (EApplication.getInstance2().isConnecting()) return;
            OkGo.getInstance().getDelivery().post(() -> showBluetoothFail(resId, hasDelay));//子线程运行
        }
    }

    /**
     * Re-checks the connection at display time because it is posted; a link made in the meantime
     * suppresses the hint.
     */
    private void showNotFoundHint() {
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            return;
        }
        showToastHint(R.string.bluetooth_not_found_str, -1);
    }

    /**
     * SPP success path. The socket is wrapped, the device name is stored as the manager address,
     * the transport is marked non-BLE, and the line stream is subscribed before the status query
     * so its reply is not missed.
     */
    public final void onSocketConnected(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }

        Logger.debug("bluetooth_log", "设备已经连接");
        try {

            BluetoothConnectionManager.getInstance().setSocketConnection(new BluetoothConnection(socket));
            // The manager's address holds this device name, not a MAC. The CarModelUtil checks on
            // getAddress(), the reader's model and the ACL disconnect filter compare against it.
            String name = targetDevice != null ? targetDevice.getName() : getBlueName();
            BluetoothConnectionManager.getInstance().setAddress(name);
            // false marks the link as SPP; onConnectSuccess sets true for BLE.
            BluetoothConnectionManager.getInstance().setBleType(false);

            // Each received string goes to handleReply on the main thread.
            BluetoothConnectionManager.getInstance().getSocketConnection().receiveData(BluetoothConnectionManager.getInstance().getAddress())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new rx.Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Logger.debug("bluetooth_log", "observeStringStream -- onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A closed connection also resets manager state. Every stream error
                            // shows the connect error and clears the in-progress flag.
                            if (e != null && e instanceof ConnectionClosedException) {
                                BluetoothConnectionManager.getInstance().resetState();
                            }

                            showConnectError();
                            BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
                        }

                        @Override
                        public void onNext(String s) {
                            handleReply(s);
                        }
                    });
            // In-progress is cleared before the status query, then success is shown and event 100
            // announces the connection.
            BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
            requestCarStatus();
            postSuccess(R.string.bluetooth_connect_succes_str);
            EventBus.getDefault().post(new BluetoothEvent(100, ""));
            Logger.debug("bluetooth_log", "设备连接成功 -- " + name);
            // Clearing the application's connecting flag re-enables showToastHint and
            // showConnectError, which stay silent while it is set.
            EApplication.getInstance2().setConnecting(false);
        } catch (Exception e) {
            showConnectError();
            BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
        }
    }

    public final void showConnectError() {
        Logger.debug("bluetooth_log", "---showBlueConnectError    isShowHintAndErrorMsg:  " + isHintEnabled());
        if (isHintEnabled()) {
            // Suppressed while connecting; otherwise the posted not-found hint checks the
            // connection again before showing.
            if (EApplication.getInstance2().isConnecting()) return;
            OkGo.getInstance().getDelivery().post(() -> showNotFoundHint());
        }
    }

    public final void onConnectSuccess() {

        // BLE success path. The OTA flag is cleared because the link is back, then indications are
        // enabled so replies reach handleReply.
        isOtaPending = false;
        // 订阅返回指令
        subscribeIndicate();
        postSuccess(R.string.bluetooth_connect_succes_str);
        // The default 0f model gets no status query or upgrade resume: it announces the link
        // (event 100) and stops.
        if (CarModelUtil.isDefaultModel0f()) {

            BluetoothConnectionManager.getInstance().setBleType(true);
            EventBus.getDefault().post(new BluetoothEvent(100, ""));
            EApplication.getInstance2().setConnecting(false);
            return;
        }

        // The status query waits 500 ms after indications are enabled.
        OkGo.getInstance().getDelivery().postDelayed(() -> {
            requestCarStatus();
        }, 500);

        BluetoothConnectionManager.getInstance().setBleType(true);
        EventBus.getDefault().post(new BluetoothEvent(100, ""));
        EApplication.getInstance2().setConnecting(false);

        Logger.debug("bluetooth_log", "connectSuccess isDG_a1_Type: " + CarModelUtil.isModelA1(getBlueName()) + " isDG_B1_Type: " + CarModelUtil.isModelB1(getBlueName()) + " getDefaultCarSn: " + UserDataUtil.getInstance().getDefaultCarSn() + " getBlueName: " + getBlueName() + " isUpdateMode: " + BluetoothConnectionManager.getInstance().isInUpdateMode() + " - " + !TextUtils.isEmpty(updateFilePath));
        // For these models, a link that comes back in update mode with an asset source or a file
        // path posts event 1018 so the upgrade continues.
        if (CarModelUtil.isModelA1(getBlueName())
                || CarModelUtil.isModelB1(getBlueName())
                || CarModelUtil.isModel0c(getBlueName())
                || CarModelUtil.isModel10(getBlueName())
                || CarModelUtil.isModel0e(getBlueName())
                || CarModelUtil.isModel13(getBlueName())
                || CarModelUtil.isModel0d(getBlueName())) {
            if (BluetoothConnectionManager.getInstance().isInUpdateMode()) {
                if (assetMode || !TextUtils.isEmpty(updateFilePath)) {
                    // 重新连接后继续升级流程
                    EventBus.getDefault().post(new BluetoothEvent(1018, ""));
                }
            }
        }
    }


    public void getApn() {
        // 获取APN参数
        sendCommandText("GAPN$", false);
    }

    /**
     * Skipped in update mode. Otherwise "AT+CAR?" is sent with a hint; the CAR:0 or CAR:1 reply
     * then triggers the password.
     */
    public boolean requestCarStatus() {
        // 升级模式，连接不发送指令
        if (BluetoothConnectionManager.getInstance().isInUpdateMode()) {
            return false;
        }
        Logger.debug("bluetooth_log", "toNoticeCar getContext:" + context);
        return sendCommand("AT+CAR?\r");
    }

    /**
     * Enabling uses a dialog and timeout; disablePke below sends without them.
     */
    public boolean enablePke() {
        // 启用PKE
        Logger.debug("bluetooth_log", "toSetPKE getContext:" + context);
        return sendCommand("SetPKE=1$");
    }

    public boolean disablePke() {
        // 禁用PKE
        Logger.debug("bluetooth_log", "toSetPKE getContext:" + context);
        return sendCommandText("SetPKE=0$", false);
    }


    /**
     * The reply contains "GetFortify=", which handleReply forwards as event 1004.
     */
    public void getFortify() {
        sendCommandText("car_sn=" + getCarSn() + "&GetFortify$", true);
    }

    /**
     * Sent with a dialog and a 70 s default timeout.
     */
    public void findCar() {
        sendCommandText("FindCar$", true);
    }

    /**
     * For special and 04 models this command is blocked in sendRawData while the car is off.
     */
    public void disableSmart() {
        String sendCommand = "car_sn=" + getCarSn() + "&Smart=0$";
        sendCommand(sendCommand);
    }

    /**
     * "&Fortify=1$" arms and "&Fortify=0$" disarms; the replies "Fortify=Ok" and "Fortify=Fail"
     * are matched in handleReply.
     */
    public boolean sendFortify(boolean enable) {
        String sendCommand = "car_sn=" + getCarSn() + "&Fortify=" + (enable ? "1" : "0") + "$";
        return sendCommand(sendCommand);
    }

    /**
     * Blocked like Smart=0 for special and 04 models when the car is off.
     */
    public void disableAudioMode() {
        String sendCommand = "car_sn=" + getCarSn() + "&AudioModle=0$";
        sendCommand(sendCommand);
    }

    /**
     * Brightness is fixed at 8 in this message; only LedRatevalue and AutoLed come from the
     * arguments.
     */
    public void sendAutoLedConfig(String carSn, String brightnessvalue, String lightState) {
        String sendCommand = "car_sn=" + carSn + "&Brightnessvalue=8&LedRatevalue=" + brightnessvalue + "&AutoLed=" + lightState + "$";
        // Set brightness configuration
        sendCommandText(sendCommand, false);
    }

    /**
     * Sends the model's three values and then saves the model locally, whatever the result of the
     * send.
     */
    public void sendBrightnessConfig(SetLightConfigModel brightModel, boolean hint) {

        if (brightModel == null) return;

        String sendCommand = "car_sn=" + getCarSn() + "&Brightnessvalue=" + brightModel.getBrightnessValue() + "&LedRatevalue=" + brightModel.getLedRateValue() + "&AutoLed=" + brightModel.getAutoBrightnessValue() + "$";
        sendCommandText(sendCommand, hint);
        // Saved under the current default car serial.
        saveLightConfig(brightModel);
    }

    /**
     * Action run by SendInfoManager for each message it emits; saveLightConfig skips a null model,
     * so messages queued by sendColorConfig are sent without saving.
     */
    private void applyLightConfig(SetLightConfigModel lightModel, String sendMsg) {

        sendCommandText(sendMsg, false);
        saveLightConfig(lightModel);
    }

    /**
     * Stored per car serial, so switching the default car reads a different config.
     */
    public void saveLightConfig(SetLightConfigModel lightModel) {
        if (lightModel == null) {
            return;
        }
        PrefsUtil.setLocalLightConfig(appContext, lightModel, getCarSn());
    }

    /**
     * Reply "GetVer=" is posted as event 1004.
     */
    public void getVersion() {
        sendCommandText("GetVer$", false);
    }

    /**
     * Reply "GetMcuVer=" is posted as event 1004.
     */
    public void getMcuVersion() {
        // 单片机版本
        sendCommandText("GetMcuVer$", false);
    }

    /**
     * Get car volume level
     */
    public void getVolume() {
        // Reply "GetVolume=" is posted as event 1004.
        sendCommandText("GetVolume$", false);
    }

    /**
     * Reply "getNear=" is posted as event 1004.
     */
    public void getNearStatus() {
        sendCommandText("getNear$", false);
    }

    /**
     * Not sent to default 08 or 01 models. Otherwise the phone's current local time is sent as
     * "yyyy-MM-dd HH:mm:ss".
     */
    public void syncDeviceTime() {

        if (CarModelUtil.isDefaultModel08() || CarModelUtil.isDefaultModel01()) {
            return;
        }
        // 设置时间
        sendCommandText("sync time=" + DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss") + "$", false);
    }

    /**
     * Goes out through sendBytesOnce with hint on, so a dialog and a 70 s timer cover the reply.
     */
    public void getDeviceTime() {
        // get car time
        sendCommandDelayed("GetTime$", true, 2000);
    }

    /**
     * Reply "GetNet=" is posted as event 1004.
     */
    public void getNetStatus() {
        sendCommandText("GetNet$", false);
    }

    public boolean setNetMode(boolean isAutomatic) {
        // Set net mode
        int apn = isAutomatic ? 1 : 4;
        // Automatic mode sends "SetNet=1$", otherwise "SetNet=4$".
        String sendCommand = "SetNet=" + apn + "$";
        return sendCommandText(sendCommand, true);
    }

    /**
     * The argument goes into the message unchanged; the device's "distanceLevel=OK" ends the
     * command.
     */
    public void setDistanceLevel(int volume) {
        sendCommandText("distanceLevel=" + volume + "$", true);
    }

    /**
     * Per-command timeout. Only onFinish acts: it shows the timeout toast, clears the ready flag
     * so send failures are hinted again, and ends the command.
     */
    public class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are unused because the interval equals the whole duration.
         */
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // Reached only if no reply ended the command first; onCommandFinished cancels the
            // timer before it expires.
            Logger.debug("bluetooth_log", "CountDownTimerUtil onFinish ");
            SpeedUnitUtil.showToast(R.string.bluetooth_communication_timeout_str);
            BluetoothConnectionManager.getInstance().setReady(false);

            // 发送指令超时
            onCommandFinished();
        }
    }

    /**
     * Hints are tied to the manager's shared running flag, so setShowHint on one presenter affects
     * every presenter.
     */
    public boolean isHintEnabled() {
        return BluetoothConnectionManager.getInstance().isRunning();
    }

    /**
     * Turning this off also stops onCommandFinished from posting event 1010 and hiding the loading
     * view.
     */
    public void setShowHint(boolean showHint) {
        BluetoothConnectionManager.getInstance().setRunning(showHint);
        Logger.debug("bluetooth_log", "--setShowHintAndErrorMsg " + showHint);
    }

    /**
     * 发送擦除指令（文件长度与校验和）
     */
    public final void sendEraseCommand() {
        // Upgrade step for flag 132. The whole image is read once to get an 8-bit additive
        // checksum. The length is padded to a multiple of 4 and a 6-byte header is sent directly;
        // on an accepted reply, flag 128 starts programming.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The view call below runs on the executor thread.
                EApplication.getInstance2().setDebugMode(true);
                Logger.debug("debug", "updateSendStart22 getBaseView: " + getView());
                // 显示APP升级对话框
                getView().showProgressLoading(context.getString(R.string.bluetooth_upgrading_str));

                InputStream is = null;

                try {
                    // The image comes from the bundled "APP.BIN" asset in asset mode, otherwise
                    // from the stored update path.
                    if (isAssetMode()) {
                        is = context.getAssets().open("APP.BIN");
                    } else {
                        is = new FileInputStream(new File(getUpdatePath()));
                    }

                    // The length is taken from available() before any read, as the number of bytes
                    // the stream reports.
                    int length = is.available();
                    Logger.debug("debug", "updateSendErase File length: " + length);

                    byte[] buffer = new byte[1024];
                    byte[] flagByte = new byte[6];

                    Arrays.fill(flagByte, (byte) 0);

                    // A byte accumulator, so the sum wraps modulo 256.
                    byte crc = 0;
                    while (true) {
                        int sz = is.read(buffer, 0, 1024);
                        if (sz <= 0) {
                            break;
                        }
                        Logger.debug("debug", "inputStream read len: " + sz);
                        for (int i = 0; i < sz; i++) {
                            crc += buffer[i];
                        }
                    }

                    // Padding example: 1022 bytes becomes 1022 + (4 - 2) = 1024.
                    if (length % 4 != 0) {
                        length += 4 - (length % 4);
                    }

                    Logger.debug("debug", "updateFile length: " + length);

                    // Layout: marker 0x81, the padded length big-endian in bytes 1 to 4, checksum
                    // in byte 5. For 1024 the length bytes are 00 00 04 00.
                    flagByte[0] = (byte) 0x81;
                    flagByte[1] = (byte) ((length >> 24) & 0xff);
                    flagByte[2] = (byte) ((length >> 16) & 0xff);
                    flagByte[3] = (byte) ((length >> 8) & 0xff);
                    flagByte[4] = (byte) (length & 0xff);
                    flagByte[5] = crc;

                    Logger.debug("debug", "updateSendErase send cmd: " + StringUtils.toHexString(flagByte) + " [" + flagByte.length + "]");


                    // Direct send: waits about 2 s, reads the reply, and accepts only a first
                    // reply byte of 0.
                    boolean isSuccess = transmitBytes(flagByte, true);
                    if (isSuccess) {
                        // Programming starts only on an accepted reply; a rejected one leaves the
                        // flow here with no result dialog.
                        postDelayedCommand(128, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateFailed();
                    Logger.debug("debug", "open Exception: " + e.getMessage());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送安装APP程序指令
     */
    public final void sendProgramFirmware() {

        // Upgrade step for flag 128. The image is buffered in memory, padded to a 4-byte multiple,
        // then sent in 16-byte packets, each framed as 0x82, checksum, 16-bit big-endian length,
        // data. The last packet decides success and posts flag 3 or 4.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // 数据读取类
                InputStream is = null;
                // 发送数据类
                ByteArrayInputStream bais = null;
                ByteArrayOutputStream bos = null;
                // Upgrade step for flag 128. The image is buffered in memory, padded to a 4-byte
                // multiple, then sent in 16-byte packets, each framed as 0x82, checksum, 16-bit
                // big-endian length, data. The last packet decides success and posts flag 3 or 4.
                int totalLen = 0;
                // Number of zero bytes added after the last chunk so the total is a multiple of 4.
                int zeroSize = 0;
                int len = 0;
                Logger.debug("debug", "updateSendProgram");
                try {
                    if (isAssetMode()) {
                        is = context.getAssets().open("APP.BIN");
                    } else {
                        is = new FileInputStream(new File(getUpdatePath()));
                    }

                    totalLen = is.available();
                    byte[] buffer = new byte[1024];
                    bos = new ByteArrayOutputStream();

                    Logger.debug("debug", "updateSendProgram read to buffer...");
                    while ((len = is.read(buffer)) > -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();

                    Logger.debug("debug", "updateSendProgram read totalLen: " + totalLen);

                    // Example: 1030 bytes leaves 2, so zeroSize is 2 and totalLen becomes 1032.
                    if (totalLen % 4 != 0) {
                        zeroSize = 4 - (totalLen % 4);
                        totalLen += zeroSize;
                        Logger.debug("debug", "updateSendProgram read totalLen2: " + totalLen);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateFailed();
                    Logger.error("debug", "updateSendProgram read Exception: " + e.getMessage());
                    return;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                }

                try {
                    // A read failure has already returned with updateFailed, so this part runs
                    // only with a fully buffered image.
                    EApplication.getInstance2().setDebugMode(true);

                    boolean isSuccess = false;
                    int sendLen = 0;
                    int sendIndex = 0;

                    bais = new ByteArrayInputStream(bos.toByteArray());
                    bais.reset();
                    byte[] encry_data = new byte[16];

                    Logger.debug("debug", "updateSendProgram send start");
                    // Each pass reads up to 16 bytes into a zeroed buffer; the zeroing supplies
                    // the padding bytes of a short last chunk.
                    while (true) {
                        Arrays.fill(encry_data, (byte) 0);
                        len = bais.read(encry_data, 0, 16);
                        if (len < 0) {
                            Logger.debug("debug", "updateSendProgram send end isSuccess: " + isSuccess);
                            // End of data: flag 3 for success or 4 for failure, based on the last
                            // packet's result.
                            postDelayedCommand(isSuccess ? 3 : 4, 0);
                            break;
                        }

                        // 最后一包补齐到4字节对齐
                        sendLen = len != 16 ? (len + zeroSize) : len;
                        // A short chunk is sent with its padding: 6 data bytes plus zeroSize 2
                        // gives sendLen 8 and a 12-byte packet whose last two bytes are 0.
                        byte[] bytes = new byte[4 + sendLen];
                        bytes[0] = (byte) 0x82;
                        // Byte 1 holds the 8-bit sum of the real data bytes in this packet;
                        // padding adds nothing to it.
                        bytes[1] = 0;
                        bytes[2] = (byte) ((sendLen >> 8) & 0xff);
                        bytes[3] = (byte) (sendLen & 0xff);

                        // The packet starts at zero, so += copies each data byte while also
                        // summing it into byte 1.
                        for (int i = 0; i < len; i++) {
                            bytes[i + 4] += encry_data[i];
                            bytes[1] += encry_data[i];
                        }

                        // sendIndex counts padding too, so the last packet lands exactly on
                        // totalLen and progress is held at 99 until the result dialog appears.
                        sendIndex += sendLen;
                        if (totalLen != 0 && sendIndex == totalLen) {
                            postProgressUpdate(99);
                        } else {
                            postProgressUpdate((int) (sendIndex * 100.0f / totalLen));
                        }

                        // Only the packet that completes totalLen is sent direct, so only it waits
                        // about 2 s and has its reply checked. Earlier packets go out without a
                        // reply read, and a failed write ends the loop with flag 4.
                        isSuccess = transmitBytes(bytes, totalLen == sendIndex);
                        // A failed packet posts flag 4 and stops sending.
                        Logger.debug("debug", "updateSendProgram totalLen: " + totalLen + " sendIndex: " + sendIndex + " len: " + sendLen + " isSuccess: " + isSuccess);
                        if (!isSuccess) {
                            postDelayedCommand(4, 0);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateFailed();
                    Logger.error("debug", "updateSendProgram 2 " + "read Exception: " + e.getMessage());
                } finally {
                    // The auth secret is cleared after every run, whether it succeeded or failed.
                    EApplication.getInstance2().setAuthSecret("");
                    if (bais != null) {
                        try {
                            bais.close();
                        } catch (Exception e) {
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 旧版升级流程：读取信息、擦除、写入、校验、结束
     */
    public final void updateLegacyFirmware() {

        // Upgrade step for flag 225, in five stages: query info, erase enough blocks, write
        // 16-byte chunks, resend them as verify reads, then a final status query. A rejected stage
        // returns early and logs only.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                ByteArrayOutputStream bos = null;
                int totalLen = 0;
                int len = 0;
                Logger.debug("debug", "update579OldSDK");
                try {
                    if (isAssetMode()) {
                        is = context.getAssets().open("APP.BIN");
                    } else {
                        is = new FileInputStream(new File(getUpdatePath()));
                    }

                    // Unlike the other flows, no 4-byte padding is applied here.
                    totalLen = is.available();
                    byte[] buffer = new byte[1024];
                    bos = new ByteArrayOutputStream();

                    Logger.debug("debug", "update579OldSDK read to buffer...");
                    while ((len = is.read(buffer)) > -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();

                    Logger.debug("debug", "update579OldSDK read totalLen: " + totalLen);
                } catch (Exception e) {
                    e.printStackTrace();
                    updateFailed();
                    Logger.error("debug", "update579OldSDK " + "read Exception: " + e.getMessage());
                    return;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                }

                ByteArrayInputStream bais = null;
                try {
                    EApplication.getInstance2().setDebugMode(true);
                    // The progress view is shown from the executor thread.
                    getView().showProgressLoading(context.getString(R.string.bluetooth_upgrading_str));
                    Logger.debug("debug", "update579OldSDK step 1 start");
                    // Step 1: the info reply must be non-empty and have a non-zero first byte; an
                    // empty or zero reply stops the flow.
                    byte[] infoBytes = BleCommandBuilder.buildQueryVersion();
                    Logger.error("debug", "###update579OldSDK getInfoCmd: " + StringUtils.toHexString(infoBytes));
                    transmitBytes(infoBytes, true);
                    if (lastResponse == null || lastResponse.length == 0
                            || lastResponse[0] == 0) {
                        Logger.error("debug", "###update579OldSDK get info fail!");
                        Logger.error("debug", "###update579OldSDK updateRecData: " + StringUtils.toHexString(lastResponse));
                        return;
                    }

                    // 设备返回的擦除块大小
                    int blockSize = (lastResponse[6] & 0xff) * 256 + (lastResponse[5] & 0xff);
                    // Ceiling division: with block size 1024 and 3000 bytes, (1023 + 3000) / 1024
                    // = 3 blocks.
                    int blockCount = (blockSize - 1 + totalLen) / blockSize;
                    Logger.debug("debug", "update579OldSDK step 1 end");
                    Logger.debug("debug", "update579OldSDK step 2 start nBlocks: " + blockCount + " eraseBlocks: " + blockSize);
                    byte[] eraseBytes = BleCommandBuilder.buildSetParamsCommand(0, blockCount);
                    Logger.error("debug", "###update579OldSDK eraseCmd: " + StringUtils.toHexString(eraseBytes));
                    // Step 2 needs both a successful direct send and a reply whose first byte is
                    // 0.
                    if (!transmitBytes(eraseBytes, true) || lastResponse == null || lastResponse.length == 0
                            || lastResponse[0] != 0) {
                        Logger.error("debug", "###update579OldSDK erase fail!");
                        Logger.error("debug", "###update579OldSDK updateRecData: " + StringUtils.toHexString(lastResponse));
                        return;
                    }
                    Logger.debug("debug", "update579OldSDK step 2 end");
                    Logger.debug("debug", "update579OldSDK step 3 start");

                    // 写入数据
                    bais = new ByteArrayInputStream(bos.toByteArray());
                    bais.reset();
                    // Step 3 writes each chunk at offset sendIndex without waiting for a reply; a
                    // failed write stops the flow.
                    byte[] data = new byte[16];
                    int sendIndex = 0;
                    while (true) {
                        System.currentTimeMillis();
                        Arrays.fill(data, (byte) 0);
                        len = bais.read(data, 0, 16);
                        if (len < 0) {
                            Logger.debug("debug", "update579OldSDK step 3 end");
                            Logger.debug("debug", "update579OldSDK step 4 start");
                            bais.close();
                            break;
                        }
                        if (len != 16) {
                            len += 0;
                        }
                        byte[] writeBytes = BleCommandBuilder.buildWriteChunk(sendIndex + 0, data, 0);
                        boolean isSuccess = transmitBytes(writeBytes, false);
                        if (!isSuccess) {
                            Logger.debug("debug", "###update579OldSDK send file failed");
                            return;
                        }
                        // The offset grows by the bytes actually read, so a short last chunk
                        // advances by its real length.
                        sendIndex += len;
                        Logger.debug("debug", "update579OldSDK totalLen: " + totalLen + " sendIndex: " + sendIndex + " len: " + len + " isSuccess: " + isSuccess);
                    }

                    // 校验数据
                    bais = new ByteArrayInputStream(bos.toByteArray());
                    // Step 4 rereads the buffer from the start and sends each chunk again as a
                    // read command; progress is reported only in this pass.
                    bais.reset();
                    sendIndex = 0;
                    while (true) {
                        Arrays.fill(data, (byte) 0);
                        len = bais.read(data, 0, 16);
                        if (len < 0) {
                            break;
                        }
                        if (len != 16) {
                            len += 0;
                        }
                        byte[] verifyBytes = BleCommandBuilder.buildReadChunk(sendIndex + 0, data, 0);
                        boolean isSuccess = transmitBytes(verifyBytes, false);
                        if (!isSuccess) {
                            Logger.debug("debug", "###update579OldSDK verify file failed");
                            return;
                        }
                        sendIndex += len;
                        // Reaching totalLen shows 99 instead of 100, matching the other flows.
                        if (totalLen == 0 || sendIndex != totalLen) {
                            postProgressUpdate((int) (sendIndex * 100.0f / totalLen));
                        } else {
                            postProgressUpdate(99);
                        }
                        Logger.debug("debug", "update579OldSDK totalLen: " + totalLen + " sendIndex: " + sendIndex + " len: " + len + " isSuccess: " + isSuccess);
                    }

                    Logger.debug("debug", "update579OldSDK step 4 end");
                    try {
                        // Waits 1 s after verification before the final status query.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logger.debug("debug", "update579OldSDK step 5 start");
                    byte[] endBytes = BleCommandBuilder.buildQueryStatus();
                    Logger.error("debug", "###update579OldSDK endCommand: " + StringUtils.toHexString(endBytes));
                    // Step 5 is a direct send, so success depends on the reply's first byte being
                    // 0; success posts flag 3.
                    boolean isSuccess = transmitBytes(endBytes, true);
                    if (!isSuccess) {
                        Logger.debug("debug", "###update579OldSDK send end cmd failed");
                        Logger.error("debug", "###update579OldSDK updateRecData: " + StringUtils.toHexString(lastResponse));
                        return;
                    }
                    Logger.debug("debug", "update579OldSDK step 5 end");
                    postDelayedCommand(isSuccess ? 3 : 4, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    updateFailed();
                    Logger.error("debug", "update579OldSDK 2 read Exception: " + e.getMessage());
                } finally {
                    if (bais != null) {
                        try {
                            bais.close();
                        } catch (Exception e) {
                        }
                    }
                    try {
                        bos.close();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Sends through the manager without a callback. For a direct send it clears lastResponse,
     * waits 2 s, then blocks until the read callback fires, and returns true only if the reply's
     * first byte is 0. A non-direct send returns false only when the write itself is refused.
     */
    public final boolean transmitBytes(byte[] bytes, boolean isSendDirect) {

        boolean isSuccess = true;
        if (isSendDirect) {
            setLastResponse(null);
        }
        try {
            // A refused write marks the upgrade failed and yields false.
            if (BluetoothConnectionManager.getInstance().sendBytesNoCallback(bytes)) {
                if (isSendDirect) {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                    }
                    // The latch makes the calling executor thread wait for the asynchronous read;
                    // each callback counts it down, and await has no time limit.
                    final CountDownLatch latch = new CountDownLatch(1);
                    BluetoothConnectionManager.getInstance().readData(new BleCallback() {
                        @Override
                        public void onFailure(BleException exception) {
                            Logger.debug("bluetooth_log", "---读取异常 " + exception);
                            updateFailed();
                            latch.countDown();
                        }

                        @Override
                        public void onDataReceived(BluetoothGattCharacteristic characteristic, String data) {
                            // The raw characteristic bytes are stored, not the decoded string,
                            // because the upgrade replies are binary.
                            byte[] bytes = characteristic.getValue();
                            if (bytes != null) {
                                Logger.debug("bluetooth_log", "---读取成功 data: " + StringUtils.toHexString(bytes));
                                setLastResponse(bytes);
                            }

                            latch.countDown();
                        }

                        @Override
                        public void onStateChange(boolean enable) {

                        }
                    });

                    latch.await();
                }
            } else {
                // A refused write marks the upgrade failed and yields false.
                Logger.error("bluetooth_log", "---发送异常 ");
                updateFailed();
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception during send is printed. For direct sends the result then depends only on
        // the stored reply; otherwise it stays true.
        if (isSendDirect) {
            if (getLastResponse() != null && getLastResponse().length > 0) {
                if (lastResponse[0] == 0) {
                    return true;
                } else {
                    Logger.error("bluetooth_log", "---发送异常 返回值: " + String.format("%02x", lastResponse[0]));
                    isSuccess = false;
                }
            } else {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Sent with a dialog and timeout; the reply contains "car_sn=", which handleReply forwards as
     * event 1004.
     */
    public void getConfig() {
        sendCommandText("car_sn=" + getCarSn() + "&GetConfig$", true);
    }

    /**
     * Converts the side's colour to the device's text form and builds the same long or short
     * message as sendColorConfig, but queues the model so the shared action saves it after
     * sending.
     */
    public void setLightColor(SetLightConfigModel lightModel, boolean isLeft) {
        if (lightModel == null) {
            return;
        }
        String colStr = StringUtils.colorToRgb(isLeft ? lightModel.getLeftColor() :
                lightModel.getRightColor());
        final String strSetColor = "car_sn=" + getCarSn() + "&"
                + (isLeft ? "LeftColour=" : "RightColour=") + colStr + "$";

        String sendMsg = strSetColor;

        if (CarModelUtil.isAnySpecialModel(BluetoothConnectionManager.getInstance().getAddress())
                || CarModelUtil.isModel04(BluetoothConnectionManager.getInstance().getAddress())) {
            String color = (isLeft ? "Lrgb=" : "Rrgb=") + colStr + "$";
            sendMsg = color;
        }
        // This is the same shared manager as in sendColorConfig; its action saves the model of
        // the latest call.
        pendingLightModel = lightModel;
        if (sendInfoManager == null) {
            sendInfoManager = new SendInfoManager(msg -> applyLightConfig(pendingLightModel, msg));
        }
        sendInfoManager.sendInfo(sendMsg);
    }

    /**
     * Uses the current default car serial from user data.
     */
    public boolean uploadFileWithSn(String fileName, File file) {
        return sendFileInfo(fileName, file, getCarSn());
    }

    public String getCarSn() {
        return UserDataUtil.getInstance().getDefaultCarSn();
    }

    /**
     * The target name, password and MAC live in the application object, so they are shared with
     * any other code that reads them there.
     */
    public String getBlueName() {
        return EApplication.getInstance2().getTargetBlueName();
    }

    public String getCarPassword() {
        return EApplication.getInstance2().getTargetBluePwd();
    }

    public String getBlueAddress() {
        return EApplication.getInstance2().getTargetBlueMac();
    }

    public boolean isUpdateMode() {
        return BluetoothConnectionManager.getInstance().isInUpdateMode();
    }

    /**
     * The timer is always cancelled. The event 1010 and hiding the loading view happen only while
     * hints are enabled.
     */
    public void onCommandFinished() {
        cancelTimeoutTimer();
        if (!isHintEnabled()) {
            Logger.debug("bluetooth_log", "---isShowHintAndErrorMsg() FALSE");
            return;
        }
        EventBus.getDefault().post(new BluetoothEvent(1010, "OK"));
        OkGo.getInstance().getDelivery().post(() -> hideLoadingView());//子线程运行
    }


    /**
     * Posted from onCommandFinished, so it checks detachment at the moment it runs.
     */
    private void hideLoadingView() {
        //主线程运行
        try {
            if (isDetached()) {
                return;
            }
            getView().hideLoading();
            Logger.debug("bluetooth_log", "---hideLoading  mBaseView：" + String.valueOf(getView()));
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---hideLoading Exception  已经捕获 ;" + e);
        }
    }


    /**
     * 显示错误提示信息
     */
    public final void showErrorHint(@StringRes int content) {

        // Nothing is shown while hints are off; the posted failure message also ends the pending
        // command.
        if (!isHintEnabled()) {
            return;
        }
        OkGo.getInstance().getDelivery().post(() -> showFailMessage(content));//子线程运行
    }

    /**
     * Stores path and asset mode first, so onReconnectedStartUpdate and onConnectSuccess can
     * restart with the same source after a reconnect.
     */
    public void startUpdate(String path, boolean isAssetUpgrade) {

        Logger.debug("bluetooth_log", "doUpdate");

        updateFilePath = path;
        assetMode = isAssetUpgrade;

        // 蓝牙是否开启
        if (!BluetoothConnectionManager.getInstance().isSocketStarted()) {
            // With the adapter off, enabling is requested and the upgrade must be started again.
            Logger.debug("bluetooth_log", "---蓝牙未开启");
            showErrorHint(R.string.bluetooth_closed_str);
            enableBluetooth();
            return;
        }

        // 是否已经连接
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            // Not connected: hint, short pause, then a permission request that reconnects; the
            // upgrade must be started again.
            Logger.debug("bluetooth_log", "---未获取到连接资源");
            showErrorHint(R.string.no_bluetooth_connect_str);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 连接蓝牙
            requestBluetoothPermission();
            return;
        }


        // 已处于升级模式，直接开始擦除
        if (isUpdateMode()) {

            // Already in update mode: a fresh executor is made and the erase step (flag 132) runs
            // after 1000 ms.
            executor = Executors.newCachedThreadPool();
            postDelayedCommand(132, 1000);

        } else {

            // 需要开机才能升级的机车型号
            boolean isModel01 = CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())
                    || CarModelUtil.isModel05(BluetoothConnectionManager.getInstance().getAddress())
                    || CarModelUtil.isModel08(BluetoothConnectionManager.getInstance().getAddress());

            // Models 01, 05 and 08 must be open before the device can enter update mode.
            if (isModel01 && !BluetoothConnectionManager.getInstance().isCarOpen()) {
                showErrorHint(R.string.car_not_open_str);
            } else {
                byte[] bytes = "ota$".getBytes();
                // "ota$" is sent with a dialog and timeout, and the integer is passed as the
                // loading text resource id.
                sendRawData(bytes, true, 2131820591, true, 0);
                // Marks the OTA as pending so a later disconnect posts event 1018 and
                // onConnectSuccess clears the flag.
                isOtaPending = true;
            }

        }
    }


    /**
     * Only clears the shared updating flag; no dialog or event is produced here.
     */
    public final void updateFailed() {
        isUpdating = false;
        Logger.debug("bluetooth_log", "---升级失败 ");
    }


    /**
     * Re-runs startUpdate with the stored static path and mode.
     */
    public void onReconnectedStartUpdate() {
        Logger.debug("bluetooth_log", "doUpdateOnReconnected");
        startUpdate(updateFilePath, assetMode);
    }

    /**
     * Clears the application's stored target name, MAC and password through the three setters
     * below.
     */
    public void clearTargetInfo() {
        setUpdateVersion(null);
        setUpdatePath(null);
        setUpdateBlock(null);
    }

    /**
     * Despite the name, this writes the application's target MAC, not updateFilePath.
     */
    public void setUpdatePath(String target) {
        EApplication.getInstance2().setTargetBlueMac(target);
    }

    /**
     * Writes the application's target name, which getBlueName returns.
     */
    public void setUpdateVersion(String deviceName) {
        EApplication.getInstance2().setTargetBlueName(deviceName);
    }

    /**
     * Writes the application's target password, which sendCarPassword sends.
     */
    public void setUpdateBlock(String password) {
        EApplication.getInstance2().setTargetBluePwd(password);
    }

    /**
     * Dispatches upgrade steps and result dialogs on the main handler after the delay. 132 erase,
     * 128 program and 225 legacy hand work to the executor; 3 and 4 show success or failure
     * dialogs; any other flag does nothing.
     */
    public final void postDelayedCommand(int flag, int delay) {
        MainThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (flag) {
                    case 132:
                        sendEraseCommand();
                        break;
                    case 128:
                        // 发送安装APP指令
                        sendProgramFirmware();
                        break;
                    case 225:
                        updateLegacyFirmware();
                        break;
                    // The failure dialog appears only when the view is a BaseActivity.
                    case 4: {
                        if (getView() instanceof BaseActivity) {
                            getView().hideAnnularLoading();
                            BaseActivity baseActivity = (BaseActivity) getView();
                            baseActivity.showErrorDialog(null, context.getString(R.string.send_app_failed));
                        }
                    }
                    break;
                    // Success shows the dialog for a BaseActivity view and posts event 1020 for
                    // any view.
                    case 3: {
                        if (getView() instanceof BaseActivity) {
                            getView().hideAnnularLoading();
                            BaseActivity baseActivity = (BaseActivity) getView();
                            baseActivity.showErrorDialog(null, context.getString(R.string.send_app_successed));
                        }
                        // 升级成功
                        EventBus.getDefault().post(new BluetoothEvent(1020, ""));
                    }
                    break;
                }
            }
        }, delay);
    }

    /**
     * Static accessors let the executor runnables read the upgrade source and reply without a
     * presenter reference.
     */
    public static boolean isAssetMode() {
        return assetMode;
    }

    public static String getUpdatePath() {
        return updateFilePath;
    }

    public static byte[] getLastResponse() {
        return lastResponse;
    }

    /**
     * Written from the read callback thread and read by the upgrade thread after the latch is
     * released.
     */
    public static void setLastResponse(byte[] lastResponse) {
        BluetoothPresenter.lastResponse = lastResponse;
    }

    /**
     * Routes indicated data to indicateCallback, then to handleReply.
     */
    public void subscribeIndicate() {
        // 订阅返回指令
        BluetoothConnectionManager.getInstance().enableIndicate(indicateCallback);
    }

    /**
     * Looks only at bonded devices whose name equals the stored name. True means a match was found
     * and passed to connectByDevice, even if that call then skips it because a link is active or
     * starting.
     */
    public final boolean connectWithName() {
        final String scanName = getBlueName();
        Log.d("debug", "####connectWithName: " + scanName);
        if (StringUtils.isEmpty(scanName)) {
            return false;
        }
        BluetoothDevice dev = findBondedDevice(scanName);
        Log.d("debug", "connectWithName dev: " + dev);


        if (dev != null) {
            Log.d("bluetooth_log", "###connectWithName...");

            Log.d("debug", "###connectWithName...");
            connectByDevice(dev);
            return true;
        }
        return false;
    }


    /**
     * 绑定
     */
    public final void pairDevice() {
        // SecurityException: Need android.permission.BLUETOOTH_CONNECT permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != 0) {
            // 0 is PERMISSION_GRANTED. As in findBondedDevice, this check applies only on API 31+.
            return;
        }
        Log.d("bluetooth_log", "###pairDevice...");

        Log.d("debug", "pairDevice dev: " + targetDevice);

        // Bonds with the last target device; with no target nothing happens.
        if (targetDevice != null) {
            targetDevice.createBond();
        }
    }

    /**
     * Removes the bond of the bonded device with the stored name; nothing happens if the name is
     * empty or no device matches.
     */
    public final void clearBondByName() {
        final String scanName = getBlueName();
        Log.d("debug", "####deleteBondDeviceByName: " + scanName);
        if (StringUtils.isEmpty(scanName)) {
            return;
        }
        BluetoothDevice dev = findBondedDevice(scanName);

        Log.d("debug", "deleteBondDevice getBondDevice: " + dev);
        if (dev != null) {
            removeBondDevice(dev);
        }
    }

    /**
     * Returns the first bonded device whose name exactly equals scanName, or null. On API 31+ it
     * also returns null without BLUETOOTH_CONNECT, because reading bonded devices there needs it.
     */
    public final BluetoothDevice findBondedDevice(String scanName) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 若未获取到权限，不执行
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != 0) {
                return null;
            }
        }
        // 获得与本地蓝牙适配器绑定的全部远端蓝牙设置集合
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices != null) {
            Log.d("debug", "getBondDevice pairedDevices: " + pairedDevices.size());
            // 遍历全部的远端设备
            for (BluetoothDevice device : pairedDevices) {
                // An exact, case-sensitive match is used, and devices with no name never match.
                if (scanName.equals(device.getName())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Unbonds the last device chosen for connection, if any.
     */
    public void unpairDefaultDevice() {
        Log.d("debug", "###unpairDefaultDevice " + targetDevice);
        if (targetDevice != null) {
            removeBondDevice(targetDevice);
        }
    }

    /**
     * 通过反射解除配对
     */
    public final void removeBondDevice(BluetoothDevice device) {
        // Calls BluetoothDevice.removeBond by reflection because it is not public API. Any failure
        // is logged and ignored.
        if (device == null) {
            return;
        }
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);

            Log.d("debug", "###unpairDevice");
        } catch (Exception e) {
            Log.e("debug", String.valueOf(e));
        }
    }

    /**
     * Reuses one dialog instance and shows it only when it is not already added, using its class
     * name as tag.
     */
    public void showSimNetDialog(FragmentManager fm) {
        if (simNetDialog == null) {
            simNetDialog = new SimNetDialogFragment();
        }
        if (!simNetDialog.isAdded()) {
            simNetDialog.show(fm, simNetDialog.getClass().getSimpleName());
        }
    }


    /**
     * 取消订阅
     */
    public static void unsubscribeQuietly(Subscription subscription) {
        // Null and already-unsubscribed subscriptions are ignored, so repeated teardown calls are
        // harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns the manager's immediate send result. Later failures show a hint only when the ready
     * flag is clear, so failures during a file transfer stay quiet.
     */
    public final boolean writeBytes(byte[] command) {
        return BluetoothConnectionManager.getInstance().sendBytes(command, new BleCallback() {
            @Override
            public void onFailure(BleException exception) {
                if (!BluetoothConnectionManager.getInstance().isReady()) {
                    showErrorHint(R.string.send_commmand_fail_str);
                    Logger.debug("bluetooth_log", "---1发送指令失败" + exception);
                }
            }

            @Override
            public void onStateChange(boolean enable) {
            }

            @Override
            public void onDataReceived(BluetoothGattCharacteristic characteristic, String data) {
            }
        });
    }


    /**
     * 更新进度
     */
    private void updateProgressLoading(int progress) {
        // Called on the delivery handler; any exception from the view is caught and logged.
        try {
            if (isDetached()) {
                return;
            }
            getView().updateLoadingCurrentProgress(progress);
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---updateSendProgressLoading Exception  已经捕获 ;" + e);
        }
    }

    /**
     * No progress is posted while hints are off.
     */
    public final void postProgressUpdate(int progress) {
        if (!isHintEnabled()) {
            return;
        }
        OkGo.getInstance().getDelivery().post(() -> updateProgressLoading(progress));//子线程运行
    }
}
