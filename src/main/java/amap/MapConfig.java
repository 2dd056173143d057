/*
 * Holds process-wide map settings as mutable public static fields with default values, read
 * through static getters. Any code can assign the fields directly, and dynamicLoading is the only
 * field that also has a setter.
 */
package amap;

import com.amap.api.maps.ExceptionLogger;
import com.amap.api.maps.model.LatLng;

public final class MapConfig {
    /**
     * Starts empty, and no method here assigns it.
     */
    public static String sdkVersion = "";
    public static boolean logEnabled = true;
    /**
     * Null until assigned, so getExceptionLogger can return null.
     */
    public static ExceptionLogger exceptionLogger;
    /**
     * The defaults 1 and 0 are returned as-is by getRenderMode and getMapType, and no range is
     * checked when either field is assigned.
     */
    public static int renderMode = 1;
    public static int mapType = 0;

    /**
     * Booleans without an initializer start false by the language default, while cacheEnabled and
     * dynamicLoading start true.
     */
    public static boolean offlineMode;
    public static boolean cacheEnabled = true;
    public static boolean sensorEnabled;
    public static boolean strictMode;
    public static boolean debugMode;
    public static boolean dynamicLoading = true;
    public static boolean preloadEnabled;

    /**
     * The default map centre, given as latitude then longitude in LatLng's argument order.
     */
    public static LatLng defaultCenter = new LatLng(39.909016, 116.39746);
    public static String channel;

    public static ExceptionLogger getExceptionLogger() {
        return exceptionLogger;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static int getRenderMode() {
        return renderMode;
    }

    public static int getMapType() {
        return mapType;
    }


    /**
     * Starts false and is read only through isAllGesturesEnabled.
     */
    public static boolean allGesturesEnabled = false;

    public static boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public static boolean isStrictMode() {
        return strictMode;
    }
    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isDynamicLoading() {
        return dynamicLoading;
    }
    public static boolean isPreloadEnabled() {
        return preloadEnabled;
    }
    public static void setDynamicLoading(boolean enabled) {
        dynamicLoading = enabled;
    }
}
