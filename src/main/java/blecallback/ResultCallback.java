package blecallback;

import android.bluetooth.BluetoothGatt;

import com.brimetor.ecooter.bluetooth.data.ScanResult;
import com.brimetor.ecooter.bluetooth.exception.BleException;

/**
 * Connection events of BluetoothCore.connect, in order: scan result, connect success (or connect
 * fail), services discovered, and at the end disconnected.
 */
public interface ResultCallback {
    default void onScanResult(ScanResult scanResult) {
    }

    void onConnectSuccess(ScanResult scanResult);

    void onConnectFail(BleException exception);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onDisConnected(BluetoothGatt gatt, int status, BleException exception);

    /** Every link state change, with the new BluetoothProfile state. */
    void onConnectionStateChanged(BluetoothGatt gatt, int status);

    /** Every link state change, with the GATT status it came with. */
    void onGattStatusChanged(BluetoothGatt gatt, int status);
}
