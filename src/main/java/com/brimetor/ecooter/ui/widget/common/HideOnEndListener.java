/*
 * An animation listener that clears the owning behavior's animating flag when the animation ends
 * and then hides the view.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.view.View;

/**
 * 隐藏FloatingActionButton
 */

public class HideOnEndListener extends TranslateUpDownBehavior.AnimationStateListener {

    public HideOnEndListener(TranslateUpDownBehavior owner) {
        // A qualified superclass constructor call, needed because AnimationStateListener is an
        // inner class of the owner.
        owner.super();
    }

    @Override
    public void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        // INVISIBLE rather than GONE matters, because TranslateUpDownBehavior only slides a view
        // back in when it is INVISIBLE.
        view.setVisibility(View.INVISIBLE);
    }
}
