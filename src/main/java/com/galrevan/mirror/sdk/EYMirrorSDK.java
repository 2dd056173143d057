/*
 * Singleton facade that runs two sessions over shared state: mirroring this device's screen to a
 * remote peer, and handing a navigation destination to a separate package. init stores the
 * application context, tracks foreground state and runs asynchronous activation, and must come
 * first because startMirror and startNavi return at once while ByteUtil.context is null. Both
 * sessions go through startRecorder, which builds a MessageHandler whose NaviCallback reacts to
 * messages from the peer. In mirror mode the peer's startRecord leads to startScreenRecorder, then
 * to projection consent, setResult and the bound ScreenRecorder service. stopMirror, stopNavi and
 * releaseNavi tear this state down, and EventBus events clear mirrorBusy or restart the encoder on
 * rotation.
 */
package com.galrevan.mirror.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import activation.ActivationManager;
import activation.ActivationSession;

import app.activation.ActivationCallback;
import app.lifecycle.ForegroundMonitor;
import app.navi.NaviCallback;
import app.protocol.MessageType;

import app.mirror.MessageHandler;
import app.mirror.MirrorClient;
import app.mirror.MirrorServer;
import app.mirror.TcpMessageTask;

import recording.RecordParams;

import com.galrevan.mirror.recorder.ScreenRecorder;
import com.galrevan.mirror.recorder.SensorService;

import util.ByteUtil;

import event.ErrorEvent;
import event.ScreenChangeEvent;

import log.Logger;

import io.reactivex.Observable;

import config.Config;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each EventBus subscriber method below runs on the main thread because of ThreadMode.MAIN, while
 * several callbacks and loops write the same fields from other threads.
 */
public class EYMirrorSDK {

    /**
     * Filled lazily by getInstance; because the constructor registers with EventBus, every extra
     * construction adds another subscriber.
     */
    public static EYMirrorSDK instance;

    /**
     * Host activity, set by startMirror and launchNavi; used to start activities, send broadcasts,
     * request projection consent and, when bindActivity is null, bind the recorder service.
     */
    public Activity mainActivity;
    /**
     * When set, this activity takes precedence over mainActivity for binding, unbinding and
     * stopping services and as the context for activate, so bind and unbind go through the same
     * context.
     */
    public Activity bindActivity;

    public NaviStatusListener naviListener;

    /**
     * Intent for SensorService created in startMirror; stopMirror and stopNavi stop it through it.
     */
    public Intent serviceIntent;


    public MediaProjectionManager projectionManager;

    /**
     * Set by startMirror and by the first-frame callback in the already-bound branch of
     * startScreenRecorder, cleared by stopMirror.
     */
    public boolean mirrorActive;

    /**
     * Flipped by the ForegroundMonitor listener that init registers.
     */
    public boolean inBackground;

    public String mac;

    /**
     * Last activation result: init sets 0, activateEylink stores each result, and noNetwork stores
     * 2200; launchNavi connects only when it is 21, and activate skips its request when it is 21.
     */
    public int naviStatus;


    public MirrorStatusListener mirrorListener;


    /**
     * Static and non-null only while a ScreenRecorder service instance is held; startMirror
     * refuses to start while it is set, and stopMirror and stopNavi set it back to null.
     */
    public static ScreenRecorder screenRecorder;

    /**
     * Ends the once-per-second MIRROR_START loop in startSendMirror; startMirror and launchNavi
     * clear it, while startRecord and stopMirror set it so an older loop stops.
     */
    public boolean recorderStopped = false;

    /**
     * Created anew by each startRecorder call and shared as the recorder output, the MirrorClient
     * and MirrorServer constructor argument, and the sender of size messages.
     */
    public MessageHandler naviSender;

    /**
     * Set when the peer reports startNavi; while true startMirror refuses to run and launchNavi
     * calls stopNavi first.
     */
    public boolean navigating;

    public boolean startSent = false;

    /**
     * The three destination fields are written by launchNavi and reread on every pass of the
     * broadcast loop, so a later launchNavi changes what the next broadcast carries.
     */
    public double destLat;

    public double destLng;

    public String destPoiName;

    /**
     * MirrorClient for the current session, created by startRecorder in mirror mode or by
     * launchNavi in navi mode; the previous one is closed before launchNavi replaces it.
     */
    public MirrorClient mirrorWorker;

