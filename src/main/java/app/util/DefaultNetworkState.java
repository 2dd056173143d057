/*
 * Answers the INetworkState queries from the application instance's system services, looking up
 * each manager afresh on every call. Connectivity answers come from the active network, and a
 * missing service or network reads as unavailable.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.common.framework.app.ApplicationBase;
import com.common.framework.util.INetworkState;

/** Network and GPS state of the device, read from the system services of the application. */
public class DefaultNetworkState implements INetworkState {

    private static Context context() {
        return ApplicationBase.getInstance();
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @Override
    public boolean isGPSAvailable() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean isWifiAvailable() {
        // Wi-Fi counts only when it is the active, connected network; any other active network
        // type reads false.
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** The SSID without its quotes; "" when not on Wi-Fi. */
    @Override
    public String getConnectionWifiSSID() {
        WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // For example, "Home" in quotes becomes Home, and an SSID without surrounding quotes is
        // returned as is. The length check stops a lone quote character from reaching substring(1,
        // 0), which would throw.
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
