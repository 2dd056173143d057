/*
 * Repeating timer built on a Handler: start posts the task once after the given delay, and each
 * run calls the listener and then reposts itself every intervalMillis while running stays true.
 * stop removes any pending post and clears running. The no-argument Handler binds to the
 * constructing thread's Looper, so the listener runs on that thread.
 */
package com.common.framework.util;

import android.os.Handler;

/**
 * 延迟任务
 */
public class MTimer {
    public Handler handler = new Handler();
    public Runnable task;
    public long intervalMillis = 3000;

    public boolean running;

    public ITimerListener listener;

    public MTimer(ITimerListener listener) {
        this.listener = listener;
        createTask();
    }

    public final void createTask() {
        task = new Runnable() {
            @Override
            public void run() {
                listener.run();
                // reschedule itself so the listener runs repeatedly, unless the listener stopped the timer
                if (running) {
                    handler.postDelayed(this, intervalMillis);
                }
            }
        };
    }

    public void stop() {
        handler.removeCallbacks(task);
        running = false;
    }

    /**
     * Calls made while running are ignored, so the first delay cannot be reset without calling
     * stop first.
     */
    public void start(long delay) {
        if (running) {
            return;
        }

        running = true;
        handler.postDelayed(task, delay);
    }

    public interface ITimerListener {
        void run();
    }

}
