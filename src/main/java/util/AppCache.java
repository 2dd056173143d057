package util;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values the location client keeps for this process: by key, and the last location. */
public class AppCache {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private static final String LAST_LOCATION = "last_location";

    @SuppressWarnings("unchecked")
    public static <T> T readAppValue(Context context, String key) {
        return (T) VALUES.get(key);
    }

    public static <T> T readLastLocation(Context context) {
        return readAppValue(context, LAST_LOCATION);
    }
}
