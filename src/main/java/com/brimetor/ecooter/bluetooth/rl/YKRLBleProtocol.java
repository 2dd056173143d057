/*
 * Keeps one Bluetooth LE link to a scooter meter and turns app requests into 15-byte packets sent
 * one at a time. Connecting either reuses a saved bonded address or scans for the target name,
 * then runs connectGatt, MTU request, service discovery and notification setup, and finally posts
 * opConnect to the main-thread handler. The handler drives the first heartbeat and a 1 s
 * keep-alive loop. Replies arrive as notifications, are posted back as opReceive, parsed into
 * MeterStatus, passed to pendingCallback, and release the next queued packet. The flags connected,
 * sending and inPairing, the queue and the device and gatt fields are shared by all these paths,
 * and initialize must run before any of them.
 */
package com.brimetor.ecooter.bluetooth.rl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import event.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;

import app.bluetooth3.AdvData;
import app.bluetooth3.ByteUtils;
import app.bluetooth3.MeterStatus;

public class YKRLBleProtocol {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    public static YKRLBleProtocol instance;

    public Context context;

    /**
     * Set only in onServicesDiscovered once both characteristics are found; cleared on disconnect
     * and on any adapter state change. Every command method, startScan, connectGatt and
     * connectByAddress check it first.
     */
    public boolean connected;

    // 蓝牙扫描器
    public BluetoothLeScanner scanner;

    public BluetoothAdapter adapter;

    public BluetoothDevice device;

    public BluetoothGatt gatt;

    /**
     * connectCallback is stored by connect, receives the first heartbeat after opConnect, and is
     * reused to reconnect when the adapter turns back on. pendingCallback belongs to the packet
     * now in flight: sendOrQueue replaces it on each direct write and opReceive calls it with the
     * parsed reply.
     */
    public Callback connectCallback;
    public Callback pendingCallback;

    public BluetoothManager manager;

    public BluetoothGattCharacteristic notifyCharacteristic;

    public BluetoothGattCharacteristic writeCharacteristic;

    public boolean receiverRegistered;

    /**
     * Incremented after every packet buildPacket makes, so a queued packet keeps the number it got
     * when it was built, not when it is sent.
     */
    public int seq = 1;

    /**
     * True from a disconnect that starts re-pairing until opConnectDevice runs; meanwhile
     * onConnectionStateChange ignores connect events.
     */
    public boolean inPairing;

    /**
     * Message codes for the handler below, whose work all runs on the main looper.
     */
    public final int opConnect = 1;

    public final int opHeartbeat = 2;

    public final int opReceive = 3;

    public final int opPair = 4;

    public final int opConnectDevice = 5;

    public final int opScanTimeout = 6;

    public final int opKeepAlive = 7;

    /**
     * Level each setRate index must read back in the heartbeat reply, indexed by rate 0–7.
     */
    public static final int[] levels = {
            0x24, 0x30, 0x3c, 0x40, 0x48, 0x50, 0x54, 0x60
    };

    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            QueuedCommand queuedCommand;
            byte[] data;

