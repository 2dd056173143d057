/*
 * Drives Bluetooth device search and connection for a search screen, and routes replies from the
 * connected device back to the app. requestPermissionsAndConnect leads through connectInBackground
 * to subscribeBluetoothEvents, which subscribes to the device, intent, discovery and adapter-state
 * streams of the BluetoothConnectionHelper singleton; each subscription is created only when its
 * field is null. Found devices are either listed in the view (quiet mode) or, when they match the
 * saved target name or address, connected through connectCallback. After services are discovered,
 * writeCallback receives data for handleReply, which posts an event and clears the loading hint
 * and the 180-second timer armed by sendMessageInternal. Hints and errors appear only while the
 * helper reports running, most view work is posted and re-checks isDetached, and detachView stops
 * connections, subscriptions and the timer.
 */
package app.presenter2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.BleBluetoothMgr;
import com.brimetor.ecooter.bluetooth.data.ScanResult;
import com.brimetor.ecooter.bluetooth.exception.BleException;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.ISearchBlueView;
import com.brimetor.ecooter.util.bluetooch.BluetoothTaskExecutor;
import com.brimetor.ecooter.util.bluetooch.SendInfoManager;
import com.brimetor.ecooter.util.MainThreadHandler;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.lzy.okgo.OkGo;

import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import app.bluetooth2.ValueMatchers;
import app.util.Logger;
import logging.HexCodec;
import rx.android.schedulers.AndroidSchedulers;
import event.BluetoothEvent;
import blecallback.BleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BluetoothSearchPresenter extends BasePresenter<ISearchBlueView> {
    /**
     * The subscription fields are assigned in subscribeBluetoothEvents behind null checks and
     * released together in unsubscribeAll.
     */
    public Subscription aclConnectSubscription;
    public Subscription aclDisconnectSubscription;
    public Subscription bondSubscription;
    /**
     * Set by initContext from getContext, falling back to defaultContext; it is the context handed
     * to the permission request.
     */
    public Context appContext;
    public Subscription deviceSubscription;
    public Subscription discoveryFinishSubscription;
    public Subscription discoveryStartSubscription;
    /**
     * devices keeps the order shown in the view, and deviceAddresses is keyed by device for the
     * duplicate check in addDevice; notifySearchStarted clears both together.
     */
    public List<BluetoothDevice> devices = new ArrayList<>();
    public Map<BluetoothDevice, String> deviceAddresses = new HashMap<>();
    /**
     * In quiet mode this picks which device types handleDeviceByType lists: false lists type 1
     * devices, true lists type 2, and type 3 is listed either way.
     */
    public boolean autoConnectEnabled = true;
    public Context defaultContext;
    /**
     * True by default: found devices are listed for the user instead of being auto-connected, and
     * connection loading and error hints are suppressed.
     */
    public boolean quietMode = true;
    public boolean pending = false;
    public int retryCount = 3;
    /**
     * Milliseconds before the second startDiscovery call in startConnectOrDiscover; it drops to
     * 100 when the saved address is "-1" and is never restored.
     */
    public int retryDelay = 6000;
    public SendInfoManager sendInfoManager;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null whenever no timeout is pending; scheduleTimeout creates it, and cancelTimeoutTimer
     * cancels it and sets it back to null.
     */
    public ConnectionTimeoutTimer timeoutTimer;
    /**
     * Handed to connectBle by connectDevice and matchDevice. Failures and disconnects both reset
     * the helper and go to showConnectError, and the keep-alive flag brackets a connection attempt
     * from onConnecting to onServicesDiscovered.
     */
    public BleBluetoothMgr.Callback connectCallback = new BleBluetoothMgr.Callback() {
        @Override
        public void onConnectFail() {
            Logger.debug("bluetooth_log", "onConnectFail   ---");
            BluetoothConnectionHelper.getInstance().reset();
            // showConnectError does nothing in quiet mode or while the helper is not running.
            BluetoothSearchPresenter.this.showConnectError();
        }

        @Override
        public void onDisConnected(BluetoothGatt bluetoothGatt) {
            Logger.debug("bluetooth_log", "onDisConnected   ---");
            BluetoothConnectionHelper.getInstance().reset();
            BluetoothSearchPresenter.this.showConnectError();
        }

        @Override
        public void onStartScan() {
            Logger.debug("bluetooth_log", "onStartScan   ---");
        }

        @Override
        public void onScanning(ScanResult scanResult) {
            BluetoothDevice device = scanResult.getDevice();
            if (device != null) {
                Logger.debug("bluetooth_log", "onScanning   ---" + device.getName() + " mac:" + device.getAddress());
            }
        }

        @Override
        public void onScanComplete() {
            Logger.debug("bluetooth_log", "onScanComplete   ---");
        }

        @Override
        public void onConnecting() {
            Logger.debug("bluetooth_log", "onConnecting   ---");
            // While this flag is true, connectByDevice, matchDevice and startConnectOrDiscover all
            // skip starting another connection.
            BluetoothConnectionHelper.getInstance().setKeepAliveEnabled(true);
            BluetoothSearchPresenter.this.showLoadingById(2131820650);
        }

        @Override
        public void onServicesDiscovered() {
            Logger.debug("bluetooth_log", "onServicesDiscovered   ---BLE设备已经连接");
            // Cleared before onConnectedSuccess, so the discovery-finished check in
            // subscribeBluetoothEvents sees no attempt in progress and relies on isConnected.
            BluetoothConnectionHelper.getInstance().setKeepAliveEnabled(false);
            BluetoothSearchPresenter.this.onConnectedSuccess();
        }
    };
    /**
     * Registered through enableIndicate after services are discovered; each received payload goes
     * to handleReply, while failures are only logged.
     */
    public BleCallback writeCallback = new BleCallback() {
        @Override
        public void onStateChange(boolean connected) {
        }

        @Override
        public void onFailure(BleException exception) {
            Logger.debug("bluetooth_log", "---indicate onFailure" + exception);
        }

        @Override
        public void onDataReceived(BluetoothGattCharacteristic characteristic, String content) {
            BluetoothSearchPresenter.this.handleReply(content);
        }
    };
    public Subscription stateSubscription;

    /**
     * Only onFinish does work: it shows a toast and calls hideHintAndError, which also cancels
     * this timer and clears the presenter's reference to it.
     */
    public class ConnectionTimeoutTimer extends CountDownTimer {
        public ConnectionTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Logger.debug("bluetooth_log", "CountDownTimerUtil onFinish ");
            SpeedUnitUtil.showToast(2131821344);
            hideHintAndError();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Null-safe and skips subscriptions already released; the field still holds its reference
     * afterwards.
     */
    public static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * defaultContext is set before initContext so the fallback exists, and setRunning(true) turns
     * on isShowingHints for every hint and error path.
     */
    @Inject
    public BluetoothSearchPresenter() {
        this.defaultContext = EApplication.getInstance2();
        initContext();
        initPresenter();
        BluetoothConnectionHelper.getInstance().setRunning(true);
    }

    /**
     * Stops any current connections, stores the device's address and name as the target later used
     * by matchDevice and startConnectOrDiscover, then connects.
     */
    public void connectDevice(BluetoothDevice device) {
        disconnectDevice();
        saveBlueAddress(device.getAddress());
        saveBlueName(device.getName());
        BluetoothConnectionHelper.getInstance().connectBle(device, this.connectCallback);
    }

    /**
     * Duplicates are found through BluetoothDevice equality, which Android bases on the address;
     * the view gets the whole list plus the device just added.
     */
    public final void addDevice(BluetoothDevice device) {
        if (!this.deviceAddresses.containsKey(device)) {
            this.deviceAddresses.put(device, device.getAddress());
            this.devices.add(device);
            getView().onSearchSuccess(this.devices, device);
        }
    }

    /**
     * Runs from onServicesDiscovered: indications are enabled through writeCallback before event
     * 100 is posted and the application's connecting flag is set.
     */
    public final void onConnectedSuccess() {
        registerWriteCallback();
        // showLoadingDelayed posts handleConnectSuccess, which hides the loading view and reports
        // success with this resource's text.
        showLoadingDelayed(2131820649);
        BluetoothConnectionHelper.getInstance().setBleType(true);
        EventBus.getDefault().post(new BluetoothEvent(100, ""));
        EApplication.getInstance2().setConnecting(true);
    }

    /**
     * Common entry for devices from the discovery, ACL and bond streams: null devices and anything
     * that arrives while connected or while an attempt is in progress are ignored, so repeated
     * events do not start parallel connects.
     */
    public final void connectByDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (!BluetoothConnectionHelper.getInstance().isConnected() && !BluetoothConnectionHelper.getInstance().isKeepAliveEnabled()) {
            Logger.debug("bluetooth_log", "connectionByDevice：" + device.getName() + " isConnected:" + BluetoothConnectionHelper.getInstance().isConnected() + " isConnectting:" + BluetoothConnectionHelper.getInstance().isKeepAliveEnabled());
            matchDevice(device);
        }
    }

    /**
     * A no-op once the view is detached; callers use it when the helper is not ready to send.
     */
    public final void enableBluetooth() {
        if (isDetached()) {
            Logger.debug("bluetooth_log", "---enableBluetooth isDetach");
        } else {
            BluetoothConnectionHelper.getInstance().openSocket();
        }
    }

    /**
     * The timer is cancelled first, even when hints are off. Then event 1010 with "OK" is posted
     * and the loading view is hidden in a posted runnable that swallows exceptions.
     */
    public final void hideHintAndError() {
        cancelTimeoutTimer();
        if (!isShowingHints()) {
            Logger.debug("bluetooth_log", "---isShowHintAndErrorMsg() FALSE");
            return;
        }
        EventBus.getDefault().post(new BluetoothEvent(1010, "OK"));
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked again inside the runnable because the view may detach between
                    // posting and running.
                    if (BluetoothSearchPresenter.this.isDetached()) {
                        return;
                    }
                    getView().hideLoading();
                    Logger.debug("bluetooth_log", "---hideLoading  mBaseView：" + String.valueOf(BluetoothSearchPresenter.this.getView()));
                } catch (Exception e) {
                    Logger.debug("bluetooth_log", "---hideLoading Exception  已经捕获 ;" + e);
                }
            }
        });
    }

    /**
     * subscribeBluetoothEvents is synchronized, so overlapping background calls run one after
     * another and the null checks keep subscriptions from being duplicated.
     */
    public final void connectInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSearchPresenter.this.subscribeBluetoothEvents();
            }
        }).start();
    }

    /**
     * appContext is refreshed before the request; when permission is granted the event
     * subscriptions start on a new thread, and denial does nothing.
     */
    public void requestPermissionsAndConnect() {
        initContext();
        PermissionUtil.requestLegacyBluetoothPermission(this.appContext, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                BluetoothSearchPresenter.this.connectInBackground();
            }

            @Override
            public void onDenied() {
            }
        });
    }

    /**
     * In quiet mode a named device is posted to handleDeviceByType for listing and false is
     * returned; unnamed devices are dropped. Otherwise a saved name wins: only an exact name match
     * passes. With no saved name, the address must match unless it is empty or "-1". Example: name
     * empty, address "-1", device type 2: it passes, a connect starts, and true is returned. Types
     * 1 to 3 return true even when the connect is skipped because one is in progress.
     */
    public final boolean matchDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        String targetBlueName = getBlueName();
        String blueAddress = getBlueAddress();
        // Read now and captured as final so the posted runnable uses this value.
        final int deviceType = device.getType();
        if (isQuietMode()) {
            if (TextUtils.isEmpty(device.getName())) {
                return false;
            }
            MainThreadHandler.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    BluetoothSearchPresenter.this.handleDeviceByType(deviceType, device);
                }
            });
            Logger.debug("bluetooth_log", "---搜索到的设备: " + device.getName() + " 类型 ：" + deviceType);
            return false;
        } else if (!TextUtils.isEmpty(targetBlueName)) {
            if (!targetBlueName.equals(device.getName())) {
                return false;
            }
        } else if (!"-1".equals(blueAddress) && !TextUtils.isEmpty(blueAddress) && !blueAddress.equals(device.getAddress())) {
            return false;
        }
        Logger.debug("bluetooth_log", "发现目标设备：" + device.getName() + "--" + device.getAddress() + "--" + String.valueOf(device.getType()));
        // Android device types 1, 2 and 3 are classic, LE and dual mode, and all three are handled
        // the same way; an unknown type returns false without connecting.
        switch (deviceType) {
            case 1:
                if (BluetoothConnectionHelper.getInstance().isKeepAliveEnabled()) {
                    Logger.debug("bluetooth_log", "正在连接，不重复操作");
                    return true;
                }
                BluetoothConnectionHelper.getInstance().connectBle(device, this.connectCallback);
                return true;
            case 2:
                if (BluetoothConnectionHelper.getInstance().isKeepAliveEnabled()) {
                    Logger.debug("bluetooth_log", "正在连接，不重复操作");
                    return true;
                }
                BluetoothConnectionHelper.getInstance().connectBle(device, this.connectCallback);
                return true;
            case 3:
                if (BluetoothConnectionHelper.getInstance().isKeepAliveEnabled()) {
                    Logger.debug("bluetooth_log", "正在连接，不重复操作");
                    return true;
                }
                BluetoothConnectionHelper.getInstance().connectBle(device, this.connectCallback);
                return true;
            default:
                return false;
        }
    }

    /**
     * The base detach runs first; then connections stop, every subscription is released, and the
     * timer is cancelled.
     */
    @Override
    public void detachView() {
        super.detachView();
        BluetoothConnectionHelper.getInstance().stopAllConnections();
        unsubscribeAll();
        cancelTimeoutTimer();
        if (this.sendInfoManager != null) {
            this.sendInfoManager.release();
        }
    }

    /**
     * Null or empty content is ignored. A trimmed reply starting with "AT+" only clears the hint;
     * any other reply is posted as event 1004 before the hint is cleared.
     */
    public final void handleReply(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String reply = content.trim();
        Logger.debug("bluetooth_log", "---收到回复： " + reply);
        if (reply.startsWith("AT+")) {
            hideHintAndError();
        } else {
            // the event carries the reply as received, untrimmed
            EventBus.getDefault().post(new BluetoothEvent(1004, content));
            hideHintAndError();
        }
    }

    /**
     * Suppressed while the helper is not running or in quiet mode; otherwise handleConnectFailure
     * runs in a posted runnable.
     */
    public final void showErrorMessage(final int messageId, final int errorCode) {
        if (isShowingHints() && !isQuietMode()) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    BluetoothSearchPresenter.this.handleConnectFailure(messageId, errorCode);
                }
            });
        }
    }

    /**
     * Runs in a posted runnable: any running timer is cancelled, and a fresh one is started unless
     * the message contains "&filename=", in which case no timeout is armed at all.
     */
    public final void scheduleTimeout(final String message) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                BluetoothSearchPresenter.this.cancelTimeoutTimer();
                if (!TextUtils.isEmpty(message)) {
                    if (message.contains("SEND_FILE_END_FLAG")) {
                    }
                    if (message.contains("&filename=")) {
                        return;
                    }
                }
                if (BluetoothSearchPresenter.this.timeoutTimer == null) {
                    // One 180-second countdown; onTick is empty, so only onFinish matters.
                    BluetoothSearchPresenter.this.timeoutTimer = new ConnectionTimeoutTimer(180000L, 180000L);
                }
                BluetoothSearchPresenter.this.timeoutTimer.start();
            }
        });
    }

    /**
     * Clearing the field makes scheduleTimeout build a new timer each time, and a second call with
     * no timer does nothing.
     */
    public final void cancelTimeoutTimer() {
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
    }

    public void disconnectDevice() {
        BluetoothConnectionHelper.getInstance().stopAllConnections();
    }

    /**
     * The target address and name live on the application instance and are written by
     * saveBlueAddress and saveBlueName, called from connectDevice.
     */
    public String getBlueAddress() {
        return EApplication.getInstance2().getTargetBlueMacSec();
    }

    public String getBlueName() {
        return EApplication.getInstance2().getTargetBlueNameSec();
    }

    public void registerWriteCallback() {
        BluetoothConnectionHelper.getInstance().enableIndicate(this.writeCallback);
    }

    public final void initPresenter() {
    }

    /**
     * The fields are not set back to null, so a later subscribeBluetoothEvents call on this
     * presenter skips every subscription whose field is set.
     */
    public final void unsubscribeAll() {
        unsubscribeQuietly(this.deviceSubscription);
        unsubscribeQuietly(this.discoveryFinishSubscription);
        unsubscribeQuietly(this.stateSubscription);
        unsubscribeQuietly(this.aclConnectSubscription);
        unsubscribeQuietly(this.aclDisconnectSubscription);
        unsubscribeQuietly(this.bondSubscription);
        unsubscribeQuietly(this.discoveryStartSubscription);
    }

    /**
     * Three branches: with no socket an error is shown and the hint cleared; in quiet mode or with
     * a saved target, the streams are subscribed and connecting starts; otherwise a different
     * error is shown and the hint cleared. Synchronized, and run on a background thread from
     * connectInBackground.
     */
    private synchronized void subscribeBluetoothEvents() {
        initPresenter();
        if (!BluetoothConnectionHelper.getInstance().hasSocket()) {
            if (isShowingHints()) {
                showErrorMessage(2131820653, 0);
            }
            hideHintAndError();
        } else if (isQuietMode() || !TextUtils.isEmpty(getBlueName()) || !TextUtils.isEmpty(getBlueAddress())) {
            if (this.deviceSubscription == null) {
                // Streams are subscribed on a new thread and delivered on the main thread; the
                // backpressure buffer queues bursts of discovered devices instead of failing in
                // RxJava 1.
                this.deviceSubscription = BluetoothConnectionHelper.getInstance().observeDevice().onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<BluetoothDevice>() {
                    @Override
                    public void call(BluetoothDevice device) {
                        BluetoothSearchPresenter.this.connectByDevice(device);
                    }
                });
            }
            if (this.aclConnectSubscription == null) {
                // The three intent subscriptions share observeIntent and each filters by one
                // action; a device reported by ACL_CONNECTED goes through connectByDevice.
                this.aclConnectSubscription = BluetoothConnectionHelper.getInstance().observeIntent().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return "android.bluetooth.device.action.ACL_CONNECTED".equals(intent.getAction());
                    }
                }).subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (bluetoothDevice != null) {
                            Logger.info("bluetooth_log", "监听到连接设备：" + bluetoothDevice.getName() + " " + bluetoothDevice.getAddress() + " ACTION_ACL_CONNECTED");
                            BluetoothSearchPresenter.this.connectByDevice(bluetoothDevice);
                        }
                    }
                });
            }
            if (this.aclDisconnectSubscription == null) {
                // On a disconnect request the helper disconnects only when the device's name
                // equals the helper's getAddress value.
                this.aclDisconnectSubscription = BluetoothConnectionHelper.getInstance().observeIntent().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return "android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED".equals(intent.getAction());
                    }
                }).subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (bluetoothDevice != null) {
                            Logger.info("bluetooth_log", "监听到断开设备：" + bluetoothDevice.getName() + " " + bluetoothDevice.getAddress() + " ACTION_ACL_DISCONNECT_REQUESTED");
                            if (bluetoothDevice.getName() != null && bluetoothDevice.getName().equals(BluetoothConnectionHelper.getInstance().getAddress())) {
                                BluetoothConnectionHelper.getInstance().disconnect();
                            }
                        }
                    }
                });
            }
            if (this.bondSubscription == null) {
                // Bond state 12 is Android's BOND_BONDED, so only a newly bonded device goes
                // through connectByDevice.
                this.bondSubscription = BluetoothConnectionHelper.getInstance().observeIntent().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return "android.bluetooth.device.action.BOND_STATE_CHANGED".equals(intent.getAction());
                    }
                }).subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
                        if (intExtra == 12) {
                            Logger.info("bluetooth_log", "监听到设备配对设备成功：" + bluetoothDevice.getName() + " " + bluetoothDevice.getAddress());
                            BluetoothSearchPresenter.this.connectByDevice(bluetoothDevice);
                        }
                    }
                });
            }
            if (this.discoveryStartSubscription == null) {
                this.discoveryStartSubscription = BluetoothConnectionHelper.getInstance().observeMessage().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).filter(ValueMatchers.anyOf(new String[]{"android.bluetooth.adapter.action.DISCOVERY_STARTED"})).subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        BluetoothSearchPresenter.this.onDiscoveryStarted(str);
                    }
                });
            }
            if (this.discoveryFinishSubscription == null) {
                // When discovery finishes, the attached view always gets onSearchOver. Outside
                // quiet mode, if more than 2000 ms have passed since the stored keep-alive time,
                // the time is stamped and an error is shown 4 s later unless a connection is then
                // in progress or established. Example: stamp 2500 ms old: stamp now, check at 4000
                // ms; stamp 1500 ms old: no check.
                this.discoveryFinishSubscription = BluetoothConnectionHelper.getInstance().observeMessage().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).filter(ValueMatchers.anyOf(new String[]{"android.bluetooth.adapter.action.DISCOVERY_FINISHED"})).subscribe(new Action1<String>() {
                    private void showErrorIfIdle() {
                        if (!BluetoothSearchPresenter.this.isShowingHints()) return;
                        if (!BluetoothConnectionHelper.getInstance().isKeepAliveEnabled() &&
                                !BluetoothConnectionHelper.getInstance().isConnected()) {
                            BluetoothSearchPresenter.this.showErrorMessage(2131820647, -1);
                        }
                    }

                    @Override
                    public void call(String action) {
                        long elapsed = System.currentTimeMillis() - BluetoothConnectionHelper.getInstance().getLastKeepAliveTime();
                        Logger.debug("bluetooth_log", "结束搜索 times：" + elapsed);
                        if (!BluetoothSearchPresenter.this.isDetached()) {
                            getView().onSearchOver();
                        }
                        if (!BluetoothSearchPresenter.this.isQuietMode() && elapsed > 2000L) {
                            // The fresh stamp keeps another finish within 2000 ms from scheduling
                            // a second check.
                            BluetoothConnectionHelper.getInstance().setLastKeepAliveTime(System.currentTimeMillis());
                            // new Handler() binds to the current thread's looper, which is the
                            // main thread because of observeOn.
                            new Handler().postDelayed(() -> showErrorIfIdle(), 4000L);
                        }
                    }
                });
            }
            if (this.stateSubscription == null) {
                // Adapter states 10 to 13 are off, turning on, on and turning off. The lock flag
                // is true only while turning off, and update mode only while turning on.
                this.stateSubscription = BluetoothConnectionHelper.getInstance().observeState().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).filter(ValueMatchers.anyOf(new Integer[]{10, 13, 12, 11})).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer num) {
                        switch (num) {
                            case 10:
                                Logger.info("bluetooth_log", "onReceive---------STATE_OFF");
                                BluetoothConnectionHelper.getInstance().setLockEnabled(false);
                                BluetoothConnectionHelper.getInstance().setUpdateMode(false);
                                BluetoothConnectionHelper.getInstance().setKeepAliveEnabled(false);
                                BluetoothSearchPresenter.this.hideHintAndError();
                                // When the adapter is off, both connection objects disconnect
                                // after the flags and hint are cleared.
                                BluetoothConnectionHelper.getInstance().disconnect();
                                BluetoothConnectionManager.getInstance().disconnect();
                                return;
                            case 11:
                                Logger.info("bluetooth_log", "onReceive---------STATE_TURNING_ON");
                                BluetoothConnectionHelper.getInstance().setLockEnabled(false);
                                BluetoothConnectionHelper.getInstance().setUpdateMode(true);
                                return;
                            case 12:
                                Logger.info("bluetooth_log", "onReceive---------STATE_ON");
                                BluetoothConnectionHelper.getInstance().setLockEnabled(false);
                                BluetoothConnectionHelper.getInstance().setUpdateMode(false);
                                // Once the adapter is on, connecting or discovery resumes without
                                // user action.
                                BluetoothSearchPresenter.this.startConnectOrDiscover();
                                return;
                            case 13:
                                Logger.info("bluetooth_log", "onReceive---------STATE_TURNING_OFF");
                                BluetoothConnectionHelper.getInstance().setLockEnabled(true);
                                BluetoothConnectionHelper.getInstance().setUpdateMode(false);
                                return;
                            default:
                                return;
                        }
                    }
                });
            }
            // Only a presenter that is not yet connected starts work; it enables Bluetooth when
            // the helper is not ready, or else starts connecting.
            if (!BluetoothConnectionHelper.getInstance().isConnected()) {
                if (!isQuietMode()) {
                    showLoadingById(2131820659);
                }
                getContext();
                if (!BluetoothConnectionHelper.getInstance().isReadyToSend()) {
                    enableBluetooth();
                } else {
                    startConnectOrDiscover();
                }
                // A second chance: after 5 s, Bluetooth is enabled again if the helper is still
                // not ready and the view is attached.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothSearchPresenter.this.waitAndEnableBluetooth();
                    }
                }).start();
                return;
            }
            Logger.debug("bluetooth_log", "已经保持连接，不需重新连接");
        } else {
            if (isShowingHints()) {
                showErrorMessage(2131820651, 0);
            }
            hideHintAndError();
        }
    }

    /**
     * Runs on its own thread; the 5000 ms sleep blocks only that thread, and interruption or any
     * other exception is swallowed.
     */
    private void waitAndEnableBluetooth() {
        try {
            Thread.sleep(5000);
            if (!BluetoothConnectionHelper.getInstance().isReadyToSend() && !isDetached()) {
                enableBluetooth();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only quiet mode resets the device list, on the main handler; in the other mode the start is
     * just logged.
     */
    private void onDiscoveryStarted(String action) {
        if (isQuietMode()) {
            MainThreadHandler.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    notifySearchStarted();
                }
            });
        }
        Logger.debug("bluetooth_log", "开始搜索");
    }

    /**
     * Clearing both collections lets addDevice accept every device again; the view gets the empty
     * list with a null device.
     */
    private void notifySearchStarted() {
        if (!isDetached()) {
            this.devices.clear();
            this.deviceAddresses.clear();
            getView().onSearchStart();
            getView().onSearchSuccess(this.devices, null);
        }
    }

    /**
     * Quiet-mode listing filter. Example: autoConnectEnabled is true by default, so type 2 and
     * type 3 devices are listed and type 1 devices are skipped.
     */
    private void handleDeviceByType(int deviceType, BluetoothDevice device) {
        switch (deviceType) {
            case 1:
                if (!isDetached() && !isAutoConnectEnabled()) {
                    addDevice(device);
                    return;
                }
                return;
            case 2:
                if (!isDetached() && isAutoConnectEnabled()) {
                    addDevice(device);
                    return;
                }
                return;
            case 3:
                if (!isDetached()) {
                    addDevice(device);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The hint is hidden first, even when detached. An id of -1 goes to the view with the error
     * code. Other ids are resolved and shown as a toast through showToastText.
     */
    private void handleConnectFailure(int messageId, int errorCode) {
        try {
            hideHintAndError();
            if (isDetached()) {
                return;
            }
            if (messageId == -1) {
                getView().onBluetoothFail("", errorCode);
                return;
            }
            SpeedUnitUtil.showToastText(this.defaultContext.getString(messageId));
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---onBluetoothFail Exception  已经捕获 ;" + e);
        }
    }

    /**
     * The loading view is hidden before success is reported; -1 reports an empty text.
     */
    private void handleConnectSuccess(int messageId) {
        try {
            if (isDetached()) {
                return;
            }
            getView().hideLoading();
            if (messageId == -1) {
                getView().onBluetoothSuccess("");
                return;
            }
            getView().onBluetoothSuccess(this.defaultContext.getString(messageId));
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---onBluetoothSuccess Exception  已经捕获 ;" + e);
        }
    }

    /**
     * Runs on a BluetoothTaskExecutor thread, whose name is logged before sending.
     */
    private void sendInBackground(String command) {
        Logger.debug("bluetooth_log", "蓝牙发送线程:" + Thread.currentThread().getName());
        sendCommand(command);
    }

    /**
     * No error if a connection was made between posting and running. The error code is -1 but the
     * message id is a real resource, so handleConnectFailure shows a toast instead of calling
     * onBluetoothFail.
     */
    private void showNotConnectedError() {
        if (BluetoothConnectionHelper.getInstance().isConnected()) {
            return;
        }
        showErrorMessage(2131820647, -1);
    }

    /**
     * The hint is cleared only when attached, then the resolved text goes to onBluetoothFail with
     * code -1.
     */
    private void showFailMessage(int messageId) {
        try {
            if (isDetached()) {
                return;
            }
            hideHintAndError();
            getView().onBluetoothFail(this.defaultContext.getString(messageId), -1);
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---showFailMsg Exception  已经捕获 ;" + e);
        }
    }

    public boolean isAutoConnectEnabled() {
        return autoConnectEnabled;
    }

    public boolean isQuietMode() {
        return quietMode;
    }

    /**
     * The helper's running flag, set true in the constructor, gates every hint, loading view and
     * error.
     */
    public boolean isShowingHints() {
        return BluetoothConnectionHelper.getInstance().isRunning();
    }

    @Override
    public boolean isDetached() {
        return super.isDetached();
    }

    /**
     * Posts handleConnectSuccess, so the success report runs later on the delivery handler rather
     * than on the caller's thread.
     */
    public final void showLoadingDelayed(final int messageId) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                BluetoothSearchPresenter.this.handleConnectSuccess(messageId);
            }
        });
    }

    /**
     * The overloads default withLoading and inBackground to true and the loading message id to -1,
     * which shows an empty loading text.
     */
    public boolean sendMessage(String message) {
        return sendMessage(message, true);
    }

    public boolean sendMessage(String message, boolean withLoading) {
        return sendMessageWithFlags(message, withLoading, true);
    }

    public boolean sendMessageWithFlags(String message, boolean withLoading, boolean inBackground) {
        return sendMessageInternal(message, withLoading, -1, inBackground);
    }

    /**
     * Three outcomes: if the helper is not ready, an error is shown, Bluetooth is enabled and
     * false returned. If connected, an optional timeout and loading view are armed, then the
     * command is sent directly (returning the helper's result) or queued on the executor
     * (returning true, meaning only that it was queued). Otherwise an error is shown, the caller
     * waits 100 ms, reconnection starts and false is returned.
     */
    public boolean sendMessageInternal(String message, boolean withLoading, int loadingMessageId, boolean inBackground) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        message.trim();
        if (!BluetoothConnectionHelper.getInstance().isReadyToSend()) {
            Logger.debug("bluetooth_log", "---蓝牙未开启");
            showErrorById(2131820646);
            enableBluetooth();
            return false;
        } else if (BluetoothConnectionHelper.getInstance().isConnected()) {
            if (withLoading) {
                scheduleTimeout(message);
                // showLoadingById runs on the calling thread and sleeps 100 ms there when it
                // shows.
                showLoadingById(loadingMessageId);
            }
            if (!inBackground) {
                return sendCommand(message);
            }
            Logger.debug("bluetooth_log", "execute线程");
            BluetoothTaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    BluetoothSearchPresenter.this.sendInBackground(message);
                }
            });
            return true;
        } else {
            Logger.debug("bluetooth_log", "---未获取到连接资源");
            showErrorById(2131820799);
            try {
                // This pause blocks the calling thread before permissions are requested.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            requestPermissionsAndConnect();
            return false;
        }
    }

    /**
     * Failures are reported only when the helper is not ready. onDataReceived here only logs the bytes
     * written.
     */
    public final boolean sendCommand(String command) {
        // Runs on whichever thread calls it: the caller's when inBackground is false, the
        // executor's otherwise.
        return BluetoothConnectionHelper.getInstance().sendCommand(command, new BleCallback() {
            @Override
            public void onStateChange(boolean connected) {
            }

            @Override
            public void onFailure(BleException exception) {
                if (!BluetoothConnectionHelper.getInstance().isReady()) {
                    BluetoothSearchPresenter.this.showErrorById(2131820656);
                    Logger.debug("bluetooth_log", "---发送指令失败" + exception);
                    BluetoothSearchPresenter.this.hideHintAndError();
                }
            }

            @Override
            public void onDataReceived(BluetoothGattCharacteristic characteristic, String content) {
                Logger.debug("bluetooth_log", "---发送成功" + HexCodec.toHex(characteristic.getValue(), false));
            }
        });
    }

    /**
     * getContext is preferred; a null result keeps the earlier appContext, and defaultContext is
     * used only while nothing has been set.
     */
    public final void initContext() {
        Context context = getContext();
        if (context != null) {
            this.appContext = context;
        }
        if (this.appContext == null) {
            this.appContext = this.defaultContext;
        }
    }

    /**
     * Only the running flag is logged; the not-connected check itself runs later in a posted
     * runnable.
     */
    public final void showConnectError() {
        Logger.debug("bluetooth_log", "---showBlueConnectError    isShowHintAndErrorMsg:  " + isShowingHints());
        if (isShowingHints() && !isQuietMode()) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    BluetoothSearchPresenter.this.showNotConnectedError();
                }
            });
        }
    }

    /**
     * Returns at once when connected or when the socket reports ready; otherwise connections stop
     * before keepAlive is called. The delayed second call from startConnectOrDiscover is skipped
     * if either check holds by then.
     */
    public void startDiscovery() {
        if (BluetoothConnectionHelper.getInstance().isConnected() || BluetoothConnectionHelper.getInstance().isSocketReady()) {
            return;
        }
        Logger.debug("bluetooth_log", "---startDiscovery----");
        if (!isQuietMode()) {
            showLoadingById(2131820659);
        }
        BluetoothConnectionHelper.getInstance().stopAllConnections();
        BluetoothConnectionHelper.getInstance().keepAlive();
    }

    /**
     * Unlike showErrorMessage it ignores quiet mode; only the running flag gates it, and
     * showFailMessage runs in a posted runnable.
     */
    public final void showErrorById(final int messageId) {
        if (!isShowingHints()) {
            return;
        }
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                BluetoothSearchPresenter.this.showFailMessage(messageId);
            }
        });
    }

    /**
     * Runs synchronously, not posted. It returns early without sleeping when hints are off or the
     * view is detached; otherwise it sleeps 100 ms after showing or after a caught exception. An
     * id of -1 shows an empty text.
     */
    public final void showLoadingById(int messageId) {
        if (!isShowingHints()) {
            return;
        }
        try {
            if (isDetached()) {
                return;
            }
            if (messageId == -1) {
                Logger.debug("bluetooth_log", "---showLoading  ; -- " + String.valueOf(getView()));
                getView().showLoading("");
            } else {
                Logger.debug("bluetooth_log", "---showLoading  ;" + this.defaultContext.getString(messageId) + " -- " + String.valueOf(getView()));
                getView().showLoading(this.defaultContext.getString(messageId));
            }
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "---showLoading Exception  已经捕获 ;" + e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Uses the same target condition as subscribeBluetoothEvents and skips while an attempt is in
     * progress or the socket is ready. Otherwise discovery starts now and again after retryDelay
     * on a new thread: 6000 ms by default, 100 ms once the saved address is "-1".
     */
    public final void startConnectOrDiscover() {
        if (isDetached()) {
            return;
        }
        if (isQuietMode() || !TextUtils.isEmpty(getBlueName()) || !TextUtils.isEmpty(getBlueAddress())) {
            try {
                if (BluetoothConnectionHelper.getInstance().isKeepAliveEnabled() || BluetoothConnectionHelper.getInstance().isSocketReady()) {
                    Logger.debug("bluetooth_log", "startConnectOrDiscover Connectting：" + BluetoothConnectionHelper.getInstance().isKeepAliveEnabled() + " Discoverying： " + BluetoothConnectionHelper.getInstance().isSocketReady());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            startDiscovery();
            if ("-1".equals(EApplication.getInstance2().getTargetBlueMacSec())) {
                // This overwrites the field, so the 100 ms delay also applies to every later call
                // on this presenter.
                this.retryDelay = 100;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(BluetoothSearchPresenter.this.retryDelay);
                        BluetoothSearchPresenter.this.startDiscovery();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }
        Logger.debug("bluetooth_log", "getBlueName  and  Address is null");
    }

    public void setQuietMode(boolean quiet) {
        this.quietMode = quiet;
    }

    /**
     * The stored address is read back by getBlueAddress for matching and for the "-1" check in
     * startConnectOrDiscover.
     */
    public void saveBlueAddress(String str) {
        EApplication.getInstance2().setTargetBlueMacSec(str);
    }

    public void saveBlueName(String str) {
        EApplication.getInstance2().setTargetBlueNameSec(str);
    }
}
