/*
 * Thin wrapper over android.util.Log; every call does nothing and returns -1 while enabled is
 * false, and otherwise returns the Log call's result.
 */
package logging;

import android.util.Log;

public final class Logger {
    /**
     * Copied once when the class loads; later changes to app.util.Logger.verboseEnabled do not reach
     * this field.
     */
    public static boolean enabled = app.util.Logger.verboseEnabled;
    public static String tag = "bluetooth_log";

    public static String joinObjects(Object... args) {
        // Appends each argument's toString() with no separator; a null or empty argument array
        // gives "".
        if (args != null && args.length > 0) {
            StringBuilder sb = new StringBuilder();
            int len = args.length;

            for (int i = 0; i < len; ++i) {
                Object obj = args[i];
                sb.append(obj.toString());
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    public static int debug(String tag, String msg) {
        return !enabled || msg == null ? -1 : Log.d(tag, msg);
    }

    /**
     * Only info uses the static tag field; debug, infoParts and warn take a tag argument that
     * shadows it.
     */
    public static int info(String msg) {
        return !enabled || msg == null ? -1 : Log.i(tag, msg);
    }

    public static int infoParts(String tag, Object... msg) {
        return !enabled ? -1 : Log.i(tag, joinObjects(msg));
    }

    public static int warn(String tag, String msg) {
        return !enabled || msg == null ? -1 : Log.w(tag, msg);
    }
}