            switch (msg.what) {
                // Reached after onServicesDiscovered sets up both characteristics.
                case opConnect:
                    // Pair Success.. going to send req..
                    stopScan();
                    // Saving the address lets a later connect() go straight to connectByAddress
                    // instead of scanning.
                    PrefsUtil.setRlBleAddr(context, device.getAddress());
                    boolean isInPair = AdvData.getInstance().isValid();
                    if (!isInPair) {
                        EventBus.getDefault().post(new BluetoothEvent(1023, ""));
                    }
                    queue.clear();// 清空消息queue
                    // A packet left in flight on an earlier link never gets a reply, so without
                    // this reset every new request would only be queued.
                    sending = false;
                    // With valid advertising data the first heartbeat goes at once; otherwise it
                    // follows 1 s after event 1023.
                    handler.sendEmptyMessageDelayed(opHeartbeat, isInPair ? 0 : 1000);
                    break;
                // 向ble设备发送心跳包
                case opHeartbeat:
                    sendHeartbeat(new YKRLBleProtocol.Callback() {
                        @Override
                        public void onCallback(boolean success, MeterStatus meterStatus) {
                            if(connectCallback!=null)connectCallback.onCallback(success,meterStatus);
                        }
                    });
                    // Removing first keeps a single keep-alive chain; each opHeartbeat would
                    // otherwise start another 1 s loop.
                    handler.removeMessages(opKeepAlive);
                    handler.sendEmptyMessageDelayed(opKeepAlive, 1000);
                    break;
                case opReceive: // received buffer...
                    // Cleared before the callback runs, so a command sent from inside the callback
                    // is written at once instead of queued.
                    sending = false;
                    data = (byte[]) msg.obj;
                    MeterStatus m1 = MeterStatus.getInstance().parse(data);

                    if (pendingCallback != null) {// 通过变量接受回调
                        pendingCallback.onCallback(true, m1);
                    }
                    // Runs after the callback, so a packet the callback just wrote goes first; for
                    // example setMode's follow-up heartbeat is written here, sending is true
                    // again, and the polled packet is re-added at the tail.
                    if (!queue.isEmpty()) {
                        queuedCommand = queue.poll();
                        if(queuedCommand!=null){
                            Log.d("bt","[queue] send next [" + queuedCommand.getMethodName() + "]");
                            sendOrQueue(queuedCommand.getData(), queuedCommand.getCallback());
                        }
                    }
                    break;
                // Posted 2 s after a disconnect that removed the bond; the bond receiver reacts
                // when the new bond completes.
                case opPair:
                    pairDevice(device);
                    break;
                // Posted 2 s after the device reports bonded. The 5 s opScanTimeout falls back to
                // scanning unless onConnectionStateChange removes it on connect.
                case opConnectDevice:
                    Log.d("bt", "connectToDevice...");
                    AdvData.getInstance().parseFallback();
                    inPairing = false;
                    connectGatt(device);
                    handler.sendEmptyMessageDelayed(opScanTimeout, 5000);
                    break;
                // 连接超时后重新扫描
                case opScanTimeout:
                    startScan();
                    break;
                // Polls the device every 1 s and posts event 1024 after each reply whatever its
                // result; the loop ends only when opKeepAlive messages are removed on disconnect
                // or an adapter state change.
                case opKeepAlive:
                    sendHeartbeat(new YKRLBleProtocol.Callback() {
                        @Override
                        public void onCallback(boolean success, MeterStatus meterStatus) {
                            EventBus.getDefault().post(new BluetoothEvent(1024, ""));
                        }
                    });
                    handler.sendEmptyMessageDelayed(opKeepAlive, 1000);
                    break;
            }
        }
    };

    /**
     * 广播接听
     */
    public final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        // Handles both actions that registerBondReceiver subscribes to: bond changes for the
        // current device and adapter on/off changes.
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                Log.v("bt", "###ACTION_BOND_STATE_CHANGED");
                BluetoothDevice tempDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bond events for other devices, or any event while no device is chosen, are
                // ignored.
                if (device == null || !device.equals(tempDevice)) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(YKRLBleProtocol.this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                device = tempDevice;
                int bondState = tempDevice.getBondState();
                Log.v("bt", tempDevice.getName() + " bond state:" + bondState);
                // Only a completed bond acts; the 2 s delay lets bonding settle before
                // opConnectDevice opens GATT.
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    handler.sendEmptyMessageDelayed(opConnectDevice, 2000);
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                Log.v("bt", "###ACTION_STATE_CHANGED");
                // Any adapter transition drops the link state and stops keep-alive. When the
                // adapter is on, the scanner is fetched again because getBluetoothLeScanner gives
                // none while the adapter is off; when it is off, event 1011 is posted.
                connected = false;
                handler.removeMessages(opKeepAlive);
                if (adapter.isEnabled()) {
                    scanner = adapter.getBluetoothLeScanner();
                    if (connectCallback != null) {
                        connect(connectCallback);
                    }
                } else {
                    EventBus.getDefault().post(new BluetoothEvent(1011, ""));
                }
            }
        }
    };

    /**
     * 搜索到ble设备
     */
    public final ScanCallback scanCallback = new ScanCallback() {

        // startScan passes an empty filter list, so every advertisement lands here; a device is
        // taken only when the default model is active and its name equals the non-empty target
        // name.
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Log.d("bt", "onScanResult device name: " + result.getDevice().getName());
            String targetName = EApplication.getInstance2().getTargetBlueName();
            if (CarModelUtil.isDefaultModel0f() && !StringUtils.isEmpty(targetName) && targetName.equals(result.getDevice().getName())) {
                stopScan();
                //get adv data
                byte[] advData = result.getScanRecord().getBytes();
                ByteUtils.logHex("onScanResult advData:", advData);
                AdvData.getInstance().update(advData);
                device = result.getDevice();
                connectGatt(device);
            }
        }

        // Batch results and scan failures are not handled beyond the superclass.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * BLE 数据收发
     */
    @SuppressLint("MissingPermission")
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        /**
         * ble连接成功，发现ble服务和特征值回调
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Last step of the chain connectGatt starts: connected state leads to requestMtu, a
            // successful MTU change leads to discoverServices, and this method sets up
            // notifications and posts opConnect.
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService service = gatt.getService(UUID.fromString("86912001-B5A3-F393-E0A9-E50E24DCCA9E"));
                if (service != null) {
                    // The gatt field is set by connectGatt and set again here when the service is found.
                    // onCharacteristicChanged compares against it to ignore events from any other
                    // connection object.
                    YKRLBleProtocol.this.gatt = gatt;
                    // Write and notify characteristics
                    writeCharacteristic = service.getCharacteristic(UUID.fromString("86912002-B5A3-F393-E0A9-E50E24DCCA9E"));
                    notifyCharacteristic = service.getCharacteristic(UUID.fromString("86912003-B5A3-F393-E0A9-E50E24DCCA9E"));
                    if (writeCharacteristic != null && notifyCharacteristic != null) {
                        connected = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Enable notification, here and on the device through its configuration descriptor
                        gatt.setCharacteristicNotification(notifyCharacteristic, true);
                        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                        // This read's reply would reach onCharacteristicRead, which is not
                        // overridden, so only notifications reach onReceive2.
                        gatt.readCharacteristic(notifyCharacteristic);
                        // Notify connect success
                        Log.d("bt", "###connected");
                        handler.sendEmptyMessage(opConnect);
                    } else {
                        Log.d("bt", "onServicesDiscovered fail");
                    }
                }
            }
        }

        /**
         * ble连接状态回调
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                handler.removeMessages(opScanTimeout);//连接上后不要去扫了
                // While re-pairing, the connection made by the earlier autoConnect call is not set
                // up; opConnectDevice sets it up after the bond completes.
                if (inPairing) {
                    return;
                }
                // connectGatt uses autoConnect, so the system can report a connect again on a link
                // that is already set up.
                if (connected) {
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Discovery waits for onMtuChanged; when the MTU request fails, that callback only
                // logs and services are not discovered on this connection.
                gatt.requestMtu(30);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                handler.removeMessages(opKeepAlive);
                Log.d("bt", "###disconnected isInPair: " + AdvData.getInstance().isValid());
                // Re-pairing chain: remove the bond, opPair after 2 s creates a new one, the bond
                // receiver posts opConnectDevice, which calls connectGatt. Without valid AdvData
                // only the system's autoConnect can bring the link back.
                if (AdvData.getInstance().isValid()) {//配对下才去自动连接
                    inPairing = true;
                    connectUnpair(device);
                    handler.sendEmptyMessageDelayed(opPair, 2000);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("bt", "MTU changed successfully to " + mtu);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Stops a later MTU change from starting discovery again on a link that is already
                // set up.
                if (connected) {
                    return;
                }
                gatt.discoverServices();
            } else {
                Log.d("bt", "Failed to change MTU");
            }
        }

        /**
         * 设备发送信息返回
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (gatt != YKRLBleProtocol.this.gatt)
                return;
            // Only the notify characteristic carries replies.
            if (characteristic.getUuid().equals(UUID.fromString("86912003-B5A3-F393-E0A9-E50E24DCCA9E"))) {
                byte[] data = characteristic.getValue();
                onReceive2(data);
            }
        }
    };


    /**
     * Context, adapter and scanner stay null until initialize runs.
     */
    public YKRLBleProtocol() {

    }

    /**
     * Lazy creation with no locking.
     */
    public static YKRLBleProtocol getInstance() {
        if (instance == null) {
            instance = new YKRLBleProtocol();
        }
        return instance;
    }

    /**
     * 初始化
     */
    @SuppressLint("MissingPermission")
    public void initialize(Context context) {
        // Calling this again re-registers the bond receiver, since registerBondReceiver
        // unregisters first.
        this.context = context;
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        scanner = adapter.getBluetoothLeScanner();
        registerBondReceiver();
    }

    /**
     * 开始搜索ble设备
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public void startScan() {
        // Returns without scanning when already connected, when the permission is missing, when no
        // scanner exists, or when the adapter is off. Matching is done in onScanResult, and
        // scanning stops only through stopScan in onScanResult or opConnect.
        if (connected) {
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            Log.d("bt", "checkSelfPermission BLUETOOTH_SCAN return!!!");
            return;
        }
        Log.d("bt", "startScan..." + scanner);
        if (scanner == null) {
            return;
        }

        if (adapter.isEnabled()) {
            scanner.startScan(filters, settings, scanCallback);
        }
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public void stopScan() {
        if (scanner == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (scanner == null) {
            return;
        }
        scanner.stopScan(scanCallback);
    }

    /**
     * 外部发起蓝牙连接
     */
    public void connect(Callback callback) {
        // Clears waiting packets but leaves sending as it is.
        connectCallback = callback;
        queue.clear();
        // Connected case: a heartbeat is sent and its result goes to the stored callback.
        if (connected) {
            // Already connected
            // 此时可以发起查询
            sendHeartbeat(new Callback() {
                @Override
                public void onCallback(boolean success, MeterStatus meterStatus) {
                    if (connectCallback != null) {
                        connectCallback.onCallback(success, meterStatus);
                    }
                }
            });
        } else {
            // Not connected case: the callback gets failure at once, and the result of the attempt
            // below arrives later through opConnect.
            if (callback != null) {
                callback.onCallback(false, null);
            }
            EventBus.getDefault().post(new BluetoothEvent(1022, ""));
            // For example, on first use no address is saved, so it scans; after opConnect saves
            // one, a later call with that device still bonded connects directly.
            String addr = PrefsUtil.getRlBleAddr(context);
            if (StringUtils.isEmpty(addr)) {
                startScan();
            } else {
                if (isBondedAddress(addr)) {
                    connectByAddress(addr);
                } else {
                    startScan();
                }
            }
        }
    }

    /**
     * 连接ble设备
     * @param deviceAddress
     */
    @SuppressLint("MissingPermission")
    public final void connectByAddress(String deviceAddress) {
        // Looks only among bonded devices; when none matches, nothing happens and no scan starts.
        if (connected) {
            return;
        }
        Log.d("bt", "connectDeviceWithAddr: " + deviceAddress);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        if (pairedDevices == null) {
            return;
        }
        for (BluetoothDevice d : pairedDevices) {
            if (deviceAddress.equals(d.getAddress())) {
                device = d;
                connectGatt(device);
                // The 5 s message falls back to startScan unless a connect event removes it first.
                handler.sendEmptyMessageDelayed(opScanTimeout, 5000);
                break;
            }
        }
    }

    /**
     * ble连接
     * @param device
     */
    @SuppressLint("MissingPermission")
    public final void connectGatt(BluetoothDevice device) {
        // Closing the old client before opening a new one leaves a single gatt object, which
        // onCharacteristicChanged checks against. autoConnect is true, so the system keeps trying
        // while the device is out of range; from API 26 the overload with a PHY argument is used.
        if (device == null) {
            return;
        }
        if (connected) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (gatt != null) {
            gatt.close();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gatt = device.connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_AUTO, 0);
        } else {
            gatt = device.connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_AUTO);
        }
    }

    /**
     * 检测指定的address是否已经配对
     */
    @SuppressLint("MissingPermission")
    public boolean isBondedAddress(String address) {
        // False when there is no adapter, it is off, the permission is missing, no bonded set is
        // returned, or no bonded address matches.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.e("bt", "Bluetooth is not enabled");
            return false;
        }

        // Check if BLUETOOTH_CONNECT permission is granted on Android S (API 31) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        if (pairedDevices == null) {
            return false;
        }
        for (BluetoothDevice device : pairedDevices) {
            if (address.equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数据接收
     */
    public void onReceive2(byte[] bs) {
        // Notifications shorter than 27 bytes or with another first byte are dropped.
        if (bs == null || bs.length < packetLength || bs[0] != 0x66)
            return;
        // At most 27 bytes are copied into receiveBuffer, but the whole array is posted on.
        System.arraycopy(bs, 0, receiveBuffer, 0, Math.min(bs.length, receiveBuffer.length));
        postReceived(bs);
    }

    /**
     * 发送时间等其他返回后，消息给UI界面更新
     */
    public void postReceived(byte[] data) {
        // Called from a GATT callback thread; the message moves parsing and callbacks onto the
        // main thread.
        ByteUtils.logHex("receiveDataEnd", data);
        Message message = handler.obtainMessage();
        message.what = opReceive;
        message.obj = data;
        handler.sendMessage(message);
    }


    // A->G
    public void setChannel(int channel, Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        // channel 0–6 maps to 0x41–0x47. Success means the reported channel equals channel + 1;
        // for example, 2 sends 0x43 and expects getHighBits() == 3. A value of 7 or more sends
        // nothing and never calls back. A negative value throws ArrayIndexOutOfBoundsException.
        if (channel < 7) {
            byte[] channels = {0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47};
            sendCommand(channels[channel], new Callback() {
                @Override
                public void onCallback(boolean success, MeterStatus meterStatus) {
                    if (callback != null)
                        callback.onCallback(meterStatus.getHighBits() - 1 == channel, meterStatus);
                }
            });
        }
    }

    // 锁车, 0x02
    public void lockDevice(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        // Success means the reply reports the device as not active.
        sendCommand((byte) 0x02, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus m) {
                if (callback != null)
                    callback.onCallback(!m.isActive(), m);
            }
        });
    }

    // 解锁, 0x01
    public void unlockDevice(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        String methodName2 = Thread.currentThread().getStackTrace()[1].getMethodName();
        sendCommand((byte) 0x01, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus m) {
                if (callback != null) {
                    // Success means the reply reports the device as active; lockDevice checks the
                    // opposite.
                    callback.onCallback(m.isActive(), m);
                }
            }
        });
    }

    // 获取里程
    public void getMeter(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        sendCommand((byte) 0x06, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus meterStatus) {
                if (callback != null) {
                    // Success is the isActive flag of the reply to command 0x06.
                    callback.onCallback(meterStatus.isActive(), meterStatus);
                }
            }
        });
    }

    // 获取电压
    public void getVoltage(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        sendCommand((byte) 0x20, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus meterStatus) {
                if (callback != null) {
                    // Success is the isEnabled flag of the reply; getFaultCode tests the opposite.
                    callback.onCallback(meterStatus.isEnabled(), meterStatus);
                }
            }
        });
    }

    // 同步RTC时间
    public void syncClock(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        // The command's reply is ignored. Success is decided by the following heartbeat, here when
        // isPaused() is false. setMode tests the opposite.
        sendCommand((byte) 0x04, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus meterStatus) {
                sendHeartbeat(new Callback() {
                    @Override
                    public void onCallback(boolean success, MeterStatus meterStatus) {
                        if (callback != null) {
                            callback.onCallback(!meterStatus.isPaused(), meterStatus);
                        }
                    }
                });
            }
        });
    }

    // 查询档位
    public void queryLevel(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        // The caller's callback gets the reply directly, so its success flag is always true, as
        // opReceive sets it.
        sendCommand((byte) 0x07, callback);
    }

    // 读取版本
    public void readVersion(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();

        // Like queryLevel, the success flag is always true and the version must be read from the
        // MeterStatus.
        sendCommand((byte) 0x05, callback);
    }

    // 获取故障代码
    public void getFaultCode(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        sendCommand((byte) 0x21, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus meterStatus) {
                if (callback != null) {
                    // Success means isEnabled is false in the reply to command 0x21.
                    callback.onCallback(!meterStatus.isEnabled(), meterStatus);
                }
            }
        });
    }

    // 设置模式，切换active和eco模式
    public void setMode(Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();
        // The command's reply is ignored; success comes from the next heartbeat and means
        // isPaused() is true.
        sendCommand((byte) 0x03, new Callback() {
            @Override
            public void onCallback(boolean success, MeterStatus meterStatus) {
                sendHeartbeat(new Callback() {
                    @Override
                    public void onCallback(boolean success, MeterStatus meterStatus) {
                        if (callback != null) {
                            callback.onCallback(meterStatus.isPaused(), meterStatus);
                        }
                    }
                });
            }
        });
    }

    // A.1/A.2 power setting
    public void setPower(final int power, Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();

        // power 0–3 maps to 0x11–0x14, and the next heartbeat must report getPower() == power + 1;
        // for example 2 sends 0x13 and expects 3. Values of 4 or more send nothing and never call
        // back.
        if (power < 4) {
            byte[] powers = {0x11, 0x12, 0x13, 0x14};
            sendCommand(powers[power], new Callback() {
                @Override
                public void onCallback(boolean success, MeterStatus m) {
                    sendHeartbeat(new Callback() {
                        @Override
                        public void onCallback(boolean success, MeterStatus m) {
                            if (callback != null)
                                callback.onCallback(m.getPower() - 1 == power, m);
                        }
                    });
                }
            });
        }
    }

    // 设置档位
    public void setRate(final int rate, Callback callback) {
        if (!connected) {
            if (callback != null) {
                callback.onCallback(false, null);
            }
            return;
        }
        logCaller();

        // rate 0–7 maps to 0x30–0x37. The heartbeat reply must report levels[rate]; for example,
        // rate 3 sends 0x33 and expects getLevel() == 0x40. Values above 7 send nothing.
        if (rate <= 7) {
            byte[] rates = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37};
            sendCommand(rates[rate], new Callback() {
                @Override
                public void onCallback(boolean success, MeterStatus meterStatus) {
                    sendHeartbeat(new Callback() {
                        @Override
                        public void onCallback(boolean success, MeterStatus meterStatus) {
                            if (callback != null)
                                callback.onCallback(meterStatus.getLevel() == levels[rate], meterStatus);
                        }
                    });
                }
            });
        }
    }

    // Send heartbeat packet to BLE device
    public void sendHeartbeat(Callback callback) {
        // Skips the connected check, so the keep-alive loop and follow-up heartbeats go through
        // the same queue as commands.
        logCaller();
        sendOrQueue(buildPacket((byte) 0x55, (byte) 0xAA, (byte) 0x5A), callback);
    }

    // Send command to BLE device
    public void sendCommand(byte cmd, Callback callback) {
        // The command byte fills the first data slot of the packet and the other two are zero.
        byte[] packet = buildCommand(cmd);
        sendOrQueue(packet, callback);
    }

    // queue command while one is sending, so commands go in request/reply one by one
    public void sendOrQueue(byte[] data, Callback callback) {
        // Stack index 3 is the method that called sendCommand or sendHeartbeat, for example
        // setMode, and it is logged when the packet is queued. There is no reply timeout: sending
        // is cleared only by an opReceive reply, by opConnect, or by a refused write.
        if (sending) {
            String StackTraceMethodName2 = Thread.currentThread().getStackTrace()[3].getMethodName();
            Log.d("bt", "[queue] add queue " + StackTraceMethodName2);
            QueuedCommand obj = new QueuedCommand();
            obj.setData(data);
            obj.setCallback(callback);
            obj.setMethodName(StackTraceMethodName2);
            queue.add(obj);
        } else {
            pendingCallback = callback;
            writeBytes(data);
        }
    }

    public int byteCount = 0;

    /**
     * Minimum length onReceive2 accepts and the size of receiveBuffer.
     */
    public final int packetLength = 27;

    /**
     * Holds a copy of the latest accepted notification.
     */
    public byte[] receiveBuffer = new byte[packetLength];

    public boolean checkConnected() {
        return connected;
    }

    public byte[] buildCommand(byte cmd) {
        return buildPacket(cmd, (byte) 0x00, (byte) 0x00);
    }

    /**
     * Layout: byte 0 is 0x88, bytes 1–2 hold the sequence bytes in swapped order, bytes 3–6 the
     * rates and 7–10 the modes from AdvData, and 11–13 the data. Bytes 3–13 each have sign added
     * with 8-bit wrap; for example a sign of 0x05 turns 0xFE into 0x03.
     */
    public byte[] buildPacket(byte data1, byte data2, byte data3) {
        byte[] buff = new byte[15];
        buff[0] = (byte) 0x88;
        // Sequence
        byte[] seqBytes = ByteUtils.toBytes(seq);
        buff[1] = seqBytes[1];
        buff[2] = seqBytes[0];
        // AdvData is loaded again for every packet, so new advertising data applies from the next
        // packet on.
        AdvData advData = AdvData.getInstance().load();
        byte sign = ByteUtils.checksum(seqBytes);
        // Rates
        buff[3] = (byte) (advData.getRate0() + sign);
        buff[4] = (byte) (advData.getRate1() + sign);
        buff[5] = (byte) (advData.getRate2() + sign);
        buff[6] = (byte) (advData.getRate3() + sign);
        // Modes
        buff[7] = (byte) (advData.getMode0() + sign);
        buff[8] = (byte) (advData.getMode1() + sign);
        buff[9] = (byte) (advData.getMode2() + sign);
        buff[10] = (byte) (advData.getMode3() + sign);
        // Data
        buff[11] = (byte) (data1 + sign);
        buff[12] = (byte) (data2 + sign);
        buff[13] = (byte) (data3 + sign);
        // Sum
        byte sum = 0;
        for (int i = 0; i < 14; i++) {
            sum += buff[i];
        }
        buff[14] = sum;
        seq++;
        return buff;
    }

    /**
     * FIFO of packets waiting for the reply to the one in flight; emptied by connect and by
     * opConnect.
     */
    public Queue<QueuedCommand> queue = new LinkedList<QueuedCommand>();
    /**
     * True from a write until its reply arrives, so that sendOrQueue sends one packet at a time.
     */
    public boolean sending;

    public void writeBytes(byte[] data) {
        // Before service discovery there is no characteristic, so the packet is dropped and
        // sending stays as it was.
        if (writeCharacteristic == null || gatt == null) {
            return;
        }
        ByteUtils.logHex("sendData", data);
        sending = true;
        writeCharacteristic.setValue(data);
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A write the stack refuses leaves sending false, so the next request is written directly
        // instead of waiting for a reply that will not come.
        sending = gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * What success means is set by each request method; meterStatus is null when the request
     * failed because there was no connection.
     */
    public interface Callback {
        void onCallback(boolean success, MeterStatus meterStatus);
    }

    /**
     * createBond only starts bonding; the result arrives later through bondReceiver. True means
     * the request was made; opPair ignores the result.
     */
    public boolean pairDevice(BluetoothDevice device) {
        Log.d("bt", "pairDevice");
        if (device == null) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.d("bt", "Bluetooth is not enabled");
            return false;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            device.createBond();
            return true;
        } catch (Exception e) {
            Log.d("bt", "Failed to pair device", e);
            return false;
        }
    }

    // 通过反射解除配对
    @SuppressLint("MissingPermission")
    public final void connectUnpair(BluetoothDevice device) {
        // removeBond is a hidden BluetoothDevice method, so it is looked up and invoked by
        // reflection, and any failure is only logged.
        if (device == null)
            return;
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            Log.d("bt", "###unpairDevice");
        } catch (Exception e) {
            Log.e("bt", String.valueOf(e));
        }
    }


    public final void registerBondReceiver() {
        // Unregistering first stops the receiver from being registered twice when initialize runs
        // again.
        if (receiverRegistered) {
            unregisterBondReceiver();
        }
        Log.v("bt", "###registBleBondBroadcast");
        IntentFilter bondFilter = null;
        try {
            bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            bondFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(bondReceiver, bondFilter);
            receiverRegistered = true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public final void unregisterBondReceiver() {
        Log.v("bt", "###unregistBleBroadcast");
        try {
            // If this throws, for example because the receiver was never registered,
            // receiverRegistered keeps its old value.
            context.unregisterReceiver(bondReceiver);
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排队等待发送的命令
     */
    public class QueuedCommand {
        /**
         * A packet already built, with its sequence number used up, plus the callback for its
         * reply and the caller name logged when it is sent.
         */
        public byte[] data;
        public Callback callback;
        public String methodName;

        public Callback getCallback() {
            return callback;
        }

        public byte[] getData() {
            return data;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

    }

    public final void logCaller() {
        // Index 0 is getStackTrace and 1 is logCaller, so 3 is the caller of the request method;
        // for example a keep-alive heartbeat logs handleMessage.
        String StackTraceMethodName2 = Thread.currentThread().getStackTrace()[3].getMethodName();
        Log.d("bt", String.format("%s", StackTraceMethodName2));
    }
}
