/*
 * Holds one device's connection settings and supplies the deferred connection observable for
 * BluetoothManager2.observeConnect, leaving ConnectSubscribe to read those settings.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

import rx.Observable;
import rx.functions.Func0;

public class ConnectFactory implements Func0<Observable<BluetoothSocket>> {

    final BluetoothManager2 manager;
    final boolean isReConnect;
    final UUID uuid;
    // 仅使用UUID方式连接，不尝试反射
    final boolean standardOnly;
    final BluetoothDevice device;

    ConnectFactory(BluetoothManager2 manager, BluetoothDevice device, boolean isReConnect, UUID uuid, boolean standardOnly) {
        this.manager = manager;
        this.device = device;
        this.isReConnect = isReConnect;
        this.uuid = uuid;
        this.standardOnly = standardOnly;
    }

    @Override
    public Observable<BluetoothSocket> call() {
        // Builds a new ConnectSubscribe per call, so each subscription runs a separate connection
        // attempt.
        return Observable.create(new ConnectSubscribe(this));
    }

}
