/*
 * Checks that BluetoothController sends queued characteristic writes one at a time. It connects to
 * a Robolectric-shadowed device that exposes one service with one writable characteristic. It then
 * replaces the peer's callback with a wrapper that forwards only connection and discovery events,
 * so write acknowledgements reach the controller only when the test calls the original callback
 * itself. The test queues two writes, checks what the peer received after each acknowledgement,
 * and expects the controller's callback to report A then B in that order.
 */
package app.bluetooth2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;

import com.brimetor.ecooter.bluetooth.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import blecallback.BleCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothControllerTest {
    static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    static final String CHARA = "0000fff2-0000-1000-8000-00805f9b34fb";

    @Test
    public void writesReachTheDeviceOneAtATimeInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric enforces the connect permission and the BLE feature check, so both are
        // granted before the controller touches the adapter.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothController controller = new BluetoothController(app);
        controller.connect(device, false, null);

        // The connect call made the device open a GATT client, and the first one recorded is the
        // controller's.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt peer = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic chara = new BluetoothGattCharacteristic(UUID.fromString(CHARA),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(chara);
        // Service discovery on this GATT will return this service with its writable
        // characteristic, so the controller can look up the service and characteristic UUIDs used
        // below.
        peer.addDiscoverableService(service);
        // The peer holds its write acknowledgements back until the test releases them.
        BluetoothGattCallback core = peer.getGattCallback();
        // BluetoothGattCallback leaves onCharacteristicWrite empty, so with this wrapper in place
        // the peer's own write confirmations never reach the controller.
        peer.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                core.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                core.onServicesDiscovered(g, status);
            }
        });
        // Drives the connected state through the wrapper into the controller's callback, before
        // any write is issued.
        peer.notifyConnection(device.getAddress());

        List<String> done = new ArrayList<>();
        // Every outcome is appended to done, so one list shows both the order of the results and
        // any failure among them.
        BleCallback record = new BleCallback() {
            @Override
            public void onFailure(BleException exception) {
                done.add("failure");
            }

            @Override
            public void onStateChange(boolean enable) {
            }

            @Override
            public void onDataReceived(BluetoothGattCharacteristic characteristic, String data) {
                done.add(data);
            }
        };
        controller.writeWithCallback(SERVICE, CHARA, "A".getBytes(), record);
        controller.writeWithCallback(SERVICE, CHARA, "B".getBytes(), record);
        // The latest written value is still A: B is held back while the first write waits for its
        // acknowledgement.
        assertArrayEquals("A".getBytes(), peer.getLatestWrittenBytes());

        // Releasing the first acknowledgement through the original callback lets the controller
        // send the next write, so B now reaches the peer.
        core.onCharacteristicWrite(gatt, chara, BluetoothGatt.GATT_SUCCESS);
        assertArrayEquals("B".getBytes(), peer.getLatestWrittenBytes());
        core.onCharacteristicWrite(gatt, chara, BluetoothGatt.GATT_SUCCESS);

        // Each write's callback fires once, with its own data, in the order the writes were
        // queued.
        assertEquals(Arrays.asList("A", "B"), done);
    }
}
