/*
 * Wraps WifiManager to list nearby network names and to switch Wi-Fi on.
 */
package app.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {
    public static List<String> listWifiSsids(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a scan, so getScanResults may return an earlier scan. SSIDs are
        // listed as found, with duplicates and blanks kept.
        wifiManager.startScan();
        List<ScanResult> list = wifiManager.getScanResults();
        List<String> ret = new ArrayList<>();
        if (list != null) {
            for (ScanResult result: list) {
                ret.add(result.SSID);
            }
        }

        return ret;
    }

    public static void enableWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (! wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }
}
