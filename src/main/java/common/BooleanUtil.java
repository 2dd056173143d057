package common;

/**
 * Flags sent as 1 (yes) or anything else (no), plus process-wide values shared between screens:
 * the last known car position and the order being paid.
 */
public class BooleanUtil {
    /** Used where the device gives no position at all. */
    public static final double DEFAULT_LATITUDE = 39.908823;
    public static final double DEFAULT_LONGITUDE = 116.39747;

    /** Last car position seen; 0 until one is known. */
    public static double lastLatitude;
    public static double lastLongitude;

    public static String orderNumber;
    public static String orderSubject;
    public static String orderPrice;

    public static boolean isTrue(int flag) {
        return flag == 1;
    }

    public static boolean isTrue(String flag) {
        return "1".equals(flag);
    }

    public static boolean toBoolean(int flag) {
        return isTrue(flag);
    }

    public static boolean toBoolean(String flag) {
        return isTrue(flag);
    }
}
