package blecallback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.brimetor.ecooter.bluetooth.exception.BleException;

/**
 * Result of one characteristic operation of BluetoothCore.
 */
public interface BleCallback {
    /** The operation could not be issued, failed on the device, or timed out. */
    void onFailure(BleException exception);

    /** Notifications switched on or off, or a write finished (true when it succeeded). */
    void onStateChange(boolean enable);

    /** A read or write finished, or a notification arrived; data is the value as text. */
    void onDataReceived(BluetoothGattCharacteristic characteristic, String data);
}
