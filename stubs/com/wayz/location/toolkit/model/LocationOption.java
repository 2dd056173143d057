// Stand-in for the Wayz location SDK's com.wayz.location.toolkit.model.LocationOption (not served by Maven Central):
// the request settings a client sends to WzService. Coordinates stay as delivered ("gcj02") unless a type asks for
// a conversion.
package com.wayz.location.toolkit.model;

public final class LocationOption {
    public int countPerSync;
    public long interval;
    public boolean isAllowBack, isNeedAddress, isNeedPosition, isNeedScenario, isNeedTag, isRequiredWifi;
    public boolean isFastLocation, isCanLockLocation, isUsingSensor, isLocateOnce;
    public String coordinateType = "gcj02";
    public int serviceMode = 1;
}
