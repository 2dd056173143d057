// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served by Maven Central): a platform SeekBar
// that reports through OnSeekChangeListener; ticks are not drawn.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickCount(int tickCount) { }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        // The SeekParams built here carries only seekBar, progress and fromUser. The library's
        // IndicatorSeekBar also reports progressFloat, thumb and tick details.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                SeekParams p = new SeekParams();
                p.seekBar = IndicatorSeekBar.this;
                p.progress = progress;
                p.fromUser = fromUser;
                listener.onSeeking(p);
            }
            @Override public void onStartTrackingTouch(SeekBar bar) { listener.onStartTrackingTouch(IndicatorSeekBar.this); }
            @Override public void onStopTrackingTouch(SeekBar bar) { listener.onStopTrackingTouch(IndicatorSeekBar.this); }
        });
    }
}
