package app.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/** Tap filtering and view sizes. */
public class ClickUtil {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;

    /** True for a tap that follows the previous one within half a second. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public static int getScreenHeight(View view) {
        return view.getResources().getDisplayMetrics().heightPixels;
    }

    /** The view's height, measured if it has not been laid out yet. */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) return view.getHeight();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
