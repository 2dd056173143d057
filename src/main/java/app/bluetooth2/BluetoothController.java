/*
 * Wraps one BluetoothCore and a TaskQueue behind a single entry point for BLE work. The
 * constructor builds the core only when the device reports the BLE system feature. Each GATT call
 * goes through core.getOperator().withUuids(service, characteristic, null) and then the specific
 * operation, returning that operator's boolean. shutdown and the async close check core for null,
 * but the other delegating methods assume the core exists, so callers must gate them on
 * hasBleFeature().
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brimetor.ecooter.bluetooth.data.ScanResult;
import com.brimetor.ecooter.bluetooth.exception.NotFoundDeviceException;
import com.lzy.okgo.OkGo;

import blecallback.BleCallback;
import blecallback.ResultCallback;
import blecore.BluetoothCore;
import bletask.TaskQueue;

public class BluetoothController {
    public Context context;
    public TaskQueue taskExecutor;

    public BluetoothCore core;

    public BluetoothController(Context context) {
        this.context = context;
        // Fields start null, so only the feature check decides here; without FEATURE_BLUETOOTH_LE,
        // core stays null.
        if (hasBleFeature() && core == null) {
            //创建核心对象
            core = new BluetoothCore(context);
        }
        // The task queue is created whether or not BLE is supported.
        taskExecutor = new TaskQueue();
    }

    public boolean hasBleFeature() {
        //检查设备是否支持BLE功能
        return context.getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }


    /**
     * 连接指定蓝牙
     *
     * @param device   指定设备
     * @param autoConn 是否自动连接
     * @param cb       结果回调
     */
    public void connect(BluetoothDevice device, boolean autoConn, final ResultCallback cb) {
        if (device != null) {
            // Before connecting, cb receives a ScanResult built from the device with fixed values,
            // so scan-result listeners see the device even though no scan produced it.
            if (cb != null) cb.onScanResult(new ScanResult(device, -50, null, 0L));
            core.connect(device, autoConn, cb);
        } else {
            // A null device never reaches the core; the failure is reported only through cb, and
            // nothing happens when cb is also null.
            if (cb != null) cb.onConnectFail(new NotFoundDeviceException());
        }
    }

    public void shutdown() {
        if (core != null) core.shutdown();
    }

    /**
     * 读蓝牙数据
     *
     * @param uuidService service uuid
     * @param uuidChara   characteristic uuid
     */
    public boolean readCharacteristic(String uuidService, String uuidChara, BleCallback cb) {
        // withUuids binds the service and characteristic (third argument null), and the
        // characteristic uuid is passed again to the operation itself; write, enableNotify and the
        // data writes below follow the same chain.
        return core.getOperator()
                .withUuids(uuidService, uuidChara, null)
                .read(cb, uuidChara);
    }

    /**
     * 写蓝牙数据
     *
     * @param uuidService service uuid
     * @param uuidChara   characteristic uuid
     */
    public boolean writeCharacteristic(String uuidService, String uuidChara, BleCallback cb) {

        return core.getOperator()
                .withUuids(uuidService, uuidChara, null)
                .write(cb, uuidChara);

    }

    /**
     * enableNotify
     *
     * @param uuidService service uuid
     * @param uuidChara   characteristic uuid
     */
    public boolean enableNotify(String uuidService, String uuidChara, BleCallback cb) {

        return core.getOperator()
                .withUuids(uuidService, uuidChara, null)
                .enableNotify(cb, uuidChara);
    }

    /**
     * 写蓝牙数据：需要回调
     *
     * @param uuidService service uuid
     * @param uuidChara   characteristic uuid
     * @param data        写入的数据
     */
    public boolean writeWithCallback(String uuidService, String uuidChara, byte[] data, BleCallback cb) {

        return core.getOperator()
                .withUuids(uuidService, uuidChara, null)
                .writeData(data, cb, uuidChara);
    }

    /**
     * 写蓝牙服务： 不需要回调
     *
     * @param uuidService service uuid
     * @param uuidChara   characteristic uuid
     * @param data        写入的数据
     */
    public boolean writeNoResponse(String uuidService, String uuidChara, byte[] data) {

        // Unlike writeWithCallback, no BleCallback is given, so only the returned boolean reports
        // the outcome.
        return core.getOperator()
                .withUuids(uuidService, uuidChara, null)
                .writeNoResponse(data, uuidChara);

    }

    /**
     * 整个组件销毁
     */
    public void destroy() {
        core.destroy();
    }

    public void closeAsync() {
        // disconnectCore runs later on OkGo's delivery handler, so this returns before the
        // disconnect happens.
        OkGo.getInstance().getDelivery().post(this::disconnectCore);
    }

    /**
     * 断开蓝牙核心模块连接
     */
    private void disconnectCore() {
        if (core != null) {
            core.disconnect();
            // disconnect is attempted first; an exception from close is printed and swallowed so
            // it does not escape the posted runnable.
            try {
                core.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //是否连接中
    public boolean isConnected(String uuidService, String uuidChara) {
        return core.isConnected(uuidService, uuidChara);
    }

    public boolean isScanning() {
        return core.isScanning();
    }

    public boolean isReady() {
        return core.isReady();
    }
}
