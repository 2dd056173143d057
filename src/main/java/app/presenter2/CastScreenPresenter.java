/*
 * Drives screen mirroring from the phone to a car display through the mirror SDK, triggered by
 * messages from MirrorUtils' receiver. bindActivity registers the receiver callback, and each
 * incoming IP goes to onIpReceived. When idle, that starts the init chain: initAndStartMirror,
 * then MirrorInitListener, then SuccessRunnable, then startMirror. When already mirroring, it sets
 * the static pendingRestart flag and stops, so the SDK's stop or endNavi callback restarts with
 * the newest IP. The running state lives in PrefsUtil keyed by the current activity, and SDK
 * callbacks update it on OkGo's delivery handler before touching the view.
 */
package app.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.ICastScreen2View;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.MirrorUtils;
import com.brimetor.ecooter.util.PrefsUtil;
import com.galrevan.mirror.sdk.EYMirrorSDK;
import com.lzy.okgo.OkGo;

import app.util.Logger;
import app.util.MainHandler;

import javax.inject.Inject;

public class CastScreenPresenter extends BasePresenter<ICastScreen2View> {

    /**
     * Time in ms of the last accepted IP; onIpReceived drops IPs that arrive within 3000 ms of it.
     * Because it starts at 0, the time check never drops the first IP.
     */
    public long lastStartTime = 0l;

    /**
     * 是否已请求初始化镜像
     */
    public boolean mirrorRequested;

    /**
     * Newest IP received. It is stored even when the time check drops the IP, and the delayed
     * restart in resumePendingMirror reads it.
     */
    public String lastIp;

    /**
     * Static, so every instance shares it. It is set just before stopping for a restart and
     * cleared by resumePendingMirror.
     */
    public static boolean pendingRestart = false;

    /**
     * Activity used for SDK calls and as the context for the mirror-started flag; set by
     * bindActivity or setActivityForMirror.
     */
    public Activity activity;

    public Context context;

    @Inject
    public CastScreenPresenter() {
        // Application context, used for toasts and resource strings.
        context = EApplication.getInstance2();
    }

    /**
     * 初始化开启0d镜像
     */
    public void initAndStartMirror(final Activity activity, final String ip) {
        final String sn = UserDataUtil.getInstance().getDefaultCarSn();
        mirrorRequested = true;
        // The init result arrives in MirrorInitListener, which on success starts mirroring 500 ms
        // later through SuccessRunnable.
        try {
            EYMirrorSDK.getInstance().init(EApplication.getInstance2(), sn, new MirrorInitListener(this,activity,ip));
        } catch (Exception e) {
            e.printStackTrace();
            if (isDetached()) {
                return;
            }
            // An exception thrown by init itself is reported with code 0 and the exception's
            // message.
            getView().startScreenMirrorException(0, e.getMessage());
        }
    }

    public void startMirror(final Activity activity, final String ip){
        // Guards against a second start. The flag is set true straight after this check, before
        // the SDK reports anything, so repeated calls return here until stop or an error clears
        // it.
        if (isMirroring()) {
            //镜像正在进行，不用处理
            logDebug("ScreenMirror is running, return!!!");
            return;
        }
        setMirrorActive(true);
        String sn = UserDataUtil.getInstance().getDefaultCarSn();
        // Listeners are replaced on every start. Each callback hops to OkGo's delivery handler and
        // updates the flag before the detachment check, so the stored state changes even when no
        // view is attached.
        EYMirrorSDK.getInstance().setMirrorListener(new EYMirrorSDK.MirrorStatusListener() {
            @Override
            public void mirrorSuccess() {
                logMirror(CastScreenPresenter.this,"mirrorSuccess()");
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        setMirrorActive(true);
                        if (isDetached()) {
                            return;
                        }
                        getView().startScreenMirrorSuccess();
                    }
                });
            }

