package com.brimetor.ecooter;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;

import app.bluetooth.BluetoothConnectionManager;
import app.bluetooth3.AdvData;
import app.bluetooth3.MeterStatus;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.bluetooth.rl.YKRLBleProtocol;
import com.brimetor.ecooter.model.CarInfoModel;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import scooter.Scooter;
import scooter.TyreSensor;

/**
 * Screen tests with the scooter stand-in (stubs/scooter) at the other end of the phone's Bluetooth: it comes
 * into range through the found-device broadcast, and answers over the SPP socket's streams or the GATT
 * client that the app opens, as Robolectric's Bluetooth shadows carry them.
 */
public abstract class ScooterTest extends ScreenTest {
    protected Scooter scooter;
    private final ExecutorService air = Executors.newSingleThreadExecutor();

    /** The phone's Bluetooth is on. */
    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The scooter of a car, as the backend stand-in knows it. */
    protected Scooter scooterOf(CarInfoModel car) {
        scooter = new Scooter(car.getBluetoochName(), car.getCar_sn(), car.getBluetoochCommandPwd());
        return scooter;
    }

    /** Once the app searches, the scooter is found as a classic device and serves the SPP socket the app opens. */
    protected void linkSpp(String mac) throws Exception {
        found(scooter.name, mac, BluetoothDevice.DEVICE_TYPE_CLASSIC, d -> BluetoothConnectionManager.getInstance().getSocketConnection() != null);
        BluetoothSocket socket = ReflectionHelpers.getField(BluetoothConnectionManager.getInstance().getSocketConnection(), "socket");
        ShadowBluetoothSocket peer = shadowOf(socket);
        scooter.serve(peer.getOutputStreamSink(), peer.getInputStreamFeeder(), 1000);
    }

    /** Once the app searches, the scooter is found as an LE device; its writes reach the scooter and the replies come back as notifications. */
    protected void linkGatt(String mac) throws Exception {
        BluetoothDevice device = found(scooter.name, mac, BluetoothDevice.DEVICE_TYPE_LE, d -> !shadowOf(d).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The app opens the link on a thread of its own: the scooter answers once the app holds it.
        await(() -> BluetoothConnectionManager.getInstance().bleManager.getBleManager().core.gatt == gatt);
        ShadowBluetoothGatt peer = shadowOf(gatt);
        EApplication ea = EApplication.getInstance2();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(ea.getWriteUuid(scooter.name)), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic chara = new BluetoothGattCharacteristic(UUID.fromString(ea.getNotifyUuid(scooter.name)),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(chara);
        peer.addDiscoverableService(service);
        peer.allowCharacteristicNotification(chara);
        Relay relay = new Relay(peer) {
            @Override
            void written(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] sent) {
                scooter.receive(sent, sent.length, reply -> core.onCharacteristicChanged(g, ch, reply.getBytes(StandardCharsets.UTF_8)));
            }
        };
        peer.notifyConnection(mac);
        scooter.beat(reply -> air.execute(() -> relay.core.onCharacteristicChanged(gatt, chara, reply.getBytes(StandardCharsets.UTF_8))), 1000);
    }

    /**
     * The YKRL model: once the app scans over LE, the scan finds its advertisement; the app's GATT client finds its
     * service, its writes reach the scooter's frame() and the answers come back as notifications.
     */
    protected void linkYkrl(String mac) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        await(() -> !scanner.getScanCallbacks().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its next advertisement
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(scooter.name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ReflectionHelpers.ClassParameter.from(byte[].class, scooter.advertising()));
        for (ScanCallback callback : scanner.getScanCallbacks()) callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -50, 0));
        answer(device, "86912001-B5A3-F393-E0A9-E50E24DCCA9E", "86912002-B5A3-F393-E0A9-E50E24DCCA9E", "86912003-B5A3-F393-E0A9-E50E24DCCA9E", scooter::frame);
    }

    /**
     * The separate tyre sensor (LE) is found while the app searches, until listed; pick is the rider's choice of
     * it. The app's GATT client then finds its service, its writes reach the sensor and the answers come back as
     * notifications.
     */
    protected void linkSensor(TyreSensor sensor, String mac, BooleanSupplier listed, Runnable pick) throws Exception {
        BluetoothDevice device = found(sensor.name, mac, BluetoothDevice.DEVICE_TYPE_LE, d -> listed.getAsBoolean());
        pick.run();
        await(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        EApplication ea = EApplication.getInstance2();
        answer(device, ea.getServiceUuid3(), ea.getWriteCharUuid(), ea.getNotifyCharUuid(), sensor::frame);
    }

    /** The LE peer's service: the app's writes reach answer() off the main thread, its answers come back as notifications once the app has switched them on. */
    private void answer(BluetoothDevice device, String serviceUuid, String writeUuid, String notifyUuid, UnaryOperator<byte[]> answer) {
        ShadowBluetoothGatt peer = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(writeUuid), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        peer.addDiscoverableService(service);
        peer.allowCharacteristicNotification(notify);
        new Relay(peer) {
            boolean notifying; // as a peer does, it notifies once the app has written "notify" to the configuration descriptor

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, d.getValue());
                core.onDescriptorWrite(g, d, status);
            }

            @Override
            void written(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] sent) {
                byte[] reply = answer.apply(sent);
                if (reply == null || !notifying) return;
                notify.setValue(reply);
                core.onCharacteristicChanged(g, notify, reply);
            }
        };
        peer.notifyConnection(device.getAddress());
    }

    /** Stands between the peer and the app's GATT callback: the app hears everything, and each write it made also reaches written() off the main thread. */
    private abstract class Relay extends BluetoothGattCallback {
        final BluetoothGattCallback core;

        Relay(ShadowBluetoothGatt peer) {
            core = peer.getGattCallback();
            peer.setGattCallback(this);
        }

        abstract void written(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] sent);

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            core.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            core.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            core.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            byte[] sent = ch.getValue().clone();
            core.onCharacteristicWrite(g, ch, status);
            if (!air.isShutdown()) air.execute(() -> written(g, ch, sent));
        }
    }

    /**
     * The scooter advertises: while the app searches, each look finds it, until the app has opened a link. As on a
     * phone, a search finds it only after a moment (the app searches once more 100 ms after it starts, and that
     * second search drops a link that is still coming up).
     */
    private BluetoothDevice found(String name, String mac, int type, Predicate<BluetoothDevice> linked) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setType(type);
        long[] searching = {0};
        await(() -> {
            if (adapter.isDiscovering()) {
                if (searching[0] == 0) searching[0] = System.nanoTime();
                if (System.nanoTime() - searching[0] > 300_000_000L) app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            }
            return linked.test(device);
        });
        return device;
    }

    /** The scooter is switched off; an SPP link the app had is seen to drop before the next test starts. */
    @After
    public void switchOff() throws Exception {
        if (scooter != null) scooter.close();
        air.shutdownNow();
        YKRLBleProtocol.instance = null;
        AdvData.instance = null;
        MeterStatus.instance = null;
        BluetoothConnectionManager link = BluetoothConnectionManager.instance;
        if (link != null && !link.isBleType() && link.isConnected()) await(() -> !link.isConnected());
    }
}
