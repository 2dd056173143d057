package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps the device's last position while listening is on, from the network provider and/or GPS
 * as chosen in init.
 */
public class LocationHelper {
    private static boolean useNetwork;
    private static boolean useGps;
    private static volatile Location lastLocation;

    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void init(Context context, boolean network, boolean gps) {
        useNetwork = network;
        useGps = gps;
    }

    /** Starts or stops the updates; without location permission nothing is started. */
    public static void setListening(Context context, boolean listening) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        manager.removeUpdates(LISTENER);
        if (!listening) return;
        try {
            if (useNetwork && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 10f, LISTENER, Looper.getMainLooper());
            }
            if (useGps && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 10f, LISTENER, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no location permission yet
        }
    }

    public static Location getLastLocation() {
        return lastLocation;
    }
}
