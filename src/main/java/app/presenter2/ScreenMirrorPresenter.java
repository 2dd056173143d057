/*
 * Fronts the mirroring page: mirroring calls are forwarded to a CastScreenPresenter that init
 * binds to the same activity, and the Wi-Fi hand-over to the dashboard runs here.
 * startSendWifiInfo writes the credentials on a background thread and posts the outcome back, and
 * dashboardHost is recorded only on success. init must run before isWifiEnabled or
 * startSendWifiInfo, since both read the activity it stores. detachView releases the inner
 * presenter before this one.
 */
package app.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.ICastScreen2View;
import com.brimetor.ecooter.ui.view.my.ICastSreenView;
import com.galrevan.mirror.sdk.EYMirrorSDK;
import com.lzy.okgo.OkGo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * The screen-mirroring page's presenter. Mirroring itself (SDK set-up, start, capture consent,
 * state) goes through a CastScreenPresenter bound to the same screen. Before that, the dashboard
 * scanned from its code (ssid&password&host&port) is sent the Wi-Fi it should join, as
 * "ssid&password" over TCP.
 */
public class ScreenMirrorPresenter extends BasePresenter<ICastSreenView> {
    public final CastScreenPresenter mirror = new CastScreenPresenter();
    public Activity activity;
    /** Host of the dashboard last reached; empty until one answered. */
    public String dashboardHost = "";

    @Inject
    public ScreenMirrorPresenter() {
    }

    public void init(Activity activity) {
        this.activity = activity;
        // The inner presenter gets a view only when the activity also implements its view
        // interface; the SDK set-up below runs either way.
        if (activity instanceof ICastScreen2View) {
            mirror.attachView((ICastScreen2View) activity);
        }
        mirror.setActivityForMirror(activity);
        mirror.initMirrorSdk(activity);
    }

    public boolean isMirrorRunning() {
        return mirror.isMirroring();
    }

    public void startMirror(Activity activity, String ip) {
        mirror.initAndStartMirror(activity, ip);
    }

    public void stopScreenMirror() {
        // Stops the SDK directly, then marks the inner presenter inactive.
        EYMirrorSDK.getInstance().stopMirror();
        mirror.setMirrorActive(false);
    }

    public void onActivityResultMirror(int requestCode, int resultCode, Intent data) {
        mirror.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isWifiEnabled() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    public boolean hasDashboardMac() {
        return !TextUtils.isEmpty(dashboardHost);
    }

    /** Results arrive on the main thread: onDashboardConnected then sendWifiInfoSuccess, or onDashboardConnectFailed. */
    public void startSendWifiInfo(final String ssid, final String password) {
        final DashboardUpdatePresenter.DashInfo dash = getView().getDashInfo();
        if (dash == null) {
            getView().onDashboardConnectFailed();
            return;
        }
        if (!isWifiEnabled()) {
            getView().needOpenWifi();
            return;
        }
        getView().showProgressLoading("");
        // The socket work runs off the main thread; a connect that does not complete within 5000
        // ms, or any write error, leaves sent false.
        new Thread(() -> {
            boolean sent = false;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(dash.getHost(), dash.getPort()), 5000);
                OutputStream out = socket.getOutputStream();
                // For example, ssid home and password abc123 are sent as the UTF-8 bytes of
                // home&abc123.
                out.write((ssid + "&" + password).getBytes(StandardCharsets.UTF_8));
                out.flush();
                sent = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = sent;
            OkGo.getInstance().getDelivery().post(() -> {
                // The result is dropped if the view was detached while the socket work ran.
                if (isDetached()) {
                    return;
                }
                if (ok) {
                    // Only a successful send records the host, which hasDashboardMac then reports
                    // as known.
                    dashboardHost = dash.getHost();
                    getView().onDashboardConnected();
                    getView().sendWifiInfoSuccess();
                } else {
                    getView().hideAnnularLoading();
                    getView().onDashboardConnectFailed();
                }
            });
        }).start();
    }

    @Override
    public void detachView() {
        mirror.detachView();
        super.detachView();
    }
}
