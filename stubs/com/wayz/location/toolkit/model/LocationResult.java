// Stand-in for the Wayz location SDK's com.wayz.location.toolkit.model.LocationResult (not served by Maven Central):
// a position fix and where it came from.
package com.wayz.location.toolkit.model;

public final class LocationResult {
    public double latitude, longitude;
    public String source;
}
