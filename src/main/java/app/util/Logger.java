/*
 * Gates android.util.Log output behind static switches. When the class loads, the static block
 * reads the verbose, error and debug flags from the application component; a null component or any
 * exception leaves verbose and error on and isDebug false. debug, warn, info and warnThrowable
 * follow verboseEnabled, while error and printThrowable follow errorEnabled. Null messages and
 * throwables are skipped.
 */
package app.util;

import android.util.Log;

import com.common.framework.app.ApplicationBase;

import component.AppComponent;

public class Logger {

    public static boolean verboseEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean isDebug;

    static {
    	// 从应用组件读取日志开关，失败时保留默认值
    	try{
	    	AppComponent appComponent = ApplicationBase.getInstance().getComponent();
	    	if(appComponent != null) {
	    		verboseEnabled = appComponent.isVerboseEnabled();
	    		errorEnabled = appComponent.isErrorEnabled();
	    		isDebug = appComponent.isDebug();
	    	}
    	}catch(Exception e) {}
    }

	public static void debug(String tag, String msg) {
		if (verboseEnabled && msg != null) {
			Log.d(tag, msg);
		}
	}

    public static void warn(String tag, String msg) {
        if (verboseEnabled && msg != null ) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (errorEnabled && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (verboseEnabled && msg != null ) {
            Log.i(tag, msg);
        }
    }

    public static void printThrowable(String tag, Throwable tr) {
        if (errorEnabled && tr != null ) {
            // The tag is not used, and the trace goes to standard error rather than through Log.
            tr.printStackTrace();
        }
    }

    public static void warnThrowable(String tag, Throwable tr) {
        if (verboseEnabled && tr != null ) {
            Log.w(tag, tr);
        }
    }

	public static void logLong(String tag, String string, String title) {
		int limit = 4000;
		// Ceiling division into 4000-char chunks, e.g. 9000 chars → n = 3: 0–4000, 4000–8000 and
		// 8000–9000. Start and end lines show the length. Every line goes through debug, so
		// verboseEnabled gates them all.
		int n = string.length() % limit == 0 ? string.length() / limit : string.length() / limit + 1;
		debug(tag, title + " [" + string.length() + "] ============start");
		for (int i = 0; i < n; i++) {
			debug(tag,string.substring(i * limit, (i + 1) * limit > string.length() ? string.length() : (i + 1) * limit));
		}
		debug(tag, title + " [" + string.length() + "] ============end");
	}

}
