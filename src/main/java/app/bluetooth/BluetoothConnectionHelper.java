/*
 * Keeps one lazily created shared helper that owns a BLE manager and a classic Bluetooth manager,
 * plus flags for connection mode, vehicle power state, keep-alive and update mode. Callers choose
 * the transport with setBleType; sendCommand, getAddress and isConnected then branch on that flag
 * to use either the BLE manager or the socket connection. closeConnection tears down both paths
 * and ends with reset, which nulls the managers, clears the shared instance and posts event 1011,
 * so the next getInstance call builds a fresh helper with new managers. The observe methods hand
 * out the classic manager's observables unchanged.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.BleBluetoothMgr;
import com.brimetor.ecooter.util.CarModelUtil;

import app.bluetooth2.BluetoothConnection;
import app.bluetooth2.BluetoothController;
import app.bluetooth2.BluetoothManager2;
import app.util.Logger;

import event.BluetoothEvent;

import blecallback.BleCallback;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙连接管理器 - 单例模式
 * 管理整个应用的蓝牙连接：
 * 1. BLE 低功耗蓝牙通信
 * 2. 经典传统蓝牙通信
 * 3. 车辆开关机状态标志
 */
public class BluetoothConnectionHelper {

    // 单例实例
    public static volatile BluetoothConnectionHelper instance;

    // 经典传统蓝牙 Socket 通信对象
    public BluetoothConnection socketConnection;

    // BLE 低功耗蓝牙管理器
    public BleBluetoothMgr bleManager;

    // 经典蓝牙连接管理器
    public BluetoothManager2 connection;

    // ========== 状态变量 ==========
    public String address;              // 当前连接设备的地址
    public boolean lockEnabled;         // 车辆锁控状态
    public boolean carOpen = false;     // 车辆是否开机
    public boolean isBleType;           // 当前是否为BLE连接模式
    public boolean keepAliveEnabled;    // 保活功能是否启用
    public boolean updateMode;          // 是否处于固件升级模式
    public long lastKeepAliveTime;      // 上次收到保活响应的时间戳
    public boolean isReady;             // 蓝牙是否就绪
    /**
     * Static, so its value is shared by every helper and outlives reset clearing the shared
     * instance.
     */
    public static boolean running = false; // 蓝牙服务是否正在运行

    // 定时器
    public Timer timer;

    /**
     * 获取单例实例（双重检查锁）
     */
    public static BluetoothConnectionHelper getInstance() {
        // The unlocked check keeps the common path free of locking; the second check inside the
        // lock stops two threads from both creating a helper.
        if (instance == null) {
            synchronized (BluetoothConnectionHelper.class) {
                if (instance == null) {
                    // Both managers are attached to the local helper before it is published to the
                    // volatile field, so no thread can get a helper whose managers are still null.
                    BluetoothConnectionHelper helper = new BluetoothConnectionHelper();
                    helper.bleManager = new BleBluetoothMgr(EApplication.getInstance2());
                    helper.connection = new BluetoothManager2(EApplication.getInstance2());
                    instance = helper;
                }
            }
        }
        return instance;
    }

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
     * 发送字节流命令到车辆
     * @param hex 十六进制字符串格式的命令数据
     * @param callback 发送结果回调
     */
    public boolean sendCommand(String hex, BleCallback callback) {
        try {
            Logger.debug("bluetooth_log", "---发送命令:" + hex);
            // In BLE mode the hex string is written to the service and write characteristic UUIDs
            // held by the application object. In classic mode it goes to the socket connection; if
            // none is set, the call throws and the catch returns false.
            if (isBleType()) {
                // BLE 方式：获取写入特征UUID并发送
                String uuid = EApplication.getInstance2().getWriteCharUuid();
                Logger.debug("bluetooth_log", "---writeUUID uuid:" + uuid);
                return bleManager.writeHexString(EApplication.getInstance2().getServiceUuid3(), uuid, hex, callback);
            } else {
                // 经典蓝牙方式：通过Socket发送
                return getInstance().getSocketConnection().sendCommand(hex);
            }
        } catch (Exception e) {
            // Any exception from either transport is logged and turned into false, so callers only
            // ever see a boolean result.
            e.printStackTrace();
            Logger.debug("bluetooth_log", "---sendString error:" + e);
            return false;
        }
    }

