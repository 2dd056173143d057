package com.brimetor.ecooter.util;

import android.os.CountDownTimer;

/**
 * Count-down that hands its ticks (with the time left) and its end to a listener. start() after
 * a finish or cancel counts the full time again.
 */
public class MCountDownTimer extends CountDownTimer {
    public CountDownTimerListener listener;

    public interface CountDownTimerListener {
        void onTickListener(long millisUntilFinished);

        void onFinishListener();
    }

    public MCountDownTimer(long millisInFuture, long countDownInterval, CountDownTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTickListener(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinishListener();
        }
    }
}
