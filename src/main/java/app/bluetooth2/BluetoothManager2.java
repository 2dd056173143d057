/*
 * Wraps the default Bluetooth adapter to switch it on and off, run discovery and open RFCOMM
 * connections, and turns system broadcasts into RxJava observables. On API 31 and above, the
 * enable, disable and discovery calls first check the runtime permission they need:
 * BLUETOOTH_CONNECT for switching, BLUETOOTH_SCAN for discovery. Without it they return false
 * without touching the adapter. In each observe method, every subscription registers its own
 * BroadcastReceiver and unregisters it on the main thread when unsubscribed. observeConnect hands
 * connection work to ConnectFactory, whose attempts report failures back through
 * handleConnectError.
 */
package app.bluetooth2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.brimetor.ecooter.app.EApplication;

import app.bluetooth.BluetoothConnectionManager;
import app.util.Logger;

import java.util.UUID;

import rx.Subscriber;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

public class BluetoothManager2 {
    /**
     * Every receiver below is registered on this context and stays registered until its
     * subscription is unsubscribed.
     */
    private Context context;
    private BluetoothAdapter adapter;

    public BluetoothManager2(Context context) {
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    /**
     * 开启蓝牙
     */
    public boolean enableAdapter() {
        boolean status = true;
        // An adapter that is already on returns true with no permission check or call. A true from
        // enable() only means switching on has started; the outcome arrives later through
        // observeAdapterState.
        if (!adapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= 31) {
                int bleScan = ContextCompat.checkSelfPermission(EApplication.getInstance2(), Manifest.permission.BLUETOOTH_CONNECT);
                if (bleScan == PackageManager.PERMISSION_GRANTED) {
                    status = adapter.enable();
                } else {
                    status = false;
                }
            } else {
                status = adapter.enable();
            }
        }
        return status;
    }

    /**
     * 关闭蓝牙
     */
    public boolean disableAdapter() {
        boolean status = false;
        // Unlike enableAdapter, disable is requested even when the adapter is already off, and the
        // adapter's own result is passed through.
        if (Build.VERSION.SDK_INT >= 31) {
            int bleScan = ContextCompat.checkSelfPermission(EApplication.getInstance2(), Manifest.permission.BLUETOOTH_CONNECT);
            if (bleScan == PackageManager.PERMISSION_GRANTED) {
                status = adapter.disable();
            } else {
                status = false;
            }
        } else {
            status = adapter.disable();
        }
        return status;
    }

