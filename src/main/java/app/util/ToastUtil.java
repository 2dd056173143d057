/*
 * Shows short toasts after wrapping their internal message handler, so exceptions raised while the
 * toast's messages run are printed instead of propagating. The static block finds Toast's private
 * mTN field and that object's mHandler field once. hookToast, called before each show, then swaps
 * the toast's handler for a SafeHandler that forwards to the original. If either lookup failed,
 * the toast is shown unwrapped.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtil {
    public static Field tnField;
    public static Field handlerField;
    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookToast(Toast toast) {
        if (tnField == null) {
            return;
        }
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            // The no-argument Handler constructor binds SafeHandler to the calling thread's
            // Looper, so the toast's messages are queued there.
            handlerField.set(tn, new SafeHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, int res) {
        Toast toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);

        hookToast(toast);

        toast.show();
    }

    public static void showToastText(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

        hookToast(toast);

        toast.show();
    }

    public static class SafeHandler extends Handler {
        public Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }

    }
}
