/*
 * Detects the soft keyboard opening and closing by watching global layout passes of a root view.
 * On each pass it compares the root view height with the visible window frame, subtracts a
 * baseline difference for system bars, and switches state when the remainder crosses 100 px.
 * Listeners are notified only on a state change, so repeated layouts while the keyboard stays open
 * produce no extra callbacks. The constructor registers the helper with the view tree immediately.
 */
package com.common.framework.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 类描述:监听软键盘的打开或关闭
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    public final View view;
    public boolean keyboardOpen = false;
    public int keyboardHeight = 0;
    /**
     * The smallest root-versus-visible difference seen for the current root height, treated as
     * space taken by system bars; -1 until the first layout.
     */
    private int baseHeightDiff = -1;
    private int lastRootHeight = -1;


    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyboardStateHelper(View activityRootView,
                                   boolean isSoftKeyboardOpened) {
        // Lets a caller start in the open state so the first layout with the keyboard shown is not
        // reported as an opening.
        this.keyboardOpen = isSoftKeyboardOpened;
        this.view = activityRootView;
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public final void notifyKeyboardOpened(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        }
    }

    public final void notifyKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        // The root height minus the visible frame height, less the smallest such difference seen
        // for this root height (the area taken by system bars), is reported as keyboard height.
        int rootHeight = view.getRootView().getHeight();
        int heightDiff = rootHeight - (r.bottom - r.top);
        // A new root height, such as after rotation, resets the baseline: a 2000 px root with a
        // 1900 px visible frame sets it to 100, and a later 1100 px frame then yields 800 px of
        // keyboard.
        if (rootHeight != lastRootHeight || heightDiff < baseHeightDiff) {
            lastRootHeight = rootHeight;
            baseHeightDiff = heightDiff;
        }
        heightDiff -= baseHeightDiff;
        // 100 px is the threshold in both directions; a remainder of exactly 100 changes neither
        // state.
        if (!keyboardOpen && heightDiff > 100) {
            keyboardOpen = true;
            notifyKeyboardOpened(heightDiff);
        } else if (keyboardOpen && heightDiff < 100) {
            keyboardOpen = false;
            notifyKeyboardClosed();
        }

    }

}
