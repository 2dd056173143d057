/*
 * Checks LocationClient in two ways. The first test binds the client to a Robolectric-hosted
 * WzService, asks for a single fix, pushes two fixes from the service, and expects only the first
 * to reach the listener. The second test calls the coordinate conversion directly with the wgs84
 * option and expects the fix converted back to GPS coordinates.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.wayz.location.WzLocation;
import com.wayz.location.WzLocationListener;
import com.wayz.location.WzService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationClientTest {

    @Test
    public void fixFromServiceReachesListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("com.wayz.location.appkey", "test");
        // The client reads its app key from the application's manifest metadata, so it is placed
        // on the package info Robolectric holds.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        WzService service = Robolectric.setupService(WzService.class);
        // bindService for this component now returns the hosted service's binder, so the client
        // talks to a real WzService instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WzService.class), service.onBind(null));

        List<WzLocation> received = new ArrayList<>();
        LocationClient client = new LocationClient(app, new ClientOptions());
        client.requestSingleLocation(new WzLocationListener() {
            @Override
            public void onLocationReceived(WzLocation location) {
                received.add(location);
            }

            @Override
            public void onLocationError(LocationError error) {
                // Any error callback fails the test at once, with the error code in the message.
                throw new AssertionError("error " + error.code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The client does part of its setup on its own executor. Shutting it down and waiting up
        // to five seconds lets that work finish before the fix arrives. The idle before this runs
        // main-thread work that feeds the executor, and the idle after it runs callbacks that the
        // executor posts back.
        client.executor.shutdown();
        client.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        WzService.deliverLocation(23.1, 113.4);
        // The fix is handed to the listener through the main looper, so idling is needed before
        // received is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(23.1, received.get(0).getLatitude(), 1e-9);
        // The tolerance of 1e-9 degrees means the coordinates must pass through unchanged on this
        // path.
        assertEquals(113.4, received.get(0).getLongitude(), 1e-9);

        // A single location: the next fix no longer reaches the listener.
        WzService.deliverLocation(23.2, 113.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void wgs84OptionTurnsServiceFixBackToGps() {
        ClientOptions options = new ClientOptions();
        options.options.coordinateType = "wgs84";
        // No service binding is set up here, because convertCoordinates is called directly on a
        // fix built from a Bundle.
        LocationClient client = new LocationClient(RuntimeEnvironment.getApplication(), options);
        Bundle fix = new Bundle();
        fix.putDouble("BUNDLE_LATITUDE", 39.91640428150164); // GCJ-02 of the GPS position 39.915, 116.404
        fix.putDouble("BUNDLE_LONGITUDE", 116.41024449916938);
        WzLocation location = new WzLocation(fix);
        client.convertCoordinates(location);
        // A tolerance of 1e-5 degrees, about a metre, allows for the small error of the reverse
        // conversion.
        assertEquals(39.915, location.getLatitude(), 1e-5);
        assertEquals(116.404, location.getLongitude(), 1e-5);
    }
}