    /**
     * MirrorServer from startServer; startRecord in navi mode sends the recording parameters
     * through its executor, so it must exist by then.
     */
    public MirrorServer server;


    /**
     * Set when the peer reports startNavi and cleared by EYLINKExit and stopNavi; while true
     * launchNavi only brings the other package's welcome activity forward.
     */
    public boolean eylinkRunning;

    /**
     * Set by startRecord in mirror mode and cleared by stopMirror and by any ErrorEvent; while
     * true launchNavi refuses to start.
     */
    public boolean mirrorBusy;

    public boolean recordStarted = false;

    /**
     * Parameters from the peer's startRecord, copied onto the recorder in both start paths of
     * startScreenRecorder and in onServiceConnected.
     */
    public RecordParams recordConfig;


    /**
     * resultCode and resultData keep the last projection consent result so onServiceConnected can
     * replay it when the service binds after consent.
     */
    public int resultCode;

    public Intent resultData;

    /**
     * True only between a granted consent that arrived with no recorder bound and the next
     * startMirror; onServiceConnected then passes the stored result to the recorder.
     */
    public boolean pendingProjection;

    /**
     * Loop condition of every broadcastNaviInfo thread; one false write stops all of them after
     * their current 500 ms sleep.
     */
    public boolean naviLoopRunning = true;


