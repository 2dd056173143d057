/*
 * Keeps one lazily created shared manager that owns a BLE manager and a classic Bluetooth manager
 * and routes commands, reads and file transfers through whichever transport isBleType selects.
 * Each keep-alive response reported through setKeepAlive records its time; the first one after the
 * car was off marks it on, posts event 1000 and starts a scheduled check. That check, first run
 * after 2 s and then every 4 s, marks the car off and posts event 1001 once more than 4 s pass
 * without a response while ready is false. closeConnection and resetState tear everything down,
 * stop the scheduler, clear the shared instance and post event 1011, so the next getInstance call
 * starts from fresh managers.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.text.TextUtils;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.BleBluetoothMgr;
import com.brimetor.ecooter.ui.view.common.IBluetoothSendFileCallBack;
import com.brimetor.ecooter.util.CarModelUtil;

import app.bluetooth2.BluetoothConnection;
import app.bluetooth2.BluetoothController;
import app.bluetooth2.BluetoothManager2;
import app.util.Logger;
import app.util.StringUtils;

import event.BluetoothEvent;

import blecallback.BleCallback;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙连接管理器 - 单例模式
 * 管理整个应用的蓝牙生命周期：
 * 1. BLE 低功耗蓝牙通信
 * 2. 经典传统蓝牙 Socket 通信
 * 3. 保活检测（定时检查车辆开关机状态）
 * 4. 文件发送
 */
public class BluetoothConnectionManager {

    // 单例实例
    public static volatile BluetoothConnectionManager instance;

    // 经典传统蓝牙 Socket 通信对象
    public BluetoothConnection socketConnection;

    // BLE 低功耗蓝牙管理器
    public BleBluetoothMgr bleManager;

    // 经典蓝牙连接管理器
    public BluetoothManager2 classicConnection;

    // 保活定时调度器 + 定时任务
    public ScheduledExecutorService scheduler;
    /**
     * Created together with the scheduler in startKeepAliveTimer and cleared together in
     * cancelTimer; a non-null scheduler is what marks the check as running.
     */
    public ScheduledFuture<?> scheduledTask;

    // ========== 状态变量 ==========
    public String address;              // 当前连接设备的地址
    public boolean lockEnabled;         // 车辆锁控状态
    public boolean carOpen = false;     // 车辆是否开机
    public boolean isBleType;           // 当前是否为BLE连接模式
    public boolean keepAliveEnabled;    // 保活功能是否启用
    public boolean updateMode;          // 是否处于固件升级模式
    public boolean sendingFile;         // 是否正在发送文件
    /**
     * Written by setKeepAlive and compared against the current time in checkKeepAlive.
     */
    public long lastKeepAliveTime;      // 上次收到保活响应的时间戳
    /**
     * Only stored and returned through setLastTime and getLastTime; the keep-alive logic does not
     * use it.
     */
    public long lastTime;               // 外部设置的时间戳
    /**
     * While true, checkKeepAlive never reports the car as switched off.
     */
    public boolean ready;               // 蓝牙是否就绪
    /**
     * Static, so its value is shared by every manager and outlives resetState clearing the shared
     * instance.
     */
    public static boolean running = false; // 蓝牙服务是否正在运行

    /**
     * 在后台线程中连接蓝牙设备
     */
    private void connectInBackground(BleBluetoothMgr.Callback callback, BluetoothDevice device) {
        // The callback is registered before connect so that events raised by the connection
        // attempt reach it.
        bleManager.setCallback(callback);
        bleManager.connect(device);
    }

    /**
     * 定时检查连接状态与保活超时
     */
    private void checkKeepAlive() {
        // When the link is gone the scheduler is cancelled, but the rest of this run still
        // performs the timeout check below.
        if (!isConnected()) {
            cancelTimer();
        }

        // 计算距上次保活的时间差
        long timeSinceLastKeepAlive = System.currentTimeMillis() - lastKeepAliveTime;

        // 如果时间差超过4秒，说明车辆已关机
        if (!ready && timeSinceLastKeepAlive > 4 * 1000L && carOpen) {
            // 发送车辆关机通知
            carOpen = false;
            // carOpen is cleared just above, so later runs skip this branch and 1001 is posted
            // once per on-to-off change. Example: last response at 10000 ms, check at 14500 ms
            // gives 4500 > 4000; with ready false and carOpen true, the car is marked off and the
            // event is posted.
            EventBus.getDefault().post(new BluetoothEvent(1001, "OK"));
            Logger.debug("bluetooth_log", "发送通知已经关机");
        }
    }

