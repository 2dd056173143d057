// Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe; the
// served 1.1.4 is built on the pre-androidx support library), on androidx RecyclerView. A1() is the
// app's name for the list's "a row's swipe menu is open" check, which keeps pull-to-refresh off.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean A1() { return hasOpenMenu(this); }

    private static boolean hasOpenMenu(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            if (c instanceof SwipeMenuLayout && ((SwipeMenuLayout) c).isMenuOpen()) return true;
            if (c instanceof ViewGroup && hasOpenMenu((ViewGroup) c)) return true;
        }
        return false;
    }
}
