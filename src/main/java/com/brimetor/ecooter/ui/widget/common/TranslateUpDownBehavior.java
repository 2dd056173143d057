/*
 * A CoordinatorLayout behavior for a FloatingActionButton that slides it out when content scrolls
 * down and back in when it scrolls up. An animating flag, set by AnimationStateListener callbacks,
 * blocks a new hide while one is running. An optional state listener is told whether the button is
 * hiding before each animation starts.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.ViewAnimations;

public class TranslateUpDownBehavior extends FloatingActionButton.Behavior {
    public boolean animating = false;

    /**
     * A non-static inner class, so it can set the owner's flag; subclasses such as
     * HideOnEndListener must supply an owner instance.
     */
    public class AnimationStateListener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
            setAnimating(true);
        }

        @Override
        public void onAnimationEnd(View view) {
            setAnimating(false);
        }

        @Override
        public void onAnimationCancel(View view) {
            setAnimating(false);
        }
    }

    public interface OnStateChangeListener {
        void onChange(boolean hiding);
    }

    public OnStateChangeListener stateListener;

    private void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * The Context and AttributeSet signature lets the behavior be declared from a layout
     * attribute.
     */
    public TranslateUpDownBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a nested scroll whose axes are exactly vertical is tracked.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Hides on a downward delta that is either fully consumed or fully unconsumed. For
        // example, 12 consumed and 0 unconsumed hides the button, while 5 and 3 do neither.
        if ((dyConsumed > 0 && dyUnconsumed == 0 || dyConsumed == 0 && dyUnconsumed > 0)
                && !animating && child.getVisibility() == View.VISIBLE) {
            if (stateListener != null) {
                stateListener.onChange(true);
            }
            ViewAnimations.slideOutBottom(child, new HideOnEndListener(this));
        } else if ((dyConsumed < 0 && dyUnconsumed == 0 || dyConsumed == 0 && dyUnconsumed < 0)
                && !animating && child.getVisibility() == View.INVISIBLE) {
            if (stateListener != null) {
                stateListener.onChange(false);
            }
            // The view is made visible before slideIn so the entering animation can be seen.
            child.setVisibility(View.VISIBLE);
            ViewAnimations.slideIn(child, null);
        }
    }
}
