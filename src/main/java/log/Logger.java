package log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Log of the mirroring SDK: logcat, and lines kept in a file under logDir once that is set. */
public class Logger {
    private static final String TAG = "YKSDK";
    public static String logDir;

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** The message as a log line: time, thread and text. */
    public static String lookup(String msg) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + Thread.currentThread().getName() + "] " + msg;
    }

    /** Appends a line to logDir/sdk.log; nothing while logDir is unset. */
    public static synchronized void record(String line) {
        if (logDir == null) return;
        new java.io.File(logDir).mkdirs();
        try (FileWriter writer = new FileWriter(logDir + "/sdk.log", true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file: " + e);
        }
    }
}