    /**
     * 获取单例实例（双重检查锁）
     */
    public static BluetoothConnectionManager getInstance() {
        // The unlocked check keeps the common path free of locking, and the second check inside
        // the lock stops two threads from both creating a manager; managers are attached before
        // the instance is published.
        if (instance == null) {
            synchronized (BluetoothConnectionManager.class) {
                if (instance == null) {
                    BluetoothConnectionManager created = new BluetoothConnectionManager();
                    created.bleManager = new BleBluetoothMgr(EApplication.getInstance2());
                    created.classicConnection = new BluetoothManager2(EApplication.getInstance2());
                    instance = created;
                }
            }
        }
        return instance;
    }



    /**
     * 判断是否处于固件升级模式
     */
    public boolean isInUpdateMode() {
        // Both UUIDs are looked up by the current address, which is the device name in BLE mode.
        // The result is true only when both are non-empty and the BLE manager is notifying on that
        // pair; the updateMode field is not consulted.
        String service = EApplication.getInstance2().getFeeServiceUuid(getInstance().getAddress());
        String fee_char = EApplication.getInstance2().getFeeCharUuid(getInstance().getAddress());
        return !TextUtils.isEmpty(service)
                && !TextUtils.isEmpty(fee_char)
                && bleManager.isNotifying(service, fee_char);
    }

