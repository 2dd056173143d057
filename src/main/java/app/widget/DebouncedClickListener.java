/*
 * Click listener that passes a click on to onSingleClick only when more than debounceMillis have
 * passed since the last accepted click.
 */
package app.widget;

import android.view.View;

/**
 * 防止多次点击的监听(点击间隔)
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /** 最小间隔时间(ms) */
    public int debounceMillis = 1000;

    /** 上次点击时间 */
    public long lastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeStamp = System.currentTimeMillis();

        // With the default 1000 ms, a click 1000 ms after an accepted one is dropped and one at
        // 1001 ms passes; dropped clicks do not restart the interval.
        if (currentTimeStamp - lastClickTime > debounceMillis) {
            lastClickTime = currentTimeStamp;
            onSingleClick(v);
        }
    }
}
