/*
 * Gives callers on any thread a shared Handler bound to the main looper, for posting work onto the
 * UI thread. The shared instance is created when SingletonHolder is first initialized, which the
 * JVM does once and thread-safely.
 */
package com.brimetor.ecooter.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public Handler mainHandler;

    public static class SingletonHolder {
        public static MainThreadHandler instance = new MainThreadHandler();

        public static MainThreadHandler getInstance() {
            return instance;
        }
    }

    public MainThreadHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    public Handler getHandler() {
        return mainHandler;
    }
}
