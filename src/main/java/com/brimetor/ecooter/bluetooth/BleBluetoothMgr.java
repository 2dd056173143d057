/*
 * Wraps a BluetoothController to connect to one BLE device, forward its connection events to a
 * Callback on the main thread, and write bytes to GATT characteristics. connect registers a
 * ResultCallback; its events pass through runOnUiThread, while onConnectSuccess records the device
 * name and address and onServicesDiscovered stores the gatt. Writes either go straight to the
 * controller or are cut into 20-byte chunks by writeSplit and writeSplitWithCallback. writeAndWait
 * and sendFile block the calling thread with sleeps and a CountDownLatch until the controller
 * answers. The write methods are synchronized on this instance, so only one of them runs at a
 * time.
 */
package com.brimetor.ecooter.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brimetor.ecooter.bluetooth.data.ScanResult;
import com.brimetor.ecooter.bluetooth.exception.BleException;
import com.brimetor.ecooter.ui.view.common.IBluetoothSendFileCallBack;
import com.brimetor.ecooter.util.CarModelUtil;

import app.bluetooth.BluetoothConnectionManager;

import app.util.StringUtils;

import app.bluetooth2.BluetoothController;

import app.util.Logger;

import logging.HexCodec;

import blecallback.BleCallback;
import blecallback.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class BleBluetoothMgr {

    /**
     * Created once in the constructor; every read, write, connect and state query delegates to it.
     */
    public BluetoothController bleManager;
    /**
     * Bound to the main looper; runOnUiThread posts here when called from another thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only in onConnectSuccess from the device passed to connect, so it stays null until a
     * connection succeeds.
     */
    public String deviceName;
    public String deviceAddress;
    /**
     * Assigned in onServicesDiscovered; null before services are discovered.
     */
    public BluetoothGatt gatt;
    public Context context;
    /**
     * Receives connection events; while null, those events are dropped. Set through setCallback.
     */
    public Callback callback = null;
    /**
     * Notified on disconnect only, after callback. It has no setter here and is assigned directly.
     */
    public Callback2 disconnectCallback = null;

    public BleBluetoothMgr(Context context) {
        // bleManager has no initializer, so inside a constructor this test always passes and both
        // assignments run.
        if (bleManager == null) {
            bleManager = new BluetoothController(context);
            this.context = context;
        }
    }

    /**
     * Returns whatever bleManager.isConnected reports for this service and characteristic pair.
     */
    public boolean isNotifying(String serviceUuid, String characteristicUuid) {
        return bleManager.isConnected(serviceUuid, characteristicUuid);
    }

    public boolean enableNotify(String serviceUuid, String characteristicUuid, BleCallback callback) {
        return bleManager.enableNotify(serviceUuid, characteristicUuid, callback);
    }

    /**
     * Reports bleManager.isScanning(); sendFile uses the same check as its gate before and during
     * a transfer.
     */
    public boolean isConnected() {
        return bleManager.isScanning();
    }

    public boolean read(String serviceUuid, String characteristicUuid, BleCallback callback) {
        return bleManager.readCharacteristic(serviceUuid, characteristicUuid, callback);
    }

    /**
     * Same call as read; both go to readCharacteristic.
     */
    public boolean readValue(String serviceUuid, String characteristicUuid, BleCallback bleCallback) {
        return bleManager.readCharacteristic(serviceUuid, characteristicUuid, bleCallback);
    }

    public void disconnect() {
        // Asynchronous, so the disconnect is reported later through the ResultCallback registered
        // in connect, if the controller raises it.
        this.bleManager.closeAsync();
    }

    public BluetoothController getBleManager() {
        return bleManager;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A null device is ignored without notifying anyone. onConnecting is requested before the
     * controller starts connecting; when called off the main thread it is posted and may run
     * later. The false argument is passed to the controller unchanged.
     */
    public void connect(final BluetoothDevice device) {
        if (device == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnecting();
                }
            }
        });
        bleManager.connect(device, false, new ResultCallback() {

            @Override
            public void onDisConnected(final BluetoothGatt gatt, final int status, final BleException exception) {
                // callback is told first, then disconnectCallback, both on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDisConnected(gatt);
                        }
                        if (disconnectCallback != null) {
                            disconnectCallback.onDisConnected();
                        }
                    }
                });
            }

            @Override
            public void onConnectFail(BleException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onConnectFail();
                        }
                    }
                });
            }

            @Override
            public void onConnectSuccess(ScanResult scanResult) {
                // Runs on the callback's own thread and notifies no listener; the UI learns the
                // link is usable from onServicesDiscovered.
                deviceName = device.getName();
                deviceAddress = device.getAddress();
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // Stored before posting, so the field is already set when
                // callback.onServicesDiscovered runs.
                BleBluetoothMgr.this.gatt = gatt;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onServicesDiscovered();
                        }
                    }
                });
            }

            // Both state-change events are ignored.
            @Override
            public void onConnectionStateChanged(BluetoothGatt gatt, int status) {
            }

            @Override
            public void onGattStatusChanged(BluetoothGatt gatt, int status) {
            }
        });
    }

    /**
     * Runs inline when already on the main thread so the event is handled immediately; otherwise
     * it is queued and runs in post order.
     */
    public final void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public boolean writeHexString(String serviceUuid, String characteristicUuid, String data, BleCallback bleCallback) {
        // Converts the hex text to bytes and sends them as one write with no 20-byte chunking.
        return bleManager.writeWithCallback(serviceUuid, characteristicUuid, HexCodec.hexToBytes(data), bleCallback);
    }

    /**
     * 串行发送文件
     *
     * @param serviceUuid             serviceUuid
     * @param characteristicUuid      characteristicUuid
     * @param file                    file
     * @param iBluetoothSendFileCallBack progress callback, may be null
     * @param writeCallback           writeCallback
     * @param model                   model, selects the delay between packets
     */
    public synchronized boolean sendFile(String serviceUuid, String characteristicUuid,
                                         File file, IBluetoothSendFileCallBack iBluetoothSendFileCallBack,
                                         final BleCallback writeCallback, String model) {

        // Refuses to start unless isScanning() is true.
        if (!bleManager.isScanning()) {
            return false;
        }

        FileInputStream fileInputStream = null;
        try {
            try {
                // Fixed 1.2 s pause before the first packet.
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            long fileLength;

            long readBagLength = 0;

            int readLength;
            double valueTemp = 0;

            fileLength = file.length();

            fileInputStream = new FileInputStream(file);

            // Each packet carries at most 20 bytes.
            int bagLength = 20;

            int m = 0;

            // The buffer is min(20, fileLength). A 45-byte file is sent as 20, 20 and 5 bytes. An
            // empty file gives a zero-length buffer, read returns 0, and the method returns true
            // without writing.
            byte[] buf = new byte[(int) (fileLength >= bagLength ? bagLength : fileLength)];
            while ((readLength = fileInputStream.read(buf, 0, buf.length)) > 0) {

                // Stopping because the link or the sending flag dropped returns true, so the
                // caller sees the same result as a finished transfer.
                if (!bleManager.isScanning() || !BluetoothConnectionManager.getInstance().isSendingFile()) {
                    return true;
                }

                // Pacing: other models wait 13 ms on every fifth packet (m = 0, 5, 10…) and 12 ms
                // otherwise; model 04 waits 10 ms and 9 ms.
                if (!CarModelUtil.isModel04(model)) {
                    try {
                        if (m % 5 == 0) {
                            Thread.sleep(13);
                        } else {
                            Thread.sleep(12);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (m % 5 == 0) {
                            Thread.sleep(10);
                        } else {
                            Thread.sleep(9);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                boolean value = false;
                // Both counters add the bytes just read; valueTemp is a double so the percentage
                // below keeps its fraction.
                valueTemp += readLength;
                readBagLength += readLength;

                // Up to 10 attempts per packet, with 30 ms between failed attempts. Each attempt
                // blocks on the latch until onDataReceived or onFailure fires. onStateChange does
                // not release it. writeCallback must be non-null because every callback forwards to
                // it.
                for (int i = 0; i < 10; i++) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    value = bleManager.writeWithCallback(serviceUuid, characteristicUuid, buf, new BleCallback() {
                        @Override
                        public void onFailure(BleException exception) {
                            writeCallback.onFailure(exception);
                            latch.countDown();
                        }

                        @Override
                        public void onDataReceived(BluetoothGattCharacteristic characteristic, String str) {
                            writeCallback.onDataReceived(characteristic, str);
                            latch.countDown();
                        }

                        @Override
                        public void onStateChange(boolean isSuccess) {
                            writeCallback.onStateChange(isSuccess);
                        }
                    });
                    latch.await();
                    // Only the return value of writeWithCallback decides whether to retry; a
                    // released latch from onFailure alone does not.
                    if (value) {
                        break;
                    }

                    // An interrupt here reaches the outer catch and makes the method return false.
                    Thread.sleep(30);
                    Logger.debug("bluetooth_log", "##### 丢包重发--- m:" + i);
                }

                // After ten rejected attempts the transfer stops; finally still closes the stream.
                if (!value) {
                    Logger.debug("bluetooth_log", "传输丢包，中断操作");
                    return false;
                } else {

                    // Example: after the first 20 of 45 bytes, 20 / 45 * 100 = 44.4, so
                    // sendProgress receives 44.
                    double valueFinal = valueTemp / fileLength * 100;
                    Logger.debug("bluetooth_log", "文件已传输：" + valueFinal + "%");
                    long newBait = fileLength - readBagLength;
                    // The next buffer is sized to the remaining bytes so the last packet carries
                    // no stale tail. At 40 of 45 it holds 5; at 45 of 45 it holds 0, read returns
                    // 0 and the loop ends.
                    buf = new byte[(int) (newBait >= bagLength ? bagLength : newBait)];
                    if (iBluetoothSendFileCallBack != null) {
                        iBluetoothSendFileCallBack.sendProgress((int) valueFinal);
                    }
                    m++;
                }
            }

            return true;
        } catch (Exception e) {
            Logger.debug("bluetooth_log", "Fail to send data :" + e);
            return false;
        } finally {
            if (fileInputStream != null) {
                try {
                    // A failure while closing is ignored and does not change the result.
                    fileInputStream.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Waits 12 ms, sends through writeSplitWithCallback, then blocks until the wrapped callback
     * reports data or failure. It returns the send result, not the outcome the callback reported.
     * writeSplitWithCallback is synchronized on the same instance, which the thread already holds.
     */
    public synchronized boolean writeAndWait(String serviceUuid, String characteristicUuid,
                                             byte[] value, final BleCallback writeCallback) {

        try {
            Thread.sleep(12);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        final CountDownLatch latch = new CountDownLatch(1);
        // The latch is released by the first onDataReceived or onFailure, even when the data is
        // split into several 20-byte chunks.
        boolean sendSuccess = writeSplitWithCallback(serviceUuid, characteristicUuid, value, new BleCallback() {
            @Override
            public void onFailure(BleException exception) {
                writeCallback.onFailure(exception);
                latch.countDown();
            }

            @Override
            public void onDataReceived(BluetoothGattCharacteristic characteristic, String str) {
                writeCallback.onDataReceived(characteristic, str);
                latch.countDown();
            }

            @Override
            public void onStateChange(boolean isSuccess) {
                writeCallback.onStateChange(isSuccess);
            }
        });
        try {
            latch.await();
            // An interrupted wait still returns the send result.
            return sendSuccess;
        } catch (Exception e) {
            return sendSuccess;
        }
    }

    /**
     * Data of at most 20 bytes is written once, with no pause or retry; longer data is chunked
     * below.
     */
    public synchronized boolean writeSplit(String serviceUuid, String characteristicUuid, byte[] data) {
        boolean result = false;
        if (data.length <= 20) {
            result = bleManager.writeNoResponse(serviceUuid, characteristicUuid, data);
        } else {

            int i = 1;
            int maxlen = 20;
            int maxSplit;
            // maxSplit is the number of 20-byte chunks rounded up: 40 bytes gives 2, 45 bytes
            // gives 3.
            if (data.length % 20 == 0) {
                maxSplit = data.length / maxlen;
            } else {
                maxSplit = (data.length / maxlen) + 1;
            }
            Logger.debug("bluetooth_log", "---分断发送: maxSplit:" + maxSplit);
            while (i <= maxSplit) {

                int start = (i - 1) * maxlen;
                int end = i * maxlen;
                byte[] val;
                // Only the last chunk can be shorter; for 45 bytes the chunks are 0–20, 20–40 and
                // 40–45.
                if (data.length >= end) {
                    val = Arrays.copyOfRange(data, start, end);
                } else {
                    val = Arrays.copyOfRange(data, start, data.length);
                }
                try {
                    Thread.sleep(12);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Up to three attempts per chunk, about 100 ms apart after each failure. The third
                // failure is also followed by that pause.
                for (int j = 0; j < 3; j++) {
                    result = bleManager.writeNoResponse(serviceUuid, characteristicUuid, val);
                    if (!result) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {

                        }
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {

                        }
                    } else {

                        if (j == 0) {
                            Logger.debug("bluetooth_log", "---分断发送 i:" + i + " String: " + new String(val) + " Arrays: " + StringUtils.toHexString(val) + " result:" + result);
                        } else {
                            Logger.debug("bluetooth_log", "---分断发送 重新发送 i:" + i + " j: " + j + " String: " + new String(val) + " Arrays: " + StringUtils.toHexString(val) + " result:" + result);
                        }

                        break;
                    }
                }

                // A chunk that fails every attempt stops the loop; chunks already sent are not
                // undone.
                if (result) {
                    i++;
                } else {
                    break;
                }
            }
        }
        // Holds the result of the last write attempted, so true means every chunk was accepted.
        return result;
    }

    /**
     * Same chunking, pacing and retries as writeSplit, but uses writeWithCallback and passes the
     * same callback for every chunk, so it can be called once per chunk.
     */
    public synchronized boolean writeSplitWithCallback(String serviceUuid, String characteristicUuid, byte[] data, BleCallback callback) {
        boolean result = false;
        if (data.length <= 20) {
            result = bleManager.writeWithCallback(serviceUuid, characteristicUuid, data, callback);
        } else {
            int i = 1;
            int maxlen = 20;
            int maxSplit;
            if (data.length % 20 == 0) {
                maxSplit = data.length / maxlen;
            } else {
                maxSplit = (data.length / maxlen) + 1;
            }
            Logger.debug("bluetooth_log", "---分断发送: maxSplit:" + maxSplit);
            while (i <= maxSplit) {

                int start = (i - 1) * maxlen;
                int end = i * maxlen;
                byte[] val;
                if (data.length >= end) {
                    val = Arrays.copyOfRange(data, start, end);
                } else {
                    val = Arrays.copyOfRange(data, start, data.length);
                }
                try {
                    Thread.sleep(12);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < 3; j++) {
                    result = bleManager.writeWithCallback(serviceUuid, characteristicUuid, val, callback);
                    if (!result) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {

                        }
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {

                        }
                    } else {

                        if (j == 0) {
                            Logger.debug("bluetooth_log", "---分断发送 i:" + i + " String: " + new String(val) + " Arrays: " + StringUtils.toHexString(val) + " result:" + result);
                        } else {
                            Logger.debug("bluetooth_log", "---分断发送 重新发送 i:" + i + " j: " + j + " String: " + new String(val) + " Arrays: " + StringUtils.toHexString(val) + " result:" + result);
                        }

                        break;
                    }
                }

                if (result) {
                    i++;
                } else {
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Of these seven methods, only onConnecting, onConnectFail, onDisConnected and
     * onServicesDiscovered are called in this class; all are called on the main thread.
     */
    public interface Callback {

        void onConnecting();

        void onConnectFail();

        void onDisConnected(BluetoothGatt gatt);

        void onServicesDiscovered();

        void onStartScan();

        void onScanning(ScanResult result);

        void onScanComplete();
    }

    /**
     * Called from the disconnect handler after Callback.onDisConnected.
     */
    public interface Callback2 {
        void onDisConnected();
    }
}
