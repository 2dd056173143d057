/*
 * A ScrollView that leaves mostly horizontal drags to its children and turns any
 * IllegalArgumentException from the base ScrollView touch handling into a false result. Drag
 * travel is kept in fields that carry over between calls within one gesture.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    public float lastX, lastY;
    public float dx, dy;
    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Each gesture starts with zeroed travel, so only movement since this press
                    // counts.
                    dx = dy = 0f;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    float curX = ev.getX();
                    float curY = ev.getY();
                    dx += Math.abs(curX - lastX);
                    dy += Math.abs(curY - lastY);
                    lastX = curX;
                    lastY = curY;
                    // Travel is summed as absolute steps since ACTION_DOWN. A move is left to the
                    // children when horizontal travel exceeds 15 times the vertical, e.g. dx 31
                    // against dy 2. Other moves go to super.onInterceptTouchEvent.
                    if (dx > dy * 15) {
                        return false;
                    }
                    break;
            }
        } catch (Exception e) {

        }

        // Reached for ACTION_DOWN, for other actions, and for moves under the horizontal
        // threshold; an IllegalArgumentException from the base class becomes false, so the event
        // is not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        }catch (IllegalArgumentException e){
            return false;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same guard as interception: an IllegalArgumentException here reports the event as not
        // consumed.
        try {
            return super.onTouchEvent(ev);
        }catch (IllegalArgumentException e){
            return false;
        }
    }
}
