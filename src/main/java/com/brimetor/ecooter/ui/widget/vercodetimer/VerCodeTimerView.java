/*
 * Builds its layout in code: the account box on top, and below it a row where the code box takes
 * all width left of the get-code text. The constructor creates one MCountDownTimer that startTimer
 * and cancelTimer share. Its ticks rewrite the button text. Its finish, like cancelTimer, goes
 * through resetButton to re-enable the button and restore its label. The button is disabled only
 * in startTimer, so taps during the count do not reach the listener set by
 * setOnGetCodeClickListener.
 */
package com.brimetor.ecooter.ui.widget.vercodetimer;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.util.MCountDownTimer;

/**
 * Account box plus verification-code box with a "get code" button. The caller's click listener
 * asks for a code; once it was sent the caller starts the timer, which locks the button and shows
 * the seconds left for 60 s, then gives the button back.
 */
public class VerCodeTimerView extends LinearLayout {
    public static final long WAIT_MILLIS = 60000L;
    public EditText edtUserName;
    public EditText edtCode;
    public TextView btnGetCode;
    public MCountDownTimer timer;

    public VerCodeTimerView(Context context) {
        this(context, null);
    }

    public VerCodeTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        edtUserName = new EditText(context);
        edtUserName.setHint(R.string.please_input_phone_number);
        edtUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        edtUserName.setSingleLine();
        edtCode = new EditText(context);
        edtCode.setHint(R.string.verification_code_hint);
        edtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtCode.setSingleLine();
        btnGetCode = new TextView(context);
        btnGetCode.setText(R.string.appBtnGetCode);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        btnGetCode.setPadding(pad, pad, pad, pad);
        LinearLayout codeRow = new LinearLayout(context);
        // Width 0 with weight 1 lets the code box fill whatever width the button leaves in the
        // row.
        codeRow.addView(edtCode, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        codeRow.addView(btnGetCode);
        addView(edtUserName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Ticks every 1000 ms over WAIT_MILLIS.
        timer = new MCountDownTimer(WAIT_MILLIS, 1000L, new MCountDownTimer.CountDownTimerListener() {
            @Override
            public void onTickListener(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59,001 ms shows "60s" and 1 ms
                // shows "1s", so the label never reads "0s" before the finish.
                btnGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinishListener() {
                // Shares resetButton with cancelTimer, so both ways out of the count end with the
                // button enabled and its original label.
                resetButton();
            }
        });
    }

    public void setOnGetCodeClickListener(View.OnClickListener listener) {
        btnGetCode.setOnClickListener(listener);
    }

    public void startTimer() {
        // Disabled before the count starts, so no second request can be made while the seconds
        // run.
        btnGetCode.setEnabled(false);
        timer.start();
    }

    public void cancelTimer() {
        // Cancelling alone would leave the button disabled and showing seconds, which is why
        // resetButton follows.
        timer.cancel();
        resetButton();
    }

    private void resetButton() {
        btnGetCode.setEnabled(true);
        btnGetCode.setText(R.string.appBtnGetCode);
    }

    public EditText getEdtUserName() {
        return edtUserName;
    }

    public EditText getEdtCode() {
        return edtCode;
    }

    public String getUserName() {
        // Trimmed, so blanks typed around the value are dropped; empty input gives an empty
        // string.
        return edtUserName.getText().toString().trim();
    }

    public String getVerCode() {
        return edtCode.getText().toString().trim();
    }
}