    /**
     * 读取 BLE 特征值（一次性读取）
     * @param callback 读取结果回调
     */
    public boolean readData(BleCallback callback) {
        try {
            // Classic mode, an empty UUID or any exception all yield false without reading.
            if (isBleType()) {
                Logger.debug("bluetooth_log", "---读取数据");
                String serviceUuid = EApplication.getInstance2().getServiceUuid3();
                // This variable holds the value from getNotifyCharUuid, and that is the
                // characteristic that gets read.
                String writeCharUuid = EApplication.getInstance2().getNotifyCharUuid();
                Logger.debug("bluetooth_log", "---read serviceUUID: " + serviceUuid + " readUUID: " + writeCharUuid);
                if (!TextUtils.isEmpty(serviceUuid) && !TextUtils.isEmpty(writeCharUuid)) {
                    return bleManager.readValue(
                            serviceUuid,
                            writeCharUuid,
                            callback);
                } else {
                    return false;
                }
            } else {

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("bluetooth_log", "---读取数据异常 " + e.getMessage());
            return false;
        }

    }


    /**
     * 重置蓝牙状态
     */
    public void resetState() {
        // 清空所有蓝牙连接对象
        bleManager = null;
        classicConnection = null;
        socketConnection = null;

        // 取消定时器
        cancelTimer();

        // 清除状态标志
        setCarOpen(false);
        // Persists false so the stored flag agrees with the field that was just cleared.
        persistCarOpen(false);

        // 清除单例
        instance = null;

        // 发送蓝牙断开事件（事件码1011）
        EventBus.getDefault().post(new BluetoothEvent(1011, ""));
    }

    /**
     * 发送字节流命令到车辆
     * @param bytes 待发送的字节数据
     * @param callback 发送结果回调
     */
    public boolean sendBytes(byte[] bytes, BleCallback callback) {
        try {
            // The log line shows the bytes both decoded as text in the default charset and as hex.
            Logger.debug("bluetooth_log", "---发送命令: " +
                    (new String(bytes)) + " [" + StringUtils.toHexString(bytes) + "]");
            if (isBleType()) {
                // In BLE mode the service UUID comes from getWriteUuid and the characteristic from
                // getNotifyUuid, both keyed by device name, and writeAndWait takes the callback.
                // Classic mode sends through the socket connection; if none is set, the call
                // throws and the catch returns false.
                String serviceUUID = EApplication.getInstance2().getWriteUuid(bleManager.getDeviceName());
                String writeUUID = EApplication.getInstance2().getNotifyUuid(bleManager.getDeviceName());
                Logger.debug("bluetooth_log", "---sendBytes serviceUUID: " +
                        serviceUUID + " writeUUID: " + writeUUID);
                return bleManager.writeAndWait(
                        serviceUUID,
                        writeUUID,
                        bytes,
                        callback);
            } else {
                // 经典蓝牙方式：通过Socket发送
                return getInstance().getSocketConnection().sendBytes(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("bluetooth_log", "---sendString error:" + e);
            return false;
        }
    }

    /**
     * Does not check isBleType; the bytes always go to the BLE manager's writeSplit using the
     * application's service and notify UUIDs. Empty UUIDs or an exception return false.
     */
    public boolean sendBytesNoCallback(byte[] bytes) {
        try {
            String serviceUUID = EApplication.getInstance2().getServiceUuid3();
            String writeUUID = EApplication.getInstance2().getNotifyCharUuid();
            if (TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(writeUUID)) {
                return false;
            }
            return bleManager.writeSplit(serviceUUID, writeUUID, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("bluetooth_log", "---sendString error:" + e);
            return false;
        }

    }


    /**
     * 发送文件到车辆
     * @param file 待发送的文件
     * @param sendFileCallBack 文件发送进度回调
     * @param callback BLE写入回调
     */
    public boolean sendFile(File file, IBluetoothSendFileCallBack sendFileCallBack, BleCallback callback) {
        Logger.debug("bluetooth_log", "---发送文件");
        // Set before either transport is used; this method does not clear it, so it stays true
        // until setSendingFile(false) is called.
        sendingFile = true;
        if (isBleType()) {
            String uuid = EApplication.getInstance2().getNotifyUuid(bleManager.getDeviceName());
            Logger.debug("bluetooth_log", "---writeUUID uuid" + uuid);
            // The service UUID is the getWriteUuid value and the characteristic is the
            // getNotifyUuid value, both keyed by the device name, which is also passed on.
            return bleManager.sendFile(
                    EApplication.getInstance2().getWriteUuid(bleManager.getDeviceName()),
                    uuid,
                    file,
                    sendFileCallBack,
                    callback,
                    bleManager.getDeviceName());
        } else {
            // The last argument is true unless CarModelUtil reports model 01 for the stored
            // address.
            return getInstance().getSocketConnection().sendFile(file, sendFileCallBack, !CarModelUtil.isModel01(address));
        }

    }

    /**
     * 保存车辆开关机状态
     */
    public void persistCarOpen(boolean isOpenCar) {
        Logger.debug("bluetooth_log", "---setCarOpenFlag:" + isOpenCar);
        EApplication.getInstance2().setCarOpenFlag(isOpenCar);
    }

    /**
     * 处理保活响应，更新车辆开关机状态
     * 每次收到保活响应时调用，若之前关机则标记为开机并通知UI
     */
    public void setKeepAlive() {
        // Recorded on every response, even when the car is already on, which keeps checkKeepAlive
        // from reaching its 4 s timeout.
        lastKeepAliveTime = System.currentTimeMillis();
        Logger.debug("bluetooth_log", "setKeepLiveInfo---- isOpenCar==" + carOpen);
        if (!carOpen){
            carOpen = true;
            // 发送车辆开机通知
            EventBus.getDefault().post(new BluetoothEvent(1000, "OK"));
            persistCarOpen(false);
            Logger.debug("bluetooth_log", "发送通知已经开机");
            // 启动定时检测，每4秒检查一次连接状态
            startKeepAliveTimer();
        }

    }

    /**
     * 启动保活定时器
     * 调度器已存在时不重复启动
     */
    public final void startKeepAliveTimer() {
        // The null check makes repeated calls start nothing new while a scheduler exists;
        // cancelTimer nulls it so that the next off-to-on change can start again. With a start at
        // t=0, checks run at about 2000, 6000 and 10000 ms.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(2);
            scheduledTask = scheduler.scheduleAtFixedRate(
                    () -> checkKeepAlive(),
                    2000,
                    4000,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    /**
     * 让经典蓝牙管理器开始发现设备
     */
    public void restartLink() {
        // Returns quietly once resetState has nulled the classic manager; otherwise the classic
        // manager starts discovery.
        if (classicConnection == null)
            return;
        classicConnection.startDiscovery();
    }


    /**
     * 断开所有蓝牙连接
     */
    public void disconnectBle() {
        // 断开 BLE 连接
        if(bleManager != null){
            // This local variable shadows the field: it is the controller taken from the BLE
            // manager, destroyed only when it reports ready.
            BluetoothController bleManager = this.bleManager.getBleManager();
            if(bleManager != null && bleManager.isReady()){
                bleManager.destroy();
            }
        }

        // 断开 经典蓝牙 连接
        if(classicConnection != null && classicConnection.isDiscovering())
            classicConnection.cancelDiscovery();
    }

    /**
     * 取消蓝牙状态检测定时器
     */
    public final void cancelTimer() {
        Logger.debug("bluetooth_log", "cancelTimer");
        // cancel(true) may interrupt a check that is running; shutdown stops the two-thread pool,
        // and nulling the field lets startKeepAliveTimer create a new one.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = null;
    }

    /**
     * 当目标地址发生变化时强制关闭当前连接
     * @param targetAddress 目标设备地址
     * @return 当前是否仍处于连接状态
     */
    public boolean closeIfAddressChanged(String targetAddress) {
        // Acts only when connected and the target is non-empty, comparing it with the device name
        // in BLE mode or the address in classic mode. Example: connected over BLE to "A" with
        // target "B" gives closeConnection(true) and then false, because this reset object has
        // null managers; target "" leaves the link alone and returns true.
        if (isConnected()) {
            // 地址为空时不关闭当前连接
            if (!TextUtils.isEmpty(targetAddress)) {
                if (!targetAddress.equals(isBleType ? bleManager.getDeviceName() : address)) {
                    // 如果地址不一致，需要先关闭现在的连接，再进行新的连接
                    closeConnection(true);
                }
            }
        }
        return isConnected();
    }

    /**
     * 关闭所有蓝牙连接
     * @param closeBtn true 表示同时关闭蓝牙适配器
     */
    public void closeConnection(boolean closeBtn) {
        Logger.debug("bluetooth_log", "closeConnection 关闭连接");
        // Cleared first; resetState clears it again and also persists false.
        carOpen = false;
        // Destroys a ready BLE controller and cancels classic discovery before the BLE disconnect
        // below.
        disconnectBle();

        // 关闭 BLE 连接
        if (bleManager != null) {
            if (bleManager.isConnected()) {
                bleManager.disconnect();
            }
            BluetoothController bleManagerObj = bleManager.getBleManager();
            if (bleManagerObj != null && closeBtn) {
                // The BLE controller is shut down, and below the adapter disabled, only when
                // closeBtn is true.
                bleManagerObj.shutdown();
            }
        }

        // 关闭经典蓝牙 Socket 连接
        if (socketConnection != null && socketConnection.isConnected()) {
            socketConnection.handleDisconnect();
        }

        if (closeBtn)
            classicConnection.disableAdapter();

        // Must run last, because it nulls the managers and socket connection used by the steps
        // above.
        resetState();
    }

    /**
     * 连接 BLE 低功耗蓝牙设备
     * @param device 蓝牙设备
     * @param callback 连接结果回调
     */
    public void connectBle(BluetoothDevice device, BleBluetoothMgr.Callback callback) {
        Logger.debug("bluetooth_log", "开始BLE方式连接");
        // These calls go through getInstance(), so they act on the current shared instance, which
        // differs from this object if resetState has run since.
        getInstance().disconnectBle();
        getInstance().setKeepAliveEnabled(true);
        // The connect runs on a new thread so the caller is not blocked while the connection is
        // set up.
        new Thread(() -> BluetoothConnectionManager.this.connectInBackground(callback, device)).start();
    }

    /**
     * 获取当前连接设备的地址
     * BLE模式返回设备名称，经典蓝牙返回MAC地址
     */
    public String getAddress() {
        if (isBleType()) {
            return bleManager.getDeviceName();
        } else {
            return address;
        }
    }

    /**
     * 注册 BLE 通知特征的回调监听
     */
    public void enableIndicate(BleCallback callback) {
        // 获取写入服务和通知服务的UUID
        String serviceUUID = EApplication.getInstance2().getWriteUuid(bleManager.getDeviceName());
        // The service comes from getWriteUuid and the characteristic from getServiceUuid, both
        // keyed by device name.
        String writeUUID = EApplication.getInstance2().getServiceUuid(bleManager.getDeviceName());
        // In update mode nothing is registered and the callback is not called.
        if (isInUpdateMode()) {
            Logger.debug("bluetooth_log", "---enter udpate mode return!!!");
            return;
        } else {
            Logger.debug("bluetooth_log", "---indicate serviceUUID: " +  serviceUUID +
                    " indicateUUID: " + writeUUID);

            // 以下车型使用 read，其余车型使用 enableNotify
            if (CarModelUtil.isModel04(bleManager.getDeviceName())
                    || CarModelUtil.isModel07(bleManager.getDeviceName())
                    || CarModelUtil.isModel09(bleManager.getDeviceName())
                    || CarModelUtil.isModel0b(bleManager.getDeviceName())
                    || CarModelUtil.isModel0d(bleManager.getDeviceName())
                    || CarModelUtil.isModel0a(bleManager.getDeviceName())
                    || CarModelUtil.isModelA1(bleManager.getDeviceName())
                    || CarModelUtil.isModelB1(bleManager.getDeviceName())
                    || CarModelUtil.isModel0c(bleManager.getDeviceName())
                    || CarModelUtil.isModel10(bleManager.getDeviceName())
                    || CarModelUtil.isModel0e(bleManager.getDeviceName())
                    || CarModelUtil.isModel13(bleManager.getDeviceName())
                    || CarModelUtil.isDefaultModel0f()
            ) {
                // isDefaultModel0f takes no device name, so whenever it returns true every device
                // takes this read path.
                bleManager.read(serviceUUID, writeUUID, callback);
            } else {
                bleManager.enableNotify(serviceUUID, writeUUID, callback);
            }
        }

    }



    /**
     * 判断当前连接模式是否为BLE
     */
    public boolean isBleType() {
        Logger.debug("bluetooth_log", "---mIsBleType:" + this.isBleType);
        return this.isBleType;
    }

    /**
     * 判断当前蓝牙连接是否已建立
     * BLE模式检查 bleManager.isConnected()
     * 经典蓝牙模式检查 socketConnection.isConnected()
     */
    public boolean isConnected() {
        // Starts true and is cleared when the selected transport is missing or not connected;
        // after resetState both are null, so the result is false.
        boolean bleOk = true;
        if (isBleType) {
            if (bleManager == null || !bleManager.isConnected()) {
                bleOk = false;
            }
        } else {
            if (socketConnection == null || !socketConnection.isConnected()) {
                bleOk = false;
            }
        }
        return bleOk;
    }

    public boolean hasSocket() {
        // False after resetState has nulled the classic manager; otherwise true only when that
        // manager exposes an adapter.
        return classicConnection == null ? false : classicConnection.getAdapter() != null;
    }

    /**
     * 设置连接的经典蓝牙设备地址
     */
    public void setAddress(String address) {
        // Read by getAddress in classic mode, by closeIfAddressChanged, and by sendFile's model
        // check.
        this.address = address;
    }

    /**
     * 设置经典蓝牙 Socket 连接对象
     */
    public void setSocketConnection(BluetoothConnection socketConnection) {
        this.socketConnection = socketConnection;
    }

    /**
     * 设置连接模式
     * @param bt true BLE蓝牙 / false 经典蓝牙
     */
    public void setBleType(boolean bt) {
        this.isBleType = bt;
    }

    /**
     * 设置保活功能启用状态
     */
    public void setKeepAliveEnabled(boolean keepAliveEnabled) {
        this.keepAliveEnabled = keepAliveEnabled;
    }

    /**
     * 设置时间戳（毫秒）
     */
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * 设置车辆开关机状态
     */
    public void setCarOpen(boolean carOpen) {
        this.carOpen = carOpen;
    }

    /**
     * 设置是否正在发送文件
     */
    public void setSendingFile(boolean sendingFile) {
        this.sendingFile = sendingFile;
    }

    /**
     * 设置蓝牙就绪状态
     */
    public void setReady(boolean ready) {
        // While true, checkKeepAlive never reports the car as switched off.
        this.ready = ready;
    }

    /**
     * 设置蓝牙服务运行状态
     */
    public void setRunning(boolean run) {
        // Writes the static field, so the change is seen through every manager.
        running = run;
    }

    /**
     * 设置锁控模式开关
     */
    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }


    /**
     * 设置固件升级模式
     */
    public void setUpdateMode(boolean updateMode) {
        this.updateMode = updateMode;
    }

    /**
     * 手动断开蓝牙连接
     */
    public void disconnect() {
        closeConnection(false);
    }

    /**
     * 关闭经典蓝牙（禁用适配器）
     */
    public void closeSocket() {
        // Calls the classic manager without a null check, so it must be called before resetState
        // clears it.
        classicConnection.disableAdapter();
    }

    /**
     * 打开经典蓝牙（启用适配器）
     */
    public void openSocket() {
        classicConnection.enableAdapter();
    }

    /**
     * 获取经典蓝牙 Socket 连接对象
     */
    public BluetoothConnection getSocketConnection() {
        return socketConnection;
    }

    /**
     * 获取时间戳（毫秒）
     */
    public long getLastTime() {
        return lastTime;
    }

    /**
     * 判断蓝牙是否启动（等同于适配器已启用）
     */
    public boolean isSocketStarted() {
        // Reports the classic manager's enabled state.
        return classicConnection.isEnabled();
    }

    /**
     * 返回 EApplication 中保存的状态标志
     */
    public boolean isCarOpenFlag() {
        // Reads the flag that persistCarOpen stores through EApplication.setCarOpenFlag.
        return EApplication.getInstance2().isCarOpenFlag();
    }

    /**
     * 判断保活功能是否启用
     */
    public boolean isKeepAliveEnabled() {
        return keepAliveEnabled;
    }

    /**
     * 判断经典蓝牙是否正在发现设备
     */
    public boolean isSocketReady() {
        return classicConnection.isDiscovering();
    }

    /**
     * 判断车辆是否开机
     */
    public boolean isCarOpen() {
        // The in-memory value, which can differ from the persisted value returned by
        // isCarOpenFlag.
        return carOpen;
    }

    /**
     * 判断是否正在发送文件
     */
    public boolean isSendingFile() {
        return sendingFile;
    }

    /**
     * 判断蓝牙是否就绪
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 判断蓝牙服务是否正在运行
     */
    public boolean isRunning() {
        return running;
    }


    // ========== RxJava Observable 代理方法 ==========
    // 以下方法将 classicConnection 的相关Observable暴露给外部使用

    /**
     * 观察蓝牙适配器状态变化
     */
    public rx.Observable<Integer> observeState() {
        return classicConnection.observeAdapterState();
    }

    /**
     * 创建 Socket 连接的 Observable
     * @param device 目标蓝牙设备
     * @param secure 是否使用安全模式
     * @param cacheable 是否缓存结果
     * @return BluetoothSocket 的 Observable
     */
    public rx.Observable<BluetoothSocket> createSocketObservable(
            BluetoothDevice device, boolean secure, boolean cacheable) {
        // 经典蓝牙串口服务 UUID（标准 SPP Profile UUID）
        UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        // The secure and cacheable flags are passed to observeConnect unchanged, together with the
        // SPP UUID.
        return classicConnection.observeConnect(device, sppUuid, secure, cacheable);
    }

    /**
     * 观察蓝牙设备发现
     */
    public rx.Observable<BluetoothDevice> observeDevice() {
        return classicConnection.observeDeviceFound();
    }

    /**
     * 观察蓝牙 Intent 事件
     */
    public rx.Observable<Intent> observeIntent() {
        return classicConnection.observeConnectionEvents();
    }

    /**
     * 观察蓝牙消息
     */
    public rx.Observable<String> observeMessage() {
        // Exposes the classic manager's discovery events as strings.
        return classicConnection.observeDiscoveryEvents();
    }
}
