// Stand-in for the Wayz location SDK's com.wayz.location.WzGeoFenceEventType (not served by Maven Central).
package com.wayz.location;

public enum WzGeoFenceEventType {
    CREATED, CREATE_ERR
}
