/*
 * Runs a countdown on a button. Each tick disables clicks and shows the whole seconds left. On
 * finish it enables clicks again and sets the text to R.string.appBtnGetCode. The countdown begins
 * through the inherited CountDownTimer start().
 */
package com.brimetor.ecooter.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;

/**
 * 按钮倒计时：计时中按钮不可点击并显示剩余秒数，结束后恢复可点击
 */
public class ButtonCountDownTimer extends CountDownTimer {
    public Button button;

    public ButtonCountDownTimer(Button button) {
        // Defaults to a 60 s countdown with one tick per second.
        this(60000, 1000, button);
    }

    /**
     * 修改 Button 状态
     */
    public void updateButtonState(boolean complete) {
        if (button == null) return;
        if (complete) {
            button.setClickable(true);
            button.setText(EApplication.getInstance2().getString(R.string.appBtnGetCode));
        } else {
            // Only clickability changes here, because onTick supplies the text during the
            // countdown.
            button.setClickable(false);
        }
    }

    public ButtonCountDownTimer(long millisInFuture, long countDownInterval,
                                Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        updateButtonState(true);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        if (button == null) return;
        updateButtonState(false);
        // Integer division truncates, so 59,400 ms left shows as "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }
}
