/*
 * Scroller whose every startScroll runs for the duration given to the constructor, whatever
 * duration the caller passes, so the animation length is fixed per instance.
 */
package app.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 自定义Scroller控件
 */
public class ScaledScroller extends Scroller {
    public int scrollDuration;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param duration 动画执行时间
     */
    public ScaledScroller(Context context, int duration) {
        super(context);
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is discarded in favour of scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
