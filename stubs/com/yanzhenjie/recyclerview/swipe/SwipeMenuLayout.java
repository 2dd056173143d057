// Stand-in for SwipeRecyclerView's SwipeMenuLayout (com.yanzhenjie.recyclerview.swipe; the served
// 1.1.4 is built on the pre-androidx support library). The first child is the row's content, the
// further children form the right menu laid out beyond it; a horizontal drag to the left opens
// the menu, a drag back or smoothCloseMenu closes it.
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    private boolean swipeEnable = true;
    private float downX;
    private int downScroll;
    private final int slop;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) { swipeEnable = enable; }

    public boolean isMenuOpen() { return getScrollX() != 0; }

    public void smoothCloseMenu() { ObjectAnimator.ofInt(this, "scrollX", 0).setDuration(200).start(); }

    /**
     * The stub has only a right menu, so this is the same as smoothCloseMenu. The library also
     * supports a left menu, and there this method closes only the right one.
     */
    public void smoothCloseRightMenu() { smoothCloseMenu(); }

    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
        return w;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = i == 0 ? r - l - getPaddingLeft() - getPaddingRight() : c.getMeasuredWidth();
            c.layout(x, top, x + w, top + c.getMeasuredHeight());
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScroll = getScrollX();
        }
        return swipeEnable && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        int menu = menuWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(Math.max(0, Math.min(menu, downScroll + (int) (downX - ev.getX()))), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ObjectAnimator.ofInt(this, "scrollX", getScrollX() > menu / 2 ? menu : 0).setDuration(200).start();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
