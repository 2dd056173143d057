package util;

import android.util.Log;

/** Log of the location client. */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
