/*
 * Runs one BLE GATT client. connect() opens it with gattCallback, whose link and discovery events
 * set connected and servicesDiscovered and are passed to the ResultCallback. Operator finds a
 * characteristic from its UUID strings and puts a Task into the shared TaskQueue; the Task's start
 * issues one GATT request, and the matching callback (finish or onDescriptorWrite) reports to that
 * Task's BleCallback and calls queue.done so the next Task starts. A successful notify enable
 * stores its BleCallback in notifyCallbacks, which onCharacteristicChanged looks up. close()
 * resets all this shared state, and Operator finds nothing until services have been discovered.
 */
package blecore;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.SystemClock;

import com.brimetor.ecooter.bluetooth.data.ScanResult;
import com.brimetor.ecooter.bluetooth.exception.OtherException;
import com.brimetor.ecooter.bluetooth.exception.TimeoutException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import blecallback.BleCallback;
import blecallback.ResultCallback;
import bletask.TaskQueue;

/**
 * GATT client of one BLE device: connect, service discovery, reads, writes and notifications.
 * Requests go through a TaskQueue, one at a time. Callbacks run on the thread the GATT stack
 * reports on.
 */
public class BluetoothCore {
    /** Client Characteristic Configuration descriptor, which switches notifications on. */
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;
    /**
     * Only Task objects of this class are ever added here, which is why the callbacks can cast
     * queue.current() to Task.
     */
    public final TaskQueue queue = new TaskQueue();
    /** Notification receivers by characteristic UUID. */
    public final Map<UUID, BleCallback> notifyCallbacks = new ConcurrentHashMap<>();
    /**
     * These four fields are written on the GATT callback thread and read from callers' threads.
     * Readers copy gatt into a local first, so a close() that runs between the null check and the
     * call cannot turn it into a null dereference.
     */
    public volatile BluetoothGatt gatt;
    public volatile ResultCallback connectCallback;
    public volatile boolean connected;
    public volatile boolean servicesDiscovered;

    public BluetoothCore(Context context) {
        // Keeps the application context, so a short-lived context passed in is not held for the
        // life of the connection.
        this.context = context.getApplicationContext();
    }