    /**
     * Registering here lets DisconnectBean and ScreenChange receive events for the whole life of
     * the singleton.
     */
    public EYMirrorSDK() {
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked locking: the outer null test skips the lock after creation, the inner one
     * stops two threads that both saw null from each building an instance.
     */
    public static EYMirrorSDK getInstance() {
        if (instance == null) {
            synchronized (EYMirrorSDK.class) {
                if (instance == null) {
                    instance = new EYMirrorSDK();
                    Logger.info("YKSDK", "version = 1.0.4");
                }
            }
        }

        return instance;
    }

    /**
     * Only clears mirrorBusy so that launchNavi may proceed; it stops no recorder, client or
     * service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DisconnectBean(ErrorEvent event) {
        mirrorBusy = false;
    }

    public void setMirrorListener(MirrorStatusListener mirrorListener) {
        this.mirrorListener = mirrorListener;
    }

    public void setNaviListener(NaviStatusListener naviListener) {
        this.naviListener = naviListener;
    }

    /**
     * Checks whether the package is already exempt from battery optimization and, if not, opens
     * the system request screen for this package.
     */
    public final void requestIgnoreBatteryOptimization(Application application) {
        Logger.debug("YKSDK", "---------- 电池----------");
        PowerManager powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(application.getPackageName());
        if (!hasIgnored) {
            Logger.debug("YKSDK", "---------- 电池ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ----------");

            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + application.getPackageName()));
            // NEW_TASK is required because the activity is started from an Application context
            // rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no activity handles the action, so on such devices
            // the request is skipped instead of startActivity throwing.
            if (intent.resolveActivity(application.getPackageManager()) != null) {
                Logger.debug("YKSDK", "---------- 电池 startActivity ----------");
                application.startActivity(intent);
            }

        } else {
            Logger.warn("YKSDK", "hasIgnored");
        }
    }

    /**
     * Reads ByteUtil.context, so it works only after init has stored the application context.
     */
    public final void initLogDir() {
        Logger.logDir = ByteUtil.context.getExternalCacheDir() + "/log";
    }

    public final void startNaviServer() {
        startServer();
    }


    /**
     * Stores the context before anything else because activateEylink and initLogDir both read
     * ByteUtil.context; the activation outcome arrives later through initListener, not when init
     * returns.
     */
    public void init(Application application, String mac, InitResultListener initListener) {

        ByteUtil.context = application;
        this.naviStatus = 0;
        ForegroundMonitor foregroundMonitor = new ForegroundMonitor();
        foregroundMonitor.listener = new ForegroundMonitor.Listener() {
            @Override
            public void onFront() {
                Log.e("YKSDK", "前台");
                inBackground = false;
            }

            @Override
            public void onBack() {
                Log.e("YKSDK", "后台");
                inBackground = true;
            }
        };
        // The monitor's callbacks see every activity of the application from here on, which drives
        // inBackground.
        application.registerActivityLifecycleCallbacks(foregroundMonitor.callbacks);

        activateEylink(mac, initListener);

        initLogDir();
    }

    /**
     * Public entry to the same battery exemption request.
     */
    public void requestBatteryExemption(Application application) {
        requestIgnoreBatteryOptimization(application);
    }

    /**
     * Every call starts a new thread that broadcasts the destination every 500 ms. It stops when
     * connectEYLINK or stopNavi sets naviLoopRunning to false. mainActivity must be set before this is
     * called.
     */
    public final void broadcastNaviInfo() {
        // Broadcasts carry the destination, the port read from MirrorServer.serverPort, mac,
        // carAppId and an isSDK flag, rebuilt on each pass.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (naviLoopRunning) {
                    Intent intent = new Intent("startNaviInfo");
                    intent.putExtra("desLat", destLat);
                    intent.putExtra("desLng", destLng);
                    intent.putExtra("desPoiName", destPoiName);
                    intent.putExtra("port", MirrorServer.serverPort);
                    intent.putExtra("mac", mac);
                    intent.putExtra("carAppid", ActivationSession.carAppId);
                    intent.putExtra("isSDK", true);

                    // Setting the component makes this an explicit broadcast delivered only to
                    // that receiver class in the named package.
                    intent.setComponent(new ComponentName("com.galrevan.eylink","com.galrevan.ite.navi.LockNaviBroadcastReciver"));

                    mainActivity.sendBroadcast(intent);

                    Logger.debug("YKSDK", "---sendBroadcast to EYLINK-----");

                    SystemClock.sleep(500);
                }
            }
        }).start();
    }

    /**
     * Installs a callback on the shared ActivationManager instance, replacing whichever callback
     * activate or an earlier call left there. A result of 2200 or 1200 reports error(-100); any
     * other result reports error(-200) when the package lacks the battery exemption and success
     * otherwise. Example: result 21 with the exemption granted stores 21 in naviStatus, calls
     * success, and later lets launchNavi connect. naviStatus is stored even when initListener is
     * null.
     */
    public final void activateEylink(String mac, InitResultListener initListener) {
        ActivationManager activationManager = ActivationManager.instance;
        activationManager.callback = new ActivationCallback() {
            @Override
            public void activateResult(int isActivate) {
                Logger.debug("YKSDK", "activeNew activateResult  isActivate = " + isActivate);
                naviStatus = isActivate;
                if (initListener != null) {
                    if (isActivate == 2200 || isActivate == 1200) {
                        initListener.error(-100);
                    } else {
                        Logger.debug("YKSDK", "---------- 电池----------");
                        PowerManager powerManager = (PowerManager) ByteUtil.context.getSystemService(Context.POWER_SERVICE);
                        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(ByteUtil.context.getPackageName());
                        if (!hasIgnored) {//忽略电池失败
                            initListener.error(-200);
                        } else {
                            initListener.success();
                        }
                    }
                }
            }

            @Override
            public void noNetwork() {
                naviStatus = 2200;
                if (initListener != null) {
                    initListener.error(-100);
                }
            }
        };

        // Activation runs asynchronously; until a callback arrives naviStatus keeps the 0 written
        // by init.
        activationManager.activateAsync(ByteUtil.context, mac, "com.galrevan.eylink");
    }

    /**
     * Returns at once when naviStatus is already 21. Otherwise any result other than 11 stops the
     * mirror, then reports error(-100) for 1200 and error(-1) for anything else; example: result 5
     * calls stopMirror, then error(-1). Result 11 leaves the session running with no callback, and
     * noNetwork reports -100 without stopping the mirror.
     */
    public final void activate(String mac) {

        Logger.debug("YKSDK", "开始激活 mac = " + mac + "  activeNaviStatus = " + naviStatus);

        if (naviStatus == 21) {
            return;
        }

        ActivationManager activationManager = ActivationManager.instance;
        activationManager.callback = new ActivationCallback() {
            @Override
            public void activateResult(int isActivate) {
                Logger.debug("YKSDK", "activateResult  isActivate = " + isActivate);
                if (isActivate != 11) {
                    Logger.debug("YKSDK", "激活失败 stopMirror");
                    if (isActivate == 1200) {
                        stopMirror();
                        if (mirrorListener == null) return;
                        mirrorListener.error(-100);
                    } else {
                        stopMirror();
                        if (mirrorListener == null) return;
                        mirrorListener.error(-1);
                    }

                }
            }

            @Override
            public void noNetwork() {
                if (mirrorListener == null) return;
                mirrorListener.error(-100);
            }
        };
        // With an empty mac no request is sent, though the callback above has already replaced the
        // previous one.
        if (!TextUtils.isEmpty(mac)) {
            activationManager.activateAsync(bindActivity == null ? mainActivity : bindActivity, mac, "com.galrevan.motorcycle");
        }
    }


    /**
     * Three paths: with no recorder on API levels above TIRAMISU it first asks for projection
     * consent, and setResult binds the service later; with no recorder on lower levels it binds
     * the service now and onServiceConnected configures it; with a recorder already bound it
     * reconfigures it and asks for the first frame.
     */
    public void startScreenRecorder() {
        Logger.debug("YKSDK", "----- startScreenRecorder ------ screenRecorder = " + (screenRecorder == null ? "null" : screenRecorder) + "  SDK_INT = " + Build.VERSION.SDK_INT);
        if (screenRecorder == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                projectionManager = (MediaProjectionManager) mainActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent screenCaptureIntent = ByteUtil.createCaptureIntent(projectionManager);
                // Request code 1001; the consent result is handled by setResult once it is passed
                // the result code and data.
                mainActivity.startActivityForResult(screenCaptureIntent, 1001);
            } else {
                Intent serviceIntent = bindActivity == null ? new Intent(mainActivity, ScreenRecorder.class) : new Intent(bindActivity, ScreenRecorder.class);
                if (bindActivity == null) {
                    mainActivity.bindService(serviceIntent, recorderConnection, Context.BIND_AUTO_CREATE);
                } else {
                    bindActivity.bindService(serviceIntent, recorderConnection, Context.BIND_AUTO_CREATE);
                }
            }
        } else {
            // Reapplies config and output because startRecord may bring new parameters and
            // startRecorder builds a new naviSender.
            screenRecorder.config = recordConfig;
            screenRecorder.output = naviSender;
            screenRecorder.listener = new ScreenRecorder.RecorderCallback() {
                @Override
                public void release() {
                    stopMirror();
                }

                @Override
                public void notifyFirstScreen() {
                    if (mirrorListener != null) {
                        mirrorListener.mirrorSuccess();
                    }
                    // After the first frame the session counts as active and activation runs with
                    // the current mac; a failed activation then calls stopMirror.
                    mirrorActive = true;
                    activate(mac);
                }


            };
            screenRecorder.requestFirstRecorder(mainActivity);
        }
    }

    /**
     * Clears the flags, releases the encoder and its timer, waits, closes the client, notifies the
     * listener, drops the static recorder and finally stops and unbinds the services. Unbinding
     * uses bindActivity first, matching the context that bound the service.
     */
    public void stopMirror() {

        mirrorBusy = false;

        mirrorActive = false;

        Logger.info("YKSDK", "stopMirror screenRecorder =  " + screenRecorder);
        if (screenRecorder != null) {
            screenRecorder.releaseEncoder();
            screenRecorder.recording = false;
            screenRecorder.firstFrame = true;
            if (screenRecorder.timer != null && !screenRecorder.timer.isDisposed()) {
                screenRecorder.timer.dispose();
            }
            // Blocks the calling thread for 100 ms before the client is closed.
            SystemClock.sleep(100);

            // Setting this ends any startSendMirror loop at its next one-second check.
            recorderStopped = true;
        }
        if (mirrorWorker != null) {
            mirrorWorker.close();
        }

        if (mirrorListener != null)
            mirrorListener.stop();

        // Cleared before unbinding, so startMirror can start again even when unbinding fails
        // below.
        screenRecorder = null;
        try {
            if (serviceIntent != null && mainActivity != null) {
                mainActivity.stopService(serviceIntent);
            }

            if (bindActivity != null) {
                bindActivity.unbindService(recorderConnection);
            } else if (mainActivity != null) {
                mainActivity.unbindService(recorderConnection);
            } else {
                return;
            }

        } catch (Exception e) {
            Logger.info("YKSDK", "stopMirror Exception e =  " + screenRecorder);
        }


    }


    /**
     * Returns without effect when init has not run, while navigating, or while a recorder is
     * already held, so only one mirror session runs at a time.
     */
    public void startMirror(Activity mainActivity, String mac, String carAppId, int env) {

        Logger.print("startMirror");

        if (ByteUtil.context == null) return;

        if (navigating) {
            Toast.makeText(this.mainActivity, "请先退出导航", Toast.LENGTH_SHORT).show();
            return;
        }


        Logger.print("screenRecorder != null " + (screenRecorder != null));
        if (screenRecorder != null) return;


        // SensorService starts before the session fields are set, and its intent is kept for
        // stopMirror and stopNavi.
        serviceIntent = new Intent(mainActivity, SensorService.class);
        mainActivity.startService(serviceIntent);


        pendingProjection = false;

        this.mainActivity = mainActivity;

        // Both values are written to the shared Config fields, which launchNavi also overwrites,
        // so the last session started decides them.
        Config.HOST = carAppId;
        Config.PORT = env;
        this.mac = mac;


        mirrorActive = true;
        recorderStopped = false;

        // Builds the handler and client only; screen capture begins when the peer sends
        // startRecord.
        startRecorder(false);


        // start is reported right away, before capture has begun; mirrorSuccess follows on the
        // first frame.
        if (mirrorListener != null)
            mirrorListener.start();


    }


    /**
     * Calls naviListener without a null check, so it must be set before this; error(-5) means the
     * battery exemption is missing and nothing else runs.
     */
    public void startNavi(Activity mainActivity, double lat, double lng, String poiName, String mac, String carAppId, int env) {

        if (ByteUtil.context == null) return;

        PowerManager powerManager = (PowerManager) mainActivity.getSystemService(Context.POWER_SERVICE);
        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(mainActivity.getPackageName());
        if (!hasIgnored) {//忽略电池失败
            naviListener.error(-5);
        } else {
            launchNavi(mainActivity, lat, lng, poiName, mac, carAppId, env);
        }


    }

    /**
     * Affects later bind, unbind and stop calls, so setting it between a bind and stopMirror would
     * unbind from a different context than the one that bound.
     */
    public void setBindActivity(Activity bindActivity) {

        Logger.print("setBindActivity");

        this.bindActivity = bindActivity;
    }

    /**
     * A single connection object used by every bind and unbind, since unbindService must receive
     * the same instance that was bound.
     */
    public ServiceConnection recorderConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug("YKSDK", "  onServiceConnected screenRecorder = " + screenRecorder + " isPermission = " + pendingProjection);
            // Only the first connection configures a recorder; while one is held, later
            // connections are ignored.
            if (screenRecorder == null) {
                ScreenRecorder.LocalBinder binder = (ScreenRecorder.LocalBinder) service;
                screenRecorder = binder.getService();
                screenRecorder.config = recordConfig;
                screenRecorder.output = naviSender;
                screenRecorder.listener = new ScreenRecorder.RecorderCallback() {
                    @Override
                    public void release() {

                        stopMirror();
                    }

                    @Override
                    public void notifyFirstScreen() {

                        if (mirrorListener != null) {
                            mirrorListener.mirrorSuccess();
                        }

                        activate(mac);

                    }
                };
                // Consent that arrived before the service bound is replayed now, with true as the
                // last argument to mark it as deferred.
                if (pendingProjection) {
                    screenRecorder.onPermissionResult(resultCode, resultData, mainActivity, true);
                }
                screenRecorder.requestFirstRecorder(mainActivity);
            }
        }

        // Left empty, so screenRecorder stays set until stopMirror or stopNavi clears it.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScreenChange(ScreenChangeEvent event) {
        if (screenRecorder != null) {
            int angle = event.rotation;
            if (!screenRecorder.firstPrepare) {
                screenRecorder.rotation = angle;
                screenRecorder.resetRecorder();
                if (screenRecorder.output != null) {
                    Logger.debug("YKSDK", "width = " + ByteUtil.getScreenWidth(ByteUtil.context) + "height = " + ByteUtil.getScreenHeight(ByteUtil.context));
                    ((MessageHandler) screenRecorder.output).client.sendWidthHeight(ByteUtil.getScreenWidth(ByteUtil.context), ByteUtil.getScreenHeight(ByteUtil.context));

                }
            }
        }
    }


    /**
     * Checks run in order: an active mirror shows a toast and returns; a running navigation only
     * brings the welcome activity forward; a missing package reports -4. Otherwise it stops any
     * current navigation, stores the session state, builds the handler and then branches on
     * naviStatus: 21 connects, 2200 reports -100, anything else reports -3. Example: calling
     * before activation finishes leaves naviStatus at 0, so startRecorder runs yet the listener
     * gets -3.
     */
    public final void launchNavi(Activity mainActivity, double lat, double lng, String poiName, String mac, String carAppId, int env) {

        if (mirrorBusy) {
            Toast.makeText(this.mainActivity, "请先退出投屏", Toast.LENGTH_SHORT).show();
            return;
        }


        if (eylinkRunning) {

            Logger.debug("YKSDK", "---launchEYLINK-----");
            Intent intent = new Intent();
            intent.setClassName("com.galrevan.eylink", "com.galrevan.ite.WelcomeActivity");
            this.mainActivity.startActivity(intent);
            return;
        }


        PackageInfo eylinkPackageInfo = null;
        try {
            // GET_UNINSTALLED_PACKAGES also reports packages removed but kept with their data;
            // NameNotFoundException leaves the info null, which means not installed.
            eylinkPackageInfo = mainActivity.getPackageManager().getPackageInfo("com.galrevan.eylink", PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean isExit = eylinkPackageInfo != null;

        Logger.debug("YKSDK", "eylink isExit    = " + isExit );

        if (!isExit) {
            naviListener.error(-4);
        } else {
            if (this.navigating) {
                stopNavi();
            }

            Logger.print("screenRecorder != null " + (screenRecorder != null));

            this.mainActivity = mainActivity;


            Config.HOST = carAppId;
            Config.PORT = env;

            this.mac = mac;

            recorderStopped = false;

            this.destLat = lat;
            this.destLng = lng;
            this.destPoiName = poiName;

            // Set before startRecorder so the launchEYLINK and portBandFail callbacks can start a
            // broadcast loop that keeps running.
            naviLoopRunning = true;
            startRecorder(true);


            if (naviStatus == 21) {
                // Closes the previous client and server before replacing the fields so none of
                // them stays open.
                if (mirrorWorker != null) {
                    mirrorWorker.close();
                }
                if (server != null) {
                    server.close();
                }
                mirrorWorker = new MirrorClient(naviSender);
                // Navi-mode clients start with ready true, mirror-mode clients from startRecorder
                // with false.
                mirrorWorker.ready = true;
                mirrorWorker.clientThread.start();
                startNaviServer();
            } else if (naviStatus == 2200) {
                if (naviListener == null) return;
                naviListener.error(-100);
            } else {
                if (naviListener == null) return;
                naviListener.error(-3);
            }

        }

    }


    /**
     * Disposes any earlier timer, then sends the size immediately and every two seconds on
     * RxJava's computation scheduler until stopNavi disposes it. Navi mode sends height then
     * width, mirror mode width then height; the only caller in this class passes true.
     */
    public void scheduleScreenSize(boolean isNavi) {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {

                        if (isNavi) {
                            naviSender.client.sendWidthHeight(ByteUtil.getScreenHeight(ByteUtil.context), ByteUtil.getScreenWidth(ByteUtil.context));
                        } else {
                            naviSender.client.sendWidthHeight(ByteUtil.getScreenWidth(ByteUtil.context), ByteUtil.getScreenHeight(ByteUtil.context));
                        }

                    }
                });


    }

    /**
     * Granted consent goes straight to a bound recorder, or else is kept as pending while the
     * service is bound. Example: on API 34 startScreenRecorder only asked for consent, so
     * screenRecorder is null here, pendingProjection becomes true and onServiceConnected replays
     * the result. Any other result stops the mirror and reports error(-2).
     */
    public void setResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
        if (resultCode == Activity.RESULT_OK) {
            Logger.warn("YKSDK", "setResult screenRecorder = " + screenRecorder);
            if (screenRecorder != null) {
                pendingProjection = false;
                screenRecorder.onPermissionResult(resultCode, data, mainActivity, false);
            } else {
                pendingProjection = true;
                Intent serviceIntent = bindActivity == null ? new Intent(mainActivity, ScreenRecorder.class) : new Intent(bindActivity, ScreenRecorder.class);
                if (bindActivity == null) {
                    mainActivity.bindService(serviceIntent, recorderConnection, Context.BIND_AUTO_CREATE);
                } else {
                    bindActivity.bindService(serviceIntent, recorderConnection, Context.BIND_AUTO_CREATE);
                }
            }
        } else {
            Logger.debug("YKSDK", "无权限 screenRecorder = " + screenRecorder);
            stopMirror();
            if (mirrorListener != null) {
                mirrorListener.error(-2);
            }
        }


    }

    /**
     * Each call replaces naviSender, and every callback captures isNavi from this call. A failure
     * while building the handler is only logged, and the mirror-mode client is still created with
     * whatever naviSender then holds.
     */
    public void startRecorder(boolean isNavi) {

        Logger.print("startRecorder  isNavi = " + isNavi);

        try {
            naviSender = new MessageHandler(new NaviCallback() {
                @Override
                public void connectEYLINK() {
                    Logger.debug("YKSDK", "connectEYLINK");
                    // The peer has connected, so every broadcastNaviInfo loop stops.
                    naviLoopRunning = false;
                }


                @Override
                public void startNavi() {
                    Logger.debug("YKSDK", "---startNavi----");
                    eylinkRunning = true;
                    navigating = true;
                    // From here the size timer repeats every two seconds until stopNavi.
                    scheduleScreenSize(true);
                }

                @Override
                public void endNavi() {
                    // endNavi and exceptionExitNavi run the same teardown, as releaseNavi does,
                    // but without its exception guard.
                    stopNavi();
                    if (server != null) {
                        server.close();
                    }
                    if (mirrorWorker != null) {
                        mirrorWorker.close();
                    }
                }

                @Override
                public void exceptionExitNavi() {
                    stopNavi();
                    if (server != null) {
                        server.close();
                    }
                    if (mirrorWorker != null) {
                        mirrorWorker.close();
                    }
                }

                @Override
                public void launchEYLINK() {
                    Logger.debug("YKSDK", "---launchEYLINK-----");
                    Intent intent = new Intent();
                    intent.setClassName("com.galrevan.eylink", "com.galrevan.ite.WelcomeActivity");
                    // Starts the other package's welcome activity, then broadcasts the destination
                    // until connectEYLINK arrives.
                    mainActivity.startActivity(intent);

                    broadcastNaviInfo();
                }

                @Override
                public void portBandFail() {
                    Logger.debug("YKSDK", "portBandFail");
                    // A port bind failure only starts broadcasting; no retry of the server happens
                    // here.
                    broadcastNaviInfo();
                }


                @Override
                public void startRecord(RecordParams params) {
                    Logger.debug("YKSDK", "startRecord  isNavi = " + isNavi + "   startRecord = " + params);
                    recorderStopped = true;
                    startSent = false;
                    recordStarted = false;
                    recordConfig = params;
                    if (!isNavi) {
                        mirrorBusy = true;
                        startScreenRecorder();
                    } else {
                        mirrorWorker.sendWidthHeight(ByteUtil.getScreenWidth(ByteUtil.context), ByteUtil.getScreenHeight(ByteUtil.context));
                        JSONObject root = new JSONObject();
                        try {
                            root.put("portraitWidth", params.portraitWidth);
                            root.put("portraitHeight", params.portraitHeight);
                            root.put("landscapeWidth", params.landscapeWidth);
                            root.put("landscapeHeight", params.landscapeHeight);
                            root.put("framerate", params.frameRate);
                            root.put("bitrate", params.bitRate);

                            MirrorServer mirrorServer = server;
                            String message = root.toString();
                            mirrorServer.executor.execute(new TcpMessageTask(mirrorServer, message, null));
                        } catch (JSONException e) {
                            // A JSON failure is rethrown unchecked and escapes the callback.
                            throw new RuntimeException(e);
                        }
                    }

                }

                @Override
                public void startSendMirror(boolean isSendStart) {
                    Logger.print("startSendMirror isSendStart = " + isSendStart);
                    if (isSendStart) {
                        new Thread() {
                            @Override
                            public void run() {
                                while (!recorderStopped) {
                                    if (mirrorWorker != null) {
                                        MirrorClient client = mirrorWorker;
                                        Logger.debug("YKSDK", "sendStartMirror");
                                        client.startTime = System.currentTimeMillis();
                                        int width = ByteUtil.getScreenWidth(ByteUtil.context);
                                        int height = ByteUtil.getScreenHeight(ByteUtil.context);
                                        // Limit both sides to 2560, keeping the aspect ratio and an even size
                                        int limitedHeight = 2560;
                                        // Example: 3200x1440 gives height (int)(1440 / 1.25) =
                                        // 1152, already even, and width 2560, so the else branch
                                        // sets limitedHeight to 1152.
                                        if (width > 2560) {
                                            height = (int) (height / (width / 2560.0F));
                                            if (height % 2 != 0) {
                                                height--;
                                            }
                                            width = 2560;
                                        }
                                        // Here height itself is not clamped; limitedHeight keeps
                                        // 2560 in its place. Example: 1440x3200 gives width
                                        // (int)(1440 / 1.25) = 1152 with limitedHeight 2560.
                                        if (height > 2560) {
                                            width = (int) (width / (height / 2560.0F));
                                            if (width % 2 != 0) {
                                                width--;
                                            }
                                        } else {
                                            limitedHeight = height;
                                        }
                                        // Both examples send short side 1152 and long side 2560.
                                        byte[] shortSide = ByteUtil.shortToBytes(Math.min(width, limitedHeight));
                                        byte[] longSide = ByteUtil.shortToBytes(Math.max(width, limitedHeight));
                                        // The payload is four bytes: bytes 0-1 the short side and
                                        // bytes 2-3 the long side, each two bytes big-endian, so
                                        // any order change must match the receiver.
                                        byte[] payload = new byte[4];
                                        System.arraycopy(shortSide, 0, payload, 0, 2);
                                        System.arraycopy(longSide, 0, payload, 2, 2);
                                        client.enqueuePacket(client.buildPacket(MessageType.MIRROR_START, payload));
                                    }
                                    SystemClock.sleep(1000);
                                }
                            }
                        }.start();

                    }
                }


                @Override
                public void EYLINKExit() {
                    // The other package has exited, so the full navigation teardown runs.
                    eylinkRunning = false;
                    releaseNavi();
                }
            });
        } catch (Exception e) {
            Logger.debug("YKSDK", e.getMessage());
        }

        // Only mirror mode creates its client here; navi mode waits for launchNavi's status check.
        if (!isNavi) {
            mirrorWorker = new MirrorClient(naviSender);
            mirrorWorker.ready = isNavi;
            mirrorWorker.clientThread.start();
        }
    }

    /**
     * Size timer used by scheduleScreenSize and stopNavi, separate from the recorder's own timer
     * that stopMirror disposes.
     */
    public Disposable timer;


    /**
     * Builds a new server each call and replaces the field without closing the old one; launchNavi
     * closes it before calling. The receive thread starts only after startServer(0) returns.
     */
    public final void startServer() {
        MirrorServer mirrorServer = new MirrorServer(naviSender, naviListener);
        server = mirrorServer;
        Logger.debug("YKSDK", "SDK startServer");
        mirrorServer.closed = false;
        mirrorServer.startServer(0);
        mirrorServer.new MirrorReceiveThread().start();
    }

    /**
     * Sets naviLoopRunning to false so that any running broadcastNaviInfo loop ends. The size
     * timer is cancelled here, and failures from stopService are ignored.
     */
    public void stopNavi() {
        Logger.debug("YKSDK", "stopSendWH");
        this.navigating = false;
        eylinkRunning = false;

        naviLoopRunning = false;

        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }

        try {
            if (bindActivity != null) {
                bindActivity.stopService(serviceIntent);
            } else if (mainActivity != null) {
                mainActivity.stopService(serviceIntent);
            }
        } catch (Exception e) {
        }


        // Only the reference is dropped; the recorder service is neither unbound nor its encoder
        // released here.
        screenRecorder = null;
    }

    /**
     * Full navigation teardown: stopNavi, then server and client close; any exception ends the
     * remaining steps silently.
     */
    public void releaseNavi() {

        Logger.info("YKSDK", "unInitNavi  ");
        try {
            stopNavi();
            if (server != null) {
                server.close();
            }
            if (mirrorWorker != null) {
                mirrorWorker.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * From this class, error receives -5 for no battery exemption, -4 for the missing package,
     * -100 for status 2200 and -3 for any other status; the listener is also handed to each
     * MirrorServer.
     */
    public interface NaviStatusListener {
        void error(int errorType);

        void startNavi();

        void endNavi();

        void arriveDestination();

        void exceptionExit();

    }


    /**
     * From this class, error receives -100 or -1 after failed activation and -2 for refused
     * consent; start comes from startMirror, mirrorSuccess on the first frame and stop from every
     * stopMirror.
     */
    public interface MirrorStatusListener {
        void error(int errorType);

        void start();

        void mirrorSuccess();

        void stop();
    }

    /**
     * error receives -100 for activation result 2200 or 1200 or no network, and -200 when the
     * battery exemption is missing; success comes only after a result other than these with the
     * exemption granted.
     */
    public interface InitResultListener {

        void error(int resultCode);

        void success();

    }


}
