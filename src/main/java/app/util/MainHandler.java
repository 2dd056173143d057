/*
 * Provides one process-wide Handler bound to the main looper, so work posted through it runs on
 * the UI thread. The instance is built when the Holder class is first used, which getInstance
 * triggers.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public Handler mainHandler;

    public MainHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static class Holder {
        public static MainHandler instance = new MainHandler();

        public static MainHandler getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例
     * @return MainHandler
     */
    public static MainHandler getInstance() {
        return Holder.getInstance();
    }

    /**
     * 获取主线程Handler
     * @return Handler
     */
    public Handler getHandler() {
        return mainHandler;
    }
    
}