    /**
     * 保存车辆开关机状态
     */
    public void persistCarOpenFlag(boolean isOpenCar) {
        Logger.debug("bluetooth_log", "---setCarOpenFlag:" + isOpenCar);
        // Stored through the application object so it outlives this helper; reset writes false
        // here.
        EApplication.getInstance2().setCarOpenFlag(isOpenCar);
    }

    /**
     * 让经典蓝牙管理器开始发现设备
     */
    public void keepAlive() {
        // Returns quietly once reset has nulled the classic manager; otherwise the classic manager
        // starts device discovery.
        if (connection == null)
            return;
        connection.startDiscovery();
    }


    /**
     * 断开所有蓝牙连接
     */
    public void stopAllConnections() {
        // 断开 BLE 连接
        if(bleManager != null){
            // This local variable shadows the field: it is the controller taken from the BLE
            // manager, and it is destroyed only when it reports ready.
            BluetoothController bleManager = this.bleManager.getBleManager();
            if(bleManager != null && bleManager.isReady()){
                bleManager.destroy();
            }
        }

        // 断开 经典蓝牙 连接
        if(connection != null && connection.isDiscovering())
            connection.cancelDiscovery();
    }

    /**
     * 取消定时器
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 关闭所有蓝牙连接
     * @param closeBtn true 表示同时关闭蓝牙适配器
     */
    public final void closeConnection(boolean closeBtn) {
        Logger.debug("bluetooth_log", "closeConnection 关闭连接");
        // Cleared first; reset clears it again and also persists false.
        carOpen = false;
        // Destroys a ready BLE controller and cancels classic discovery before the BLE disconnect
        // below.
        stopAllConnections();

        // 关闭 BLE 连接
        if (bleManager != null) {
            // Disconnects only an active BLE link; the controller is shut down only when closeBtn
            // is true.
            if (bleManager.isConnected()) {
                bleManager.disconnect();
            }
            BluetoothController bleManagerObj = bleManager.getBleManager();
            if (bleManagerObj != null && closeBtn) {
                bleManagerObj.shutdown();
            }
        }

        // 关闭经典蓝牙 Socket 连接
        if (socketConnection != null && socketConnection.isConnected()) {
            socketConnection.handleDisconnect();
        }

        // With closeBtn true the classic manager also disables the adapter.
        if (closeBtn)
            connection.disableAdapter();

        // Must run last, because it nulls the managers and socket connection used by the steps
        // above; afterwards this object is no longer the shared instance.
        reset();
    }


    /**
     * 连接 BLE 低功耗蓝牙设备
     * @param device 蓝牙设备
     * @param callback 连接结果回调
     */
    public void connectBle(BluetoothDevice device, BleBluetoothMgr.Callback callback) {
        Logger.debug("bluetooth_log", "开始BLE方式连接");
        // These calls go through getInstance(), so they act on the current shared instance, which
        // is a different object from this one if reset has run since this helper was obtained.
        getInstance().stopAllConnections();
        getInstance().setKeepAliveEnabled(true);
        // The connect runs on a new thread so the caller is not blocked while the connection is
        // set up.
        new Thread(() -> BluetoothConnectionHelper.this.connectInBackground(callback, device)).start();
    }

