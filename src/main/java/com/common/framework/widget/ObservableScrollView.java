/*
 * Forwards every scroll position change, after the normal ScrollView handling, to at most one
 * listener, along with the view and the new and old offsets. Without a listener it acts as a plain
 * ScrollView.
 */
package com.common.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ScrollViewListener scrollListener = null;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);        
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView,
                             int x, int y, int oldx, int oldy);//x=滑动后x坐标，y=滑动后y坐标，oldx：滑动前x，oldy：滑动前y
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Reads the public field once, so the null check and the call use the same listener even
        // if the field is reassigned in between.
        ScrollViewListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }
}
