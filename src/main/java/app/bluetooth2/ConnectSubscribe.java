/*
 * Opens an RFCOMM socket to one device on a new thread and emits it once connect succeeds. It
 * makes one attempt, or two when reconnecting. Each attempt first tries an insecure socket for the
 * service UUID and, unless standardOnly is set, falls back to a socket made by reflection on
 * channel 1. Failures that end an attempt go to BluetoothManager2.handleConnectError, which
 * reports only the last one.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.brimetor.ecooter.app.EApplication;

import app.bluetooth.BluetoothConnectionManager;
import app.util.Logger;

import rx.Subscriber;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import rx.Observable;

public class ConnectSubscribe implements Observable.OnSubscribe<BluetoothSocket> {
    private final ConnectFactory factory;

    ConnectSubscribe(ConnectFactory factory) {
        this.factory = factory;
    }

    @Override
    public void call(Subscriber<? super BluetoothSocket> subscriber) {
        final BluetoothDevice device = factory.device;
        final boolean isReConnect = factory.isReConnect;
        final UUID uuid = factory.uuid;
        final boolean standardOnly = factory.standardOnly;
        // socket.connect blocks, so the work runs off the subscribing thread, and every onNext or
        // onError arrives on this new thread.
        new Thread(() -> connect(device, subscriber, isReConnect, uuid, standardOnly)).start();
    }

    private void connect(BluetoothDevice device, Subscriber subscriber, boolean isReConnect, UUID uuid, boolean standardOnly) {
        int len = 1;
        // A device rejected before any attempt ends the observable with a bare Exception.
        if (!EApplication.getInstance2().isValidBluetoothDevice(device, subscriber, isReConnect)) {
            subscriber.onError(new Exception());
            return;
        }
        if (isReConnect) {
            len = 2;
        }
        // Trace for a reconnect with standardOnly false: on attempt 1 the UUID connect fails, a
        // 200 ms pause follows, and the reflective connect fails but is only logged. After another
        // 200 ms, attempt 2 repeats the same steps and its reflective failure calls onError.
        for (int i = 1; i <= len; i++) {
            try {
                Logger.debug("bluetooth_log", "开始根据UUID连接蓝牙设备observeConnectDevice:" + device.getAddress() + " --- " + device.getName() + " isReConnect :" + isReConnect);
                final BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                if (!EApplication.getInstance2().isValidBluetoothDevice(device, subscriber, isReConnect)) {
                    break;
                }
                BluetoothConnectionManager.getInstance().setKeepAliveEnabled(true);
                connectOrClose(socket);
                subscriber.onNext(socket);
                break;
            } catch (IOException e) {
                // With standardOnly false, a UUID failure is not reported, because the reflective
                // fallback below is still part of the same attempt.
                if (standardOnly) {
                    factory.manager.handleConnectError(subscriber, i, e, device, isReConnect, len);
                }
                // 延时一下
                try {
                    Thread.sleep(200);
                } catch (InterruptedException f) {
                    f.printStackTrace();
                }

                if (standardOnly) {
                    continue;
                }
            }
            try {
                Logger.debug("bluetooth_log", "开始反射连接蓝牙设备observeConnectDevice:" + device.getAddress() + " --- " + device.getName() + "  port:" + i + " isReConnect :" + isReConnect);
                final Method m = device.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                // Calls createRfcommSocket for channel 1 directly instead of looking the channel
                // up by UUID. Problems surface as NoSuchMethodException or as
                // InvocationTargetException wrapping the call's own exception.
                BluetoothSocket socket = (BluetoothSocket) m.invoke(device, 1);
                if (!EApplication.getInstance2().isValidBluetoothDevice(device, subscriber, isReConnect)) {
                    break;
                }
                BluetoothConnectionManager.getInstance().setKeepAliveEnabled(true);
                connectOrClose(socket);
                subscriber.onNext(socket);
                break;
            } catch (InvocationTargetException e) {
                factory.manager.handleConnectError(subscriber, i, e, device, isReConnect, len);
            } catch (IllegalAccessException e) {
                factory.manager.handleConnectError(subscriber, i, e, device, isReConnect, len);
            } catch (NoSuchMethodException e) {
                factory.manager.handleConnectError(subscriber, i, e, device, isReConnect, len);
            } catch (IOException e) {
                factory.manager.handleConnectError(subscriber, i, e, device, isReConnect, len);
            }
            // 延时一下再去生成socket
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Closes the socket when connect fails so no half-open socket is left, then rethrows the
     * original exception. A failure while closing is ignored so it cannot replace that exception.
     */
    private static void connectOrClose(BluetoothSocket socket) throws IOException {
        try {
            socket.connect();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }
}
