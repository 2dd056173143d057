package app.log;

import android.util.Log;

/** Logs a caught error with its stack trace. */
public class ErrorLogger {
    public static void logError(Throwable error) {
        Log.e("ErrorLogger", Log.getStackTraceString(error));
    }
}