    /**
     * 获取当前连接设备的地址
     * BLE模式返回设备名称，经典蓝牙返回MAC地址
     */
    public String getAddress() {
        // BLE mode asks the BLE manager for the device name; classic mode returns the stored
        // address field.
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
        // The notify UUID is read from the application object on every call.
        String uuid = EApplication.getInstance2().getNotifyCharUuid();
        Logger.debug("bluetooth_log", "---indicate uuid:" + uuid);

        // 两个分支调用相同
        if (CarModelUtil.isModel04(bleManager.getDeviceName())) {
            bleManager.enableNotify(EApplication.getInstance2().getServiceUuid3(), uuid, callback);
        } else {
            bleManager.enableNotify(EApplication.getInstance2().getServiceUuid3(), uuid, callback);
        }
    }


    /**
     * 判断当前连接模式是否为BLE
     */
    public boolean isBleType() {
        // Logs on every call, so sendCommand and getAddress each add a log line.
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
        // after reset both are null, so the result is false in either mode.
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

    /**
     * False after reset has nulled the classic manager; otherwise true only when that manager
     * exposes an adapter.
     */
    public boolean hasSocket() {
        return connection == null ? false : connection.getAdapter() != null;
    }

    /**
     * 重置蓝牙状态
     */
    public void reset() {
        // 清空所有蓝牙连接对象
        bleManager = null;
        connection = null;
        socketConnection = null;

        // 取消定时器
        cancelTimer();

        // 清除状态标志
        setCarOpen(false);
        // Persists false so the stored flag agrees with the field that was just cleared.
        persistCarOpenFlag(false);

        // 清除单例
        instance = null;

        // 发送蓝牙断开事件（事件码1011）
        EventBus.getDefault().post(new BluetoothEvent(1011, ""));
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
     * 设置上次收到保活响应的时间（毫秒时间戳）
     */
    public void setLastKeepAliveTime(long lastKeepAliveTime) {
        this.lastKeepAliveTime = lastKeepAliveTime;
    }

    /**
     * 设置车辆开关机状态
     */
    public void setCarOpen(boolean carOpen) {
        this.carOpen = carOpen;
    }

    /**
     * 设置蓝牙服务运行状态
     */
    public void setRunning(boolean run) {
        // Writes the static field, so the change is seen through every helper.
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
        // Leaves the adapter on (closeBtn false) but still performs the full teardown and reset.
        closeConnection(false);
    }

    /**
     * 打开经典蓝牙（启用适配器）
     */
    public void openSocket() {
        // Calls the classic manager without a null check, so it must be called before reset clears
        // that manager.
        connection.enableAdapter();
    }

    /**
     * 获取经典蓝牙 Socket 连接对象
     */
    public BluetoothConnection getSocketConnection() {
        return socketConnection;
    }

    /**
     * 获取上次保活时间（毫秒时间戳）
     */
    public long getLastKeepAliveTime() {
        return lastKeepAliveTime;
    }



    /**
     * 判断蓝牙是否启动（等同于适配器已启用）
     */
    public boolean isReadyToSend() {
        // Reports the classic manager's enabled state, not the isReady field.
        return connection.isEnabled();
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
        // Returns whether the classic manager is currently discovering devices.
        return connection.isDiscovering();
    }

    /**
     * 判断蓝牙是否就绪
     */
    public boolean isReady() {
        return isReady;
    }

    /**
     * 判断蓝牙服务是否正在运行
     */
    public boolean isRunning() {
        return running;
    }

    // ========== RxJava Observable 代理方法 ==========
    // 以下方法将 connection 的相关Observable暴露给外部使用

    /**
     * 观察蓝牙适配器状态变化
     */
    public rx.Observable<Integer> observeState() {
        // Forwards to the classic manager, so it needs a helper that has not been reset.
        return connection.observeAdapterState();
    }

    /**
     * 观察蓝牙设备发现
     */
    public rx.Observable<BluetoothDevice> observeDevice() {
        return connection.observeDeviceFound();
    }

    /**
     * 观察蓝牙 Intent 事件
     */
    public rx.Observable<Intent> observeIntent() {
        return connection.observeConnectionEvents();
    }


    /**
     * Exposes the classic manager's discovery events as strings.
     */
    public rx.Observable<String> observeMessage() {
        return connection.observeDiscoveryEvents();
    }
}