            @Override
            public void start() {
                logMirror(CastScreenPresenter.this,"start()");
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        showToastFor(CastScreenPresenter.this,getAppContext(CastScreenPresenter.this).getResources().getString(R.string.mirror_start_info));
                    }
                });
            }

            @Override
            public void stop() {
                logMirror(CastScreenPresenter.this,"stop()");
                // Checked on the SDK's calling thread; resumePendingMirror schedules its own
                // delayed restart on MainHandler.
                if (isPendingRestart()) {
                    resumePending(CastScreenPresenter.this);
                }

                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        setMirrorActive(false);
                        if (isDetached()) {
                            return;
                        }
                        getView().stopScreenMirrorSuccess();
                    }
                });
            }

            @Override
            public void error(final int errorCode) {
                logMirror(CastScreenPresenter.this,"errorCode = " + errorCode);
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        setMirrorActive(false);
                        if (isDetached()) {
                            return;
                        }
                        getView().startScreenMirrorException(errorCode, "");
                    }
                });
            }
        });
        EYMirrorSDK.getInstance().setNaviListener(new EYMirrorSDK.NaviStatusListener() {
            @Override
            public void startNavi() {
                logMirror(CastScreenPresenter.this,"startNavi()");
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        showToastFor(CastScreenPresenter.this,getAppContext(CastScreenPresenter.this).getResources().getString(R.string.mirror_start_info));
                    }
                });
            }

            @Override
            public void arriveDestination() {
                logMirror(CastScreenPresenter.this,"arriveDestination()");
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        // Arriving at the destination is reported to the view as a successful
                        // mirror start.
                        setMirrorActive(true);
                        if (isDetached()) {
                            return;
                        }
                        getView().startScreenMirrorSuccess();
                    }
                });
            }

            @Override
            public void endNavi() {
                logMirror(CastScreenPresenter.this,"endNavi()");
                if (isPendingRestart()) {
                    resumePending(CastScreenPresenter.this);
                }

                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        setMirrorActive(false);
                        if (isDetached()) {
                            return;
                        }
                        getView().stopScreenMirrorSuccess();
                    }
                });
            }

            @Override
            public void error(final int errorCode) {
                logMirror(CastScreenPresenter.this,"error " + errorCode);
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        setMirrorActive(false);
                        if (isDetached()) {
                            return;
                        }
                        getView().startScreenMirrorException(errorCode, "");
                    }
                });
            }

            @Override
            public void exceptionExit() {
                logMirror(CastScreenPresenter.this,"exceptionExit()");
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        setMirrorActive(false);
                        if (isDetached()) {
                            return;
                        }
                        // An unexpected exit is reported to the view as an exception with code 0.
                        getView().startScreenMirrorException(0, "");
                    }
                });
            }
        });
        logDebug("####startMirror sn: " + sn + " tagIp: " + ip + " nav: " + PrefsUtil.isSupportRestingScreenNav(getContext()));
        // The stored navigation setting chooses between the SDK's navigation mode (zero
        // coordinates, empty destination) and plain mirroring. Both use port 6001.
        if (PrefsUtil.isSupportRestingScreenNav(getContext())) {
            EYMirrorSDK.getInstance().startNavi(activity, 0d, 0d, "", sn, ip, 6001);
        } else {
            EYMirrorSDK.getInstance().startMirror(activity, sn, ip, 6001);
        }
    }

    public void syncMirrorWithCar() {
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        // Only 0b or 0d car models keep the receiver; start runs only when acceptRunning is
        // false, so it is not started twice.
        if (carInfo != null && CarModelUtil.isModel0bOr0d(carInfo.getCar_sn())) {
            boolean closeRegion = MirrorUtils.acceptRunning;
            if (!closeRegion) {
                // Clears the stored started flag before starting the receiver, so the first IP
                // received goes to initAndStartMirror rather than the stop-and-restart path.
                setMirrorActive(false);
                MirrorUtils.getInstance().start();
            }
        } else {
            // Any other car model, or no default car, stops the receiver.
            MirrorUtils.getInstance().stop();
        }
    }

    public final void onIpReceived(String msg) {
        this.lastIp = msg;
        // IPs are acted on only for a bound BaseActivity that reports hasPresenter(); otherwise
        // they are just recorded in lastIp.
        final boolean isSupport = activity != null && activity instanceof BaseActivity && ((BaseActivity) activity).hasPresenter();

        long now = System.currentTimeMillis();
        logDebug("isSupport: " + isSupport + " ip: " + msg + " mActivity: " + activity + " isStartScreenMirror: " + isMirroring());
        // Debounce example: with lastStartTime 10000, an IP at 12000 is dropped, while one at
        // 13500 is handled and moves lastStartTime to 13500.
        if (isSupport && now - lastStartTime > 3000) {
            lastStartTime = now;

            if (isMirroring()) {
                // 先停止当前镜像，停止回调后再重新开启
                // Set before the stop, since the SDK may call stop back during stopMirror.
                pendingRestart = true;
                notifyMirrorStopped();
            } else {
                // Not mirroring, so the full init chain starts with this IP.
                initAndStartMirror(activity, msg);
            }
        }
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
        // The SDK is bound only to a BaseActivity with a presenter, the same test that
        // onIpReceived applies.
        if (activity instanceof BaseActivity && ((BaseActivity) activity).hasPresenter()) {
            initMirrorSdk(this.activity);
        }

        MirrorUtils.getInstance().setCallback(new MirrorUtils.Callback() {
            @Override
            public void onRecvData(String msg) {
                // Messages starting with "192" (the display's network; the setting
                // "ecooter.mirror_ip_prefix" names another) are taken as an IP; "stopMirror" only
                // updates the view; anything else is ignored.
                if (msg.startsWith(System.getProperty("ecooter.mirror_ip_prefix", "192"))) {
                    onIpReceived(msg);
                } else if (msg.startsWith("stopMirror")) {
                    logMirror(CastScreenPresenter.this,"stopMirrorFromITE");
                    notifyMirrorStopped();
                }
            }
        });
    }

    public final void resumePendingMirror() {
        if (!pendingRestart) {
            return;
        }

        // Cleared before scheduling, so a second stop or endNavi callback that arrives before the
        // delay ends schedules no second restart.
        pendingRestart = false;
        // start delayed initAndStartMirror() later for the end stage of mirror
        MainHandler.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads activity and lastIp when the delay ends, so an IP that arrived in the
                // meantime is the one used.
                initAndStartMirror(activity, lastIp);
            }
        }, 500);
    }

    /**
     * Stops the SDK's mirroring (its stop callback then resumes a pending restart) and tells the
     * view.
     */
    public void notifyMirrorStopped() {
        EYMirrorSDK.getInstance().stopMirror();
        if (isDetached()) {
            return;
        }
        getView().stopScreenMirrorSuccess();
    }

    public final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(ICastScreen2View view) {
        super.attachView(view);
    }

    public boolean isMirrorRequested() {
        return mirrorRequested;
    }

    public boolean isMirroring() {
        // Reads the stored flag through whichever activity is bound at the time of the call;
        // setMirrorActive writes it the same way.
        return PrefsUtil.isScreenMirrorStarted(activity);
    }

    public final void logDebug(String msg) {
        Logger.debug("ScreenMirror", msg);
    }

    /**
     * Static forwarders that let MirrorInitListener and the anonymous callbacks reach this
     * instance's members.
     */
    public static Activity getActivity2(CastScreenPresenter castScreenPresenter) {
        return castScreenPresenter.activity;
    }

    public static void logMirror(CastScreenPresenter castScreenPresenter, String msg) {
        castScreenPresenter.logDebug(msg);
    }

    public static Context getAppContext(CastScreenPresenter castScreenPresenter) {
        return castScreenPresenter.context;
    }

    public static void handleIp(CastScreenPresenter castScreenPresenter, String msg) {
        castScreenPresenter.onIpReceived(msg);
    }

    public static boolean isPendingRestart() {
        return pendingRestart;
    }

    public static void resumePending(CastScreenPresenter castScreenPresenter) {
        castScreenPresenter.resumePendingMirror();
    }

    public static String getLastIp(CastScreenPresenter castScreenPresenter) {
        return castScreenPresenter.lastIp;
    }

    public void clearRecvCallback() {
        // Clears the receiver callback registered in bindActivity.
        MirrorUtils.getInstance().setCallback(null);
    }

    public static void showToastFor(CastScreenPresenter castScreenPresenter, String msg) {
        castScreenPresenter.showToast(msg);
    }

    public void initMirrorSdk(Activity activity) {
        EYMirrorSDK.getInstance().setBindActivity(activity);
    }

    /**
     * Unlike bindActivity, this sets the activity and MirrorUtils' context without binding the SDK
     * or registering the callback.
     */
    public void setActivityForMirror(Activity a) {
        activity = a;
        MirrorUtils.getInstance().setContext(activity);
    }

    public void setMirrorActive(boolean enabled) {
        PrefsUtil.setScreenMirrorStarted(activity, enabled);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1001 is forwarded; the SDK receives the result code and data
        // unchanged.
        if (requestCode == 1001) {
            EYMirrorSDK.getInstance().setResult(resultCode,
                    data);

        }
    }
}