    /**
     * 监听蓝牙开关状态
     *
     * @return 返回当前蓝牙的状态：关闭，打开中，已打开，关闭中
     */
    public Observable<Integer> observeAdapterState() {
        // Built once per observeAdapterState call and shared by every subscription to the returned
        // observable.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return Observable.defer(new Func0<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                return Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {
                        // Returning before registerReceiver means a subscriber that has already
                        // gone never causes a receiver registration.
                        if (subscriber.isUnsubscribed()) {
                            Logger.debug("bluetooth_log", "observeDiscovery  subscriber isUnsubscribed:");
                            return;
                        }

                        final BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // Reads adapter.getState() at delivery time instead of the
                                // intent's extra, reporting STATE_OFF, STATE_TURNING_ON, STATE_ON
                                // or STATE_TURNING_OFF. Nothing is emitted until the first change
                                // after subscribing.
                                subscriber.onNext(adapter.getState());
                            }
                        };

                        // Registered without a handler, so onReceive, and therefore every
                        // emission, runs on the main thread.
                        context.registerReceiver(receiver, filter);

                        subscriber.add(createMainThreadSubscription(new Action0() {
                            @Override
                            public void call() {
                                context.unregisterReceiver(receiver);
                                Logger.debug("bluetooth_log", "observeDiscovery  unregisterReceiver:");
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * 观察扫描到蓝牙设备
     * 使用前要确定已开启蓝牙
     *
     * @return 返回扫描到的蓝牙设备
     */
    public Observable<BluetoothDevice> observeDeviceFound() {

        final IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

        return Observable.defer(new Func0<Observable<BluetoothDevice>>() {
            @Override
            public Observable<BluetoothDevice> call() {
                return Observable.create(new Observable.OnSubscribe<BluetoothDevice>() {

                    @Override
                    public void call(final Subscriber<? super BluetoothDevice> subscriber) {
                        final BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                final String action = intent.getAction();
                                if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                                    // EXTRA_DEVICE carries the found device; no de-duplication
                                    // happens here, so subscribers see every report the system
                                    // sends.
                                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    subscriber.onNext(device);
                                }

                            }
                        };

                        context.registerReceiver(receiver, filter);

                        subscriber.add(createMainThreadSubscription(new Action0() {
                            @Override
                            public void call() {
                                context.unregisterReceiver(receiver);
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * 观察蓝牙连接和配对事件
     */
    public Observable<Intent> observeConnectionEvents() {

        // Link and pairing events share one stream. Subscribers tell them apart by
        // intent.getAction() and read the device and bond-state extras themselves.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        return Observable.defer(new Func0<Observable<Intent>>() {
            @Override
            public Observable<Intent> call() {

                return Observable.create(new Observable.OnSubscribe<Intent>() {
                    @Override
                    public void call(final Subscriber<? super Intent> subscriber) {

                        final BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                subscriber.onNext(intent);
                            }
                        };

                        context.registerReceiver(receiver, filter);

                        subscriber.add(createMainThreadSubscription(new Action0() {
                            @Override
                            public void call() {
                                context.unregisterReceiver(receiver);
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * 观察扫描开启或者关闭
     */
    public Observable<String> observeDiscoveryEvents() {

        // Emits the action string itself, which subscribers compare with ACTION_DISCOVERY_STARTED
        // or ACTION_DISCOVERY_FINISHED.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {

                return Observable.create(new Observable.OnSubscribe<String>() {

                    @Override
                    public void call(final Subscriber<? super String> subscriber) {

                        final BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                subscriber.onNext(intent.getAction());
                            }
                        };

                        context.registerReceiver(receiver, filter);

                        subscriber.add(createMainThreadSubscription(new Action0() {
                            @Override
                            public void call() {
                                context.unregisterReceiver(receiver);
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * Unsubscription can happen on any thread. Running the cleanup on the main thread keeps
     * unregisterReceiver on the same thread as onReceive, so the two do not overlap.
     */
    private Subscription createMainThreadSubscription(final Action0 action) {
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                // On the main thread the action runs at once; from any other thread it is posted
                // to a main-thread worker and runs there later.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    action.call();
                } else {
                    final rx.Scheduler.Worker inner = rx.android.schedulers.AndroidSchedulers.mainThread().createWorker();
                    inner.schedule(new Action0() {
                        @Override
                        public void call() {
                            action.call();
                            // The worker is released after its single task so it does not stay
                            // subscribed.
                            inner.unsubscribe();
                        }
                    });
                }
            }
        });
    }

    /**
     * 开始扫描
     */
    public boolean startDiscovery() {
        // Without BLUETOOTH_SCAN on API 31+, the false returned here looks to the caller the same
        // as the adapter refusing to start.
        boolean status = false;
        if (Build.VERSION.SDK_INT >= 31) {
            int bleScan = ContextCompat.checkSelfPermission(EApplication.getInstance2(), Manifest.permission.BLUETOOTH_SCAN);
            if (bleScan == PackageManager.PERMISSION_GRANTED) {
                status = adapter.startDiscovery();
            } else {
                status = false;
            }
        } else {
            status = adapter.startDiscovery();
        }
        return status;
    }

    /**
     * 取消扫描
     */
    public boolean cancelDiscovery() {
        boolean status = false;
        if (Build.VERSION.SDK_INT >= 31) {
            int bleScan = ContextCompat.checkSelfPermission(EApplication.getInstance2(), Manifest.permission.BLUETOOTH_SCAN);
            if (bleScan == PackageManager.PERMISSION_GRANTED) {
                status = adapter.cancelDiscovery();
            } else {
                status = false;
            }
        } else {
            status = adapter.cancelDiscovery();
        }
        return status;
    }

    /**
     * False can mean no discovery is running or, on API 31+, that BLUETOOTH_SCAN is not granted.
     */
    public boolean isDiscovering() {
        boolean status = false;
        if (Build.VERSION.SDK_INT >= 31) {
            int bleScan = ContextCompat.checkSelfPermission(EApplication.getInstance2(), Manifest.permission.BLUETOOTH_SCAN);
            if (bleScan == PackageManager.PERMISSION_GRANTED) {
                status = adapter.isDiscovering();
            } else {
                status = false;
            }
        } else {
            status = adapter.isDiscovering();
        }
        return status;
    }

    /**
     * defer makes each subscription build a new connection observable, so every subscribe starts
     * its own attempt on a new thread. bluetoothIsReConnect becomes the factory's standardOnly
     * flag, and isReConnect chooses one or two attempts.
     */
    public Observable<BluetoothSocket> observeConnect(BluetoothDevice device, UUID uuid, boolean isReConnect, boolean bluetoothIsReConnect) {
        return Observable.defer(new ConnectFactory(this, device, isReConnect, uuid, bluetoothIsReConnect));
    }

    /**
     * port is the 1-based attempt number and len the total number of attempts, 1 normally or 2 for
     * a reconnect. If isValidBluetoothDevice rejects the device, nothing is reported here.
     */
    void handleConnectError(Subscriber<? super BluetoothSocket> subscriber, int port, Exception e, BluetoothDevice device, boolean isReConnect, int len) {
        e.printStackTrace();
        Logger.debug("bluetooth_log", "connectOnError:" + e);
        if (!EApplication.getInstance2().isValidBluetoothDevice(device, subscriber, isReConnect)) {
            return;
        }
        // 最后一次尝试失败时才上报错误
        if (port == len) {
            // With len 2, a failure on attempt 1 is only logged and attempt 2 goes ahead. A
            // failure on attempt 2 ends the observable with onError and turns keep-alive off,
            // undoing the setKeepAliveEnabled(true) made before each connect.
            subscriber.onError(e);
            BluetoothConnectionManager.getInstance().setKeepAliveEnabled(false);
        }
    }
}
