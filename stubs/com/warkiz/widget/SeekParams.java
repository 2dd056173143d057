// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not served by Maven Central).
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;
}
