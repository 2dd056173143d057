// Stand-in for the Wayz location SDK's com.wayz.location.WzLocationListener (not served by Maven Central).
package com.wayz.location;

import app.location.LocationError;

public interface WzLocationListener {
    void onLocationReceived(WzLocation location);

    void onLocationError(LocationError error);
}