    public void connect(BluetoothDevice device, boolean autoConn, ResultCallback cb) {
        // The earlier client, its queued tasks and its notification receivers are dropped before
        // the new client exists. The callback is set before connectGatt so that the first state
        // change finds it.
        close();
        connectCallback = cb;
        gatt = device.connectGatt(context, autoConn, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // connectGatt can return null. The failure is then reported at once, on the caller's
        // thread.
        if (gatt == null && cb != null) cb.onConnectFail(new OtherException("connectGatt failed"));
    }

    public Operator getOperator() {
        return new Operator();
    }

    public void disconnect() {
        BluetoothGatt g = gatt;
        if (g != null) g.disconnect();
    }

    public void close() {
        BluetoothGatt g = gatt;
        // Shared state is reset before the old client is closed. Tasks still queued are dropped
        // without any onFailure call.
        gatt = null;
        connected = false;
        servicesDiscovered = false;
        queue.clear();
        notifyCallbacks.clear();
        if (g != null) g.close();
    }

    public void destroy() {
        // Cleared first, so the disconnect event that follows reaches no ResultCallback. gatt is
        // already null by then, so that event only closes its own client.
        connectCallback = null;
        disconnect();
        close();
    }

    public void shutdown() {
        destroy();
    }

    /** True while notifications of chara are on. */
    public boolean isConnected(String uuidService, String uuidChara) {
        try {
            // A malformed characteristic UUID makes UUID.fromString throw, which gives false here.
            // The service UUID plays no part.
            return connected && notifyCallbacks.containsKey(UUID.fromString(uuidChara));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** True while the link is up with its services discovered: the callers' link test. */
    public boolean isScanning() {
        return connected && servicesDiscovered;
    }

    /** True while a GATT client exists (connecting or connected). */
    public boolean isReady() {
        return gatt != null;
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            ResultCallback cb = connectCallback;
            if (cb != null) {
                // Both calls are made on every state change, before the success or failure
                // callbacks below.
                cb.onConnectionStateChanged(g, newState);
                cb.onGattStatusChanged(g, status);
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (cb != null) cb.onConnectSuccess(new ScanResult(g.getDevice(), 0, null, SystemClock.elapsedRealtime()));
                // Discovery starts right after connect success is reported; its result arrives in
                // onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before close() clears it. It decides between onDisConnected, when the link
                // had come up, and onConnectFail, when it never did.
                boolean wasConnected = connected;
                // Only the current client resets the shared state. An event from a client that a
                // later connect replaced just closes that old client, so it cannot wipe the new
                // connection's queue or receivers.
                if (g == gatt) close(); else g.close();
                if (cb == null) return;
                if (wasConnected) cb.onDisConnected(g, status, new OtherException("Disconnected, gatt status " + status));
                else cb.onConnectFail(new OtherException("Connect failed, gatt status " + status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // A failed discovery leaves this false. find() then returns null, and every Operator
            // call fails through onFailure.
            servicesDiscovered = status == BluetoothGatt.GATT_SUCCESS;
            ResultCallback cb = connectCallback;
            if (cb != null) cb.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
            // This overload delivers the value separately. Copying it into the characteristic lets
            // finish read it with getValue, the same as in the older overload.
            ch.setValue(value);
            finish(ch, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            finish(ch, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            finish(ch, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // This can only complete a NOTIFY task, because only issue() writes descriptors.
            Task task = (Task) queue.current();
            if (task == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The receiver is stored only on success, so a failed enable leaves no receiver
                // for later notifications.
                notifyCallbacks.put(task.chara.getUuid(), task.cb);
                task.cb.onStateChange(true);
            } else {
                task.cb.onFailure(new OtherException("Enable notify failed, gatt status " + status));
            }
            // The queue moves on whether the enable succeeded or failed.
            queue.done(task);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            ch.setValue(value);
            onCharacteristicChanged(g, ch);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            // A notification for a characteristic with no successful enable is dropped.
            BleCallback cb = notifyCallbacks.get(ch.getUuid());
            if (cb != null) cb.onDataReceived(ch, text(ch.getValue()));
        }
    };

    /** Completion of the current read or write. */
    public final void finish(BluetoothGattCharacteristic ch, int status) {
        Task task = (Task) queue.current();
        if (task == null) return;
        // writeNoResponse tasks have a null callback. They report nothing but are still marked
        // done.
        if (task.cb != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // On success a write gets onStateChange(true) and then onDataReceived with the
                // characteristic's value; a read gets only onDataReceived.
                if (task.kind == Task.WRITE) task.cb.onStateChange(true);
                task.cb.onDataReceived(ch, text(ch.getValue()));
            } else {
                if (task.kind == Task.WRITE) task.cb.onStateChange(false);
                task.cb.onFailure(new OtherException("Gatt status " + status));
            }
        }
        queue.done(task);
    }

    public static String text(byte[] value) {
        // Decodes with the platform default charset. A null value gives an empty string.
        return value == null ? "" : new String(value);
    }

    /** One request; started by the queue once the requests before it are done. */
    public final class Task implements TaskQueue.Task {
        static final int READ = 0, WRITE = 1, NOTIFY = 2;
        final int kind;
        final BluetoothGattCharacteristic chara;
        final UUID descriptor;
        final byte[] data;
        final int writeType;
        final BleCallback cb;

        Task(int kind, BluetoothGattCharacteristic chara, UUID descriptor, byte[] data, int writeType, BleCallback cb) {
            this.kind = kind;
            this.chara = chara;
            this.descriptor = descriptor;
            this.data = data;
            this.writeType = writeType;
            this.cb = cb;
        }

        @Override
        public boolean start() {
            BluetoothGatt g = gatt;
            // After close() gatt is null, so the task counts as not issued.
            boolean issued = g != null && issue(g);
            if (!issued && cb != null) cb.onFailure(new OtherException("Gatt request not issued"));
            return issued;
        }

        private boolean issue(BluetoothGatt g) {
            switch (kind) {
                case READ:
                    return g.readCharacteristic(chara);
                case WRITE:
                    chara.setWriteType(writeType);
                    chara.setValue(data);
                    return g.writeCharacteristic(chara);
                default:
                    // This call only turns on delivery in the local stack; writing the
                    // configuration descriptor below turns it on at the device.
                    if (!g.setCharacteristicNotification(chara, true)) return false;
                    BluetoothGattDescriptor d = chara.getDescriptor(descriptor);
                    if (d == null) {
                        // No configuration descriptor to write: notifications are on already.
                        notifyCallbacks.put(chara.getUuid(), cb);
                        cb.onStateChange(true);
                        // Completes the task inside start(). TaskQueue allows this re-entrant
                        // done, and returning true keeps startNext from clearing whichever task it
                        // has started next.
                        queue.done(this);
                        return true;
                    }
                    // Indication is chosen only when the characteristic supports indicate and not
                    // notify. With both properties set, notification is chosen.
                    boolean indicate = (chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                            && (chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
                    d.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return g.writeDescriptor(d);
            }
        }

        @Override
        public void onTimeout() {
            // TaskQueue calls done right after this, so the next task starts.
            if (cb != null) cb.onFailure(new TimeoutException());
        }
    }

    /** Characteristic operations on the service and characteristic named by withUuids. */
    public final class Operator {
        public String serviceUuid;
        public String charaUuid;
        public String descriptorUuid;

        /**
         * Returns this, so calls chain, e.g. getOperator().withUuids(s, c, null).enableNotify(cb,
         * c).
         */
        public Operator withUuids(String serviceUuid, String charaUuid, String descriptorUuid) {
            this.serviceUuid = serviceUuid;
            this.charaUuid = charaUuid;
            this.descriptorUuid = descriptorUuid;
            return this;
        }

        public boolean read(BleCallback cb, String uuid) {
            return enqueue(Task.READ, null, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, cb);
        }

        /** Writes the characteristic's current value again. */
        public boolean write(BleCallback cb, String uuid) {
            BluetoothGattCharacteristic ch = find();
            // The value is read now, when the call is made, not when the queued task starts.
            return enqueue(Task.WRITE, ch == null ? null : ch.getValue(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, cb);
        }

        public boolean writeData(byte[] data, BleCallback cb, String uuid) {
            return enqueue(Task.WRITE, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, cb);
        }

        public boolean writeNoResponse(byte[] data, String uuid) {
            // With no callback, neither completion nor failure is reported to the caller.
            return enqueue(Task.WRITE, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, null);
        }

        public boolean enableNotify(BleCallback cb, String uuid) {
            return enqueue(Task.NOTIFY, null, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, cb);
        }

        private BluetoothGattCharacteristic find() {
            BluetoothGatt g = gatt;
            // No lookup happens until the link is up and services are discovered.
            if (g == null || !isScanning() || serviceUuid == null || charaUuid == null) return null;
            try {
                BluetoothGattService service = g.getService(UUID.fromString(serviceUuid));
                return service == null ? null : service.getCharacteristic(UUID.fromString(charaUuid));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        private boolean enqueue(int kind, byte[] data, int writeType, BleCallback cb) {
            BluetoothGattCharacteristic ch = find();
            if (ch == null) {
                if (cb != null) cb.onFailure(new OtherException("Characteristic " + charaUuid + " not available"));
                return false;
            }
            // With no descriptor UUID the standard CCC descriptor is used. A malformed
            // descriptorUuid makes UUID.fromString throw here, to the caller.
            UUID descriptor = descriptorUuid == null ? CCC : UUID.fromString(descriptorUuid);
            // If the queue is idle, the task starts at once on the caller's thread.
            queue.add(new Task(kind, ch, descriptor, data, writeType, cb));
            return true;
        }
    }
}
