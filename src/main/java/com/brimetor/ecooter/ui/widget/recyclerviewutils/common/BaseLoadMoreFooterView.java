package com.brimetor.ecooter.ui.widget.recyclerviewutils.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brimetor.ecooter.R;

/**
 * Footer under a paged list. Its layout (getLoadMoreLayoutResource) holds a load_more_loading
 * view, shown while the next page loads, and a load_more_end view, shown when no page is left.
 * After reset neither shows and the footer takes no room.
 */
public abstract class BaseLoadMoreFooterView extends FrameLayout {
    public View loadingView;
    public View endView;

    public BaseLoadMoreFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLoadMoreLayoutResource(), this, true);
        loadingView = findViewById(R.id.load_more_loading);
        endView = findViewById(R.id.load_more_end);
        reset();
    }

    public abstract int getLoadMoreLayoutResource();

    public void showLoading() {
        show(loadingView, endView);
    }

    public void showEnd() {
        show(endView, loadingView);
    }

    public void reset() {
        show(null, loadingView);
        show(null, endView);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void show(View shown, View hidden) {
        if (hidden != null) {
            hidden.setVisibility(GONE);
        }
        if (shown != null) {
            shown.setVisibility(VISIBLE);
        }
        setVisibility(shown != null ? VISIBLE : GONE);
    }
}
