/*
 * An EditText that reports a released Back key to a listener before the input method sees it,
 * typically when the user dismisses the keyboard with Back.
 */
package com.common.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TextEditTextView extends AppCompatEditText {
    public OnKeyBoardHideListener keyBoardHideListener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // On Back release the superclass still runs, then the listener is told, and false lets
            // the event continue to the input method and the normal Back handling.
            super.onKeyPreIme(keyCode, event);
            if (keyBoardHideListener != null) {
                keyBoardHideListener.onKeyHide(keyCode, event);
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * 设置隐藏监听事件
     */
    public void setOnKeyBoardHideListener(OnKeyBoardHideListener keyHide) {
        this.keyBoardHideListener = keyHide;
    }

    public interface OnKeyBoardHideListener {

        /**
         * 回调按键事件
         */
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
